package com.renritix.videochat.main.me.page.wallet

/**
 * Alipay's answer to PayTask.pay, "resultStatus={9000};memo={...};result={...}", split into its parts.
 */
class PayResult(rawResult: String?) {
    var resultStatus = 0
    var result = ""
    var memo = ""

    init {
        rawResult?.split(";")?.forEach { part ->
            val value = part.substringAfter("={", "").removeSuffix("}")
            when (part.substringBefore("=")) {
                "resultStatus" -> resultStatus = value.toIntOrNull() ?: 0
                "result" -> result = value
                "memo" -> memo = value
            }
        }
    }
}
