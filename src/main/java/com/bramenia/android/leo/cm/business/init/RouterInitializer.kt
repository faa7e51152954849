package com.bramenia.android.leo.cm.business.init

import app.router.RouterWrappers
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
        // Every route is registered on the shared UrlRouter instance in this one chain.
        // SchemeWebRouter is added first, and each later entry is wrapped for scheme and native
        // handling. Only OpenWebViewRouterItem also gets web handling and a host fallback. Adding
        // a route means adding it here, and if the router matches in registration order, moving
        // entries can change which handler wins. SelectCameraRouterItem and SelectAvatarRouterItem
        // are the only routes wrapped with wrapWithLoginRequired, so only those two require a
        // login before they open.
        UrlRouter.instance
            .addRouter(SchemeWebRouter())
            .addRouter(
                (RouterWrappers.wrapScheme(
                    RouterWrappers.wrapWeb(RouterWrappers.wrapNative(OpenWebViewRouterItem()))
                )).wrapWithHostFallback()
            )
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(CheckHistoryRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(HomeRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(PointsTaskRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(PointsExchangeRouter())))
            .addRouter(
                RouterWrappers.wrapScheme(RouterWrappers.wrapNative(SelectCameraRouterItem()))
                    .wrapWithLoginRequired()
            )
            .addRouter(
                RouterWrappers.wrapScheme(RouterWrappers.wrapNative(SelectAvatarRouterItem()))
                    .wrapWithLoginRequired()
            )
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(VipPurchaseRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(VipSynchronizedListRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(VerticalListRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(PracticeOralListRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(PracticeMatrixListRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(PracticePrintListRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(SmartCalculatorRouterItem())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(RecognizableQuestionRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(RecommendToFriendsRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(FeedbackRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(ContactUsRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(WrongBookRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(ChallengeDetailRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(ShareActivityRouterItem())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(ChallengeHistoryRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(ChallengeRankRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(BitmapPreviewRouterItem())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(UploadQuestionSourceRouterItem())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(VipPurchaseSuccessRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(WordSearchRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(UserProfileRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(AddLineRouterItem())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(SendEmailRouterItem())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(CommunityAskQuestionRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(CommunityRankListRouter())))
            .addRouter(RouterWrappers.wrapScheme(RouterWrappers.wrapNative(FrequentQuestionRouter())))
    }
}
