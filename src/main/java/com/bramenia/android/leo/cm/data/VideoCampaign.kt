/*
 * Pairs each video campaign with the string held in campaign.
 */
package com.bramenia.android.leo.cm.data

enum class VideoCampaign(val campaign:String){
    ORIGINAL("searchOriginal"),
    SIMILAR("searchSimilar"),
    HOME_TRIAL("homeTrial"),
    TICKET("ticket"),
}
