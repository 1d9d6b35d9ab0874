/*
 * An open ViewModel with no members of its own, for subclassing.
 */
package com.yzytmac.commonlib

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
