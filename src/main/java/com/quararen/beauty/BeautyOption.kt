/*
 * Beauty setting keyed by an integer type with a mutable rate; clone builds a new instance holding
 * the same three values.
 */
package com.quararen.beauty

import java.io.Serializable

data class BeautyOption(val beautyType: Int, val optionName: String, var rate: Float) : Serializable,
    Cloneable {
    public override fun clone(): Any {
        return BeautyOption(beautyType, optionName, rate)
    }
}
