/*
 * Tests the rewards that wait on a video, where a video shows only once per preload, so useUpVideo
 * makes the next launch report it as not shown. Buttons are clicked by id in the newest dialog,
 * and results are read from the withdraw and result screens. Pointing coin.url at a port where
 * nothing listens makes the next coin call fail.
 */
package com.app.wlanpass.activity

import android.view.KeyEvent
import android.view.View
import com.app.wlanpass.AppTest
import com.app.wlanpass.R
import com.quamevo.libs.Libs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

class RewardVideoTest : AppTest() {

    /**
     * Acts on the newest dialog; with no dialog shown yet it throws.
     */
    private fun click(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /** Uses up the preloaded video, so that the next one is not shown. */
    private fun useUpVideo(activity: MainActivity) =
        Libs.obtain(activity).launchInspireVideo(activity, activity.getString(R.string.pos_id_power_reward_video), true)

    @Test
    fun showVideoReportsAfterTheVideoElseOffersAReplay() {
        val activity = start()
        useUpVideo(activity)
        // With the video used up, showVideo shows the failure text instead of reporting.
        activity.showVideo()
        assertEquals("领取失败，要完整播放才可以哦", dialogText(R.id.dialog_congratulation_coin_num))
        click(R.id.dialog_congratulation_video_reward_btn)
        // After the replay the report credits 1000 coins.
        waitFor { dialogText(R.id.dialog_congratulation_coin_num) == "1000金币" }
    }

    @Test
    fun showVideo4GetMoneyOpensTheWithdrawScreenOnlyWithCoinInfo() {
        val url = System.getProperty("coin.url")
        System.setProperty("coin.url", "http://localhost:1/") // nothing listens: the load fails
        val activity = launch()
        // Waits until the failed load is logged under the app's tag before restoring the address.
        waitFor { ShadowLog.getLogsForTag("wlanpass").isNotEmpty() }
        System.setProperty("coin.url", url)
        // Without loaded coin info the video path starts no screen, so this gives null.
        assertNull(withdrawScreen(activity))
        activity.loadCoinInfo()
        waitFor { totals(activity).isNotEmpty() }
        // A fresh device: 0 coins, 0 / 10000 = 0.0, and the server's withdraw threshold of 3000.
        assertEquals("金币：0\n余额：0.0元\n满3000金币可提现", withdrawScreen(activity))
    }

    @Test
    fun floatCoinDialogDoublesAfterTheVideoElseCreditsOnClose() {
        val activity = start()
        activity.showGetCoinSucceedDialog(100, 6)
        assertEquals("奖励100金币", dialogText(R.id.dialog_coin_num))
        useUpVideo(activity)
        click(R.id.dialog_video_reward_btn) // no video: neither report is sent
        settle()
        // Still 0 coins: the failed video sent neither the plain nor the doubled report.
        assertEquals("金币：0\n余额：0.0元\n满3000金币可提现", withdrawScreen(activity))
        click(R.id.dialog_congratulation_video_reward_btn) // the replay doubles the float coin
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The doubled float coin is 100 × the server's multiple 3 = 300 coins.
        assertEquals("3倍奖励\n获得300金币", startedScreen(activity))
        activity.showGetCoinSucceedDialog(100, 8)
        click(R.id.dialog_close)
        // Closing without the video credits the plain 100: 300 + 100 = 400.
        waitFor { withdrawScreen(activity)!!.startsWith("金币：400\n") }
        activity.showGetCoinSucceedDialog(100, 9)
        ShadowDialog.getLatestDialog().onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // The back key also credits the plain amount: 400 + 100 = 500.
        waitFor { withdrawScreen(activity)!!.startsWith("金币：500\n") }
        val url = System.getProperty("coin.url")
        System.setProperty("coin.url", "http://localhost:1/") // nothing listens: the report fails
        activity.showGetCoinSucceedDialog(100, 10)
        click(R.id.dialog_close)
        // This close's report fails, as nothing listens on the address.
        settle()
        System.setProperty("coin.url", url)
        activity.reportCoin(null)
        waitFor { dialogText(R.id.dialog_congratulation_coin_num) == "1000金币" }
        click(R.id.dialog_congratulation_close) // does not report the float coin again
        settle()
        // 500 + the video's 1000 = 1500 coins, 0.15; the failed float coin and the last close
        // added nothing.
        assertEquals("金币：1500\n余额：0.15元\n满3000金币可提现", withdrawScreen(activity))
    }

    @Test
    fun withdrawDialogShowsFromTheThresholdOn() {
        val activity = start()
        // Three videos of 1000 coins each reach the 3000 threshold on the third one.
        repeat(3) {
            activity.reportCoin(null)
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            click(R.id.dialog_congratulation_close)
            // Below the threshold closing leaves no dialog; after the third, the withdraw dialog
            // follows.
            if (it < 2) assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
        // 3000 / 10000 = 0.30, shown with two decimals.
        assertEquals("恭喜您获得0.30元", dialogText(R.id.dialog_withdraw_money))
        click(R.id.dialog_withdraw_video_reward_btn)
        // The withdraw dialog's button leads to the withdraw screen with the new totals.
        assertEquals("金币：3000\n余额：0.3元\n满3000金币可提现", startedScreen(activity))
    }
}
