/*
 * Calls reportCoin with several actions and reads the results back from the congratulation dialog,
 * the started result screen and the withdraw screen.
 */
package com.app.wlanpass.activity

import com.app.wlanpass.AppTest
import com.app.wlanpass.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ReportCoinTest : AppTest() {

    @Test
    fun watchVideoStoresTheCoinsCopiesTheTotalsAndCongratulates() {
        val activity = start()
        activity.reportCoin(null)
        waitFor { dialogText(R.id.dialog_congratulation_coin_num) == "1000金币" }
        // The hint repeats the new totals: 1000 coins and 1000 / 10000 = 0.1.
        assertEquals("当前待领取金币1000≈0.1元", dialogText(R.id.dialog_congratulation_coin_hint))
        assertEquals("金币：1000\n余额：0.1元\n满3000金币可提现", withdrawScreen(activity))
    }

    @Test
    fun doubledSignInOpensTheResultScreen() {
        val activity = start()
        // The server doubles the sign-in: 300 × 2 = 600 coins.
        activity.reportCoin(null, true, "sign")
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("2倍奖励\n获得600金币", startedScreen(activity))
    }

    @Test
    fun refusedAndUnsentReportsStoreAndOpenNothing() {
        val activity = start()
        val signedIn = "金币：300\n余额：0.03元\n满3000金币可提现"
        activity.reportCoin(null, false, "unknown")
        activity.reportCoin(null, false, "click_coin")
        activity.reportCoin(null, false, "sign")
        // Polls the withdraw screen since none of these reports opens a dialog; only the 300-coin
        // sign-in counts, which gives 0.03.
        waitFor { withdrawScreen(activity) == signedIn }
        activity.reportCoin(null, true, "sign") // a second sign-in on one day is refused
        // Lets the refused answer arrive before the checks below, so that any effect it had would
        // show.
        settle()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(signedIn, withdrawScreen(activity))
    }
}
