package com.yzytmac.http

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The coin server's calls; each names the product and the device, signed with its stime. */
interface ICoinApi {
    @FormUrlEncoded
    @POST("coin/info")
    suspend fun getCoinInfo(
        @Field("product") product: String,
        @Field("android_id") android_id: String?,
        @Field("oaid") oaid: String,
        @Field("sign") sign: String,
        @Field("stime") stime: Long
    ): ApiResponse<CoinInfo>

    /** Credits the coins of an action: watch_video, watch_news, speedup:net or speedup:phone. */
    @FormUrlEncoded
    @POST("coin/report")
    suspend fun reportCoin(
        @Field("product") product: String,
        @Field("android_id") android_id: String?,
        @Field("oaid") oaid: String,
        @Field("sign") sign: String,
        @Field("stime") stime: Long,
        @Field("action") action: String
    ): ApiResponse<OwnCoin>

    /** Credits a float coin once; double is 1 for the doubled amount. */
    @FormUrlEncoded
    @POST("coin/float")
    suspend fun reportFloatCoin(
        @Field("flow_coin_id") flow_coin_id: String,
        @Field("double") double: Int,
        @Field("product") product: String,
        @Field("android_id") android_id: String?,
        @Field("oaid") oaid: String,
        @Field("sign") sign: String,
        @Field("stime") stime: Long
    ): ApiResponse<OwnCoin>

    /** Credits the day's sign-in once; double is 1 for the doubled amount. */
    @FormUrlEncoded
    @POST("coin/sign")
    suspend fun reportSignInCoin(
        @Field("double") double: Int,
        @Field("product") product: String,
        @Field("android_id") android_id: String?,
        @Field("oaid") oaid: String,
        @Field("sign") sign: String,
        @Field("stime") stime: Long
    ): ApiResponse<OwnCoin>
}
