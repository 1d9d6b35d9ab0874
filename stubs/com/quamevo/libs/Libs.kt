// Stand-in for the ad library, which is not served: it fetches and shows no ads. A rewarded
// video counts as shown once for each preload of its position; a sid's limit refuses only when
// a test has put it in limitedSids. Every other call does nothing.
package com.quamevo.libs

import android.app.Activity
import android.content.Context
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

class Libs private constructor() : ILibs {
    /** The sids whose limit refuses; empty, every sid is allowed. */
    val limitedSids = mutableSetOf<String>()
    private val loadedPositions = mutableSetOf<String>()
    private val done = Job().apply { complete() }

    @Deprecated("This function was deprecated because of more redundant parameters")
    override fun initSdks(appIds: Map<ILibs.SdkType, String>, appName: String) {}

    override fun initSdks(vararg pars: SdkPar) {}

    override fun fetchTemplateView(activity: Activity, uri: String, sdkType: ILibs.SdkType, click: () -> Unit, callback: (Boolean, View?, Exception) -> Unit) {}

    override fun spirit() {}

    override fun fetchIpUpgrade(callback: (Boolean, IpUpgrade?, Exception?) -> Unit) = done

    @Deprecated("This function was deprecated because of more redundant parameters")
    override fun fetchIpAdConf(sid: String, callback: (Boolean, IpAdConf?, Exception?) -> Unit) = done

    override fun fetchYiTiCMWeather() = YiTiCMWeather()

    override fun preloadInspireVideo(localPosition: String, isKeySdkPos: Boolean, conf: IpAdConf.Sdk, success: (() -> Unit)?, fail: ((Throwable) -> Unit)?) =
        preloadInspireVideo(localPosition, isKeySdkPos, success, fail)

    override fun preloadInspireVideo(localPosition: String, isKeySdkPos: Boolean, success: (() -> Unit)?, fail: ((Throwable) -> Unit)?): Job {
        loadedPositions += localPosition
        success?.invoke()
        return done
    }

    override fun launchInspireVideo(activity: Activity, localPosition: String, isKeySdkPos: Boolean, shouldExitSource: Boolean, needOpenCash: Boolean, close: ((Boolean, Boolean) -> Unit)?): Boolean {
        val shown = loadedPositions.remove(localPosition)
        close?.invoke(isKeySdkPos, shown)
        return shown
    }

    override fun loadSplashAdvert(localPosition: String, container: ViewGroup, succ: (ILibs.SdkSplashResult) -> Unit, fail: ((Throwable) -> Unit)?) = done

    override fun loadTemplateAdvert(container: ViewGroup, localPosition: String, isKeyPosition: Boolean, succ: ((View) -> Unit)?, fail: ((Throwable) -> Unit)?, click: (() -> Unit)?, show: (() -> Unit)?) = done

    override fun loadNativeLeftImgAdvert(container: ViewGroup, localPosition: String, isKeyPosition: Boolean, succ: ((View) -> Unit)?, fail: ((Throwable) -> Unit)?, click: (() -> Unit)?, show: (() -> Unit)?) = done

    override fun loadNativeBigImgAdvert(container: ViewGroup, localPosition: String, isKeyPosition: Boolean, succ: ((View) -> Unit)?, fail: ((Throwable) -> Unit)?, click: (() -> Unit)?, show: (() -> Unit)?) = done

    override fun launchFullscreenVideo(host: Activity, localPosition: String, show: (() -> Unit)?, close: ((Boolean) -> Unit)?, fail: ((Throwable) -> Unit)?) = done

    override fun fetchIpApks(uri: String, sids: Array<String>, succ: (Array<IpApk>) -> Unit, fail: ((Throwable) -> Unit)?) = done

    override fun fetchIpAdConf(uri: String, succ: (IpAdConf) -> Unit, fail: ((Throwable) -> Unit)?) = done

    override fun fetchNewsChannels(succ: (Array<NewsChannel>) -> Unit, fail: ((Throwable) -> Unit)?) = done

    override fun fetchNewsItems(activity: Activity?, channel: NewsChannel?, succ: (Array<NewsItem>) -> Unit, fail: ((Throwable) -> Unit)?) = done

    override fun isLimitsAllow(pid: String?, sid: String) = sid !in limitedSids

    override fun install(source: String, name: String?, allowHuman: Boolean) {}

    override fun doSyncLimits() {}

    override fun launchAliStore() {}

    override fun unloadAliStore() {}

    override fun dlApkFromAliStore(aliUri: String) {}

    companion object {
        private val instance = Libs()

        fun obtain(context: Context): Libs = instance
    }
}
