package com.app.wlanpass

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.ViewGroup
import android.widget.TextView
import com.app.wlanpass.activity.MainActivity
import com.yzytmac.http.CoinServer
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Runs the app under Robolectric against the coin server stand-in, started in-process. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    private var server: CoinServer? = null

    @Before
    fun startCoinServer() {
        // The README's start command passes coin.url of the coin server that it started.
        if (System.getProperty("coin.url") == null) {
            server = CoinServer(0).also { System.setProperty("coin.url", "http://localhost:${it.port}/") }
        }
    }

    @After
    fun stopCoinServer() {
        server?.run { stop(); System.clearProperty("coin.url") }
    }

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Starts the launcher screen and waits until it shows the coin totals. */
    fun start(): MainActivity = launch().also { waitFor { totals(it).isNotEmpty() } }

    fun totals(activity: MainActivity) = activity.findViewById<TextView>(R.id.main_totals).text.toString()

    fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /** Lets answers that should change nothing arrive. */
    fun settle() = repeat(30) {
        Thread.sleep(10)
        shadowOf(getMainLooper()).idle()
    }

    fun dialogText(id: Int): String? =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)?.text?.toString()

    /** Opens the withdraw screen by the video and gives what it shows, or null. */
    fun withdrawScreen(activity: MainActivity): String? {
        activity.showVideo4GetMoney()
        return startedScreen(activity)
    }

    /** Opens the screen that activity started last and gives what it shows, or null. */
    @Suppress("UNCHECKED_CAST")
    fun startedScreen(activity: Activity): String? {
        val intent = shadowOf(activity).nextStartedActivity ?: return null
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val content = Robolectric.buildActivity(screen, intent).setup().get()
            .findViewById<ViewGroup>(android.R.id.content)
        return (content.getChildAt(0) as TextView).text.toString()
    }
}
