/*
 * Checks the ad ids against fixed strings, and that YD_POWER_LIMIT is read afresh: true until
 * YD_POWER is added to the ad library's limitedSids, then false.
 */
package com.app.wlanpass.utils

import com.app.wlanpass.WifiApp
import com.quamevo.libs.Libs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConstantsTest {

    @Test
    fun idsComeFromResourcesAndLimitsAskTheAdLibraryOnEveryRead() {
        assertEquals("TT_KEY-placeholder", TT_KEY)
        assertEquals("YD_POWER-placeholder", YD_POWER)
        assertTrue(YD_POWER_LIMIT)
        val limits = Libs.obtain(WifiApp.instance).limitedSids
        limits += YD_POWER
        try {
            assertFalse(YD_POWER_LIMIT)
            assertTrue(YD_LOGIN_LIMIT)
        } finally {
            // Removes YD_POWER again, since Libs.obtain returns one shared instance that outlives
            // this test.
            limits -= YD_POWER
        }
    }
}
