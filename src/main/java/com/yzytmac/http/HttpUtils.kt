package com.yzytmac.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.MessageDigest

object HttpUtils {
    private val client = OkHttpClient()

    /** The coin server's address, a setting: the system property coin.url, else this machine's. */
    val baseUrl: String
        get() = System.getProperty("coin.url", "http://localhost:8086/")

    /** The request's sign: the MD5 hex digest of its stime. */
    fun getSign(stime: String): String =
        MessageDigest.getInstance("MD5").digest(stime.toByteArray())
            .joinToString("") { "%02x".format(it) }

    fun getApiService(): ICoinApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ICoinApi::class.java)
}
