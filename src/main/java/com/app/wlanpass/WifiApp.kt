package com.app.wlanpass

import android.app.Application

class WifiApp : Application() {

    /** The device's advertising id, sent with every coin request; empty until it is known. */
    var oaid: String = ""

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: WifiApp
    }
}
