/*
 * Holds an error's message and documentation_url, both non-null strings.
 */
package com.hk.jalvovia.common.util

class TokenHttpError(
    val message: String,
    val documentation_url: String
)
