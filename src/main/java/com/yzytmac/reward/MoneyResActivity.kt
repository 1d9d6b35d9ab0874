/*
 * Shows the result of a doubled reward from the multiple and coin count that start puts into its
 * Intent. onCreate reads them once into one TextView.
 */
package com.yzytmac.reward

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.wlanpass.R

/** The result screen of a doubled reward: shows the multiple and the coins credited. */
class MoneyResActivity : AppCompatActivity(R.layout.activity_money_res) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras show as 0; multiple 2 and 600 coins give the doubled sign-in line that
        // ReportCoinTest expects.
        findViewById<TextView>(R.id.money_res_info).text =
            "${intent.getIntExtra(MULTIPLE, 0)}倍奖励\n获得${intent.getIntExtra(COIN_NUM, 0)}金币"
    }

    companion object {
        private const val MULTIPLE = "multiple"
        private const val COIN_NUM = "coin_num"

        fun start(context: Context, multiple: Int, coinNum: Int) {
            context.startActivity(
                Intent(context, MoneyResActivity::class.java)
                    .putExtra(MULTIPLE, multiple)
                    .putExtra(COIN_NUM, coinNum)
            )
        }
    }
}
