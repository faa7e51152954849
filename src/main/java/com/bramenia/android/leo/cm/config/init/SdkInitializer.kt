/*
 * Sets up the image-search SDK. init first copies the two guide flags from CheckMathDataStore into
 * SearchSdkStore, then calls ImgSearchSdk.init with SdkCallbacks. The callbacks are how the SDK
 * reaches this app: they build a MyBo bottom bar for each page origin, return CheckCorrectConfig
 * as the guide configuration, open feedback, and update the grade-setting flag when counts change.
 */
package com.bramenia.android.leo.cm.config.init

import android.app.Application
import android.content.Context
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.config.CheckCorrectConfig
import com.bramenia.android.leo.cm.business.feedback.FeedbackActivity
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.leo.cm.user.UserDataStore
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.SearchSdkStore
import com.vallenix.android.leo.imgsearch.sdk.check.helper.AbsBottomBar
import callback.ImgSearchCallback
import callback.GuideConfig

object SdkInitializer {
    fun init(application: Application) {
        SearchSdkStore.initShouldShowWrongBookGuide(
            CheckMathDataStore.shouldShowWrongBookGuideInCheckResult
        )
        SearchSdkStore.initShouldShowCheckGuide(
            CheckMathDataStore.shouldShowCheckGuide
        )
        ImgSearchSdk.init(application, SdkCallbacks())
    }
    class SdkCallbacks : ImgSearchCallback() {
        override fun createBottomBar(pageFrom: PageFrom): AbsBottomBar = MyBo(
            pageFrom
        )

        override fun createGuideConfig(): GuideConfig = CheckCorrectConfig()

        /**
         * Note the argument order: feedbackType comes before queryId in FeedbackActivity.start.
         */
        override fun openFeedback(context: Context, queryId: String, feedbackType: Int) {
            FeedbackActivity.start(context, feedbackType, queryId)
        }

        /**
         * Example: pageType 1, total 2 and grade OTHER set the flag to true. A total of 1, or any
         * other page type, sets it to false.
         */
        override fun onCountChanged(pageType: Int, total: Int) {
            // 判断是否展示年级选择
            UserDataStore.showOtherGradeSetting =
                pageType == 1 && total > 1
                        && UserDataStore.grade == Grade.OTHER.id
        }

    }
}
