/*
 * Starts the launcher screen: onCreate asks for the coin info, and loadInfoSucceed writes
 * coinInfo's coin count and money into main_totals, so 1000 coins and 0.1 show as 1000金币≈0.1元.
 */
package com.app.wlanpass.activity

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.app.wlanpass.R
import com.yzytmac.commonlib.BaseViewModel

/** The start screen: loads the coin info and shows its totals. */
class MainActivity : RewardBaseActivity<ViewDataBinding, BaseViewModel>(R.layout.activity_main) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadCoinInfo()
    }

    override fun loadInfoSucceed() {
        // A null coinInfo or info skips run, so the text stays unchanged.
        coinInfo?.info?.run {
            findViewById<TextView>(R.id.main_totals).text = "${total_coin_num}金币≈${total_money}元"
        }
    }
}
