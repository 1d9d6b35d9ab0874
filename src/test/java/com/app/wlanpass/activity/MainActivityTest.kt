/*
 * Checks that the totals on start come from what the coin server holds for the device.
 */
package com.app.wlanpass.activity

import com.app.wlanpass.AppTest
import com.app.wlanpass.R
import org.junit.Assert.assertEquals
import org.junit.Test

class MainActivityTest : AppTest() {

    @Test
    fun startShowsTheTotalsThatTheCoinServerHolds() {
        val first = start()
        assertEquals("0金币≈0.0元", totals(first))
        first.reportCoin(null)
        waitFor { dialogText(R.id.dialog_congratulation_coin_num) == "1000金币" }
        // A second launch loads again: 1000 coins / 10000 = 0.1.
        assertEquals("1000金币≈0.1元", totals(start()))
    }
}
