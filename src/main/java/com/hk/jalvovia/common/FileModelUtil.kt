/*
 * Builds OkHttp request bodies for multipart uploads, both plain-text values and a file part read
 * from a path.
 */
package com.hk.jalvovia.common

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

public object FileModelUtil {
    fun toRequestBodyText(value: String): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain"), value)
    }

    fun toRequestBodyFile(path: String): MultipartBody.Part {
        val file = File(path)

        val body = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The part goes out under the form field name "photo", with the file's own name as its
        // filename.
        return MultipartBody.Part.createFormData("photo", file.getName(), body)
    }
}
