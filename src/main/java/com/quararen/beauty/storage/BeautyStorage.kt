/*
 * Keeps beauty settings in the cache store under one key, and falls back to a built-in default
 * list when nothing is stored. loadOptions reads the list and saveOptions writes the whole list.
 * updateOption reads the list, replaces the entry with the same type, then writes it back. Filter
 * items are loaded once, when the object is first initialized.
 */
package com.quararen.beauty.storage

import com.google.gson.reflect.TypeToken
import com.quararen.beauty.BeautyOption
import com.quararen.beauty.FilterItem
import com.quararen.biz.resource.ResourceKeys2
import com.quararen.ut.AppContextProvider
import com.quararen.ut.CacheStore

object BeautyStorage {

    private const val RATE_SMOOTH = 0.74f
    private const val RATE_RUDDY = 0.36f
    private const val RATE_WHITEN = 0.3f
    private const val RATE_SMALL_FACE = 0.1f
    private const val RATE_THIN_FACE = 0.11f
    private const val RATE_BIG_EYE = 0.13f

    private const val TYPE_RESERVED_0 = 0
    private const val TYPE_RUDDY = 1
    private const val TYPE_RESERVED_2 = 2
    private const val TYPE_SMOOTH = 3
    private const val TYPE_WHITEN = 4
    private const val TYPE_BIG_EYE = 5

    /**
     * Types 6 and 7 are written as literals. loadOptions and the dialog's reset hand out copies,
     * so rate edits leave these default objects untouched.
     */
    val defaultOptions: List<BeautyOption> = listOf<BeautyOption>(
        BeautyOption(TYPE_SMOOTH, "磨皮", RATE_SMOOTH),
        BeautyOption(TYPE_WHITEN, "美白", RATE_WHITEN),
        BeautyOption(TYPE_RUDDY, "红润", RATE_RUDDY),
        BeautyOption(TYPE_BIG_EYE, "大眼", RATE_BIG_EYE),
        BeautyOption(6, "瘦脸", RATE_THIN_FACE),
        BeautyOption(7, "小脸", RATE_SMALL_FACE)
    )
    /**
     * Evaluated during object initialization, so the first access to BeautyStorage triggers the
     * filter load.
     */
    val filterItems: ArrayList<FilterItem> = BeautyPreview.loadFilters(AppContextProvider.getContext())

    fun prepare() {
        // Calling this forces the object to be initialized.
    }

    /**
     * 加载美颜参数
     */
    fun loadOptions(): List<BeautyOption> {
        // A missing or empty stored list yields fresh copies of the defaults.
        val value = CacheStore.of(ResourceKeys2.CACHE_NAME)
            .get("beauty_params", object : TypeToken<List<BeautyOption>>() {}) as List<BeautyOption>?
        return if (value == null || value.isEmpty()) defaultOptions.map { it.copy() } else value
    }

    /**
     * 保存美颜参数
     */
    fun saveOptions(mutableList: List<BeautyOption>) {
        CacheStore.of(ResourceKeys2.CACHE_NAME)
            .put("beauty_params", mutableList)
    }

    fun updateOption(option: BeautyOption) {
        var options = CacheStore.of(ResourceKeys2.CACHE_NAME)
            .get("beauty_params", object : TypeToken<List<BeautyOption>>() {}) as MutableList<BeautyOption>?
        if (options == null || options.isEmpty()) {
            options = defaultOptions.toMutableList()
        }
        // If no stored entry has the option's type, nothing is replaced, yet the list is still
        // saved.
        val index = options.indexOfLast { it.beautyType == option.beautyType }
        if (index >= 0) {
            options[index] = option
        }
        saveOptions(options)
    }
}
