/*
 * Reads the screen height in pixels from the system display metrics.
 */
package com.app.wlanpass.utils

import android.content.res.Resources

object DisplayUtil {
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
