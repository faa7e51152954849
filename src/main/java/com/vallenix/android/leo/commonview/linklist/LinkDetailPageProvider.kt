/*
 * Makes a new LinkDetailPageFragment on every getPage call and gives it this provider's two
 * callbacks, so all pages it creates share them.
 */
package com.vallenix.android.leo.commonview.linklist

import com.bramenia.android.vgo.list.coordinator.LinkPage
import com.bramenia.android.vgo.list.coordinator.LinkPageFactory

class LinkDetailPageProvider(
    val onShowState: (() -> Unit)? = null,
    val onShowContent: (() -> Unit)? = null,
) : LinkPageFactory {
    override fun getPage(): LinkPage {
        return LinkDetailPageFragment().apply {
            onShowContent = this@LinkDetailPageProvider.onShowContent
            onShowState = this@LinkDetailPageProvider.onShowState
        }
    }
}
