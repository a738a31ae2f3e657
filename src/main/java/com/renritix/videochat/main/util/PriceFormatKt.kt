/*
 * Formats an amount given in hundredths as a locale-styled number with up to two decimals; for
 * example, 1234 becomes 12.34.
 */
package com.renritix.videochat.main.util

import java.text.NumberFormat

fun Int.formatPrice(): String {
    return if (this == 0) "0.0" else {
        val nf = NumberFormat.getNumberInstance()
        nf.maximumFractionDigits = 2
        nf.format(this.toFloat()/ 100f)
    }
}
