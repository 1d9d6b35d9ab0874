// Stand-in for the coin server, which can't be had: a small working replacement on the JDK's
// HttpServer that serves the four calls of ICoinApi and keeps each device's coins in memory.
// Money is coins / 10000. main starts it on the port of HttpUtils.baseUrl.
package com.yzytmac.http

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLDecoder
import java.time.LocalDate

class CoinServer(port: Int) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val coins = HashMap<String, Int>()
    private val collected = HashSet<String>()
    val port: Int get() = server.address.port

    init {
        route("coin/info") { device, _ ->
            val total = coins[device] ?: 0
            ApiResponse(0, CoinInfo(CoinInfo.Info(total / 10000f, total), CoinInfo.Cnf(WITHDRAW_COIN, CoinInfo.BallRule(MULTIPLE))))
        }
        route("coin/report") { device, p -> ACTION_COINS[p["action"]]?.let { credit(device, it) } }
        route("coin/float") { device, p ->
            if (collected.add("$device float ${p["flow_coin_id"]}"))
                credit(device, FLOAT_COIN * if (p["double"] == "1") MULTIPLE else 1) else null
        }
        route("coin/sign") { device, p ->
            if (collected.add("$device sign ${LocalDate.now()}"))
                credit(device, SIGN_COIN * if (p["double"] == "1") 2 else 1) else null
        }
        server.start()
    }

    /** Answers path from the form fields and the device (android_id and oaid); null answers code 1. */
    private fun route(path: String, answer: (device: String, p: Map<String, String>) -> ApiResponse<*>?) {
        server.createContext("/$path") { exchange ->
            val p = exchange.requestBody.reader().readText().split('&').filter { '=' in it }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val body = Gson().toJson(synchronized(this) { answer("${p["android_id"]}/${p["oaid"]}", p) } ?: ApiResponse(1, null)).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    private fun credit(device: String, coinNum: Int): ApiResponse<OwnCoin> {
        val total = coins.merge(device, coinNum, Int::plus)!!
        return ApiResponse(0, OwnCoin(coinNum, coinNum / 10000f, total, total / 10000f))
    }

    fun stop() = server.stop(0)

    companion object {
        const val WITHDRAW_COIN = 3000
        const val MULTIPLE = 3
        const val FLOAT_COIN = 100
        const val SIGN_COIN = 300
        val ACTION_COINS = mapOf("watch_video" to 1000, "watch_news" to 500, "speedup:net" to 200, "speedup:phone" to 200)
    }
}

fun main() {
    val server = CoinServer(URL(HttpUtils.baseUrl).port)
    println("coin server on http://localhost:${server.port}/")
}
