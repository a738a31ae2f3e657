/*
 * Global flag that only this object can change; always true.
 */
package com.quararen.lib_annotation

object AnnotationSwitch {
    var isEnabled = true
        private set

    init {
        isEnabled = true
        isEnabled = true
    }
}
