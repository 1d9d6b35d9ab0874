/*
 * Reads a fixed set of identifier strings from the app's string resources through the
 * WifiApp.instance singleton and exposes Boolean flags that ask the object returned by Libs.obtain
 * whether each identifier is allowed. Each flag getter passes its matching string as sid, so a
 * flag depends on the string declared above it.
 */
package com.app.wlanpass.utils

import com.app.wlanpass.R
import com.app.wlanpass.WifiApp
import com.quamevo.libs.Libs

/**
 * All initialized top-level vals in this file are set together the first time any of them is
 * touched, so WifiApp.instance must already hold the application by then.
 */
val TT_KEY = WifiApp.instance.getString(R.string.TT_KEY)
val GDT_ID = WifiApp.instance.getString(R.string.GDT_ID)
val BAIDU_APPS_ID = WifiApp.instance.getString(R.string.BAIDU_APPS_ID)
val PRODUCT_ID = WifiApp.instance.getString(R.string.PRODUCT_ID)
val TT_NAME = WifiApp.instance.getString(R.string.TT_NAME)
val WX_APP_ID = WifiApp.instance.getString(R.string.WX_APP_ID)
val WX_APP_SECRET = WifiApp.instance.getString(R.string.WX_APP_SECRET)

val POS_ID_SPLASH = WifiApp.instance.getString(R.string.POS_ID_SPLASH)

val POS_REWORD_VIDEO = WifiApp.instance.getString(R.string.POS_REWORD_VIDEO)
/**
 * Declared var, unlike its neighbours, so any code may replace this value at runtime and later
 * readers see the new string.
 */
var POS_REWARD_DIALOG = WifiApp.instance.getString(R.string.POS_REWARD_DIALOG)
val POS_POWER = WifiApp.instance.getString(R.string.POS_POWER)
var POS_MAIN_RED_PACK = WifiApp.instance.getString(R.string.POS_MAIN_RED_PACK)
val YD_MAIN_REDPACK = WifiApp.instance.getString(R.string.YD_MAIN_REDPACK)
val YD_POWER = WifiApp.instance.getString(R.string.YD_POWER)
val YD_SPLASH = WifiApp.instance.getString(R.string.YD_SPLASH)

val YD_FULL_UNLOCK = WifiApp.instance.getString(R.string.YD_FULL_UNLOCK)
val YD_LEFT_TOP_TOTAL_COIN =
    WifiApp.instance.getString(R.string.YD_LEFT_TOP_TOTAL_COIN)

/**
 * A getter with no backing field: every read calls isLimitsAllow again with a null pid and nothing
 * here caches the answer, so each read reflects the current result.
 */
val YD_MAIN_REDPACK_LIMIT: Boolean
    get() = Libs.obtain(WifiApp.instance).isLimitsAllow(null, YD_MAIN_REDPACK)
val YD_SPLASH_LIMIT: Boolean
    get() = Libs.obtain(WifiApp.instance).isLimitsAllow(null, YD_SPLASH)
val YD_FULL_UNLOCK_LIMIT: Boolean
    get() = Libs.obtain(WifiApp.instance).isLimitsAllow(null, YD_FULL_UNLOCK)

val YD_LEFT_TOP_TOTAL_COIN_LIMIT: Boolean
    get() = Libs.obtain(WifiApp.instance).isLimitsAllow(null, YD_LEFT_TOP_TOTAL_COIN)

val YD_POWER_LIMIT: Boolean
    get() = Libs.obtain(WifiApp.instance).isLimitsAllow(null, YD_POWER)

/**
 * The getters read this string when they are called rather than at initialization, so its place
 * below the earlier flags does not matter.
 */
val YD_LOGIN = WifiApp.instance.getString(R.string.YD_LOGIN)

val YD_LOGIN_LIMIT: Boolean
    get() = Libs.obtain(WifiApp.instance).isLimitsAllow(null, YD_LOGIN)

val YD_SOFTWARE = WifiApp.instance.getString(R.string.YD_SOFTWARE)

/**
 * Same pattern as the flags above: the string is fixed once at initialization and the flag is
 * asked anew on every read.
 */
val YD_SOFTWARE_LIMIT: Boolean
    get() = Libs.obtain(WifiApp.instance).isLimitsAllow(null, YD_SOFTWARE)
