/*
 * Distinct integer request codes for permission requests and medical editing.
 */
package com.hk.calnovan

class ActivityRequestCode {

    companion object {
        val REQ_PERMISSION_CODE = 1001
        val MEDICAL_EDIT_CODE = 1002

    }
}
