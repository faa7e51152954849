/*
 * Maps a ShareType to its ShareChannel and returns null for MORE, COPY and SAVE. With no else
 * branch, any new ShareType constant must be mapped here.
 */
package share.checkmath

import com.bramenia.android.leo.cm.share.ShareChannel
import com.bramenia.android.leo.cm.share.ShareType

/**
 * 转换为[ShareChannel]
 */
fun ShareType.toShareChannel(): ShareChannel? {
    return when (this) {
        ShareType.TWITTER -> ShareChannel.TWITTER
        ShareType.GOOGLE_CLASSROOM -> ShareChannel.GOOGLE_CLASSROOM
        ShareType.WHATSAPP -> ShareChannel.WHATSAPP
        ShareType.LINE -> ShareChannel.LINE
        ShareType.MORE -> null
        ShareType.COPY -> null
        ShareType.FACEBOOK -> ShareChannel.FACEBOOK
        ShareType.SAVE -> null
    }
}
