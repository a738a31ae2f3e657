/*
 * Small list helpers: a remove and an add that check membership first, plus inline forEach and map
 * wrappers.
 */
package com.gallania.base.ext

fun <T> MutableList<T>.removeItem(o: T) {
    if (this.contains(o)) {
        this.remove(o)
    }
}

fun <T> MutableList<T>.addIfAbsent(o: T) {
    if (!this.contains(o)) this.add(o)
}

inline fun <T> List<T>.forEachItem(notifyItem: (T) -> Unit) {
    forEach { notifyItem(it) }
}

/**
 * Builds a new MutableList of the same size, filled index by index.
 */
inline fun <T, R> List<T>.mapItems(transformItem: (T) -> R) =
        MutableList(size) { index -> (transformItem(get(index))) }
