/*
 * Staff roles; isDoctor checks a raw code against DOCTOR's code 1, whichever constant it is called
 * on.
 */
package com.hk.zenrazo

public enum class OrgStaff constructor(var code: Int, var text: String?) {


    DOCTOR(1, "医生"),
    PATIENT(0, "病人");

    fun isDoctor(code: Int): Boolean {
        return code == DOCTOR.code
    }


}
