/*
 * Hooks through which the view model tells its view how a comment request ended.
 */
package com.renritix.module.anchor.information

interface InformationCallback {
    fun showComments()
    fun appendComments()
    fun showLoadMoreEnd()
    fun showRefreshError()
    fun showLoadMoreError()
}
