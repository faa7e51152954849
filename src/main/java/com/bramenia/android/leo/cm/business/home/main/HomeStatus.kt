package com.bramenia.android.leo.cm.business.home.main

/**
 * Each status is a singleton object, so a when over HomeStatus can be exhaustive with no else
 * branch.
 */
sealed class HomeStatus {
    object HomeStatusLoading : HomeStatus()
    object HomeStatusFinished : HomeStatus()
    object HomeStatusContent : HomeStatus()
    object HomeStatusRefreshing : HomeStatus()
    object HomeStatusWaiting : HomeStatus()
    object HomeStatusError : HomeStatus()
    object HomeStatusEmpty : HomeStatus()
    object HomeStatusOffline : HomeStatus()
}
