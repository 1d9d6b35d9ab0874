/*
 * Logs messages as errors under one tag; a null message logs as null.
 */
package com.app.wlanpass.utils

import android.util.Log

object LogUtils {
    private const val TAG = "wlanpass"

    fun e(msg: String?) {
        Log.e(TAG, msg.toString())
    }
}
