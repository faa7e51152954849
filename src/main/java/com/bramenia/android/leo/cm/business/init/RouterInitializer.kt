/*
 * Registers every in-app router with UrlRouter in one chained call. Each router instance is passed
 * through wrap extension calls before addRouter, and each addRouter result receives the next
 * addRouter call.
 */
package com.bramenia.android.leo.cm.business.init

import app.router.wrapHostAny
import app.router.wrapNative
import app.router.wrapScheme
import app.router2.UrlRouter
import com.bramenia.android.leo.cm.common.router.AddLineRouterItem
import com.bramenia.android.leo.cm.common.router.BitmapPreviewRouterItem
import com.bramenia.android.leo.cm.common.router.ChallengeDetailRouter
import com.bramenia.android.leo.cm.common.router.ChallengeHistoryRouter
import com.bramenia.android.leo.cm.common.router.ChallengeRankRouter
import com.bramenia.android.leo.cm.common.router.CheckHistoryRouter
import com.bramenia.android.leo.cm.common.router.CommunityAskQuestionRouter
import com.bramenia.android.leo.cm.common.router.CommunityRankListRouter
import com.bramenia.android.leo.cm.common.router.ContactUsRouter
import com.bramenia.android.leo.cm.common.router.FeedbackRouter
import com.bramenia.android.leo.cm.common.router.FrequentQuestionRouter
import com.bramenia.android.leo.cm.common.router.HomeRouter
import com.bramenia.android.leo.cm.common.router.OpenWebViewRouterItem
import com.bramenia.android.leo.cm.common.router.PracticeMatrixListRouter
import com.bramenia.android.leo.cm.common.router.PracticeOralListRouter
import com.bramenia.android.leo.cm.common.router.PracticePrintListRouter
import com.bramenia.android.leo.cm.common.router.PointsExchangeRouter
import com.bramenia.android.leo.cm.common.router.PointsTaskRouter
import com.bramenia.android.leo.cm.common.router.RecognizableQuestionRouter
import com.bramenia.android.leo.cm.common.router.RecommendToFriendsRouter
import com.bramenia.android.leo.cm.common.router.SchemeWebRouter
import com.bramenia.android.leo.cm.common.router.SelectAvatarRouterItem
import com.bramenia.android.leo.cm.common.router.SelectCameraRouterItem
import com.bramenia.android.leo.cm.common.router.SendEmailRouterItem
import com.bramenia.android.leo.cm.common.router.ShareActivityRouterItem
import com.bramenia.android.leo.cm.common.router.SmartCalculatorRouterItem
import com.bramenia.android.leo.cm.common.router.UploadQuestionSourceRouterItem
import com.bramenia.android.leo.cm.common.router.UserProfileRouter
import com.bramenia.android.leo.cm.common.router.VerticalListRouter
import com.bramenia.android.leo.cm.common.router.VipPurchaseRouter
import com.bramenia.android.leo.cm.common.router.VipPurchaseSuccessRouter
import com.bramenia.android.leo.cm.common.router.VipSynchronizedListRouter
import com.bramenia.android.leo.cm.common.router.WordSearchRouter
import com.bramenia.android.leo.cm.common.router.WrongBookRouter
import com.bramenia.android.leo.cm.common.router.wrapWithHostFallback
import com.bramenia.android.leo.cm.common.router.wrapWithLoginRequired

/**
 * 统一注册所有路由。
 */
object RouterInitializer {

    /**
     * 注册应用内所有路由
     */
    fun registerRouters() {
        // Thirty-four routers are added. SchemeWebRouter is added bare. OpenWebViewRouterItem gets
        // wrapNative, wrapHostAny and wrapScheme, then wrapWithHostFallback.
        // SelectCameraRouterItem and SelectAvatarRouterItem get wrapNative and wrapScheme, then
        // wrapWithLoginRequired. The other thirty get only wrapNative then wrapScheme. Each wrap
        // receives the previous call's result, so the order of calls in a chain is kept as
        // written. No flag guards this method, so each call builds and adds a fresh set of
        // instances.
        UrlRouter
            .addRouter(SchemeWebRouter())
            .addRouter(
                OpenWebViewRouterItem().wrapNative().wrapHostAny().wrapScheme()
                    .wrapWithHostFallback()
            )
            .addRouter(CheckHistoryRouter().wrapNative().wrapScheme())
            .addRouter(HomeRouter().wrapNative().wrapScheme())
            .addRouter(PointsTaskRouter().wrapNative().wrapScheme())
            .addRouter(PointsExchangeRouter().wrapNative().wrapScheme())
            .addRouter(
                SelectCameraRouterItem().wrapNative().wrapScheme()
                    .wrapWithLoginRequired()
            )
            .addRouter(
                SelectAvatarRouterItem().wrapNative().wrapScheme()
                    .wrapWithLoginRequired()
            )
            .addRouter(VipPurchaseRouter().wrapNative().wrapScheme())
            .addRouter(VipSynchronizedListRouter().wrapNative().wrapScheme())
            .addRouter(VerticalListRouter().wrapNative().wrapScheme())
            .addRouter(PracticeOralListRouter().wrapNative().wrapScheme())
            .addRouter(PracticeMatrixListRouter().wrapNative().wrapScheme())
            .addRouter(PracticePrintListRouter().wrapNative().wrapScheme())
            .addRouter(SmartCalculatorRouterItem().wrapNative().wrapScheme())
            .addRouter(RecognizableQuestionRouter().wrapNative().wrapScheme())
            .addRouter(RecommendToFriendsRouter().wrapNative().wrapScheme())
            .addRouter(FeedbackRouter().wrapNative().wrapScheme())
            .addRouter(ContactUsRouter().wrapNative().wrapScheme())
            .addRouter(WrongBookRouter().wrapNative().wrapScheme())
            .addRouter(ChallengeDetailRouter().wrapNative().wrapScheme())
            .addRouter(ShareActivityRouterItem().wrapNative().wrapScheme())
            .addRouter(ChallengeHistoryRouter().wrapNative().wrapScheme())
            .addRouter(ChallengeRankRouter().wrapNative().wrapScheme())
            .addRouter(BitmapPreviewRouterItem().wrapNative().wrapScheme())
            .addRouter(UploadQuestionSourceRouterItem().wrapNative().wrapScheme())
            .addRouter(VipPurchaseSuccessRouter().wrapNative().wrapScheme())
            .addRouter(WordSearchRouter().wrapNative().wrapScheme())
            .addRouter(UserProfileRouter().wrapNative().wrapScheme())
            .addRouter(AddLineRouterItem().wrapNative().wrapScheme())
            .addRouter(SendEmailRouterItem().wrapNative().wrapScheme())
            .addRouter(CommunityAskQuestionRouter().wrapNative().wrapScheme())
            .addRouter(CommunityRankListRouter().wrapNative().wrapScheme())
            .addRouter(FrequentQuestionRouter().wrapNative().wrapScheme())
    }
}
