/*
 * Finds enum constants by a linear scan of values() and returns the first match in declaration
 * order. The code-based lookups fall back to a default constant, while the label-based lookups
 * return null when nothing matches.
 */
package com.hk.zenrazo

object EnumUtil {

     fun getOmtSeekTypeByCode(code:Int):OmtSeekType{
         for (s in OmtSeekType.values()){
             if (s.code == code){
               return s
             }
         }
        return OmtSeekType.SEEK_NONE
    }

    fun getOmtSeekStatuseByCode(code:Int):OmtSeekStatus{
        for (s in OmtSeekStatus.values()){
            if (s.code == code){
                return s
            }
        }
        return OmtSeekStatus.EREOR
    }

    /**
     * Code 7 gives Saturday, and any code outside 1 to 7 falls back to Sunday.
     */
    fun getWeekByCode(code: Int): Week {
        for (s in Week.values()){
            if (s.code == code){
                return s
            }
        }
        return Week.Sunday
    }
    /**
     * Matches on text rather than code, so pass a label such as YES's text; null or an unknown
     * label yields null.
     */
    fun getBirthStatus(code: String?): BirthStatus? {
        for (s in BirthStatus.values()){
            if (s.text == code){
                return s
            }
        }
        return null
    }
    fun getMarriageStatus(code: String?): MarriageStatus? {
        for (s in MarriageStatus.values()){
            if (s.text == code){
                return s
            }
        }
        return null
    }
}
