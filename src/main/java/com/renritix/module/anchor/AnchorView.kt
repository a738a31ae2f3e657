/*
 * Screen callbacks for a loading state, an error message (possibly null) and BigVExt data.
 */
package com.renritix.module.anchor

import vchat.core.metadata.BigVExt

interface AnchorView {

    fun showLoading()

    fun showError(msg: String?)

    fun showExt(ext: BigVExt)
}
