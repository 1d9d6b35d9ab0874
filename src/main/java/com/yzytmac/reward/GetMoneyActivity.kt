/*
 * Shows the withdraw screen from three extras that start puts into its Intent: the coin total, the
 * money text and the coins needed to withdraw. onCreate reads them once into one TextView.
 */
package com.yzytmac.reward

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.wlanpass.R

/** The withdraw screen: shows the coins, the money and the coins needed to withdraw. */
class GetMoneyActivity : AppCompatActivity(R.layout.activity_get_money) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing int extras show as 0 and a missing money extra as null; 1000, "0.1" and 3000
        // give the three lines the withdraw tests expect.
        findViewById<TextView>(R.id.get_money_info).text =
            "金币：${intent.getIntExtra(TOTAL_COINS, 0)}\n" +
                    "余额：${intent.getStringExtra(TOTAL_MONEY)}元\n" +
                    "满${intent.getIntExtra(WITHDRAW_COIN, 0)}金币可提现"
    }

    companion object {
        private const val TOTAL_COINS = "total_coins"
        private const val TOTAL_MONEY = "total_money"
        private const val WITHDRAW_COIN = "withdraw_coin"

        /**
         * The money travels as a String, so it shows exactly as the caller formatted it.
         */
        fun start(context: Context, totalCoins: Int, totalMoney: String, withdrawCoin: Int) {
            context.startActivity(
                Intent(context, GetMoneyActivity::class.java)
                    .putExtra(TOTAL_COINS, totalCoins)
                    .putExtra(TOTAL_MONEY, totalMoney)
                    .putExtra(WITHDRAW_COIN, withdrawCoin)
            )
        }
    }
}
