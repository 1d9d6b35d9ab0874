package com.yzytmac.commonlib

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding

/** Shows the layout contentLayoutId on create. */
abstract class BaseActivity<DB : ViewDataBinding?, VM : BaseViewModel?>(contentLayoutId: Int) :
    AppCompatActivity(contentLayoutId)
