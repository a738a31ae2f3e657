/*
 * Data holder naming a single filter entry.
 */
package com.quararen.beauty

data class FilterItem(val name: String)
