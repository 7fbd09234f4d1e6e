/*
 * Checks helpers that need no Android runtime: two duration formatters given a start and an end
 * time in milliseconds, lookups from codes or label text to enum values with their fallbacks, and
 * the API path constants. Each test stands alone and shares no state.
 */
package com.dalvotra.property

import com.hk.calnovan.TimeUtil
import com.hk.zenrazo.ApiMethod
import com.hk.zenrazo.BirthStatus
import com.hk.zenrazo.EnumUtil
import com.hk.zenrazo.MarriageStatus
import com.hk.zenrazo.OmtSeekStatus
import com.hk.zenrazo.OmtSeekType
import com.hk.zenrazo.Week
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Plain rules: time formats, enum lookups, API paths. */
class RulesTest {

    @Test
    fun timeUtilDropsLeadingZeroUnits() {
        // Milliseconds in a day, 24 × 60 × 60 × 1000. Adding 3_661_000 (1 h 1 min 1 s) gives
        // 01:01:01:01, while 3_725_000 (1 h 2 min 5 s) has no day, so that field is dropped.
        val day = 86_400_000L
        assertEquals("01:01:01:01", TimeUtil.ms2DHMS(0, day + 3_661_000))
        assertEquals("01:02:05", TimeUtil.ms2DHMS(0, 3_725_000))
        assertEquals("01:30", TimeUtil.ms2DHMS(0, 90_000))
        // Minutes are kept even at zero, but a difference under a second is printed as raw
        // milliseconds.
        assertEquals("00:05", TimeUtil.ms2DHMS(0, 5_000))
        assertEquals("450ms", TimeUtil.ms2DHMS(1_000, 1_450))
        assertEquals("1d1h1m1s", TimeUtil.ms2DHMS2(0, day + 3_661_000))
        assertEquals("1h2m5s", TimeUtil.ms2DHMS2(0, 3_725_000))
        assertEquals("1m30s", TimeUtil.ms2DHMS2(0, 90_000))
        assertEquals("5s", TimeUtil.ms2DHMS2(0, 5_000))
        // An end before the start gives a negative difference, which keeps its sign.
        assertEquals("-450ms", TimeUtil.ms2DHMS2(1_450, 1_000))
    }

    @Test
    fun enumLookupsFallBack() {
        // Codes 0 and 1 map to their values, and code 7 is expected to fall back to SEEK_NONE.
        assertEquals(OmtSeekType.SEEK_VIDEO, EnumUtil.getOmtSeekTypeByCode(0))
        assertEquals(OmtSeekType.SEEK_NOMAL, EnumUtil.getOmtSeekTypeByCode(1))
        assertEquals(OmtSeekType.SEEK_NONE, EnumUtil.getOmtSeekTypeByCode(7))
        assertEquals(OmtSeekStatus.DONE, EnumUtil.getOmtSeekStatuseByCode(9))
        assertEquals(OmtSeekStatus.EREOR, EnumUtil.getOmtSeekStatuseByCode(5))
        assertEquals(Week.Monday, EnumUtil.getWeekByCode(2))
        assertEquals(Week.Sunday, EnumUtil.getWeekByCode(0))
        assertEquals(BirthStatus.READY, EnumUtil.getBirthStatus("备孕期"))
        // Text that matches no label gives null, and so does null, with no exception.
        assertNull(EnumUtil.getBirthStatus("2"))
        assertEquals(MarriageStatus.DIVORCE, EnumUtil.getMarriageStatus("离异"))
        assertNull(EnumUtil.getMarriageStatus(null))
    }

    @Test
    fun apiPathsJoinActionAndMethod() {
        assertEquals("mam/api/v1/member.jsp?method=memberLogin", ApiMethod.method_login)
        assertEquals("mam/api/v1/wom.jsp?method=getWomTaskList", ApiMethod.getWomTaskList)
        assertEquals("mam/api/v1/mall.jsp?method=getMallOrder", ApiMethod.getMallOrder)
        assertEquals("mam/api/v1/town.jsp?method=getTownRepair", ApiMethod.getTownRepair)
    }
}
