/*
 * A singleton backed by one named BaseDataStore. Each var is a delegated property with the given
 * default, read and written through the store. instance returns the object itself, so instance.x
 * and x are the same value.
 */
package com.bramenia.android.leo.cm.common.datasource

import com.vallenix.android.datastore.BaseDataStore

/**
 * Local values tied to the signed-in user; LoginLogic clears the whole store on logout.
 */
object UserRelatedLocalStore : BaseDataStore("user_related_local_store") {
    /** Hide the real nickname on leaderboards (profileExtraVO.hideNickname). */
    var replaceNickNameInRank2 by createProperty(false)
    /** The community ask guide is still to be shown. */
    var communityAskGuide by createProperty(true)
    /** The UGC answer guide is still to be shown. */
    var communityAnswerGuide by createProperty(true)
    var qaRecommendDialogCloseNum by createProperty(0)
    var qaRecommendDialogLastShowTime by createProperty(0L)
    var mainFragmentResumeNum by createProperty(0)
    var mainFragmentLastResumeTime by createProperty(0L)

    /** The store itself, for callers written against a singleton instance. */
    val instance: UserRelatedLocalStore
        get() = this
}
