/*
 * Maps each ShareChannel to its target app's package and share-activity names, and routes install
 * checks and image or text shares through LogReporter with those names. The activity name only
 * filters by substring, and the channel's package is the fallback.
 */
package share.checkmath

import android.content.Context
import com.bramenia.android.leo.cm.share.ShareChannel
import java.io.File

/** 获取分享渠道对应的包名 */
fun ShareChannel.getPackageName(): String {
    // Both when expressions have no else branch, so a new ShareChannel constant fails compilation
    // here until it gets a mapping.
    return when (this) {
        ShareChannel.FACEBOOK -> "com.facebook.katana"
        ShareChannel.LINE -> "jp.naver.line.android"
        ShareChannel.TWITTER -> "com.twitter.android"
        ShareChannel.GOOGLE_CLASSROOM -> "com.google.android.apps.classroom"
        ShareChannel.WHATSAPP -> "com.whatsapp"
        ShareChannel.MESSENGER -> "com.facebook.orca"
        ShareChannel.TELEGRAM -> "org.telegram.messenger"
    }
}

/** 获取分享Activity名称 */
fun ShareChannel.getShareActivityName(): String {
    return when (this) {
        ShareChannel.FACEBOOK -> "com.facebook.composer.shareintent.ImplicitShareIntentHandler"
        ShareChannel.LINE -> "com.linecorp.line.share.common.view.FullPickerLaunchActivity"
        ShareChannel.TWITTER -> "com.twitter.composer.ComposerActivity"
        ShareChannel.GOOGLE_CLASSROOM -> "com.google.android.apps.classroom.shareintent.ShareIntentActivity"
        ShareChannel.WHATSAPP -> "com.whatsapp.contact.picker.ContactPicker"
        ShareChannel.MESSENGER -> "com.facebook.messenger.intents.ShareIntentHandler"
        ShareChannel.TELEGRAM -> ""
    }
}

/** 检查应用是否已安装 */
fun ShareChannel.isInstalled(context: Context): Boolean {
    return LogReporter.isPackageInstalled(context, getPackageName())
}

/** 通过该渠道分享图片 */
fun ShareChannel.shareImage(context: Context, imageFile: File, text: String): Boolean {
    // channelName is a ShareChannel property and is used only to fill the not-installed toast.
    return LogReporter.shareImageToApp(
        context,
        imageFile,
        getPackageName(),
        getShareActivityName(),
        channelName,
        text
    )
}

/** 通过该渠道分享文本 */
fun ShareChannel.shareText(context: Context, text: String): Boolean {
    return LogReporter.shareTextToApp(
        context,
        text,
        getPackageName(),
        getShareActivityName(),
        channelName
    )
}

/** 是否仅支持文本分享 */
fun ShareChannel.isTextOnly(): Boolean {
    // Only TWITTER and WHATSAPP return true.
    return this == ShareChannel.TWITTER || this == ShareChannel.WHATSAPP
}
