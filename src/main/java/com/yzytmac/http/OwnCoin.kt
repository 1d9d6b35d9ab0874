package com.yzytmac.http

/** What one report credited (coin_num, money) and the device's new totals. */
data class OwnCoin(val coin_num: Int, val money: Float, val total_coin_num: Int, val total_money: Float)
