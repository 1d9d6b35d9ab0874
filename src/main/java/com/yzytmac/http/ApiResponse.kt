package com.yzytmac.http

/** The coin server's answer: code 0 means success, and then data holds the result. */
data class ApiResponse<T>(val code: Int, val data: T?)
