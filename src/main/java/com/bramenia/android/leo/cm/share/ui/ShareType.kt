/*
 * Maps each share channel to the label and icon drawable used in the share grid. Neither `when`
 * has an else branch, so a new ShareType value needs a branch in both functions before the code
 * compiles.
 */
package com.bramenia.android.leo.cm.share.ui

import app.res2.StringResourceIds
import app.resources.getString
import share.R
import com.bramenia.android.leo.cm.share.ShareType

fun ShareType.getTitle() : String = when (this) {
    // The social channels show their own type string as-is; only COPY, SAVE and MORE use localized
    // string resources.
    ShareType.LINE -> type
    ShareType.WHATSAPP -> type
    ShareType.TWITTER -> type
    ShareType.FACEBOOK -> type
    ShareType.GOOGLE_CLASSROOM -> type
    ShareType.COPY -> getString(StringResourceIds.common_copy_link)
    ShareType.SAVE -> getString(StringResourceIds.common_save)
    ShareType.MORE -> getString(StringResourceIds.common_more)
}

fun ShareType.getIconRes() : Int = when (this) {
    ShareType.LINE -> R.drawable.icon_line
    ShareType.WHATSAPP -> R.drawable.icon_whatsapp
    ShareType.TWITTER -> R.drawable.icon_twitter
    ShareType.FACEBOOK -> R.drawable.icon_facebook
    ShareType.GOOGLE_CLASSROOM -> R.drawable.icon_share_google_classroom
    ShareType.COPY -> R.drawable.icon_share_link
    ShareType.SAVE -> R.drawable.icon_share_save
    ShareType.MORE -> R.drawable.icon_share_more
}
