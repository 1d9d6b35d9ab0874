/*
 * Declares the contract for SDK setup, remote configuration and content fetches, preloading and
 * launching of views and videos, and limit checks; Constants.kt calls isLimitsAllow in this shape
 * on the object from Libs.obtain. Most asynchronous methods return a kotlinx Job and report
 * through a success lambda plus an optional failure lambda, so callers can cancel the work. Two
 * older overloads are marked deprecated next to leaner replacements.
 */
package com.quamevo.libs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.quamevo.libs.api.entities.ips.IpAdConf
import com.quamevo.libs.api.entities.ips.IpApk
import com.quamevo.libs.api.entities.ips.IpUpgrade
import com.quamevo.libs.api.entities.news.NewsChannel
import com.quamevo.libs.api.entities.news.NewsItem
import com.quamevo.libs.api.entities.ytcm.YiTiCMWeather
import com.quamevo.libs.sdk.SdkPar
import kotlinx.coroutines.Job
import org.json.JSONException

interface ILibs {
    /**
     * Selects which SDK a call targets; the deprecated initSdks map and fetchTemplateView both
     * take it.
     */
    enum class SdkType { TT, GDT }
    /**
     * loadSplashAdvert's succ callback receives one of these states instead of a plain success
     * flag.
     */
    enum class SdkSplashResult { SHOWN, SKIP, OVER, CLICK }
    companion object {
        /**
         * Position strings exposed as compile-time constants; no method signature here refers to
         * them.
         */
        const val POS00045 = "POS00045"
        const val POS00046 = "POS00046"
        const val POS00047 = "POS00047"
    }

    /**
     * The vararg SdkPar overload below is the non-deprecated way to call initSdks.
     */
    @Deprecated(message = "This function was deprecated because of more redundant parameters")
    fun initSdks(appIds: Map<SdkType, String>, appName: String)

    fun initSdks(vararg pars: SdkPar)

    /**
     * Unlike most methods here it returns no Job, and its err parameter is non-null even when
     * success is true, so callers must check success rather than err.
     */
    fun fetchTemplateView(activity: Activity, uri: String, sdkType: SdkType,click:()->Unit, callback: (success: Boolean, adView: View?, err: Exception) -> Unit)

    fun spirit()

    /**
     * Here err is nullable, so a null err alone does not prove success; read the success flag.
     */
    fun fetchIpUpgrade(callback: (success: Boolean, ipUpgrade: IpUpgrade?, err: Exception?) -> Unit): Job

    @Deprecated(message = "This function was deprecated because of more redundant parameters")
    fun fetchIpAdConf(sid: String, callback: (success: Boolean, ipAdConf: IpAdConf?, err: Exception?) -> Unit): Job

    /**
     * Returns its result synchronously instead of through a callback and may throw JSONException,
     * which callers must catch.
     */
    @Throws(JSONException::class)
    fun fetchYiTiCMWeather(): YiTiCMWeather

    /**
     * This overload takes an explicit IpAdConf.Sdk, while the one below omits it; both default
     * their callbacks to null, so callers may rely only on the returned Job.
     */
    fun preloadInspireVideo(localPosition: String, isKeySdkPos: Boolean, conf: IpAdConf.Sdk, success: (() -> Unit)? = null, fail: ((err: Throwable) -> Unit)? = null): Job

    fun preloadInspireVideo(localPosition: String, isKeySdkPos: Boolean, success: (() -> Unit)? = null, fail: ((err: Throwable) -> Unit)? = null): Job

    /**
     * Returns a Boolean at once instead of a Job; the optional close callback receives both
     * whether the key position was used and whether anything was shown.
     */
    fun launchInspireVideo(activity: Activity, localPosition: String, isKeySdkPos: Boolean, shouldExitSource: Boolean = false, needOpenCash: Boolean = true, close: ((isKeySdkPos: Boolean, sdkShown: Boolean) -> Unit)?=null): Boolean

    /**
     * succ is required while fail defaults to null, so failures go unreported unless a fail lambda
     * is passed.
     */
    fun loadSplashAdvert(localPosition: String, container: ViewGroup, succ: (state: SdkSplashResult) -> Unit, fail: ((err: Throwable) -> Unit)? = null): Job

    /**
     * The three container-based loaders share this parameter list: isKeyPosition defaults to false
     * and every callback is optional.
     */
    fun loadTemplateAdvert(container: ViewGroup, localPosition: String, isKeyPosition: Boolean = false, succ: ((view: View) -> Unit)? = null, fail: ((err: Throwable) -> Unit)? = null
                           , click: (() -> Unit)?=null, show:(()->Unit)?=null): Job
    fun loadNativeLeftImgAdvert(container: ViewGroup, localPosition: String, isKeyPosition: Boolean = false, succ: ((view: View) -> Unit)? = null, fail: ((err: Throwable) -> Unit)? = null
                           , click: (() -> Unit)?=null, show:(()->Unit)?=null): Job
    fun loadNativeBigImgAdvert(container: ViewGroup, localPosition: String, isKeyPosition: Boolean = false, succ: ((view: View) -> Unit)? = null, fail: ((err: Throwable) -> Unit)? = null
                           , click: (() -> Unit)?=null, show:(()->Unit)?=null): Job
    fun launchFullscreenVideo(host: Activity,localPosition: String, show: (()->Unit)?=null, close:((sdkShown:Boolean)->Unit)?=null, fail:((err:Throwable)->Unit)?=null):Job

    fun fetchIpApks(uri: String, sids: Array<String>, succ: (Array<IpApk>) -> Unit, fail: ((err: Throwable) -> Unit)? = null): Job

    /**
     * Non-deprecated counterpart of the sid-based fetchIpAdConf above, taking a uri and separate
     * success and failure callbacks.
     */
    fun fetchIpAdConf(uri: String, succ: (IpAdConf) -> Unit, fail: ((err: Throwable) -> Unit)? = null): Job

    fun fetchNewsChannels(succ: (Array<NewsChannel>) -> Unit,fail: ((err: Throwable) -> Unit)? = null): Job

    /**
     * Both activity and channel default to null, so the signature accepts a call with neither.
     */
    fun fetchNewsItems(activity: Activity? = null,channel: NewsChannel? = null, succ: (Array<NewsItem>) -> Unit,fail: ((err: Throwable) -> Unit)? = null): Job

    /**
     * Synchronous check used by every flag getter in Constants.kt, and each of those calls passes
     * null as pid.
     */
    fun isLimitsAllow(pid: String?,sid: String): Boolean

    fun install(source: String, name: String? = null, allowHuman: Boolean = false)

    /**
     * Returns nothing and takes no callback, so this signature gives callers no signal for when a
     * sync has finished before they read isLimitsAllow.
     */
    fun doSyncLimits()

    fun launchAliStore()

    fun unloadAliStore()

    fun dlApkFromAliStore(aliUri: String)

}
