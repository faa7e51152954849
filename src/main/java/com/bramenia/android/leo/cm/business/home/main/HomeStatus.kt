/*
 * Eight data-free singleton signals; because the class is sealed, a when over HomeStatus can cover
 * every case exhaustively.
 */
package com.bramenia.android.leo.cm.business.home.main

sealed class HomeStatus {
    object OpenOrionPage : HomeStatus()
    object UpdateChallenge : HomeStatus()
    object UpdateCoin : HomeStatus()
    object UpdateQuestionAndAnswer : HomeStatus()
    object UpdateRecommend : HomeStatus()
    object UpdateRemoteText : HomeStatus()
    object ArrangeAbList : HomeStatus()
    object UpdateVideo : HomeStatus()
}
