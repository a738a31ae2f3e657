/*
 * Callback contract for reporting one changed beauty option or a whole replacement list.
 */
package com.quararen.beauty

interface BeautyChangeListener {
    fun onOptionChanged(option: BeautyOption)
    fun onOptionsChanged(options: List<BeautyOption>)
}
