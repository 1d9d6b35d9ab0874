/*
 * Base activity for screens that earn coins through rewarded videos and a coin server API.
 * loadCoinInfo fetches the account's CoinInfo and then calls the subclass hook loadInfoSucceed.
 * reportCoin posts an earned action, keeps the returned OwnCoin, syncs its totals into coinInfo
 * through reportCoinSucceed, and then opens a dialog or result screen. showVideo reports a reward
 * only when the video finished, and otherwise offers a retry. Every dialog reuses the one lazily
 * built rewardDialog, swapping its content each time, so only one is visible at a time.
 */
package com.app.wlanpass.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.app.wlanpass.R
import com.app.wlanpass.WifiApp
import com.app.wlanpass.utils.DisplayUtil
import com.app.wlanpass.utils.LogUtils
import com.quamevo.libs.Libs
import com.yzytmac.commonlib.BaseActivity
import com.yzytmac.commonlib.BaseViewModel
import com.yzytmac.http.ApiResponse
import com.yzytmac.http.CoinInfo
import com.yzytmac.http.HttpUtils
import com.yzytmac.http.OwnCoin
import com.yzytmac.reward.GetMoneyActivity
import com.yzytmac.reward.MoneyResActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class RewardBaseActivity<DB : ViewDataBinding?, VM : BaseViewModel?>
    (contentLayoutId: Int) : BaseActivity<DB, VM>(contentLayoutId) {

    /**
     * Created on first use and shared by every dialog below. The back key dismisses it and then
     * still falls through to the default key handling.
     */
    protected val rewardDialog: AppCompatDialog by lazy {
        object : AppCompatDialog(this) {
            override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Referring to rewardDialog inside its own initializer works because a key
                    // press can only arrive after the lazy value has been set.
                    rewardDialog.dismiss()
                }
                return super.onKeyDown(keyCode, event)
            }
        }
    }

    /**
     * Set only by a code-0 response in loadCoinInfo and null before that. Paths that read it skip
     * their work or fall back to defaults while it is null.
     */
    protected var coinInfo: CoinInfo? = null
    /**
     * Holds the data from the last code-0 report response. The congratulation and withdraw dialogs
     * read their numbers from it.
     */
    protected var ownCoin: OwnCoin? = null

    /**
     * Runs right after coinInfo is replaced. Because lifecycleScope launches on the main
     * dispatcher, it runs on the UI thread.
     */
    abstract fun loadInfoSucceed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //预加载激励视频
        Libs.obtain(this).preloadInspireVideo(getString(R.string.pos_id_power_reward_video), true)
    }

    /**
     * Keeps coinInfo's totals equal to those from the latest report, so the withdraw paths see
     * fresh numbers. If ownCoin is null, both totals become zero. If coinInfo or its info is null,
     * nothing changes. Overrides should call super to keep this sync.
     */
    protected open fun reportCoinSucceed() {
        coinInfo?.info?.total_money = ownCoin?.total_money ?: 0f
        coinInfo?.info?.total_coin_num = ownCoin?.total_coin_num ?: 0
    }

    /**
     * 获取金币信息
     */
    fun loadCoinInfo() {
        // The device id, oaid and timestamp go with every request.
        val androidId = Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val oaid = WifiApp.instance.oaid
        val timeMillis = System.currentTimeMillis()

        // The sign is derived from the same timestamp that is sent as stime, so both must come
        // from this one value.
        val sign = HttpUtils.getSign(timeMillis.toString())
        // The coroutine is tied to the activity lifecycle and is cancelled when the activity is
        // destroyed, so loadInfoSucceed never runs after that.
        lifecycleScope.launch {
            try {
                val coinApi = HttpUtils.getApiService()
                val baseResponse: ApiResponse<CoinInfo>? = coinApi
                    .getCoinInfo(
                        product = getString(R.string.product),
                        android_id = androidId,
                        oaid = oaid,
                        sign = sign,
                        stime = timeMillis
                    )
                baseResponse?.run {
                    // Any other code is ignored without a message, and loadInfoSucceed is not
                    // called.
                    if (code == 0) {
                        coinInfo = data
                        loadInfoSucceed()
                    }
                }
            } catch (e: Exception) {
                // Network and parsing errors are only logged and are not retried.
                LogUtils.e(e.localizedMessage)
            }
        }
    }

    /**
     * 上报数据
     */
    fun reportCoin(number: String?, isDouble: Boolean = false, type: String = "watch_video") {
        val androidId = Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val oaid = WifiApp.instance.oaid
        val timeMillis = System.currentTimeMillis()
        val sign = HttpUtils.getSign(timeMillis.toString())
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val coinApi = HttpUtils.getApiService()
                // The type picks the endpoint. The four task types go to the generic report with
                // the type as its action. click_coin needs number as the floating coin id, and a
                // null number yields no request. sign reports the sign-in. Any other type yields
                // null, so nothing is sent. isDouble is sent as 1 or 0.
                val baseResponse: ApiResponse<OwnCoin>? = when (type) {
                    "watch_video", "watch_news", "speedup:net", "speedup:phone" ->
                        coinApi.reportCoin(
                            product = getString(R.string.product),
                            android_id = androidId,
                            oaid = oaid,
                            sign = sign,
                            stime = timeMillis,
                            action = type
                        )
                    "click_coin" -> number?.let {
                        coinApi.reportFloatCoin(
                            flow_coin_id = it,
                            double = if (isDouble) 1 else 0,
                            product = getString(R.string.product),
                            android_id = androidId,
                            oaid = oaid,
                            sign = sign,
                            stime = timeMillis
                        )
                    }
                    "sign" -> coinApi
                        .reportSignInCoin(
                            double = if (isDouble) 1 else 0,
                            product = getString(R.string.product),
                            android_id = androidId,
                            oaid = oaid,
                            sign = sign,
                            stime = timeMillis)
                    else -> null
                }
                baseResponse?.run {
                    if (code == 0) {
                        ownCoin = data
                        reportCoinSucceed()
                        // The follow-up depends on the type. A video or news reward opens the
                        // finished congratulation dialog. click_coin and sign open the result
                        // screen only when doubled. The speedup types get no UI beyond the totals
                        // sync.
                        when (type) {
                            "watch_video", "watch_news" -> {
                                showCongratulationDialog()
                            }
                            "click_coin" -> {
                                if (isDouble) {
                                    // The multiplier comes from config and defaults to 10. For
                                    // example, a doubled click_coin with no ball_rule starts the
                                    // result screen with 10 and the reported coin_num.
                                    MoneyResActivity.start(
                                        this@RewardBaseActivity,
                                        coinInfo?.cnf?.ball_rule?.multiple ?: 10,
                                        ownCoin!!.coin_num
                                    )
                                }
                            }
                            "sign" -> {
                                if (isDouble) {
                                    // A doubled sign-in always shows a multiplier of 2.
                                    MoneyResActivity.start(
                                        this@RewardBaseActivity,
                                        2,
                                        ownCoin!!.coin_num
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e.localizedMessage)
            }
        }
    }

    /**
     * 显示激励视频（任务类）
     */
    fun showVideo(
        number: String? = null,
        isDouble: Boolean = false,
        type: String = "watch_video"
    ) {
        // Plays the rewarded video and hands its arguments to the close callback. The preload
        // right after the launch prepares the next play.
        Libs.obtain(this).launchInspireVideo(
            this,
            getString(R.string.pos_id_power_reward_video),
            true,
            close = { _, success ->
                if (success) {
                    // The reward is reported only after the ad callback reports success. On
                    // failure the dialog opens in its not-finished form, whose button replays the
                    // same video.
                    reportCoin(number, isDouble, type)
                } else {
                    showCongratulationDialog(false, number, isDouble, type)
                }
            })

        //预加载激励视频
        Libs.obtain(this).preloadInspireVideo(getString(R.string.pos_id_power_reward_video), true)
    }

    /**
     * 显示激励视频（立即提现）
     */
    fun showVideo4GetMoney() {
        // The withdraw path. After a finished video, it opens the withdraw screen with coinInfo's
        // totals. An unfinished video does nothing.
        Libs.obtain(this).launchInspireVideo(
            this,
            getString(R.string.pos_id_power_reward_video),
            true,
            close = { _, success ->
                if (success) {
                    // If coinInfo or its info is still null, no screen opens.
                    coinInfo?.info?.run {
                        // total_money is passed as text. The withdraw threshold is read from
                        // coinInfo.cnf, which must be present here.
                        GetMoneyActivity.start(
                            this@RewardBaseActivity,
                            total_coin_num,
                            total_money.toString(),
                            coinInfo?.cnf!!.withdraw_coin
                        )
                    }
                }
            })

        //预加载激励视频
        Libs.obtain(this).preloadInspireVideo(getString(R.string.pos_id_power_reward_video), true)
    }

    /**
     * Has two forms, chosen by isFinish. The finished form shows the earned coins, and both of its
     * buttons dismiss and then check the withdraw threshold. The unfinished form shows a failure
     * message: its close button only dismisses, and its main button replays the video.
     */
    private fun showCongratulationDialog(
        isFinish: Boolean = true,
        number: String? = null,
        isDouble: Boolean = false,
        type: String = "watch_video"
    ) {
        // Replacing the content drops the previous layout and its listeners, so every view lookup
        // below must come after this call.
        rewardDialog.setContentView(R.layout.dialog_congratulation_coin_layout)
        rewardDialog.window?.run {
            setGravity(Gravity.CENTER)
            // The window spans the full width and the screen height on a transparent background,
            // so only the layout's own card is visible.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight())
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        rewardDialog.findViewById<View>(R.id.dialog_congratulation_close)?.setOnClickListener {
            rewardDialog.dismiss()
            if (isFinish) {
                closeCongratulationDialog()
            }
        }
        rewardDialog.findViewById<TextView>(R.id.dialog_congratulation_coin_num)?.run {
            text = if (isFinish) "${ownCoin?.coin_num}金币"
            else "领取失败，要完整播放才可以哦"
            textSize = if (isFinish) 24f else 20f
        }
        rewardDialog.findViewById<TextView>(R.id.dialog_congratulation_coin_hint)?.run {
            // When no report has succeeded yet, the hint uses fixed fallback numbers.
            text = "当前待领取金币${ownCoin?.coin_num ?: 3000}≈${ownCoin?.money ?: 0.3}元"
        }
        // The ad container is looked up with !!, so the layout must contain this id.
        Libs.obtain(rewardDialog.context).loadTemplateAdvert(
            rewardDialog.findViewById<ViewGroup>(R.id.dialog_congratulation_ad_container)!!,
            getString(R.string.pos_id_big_template),
        )
        rewardDialog.findViewById<TextView>(R.id.dialog_congratulation_video_reward_btn)
            ?.setOnClickListener {
                rewardDialog.dismiss()
                if (isFinish) {
                    closeCongratulationDialog()
                } else {
                    // Retry path: replays the video with the failed one's arguments.
                    showVideo(number, isDouble, type)
                }
            }
        rewardDialog.show()
    }

    /**
     * Shows the withdraw dialog once the reported coin total reaches the threshold. The threshold
     * is 3000 when no config is loaded, and a missing total counts as 0. For example, a total of
     * 3200 with no withdraw_coin gives 3200 >= 3000, so the dialog opens.
     */
    fun closeCongratulationDialog() {
        if ((ownCoin?.total_coin_num ?: 0) >= (coinInfo?.cnf?.withdraw_coin ?: 3000)) {
            showEnoughWithdrawDialog()
        }
    }

    /**
     * 显示领取成功弹窗
     */
    fun showGetCoinSucceedDialog(coinNum: Int, number: Int) {
        // coinNum is only displayed. number is the floating coin id that is later reported, either
        // plain or doubled.
        rewardDialog.setContentView(R.layout.dialog_get_coin_succeed_layout)
        rewardDialog.window?.let {
            it.setGravity(Gravity.CENTER)
            //setLayout 可以自己设置布局大小
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.getScreenHeight())
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Captured by both listeners below. It marks that the user took the video path, so the
        // dismiss listener must not report a second time.
        var isExpose = false
        rewardDialog.findViewById<View>(R.id.dialog_close)
            ?.setOnClickListener { rewardDialog.dismiss() }
        rewardDialog.findViewById<TextView>(R.id.dialog_coin_num)?.run {
            text = String.format("奖励%d金币", coinNum)
        }
        Libs.obtain(rewardDialog.context).loadTemplateAdvert(
            rewardDialog.findViewById<ViewGroup>(R.id.dialog_ad_container)!!,
            getString(R.string.pos_id_big_template),
        )
        // The video button sets the flag before dismissing, because dismiss triggers the dismiss
        // listener right away.
        rewardDialog.findViewById<View>(R.id.dialog_video_reward_btn)?.setOnClickListener {
            isExpose = true
            rewardDialog.dismiss()
            // The doubled click_coin report is sent only after this video finishes, and then opens
            // the result screen.
            showVideo(number.toString(), true, "click_coin")
        }
        // The dismiss listener sends the plain, non-doubled click_coin report, so closing this
        // dialog by the close button or back key still credits the coin once. It is skipped when
        // the video button was tapped, because that path reports the doubled amount after the
        // video instead. It fires once: the shared dialog's later dialogs don't report this coin.
        rewardDialog.setOnDismissListener {
            rewardDialog.setOnDismissListener(null)
            if (!isExpose) {
                reportCoin(number.toString(), false, "click_coin")
            }
        }
        rewardDialog.show()
    }

    /**
     * Offers withdrawal once the coin threshold is met. Its main button leads to the withdraw
     * screen.
     */
    private fun showEnoughWithdrawDialog() {
        rewardDialog.setContentView(R.layout.dialog_enough_withdraw_layout)
        rewardDialog.window?.run {
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight())
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        rewardDialog.findViewById<View>(R.id.dialog_withdraw_close)
            ?.setOnClickListener { rewardDialog.dismiss() }
        rewardDialog.findViewById<TextView>(R.id.dialog_withdraw_money)?.run {
            // The amount is formatted to two decimals, so 1.5 shows as 1.50.
            text = String.format("恭喜您获得%.2f元", ownCoin?.total_money)
        }
        Libs.obtain(rewardDialog.context).loadTemplateAdvert(
            rewardDialog.findViewById<ViewGroup>(R.id.dialog_withdraw_ad_container)!!,
            getString(R.string.pos_id_big_template),
        )
        // Opens the withdraw screen with coinInfo's totals, which reportCoinSucceed has synced to
        // the latest report. Nothing opens while coinInfo or its info is null.
        rewardDialog.findViewById<View>(R.id.dialog_withdraw_video_reward_btn)
            ?.setOnClickListener {
                rewardDialog.dismiss()
                coinInfo?.info?.run {
                    GetMoneyActivity.start(
                        rewardDialog.context,
                        total_coin_num,
                        total_money.toString(),
                        coinInfo?.cnf!!.withdraw_coin
                    )
                }
            }
        rewardDialog.show()
    }

}
