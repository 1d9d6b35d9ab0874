package com.yzytmac.http

/** A device's coin totals (info) and the coin rules (cnf). */
data class CoinInfo(val info: Info?, val cnf: Cnf?) {
    data class Info(var total_money: Float, var total_coin_num: Int)

    data class Cnf(val withdraw_coin: Int, val ball_rule: BallRule?)

    /** A doubled float coin credits multiple times its coins. */
    data class BallRule(val multiple: Int)
}
