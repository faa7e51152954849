/*
 * Shares images, text and files through Android send intents, either aimed at one installed app or
 * through the system chooser, and copies text to the clipboard. The targeted paths first confirm
 * installation with isPackageInstalled. They then build an ACTION_SEND intent, resolve the
 * activities that accept it and pick one from the wanted package. launchActivity makes that intent
 * explicit before starting it. File-based shares turn the File into a Uri with getFileUri and
 * attach it as EXTRA_STREAM.
 */
package share.checkmath

import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.res2.StringResourceIds
import app.resources.getString
import com.vallenix.android.leo.utils.ext.stackTraceToString
import com.bramenia.android.cm.log.LOG
import util.ToastUtils
import java.io.File
import java.util.Collections

/** 分享工具类 */
object LogReporter {

    /** 将截图通过指定应用分享出去
     * @param imageFile 截图文件
     * @param packageName 应用的包名
     * @param activityName 应用的分享目标页面名
     */
    fun shareImageToApp(
        context: Context,
        imageFile: File,
        packageName: String,
        activityName: String,
        channelName: String,
        text: String
    ): Boolean {
        // Any failure ends in false with no toast, including a missing activity in the target
        // package or a file outside the FileProvider paths. Only an uninstalled app shows a toast.
        try {
            val installed = isPackageInstalled(context, packageName)
            if (installed) {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_STREAM, getFileUri(context, imageFile))
                    putExtra(Intent.EXTRA_TEXT, text)
                    type = "image/*"
                }
                val pm = context.packageManager
                val resInfoList: List<ResolveInfo> = pm.queryIntentActivities(intent, 0)
                // Sorting by display label makes the fallback predictable. If several activities
                // of the package accept the intent and none has activityName in its class name,
                // the one whose label sorts first is launched.
                Collections.sort(resInfoList, ResolveInfo.DisplayNameComparator(pm))
                val activityInfoList = resInfoList.map { it.activityInfo }
                val info = activityInfoList.find {
                    it.packageName == packageName && it.name.contains(activityName)
                } ?: activityInfoList.first { it.packageName == packageName }
                launchActivity(context, intent, info)
                return true
            } else {
                // The resource is used as a format string that takes channelName.
                val message = context.getString(StringResourceIds.login_my_profile_share_notinstall)
                ToastUtils.showToast(message.format(channelName))
                return false
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 分享文本到指定app
     *
     * @param context
     * @param content 要分享的文本内容
     * @param packageName 包名
     * @param activityName
     * @param channelName app名称
     * @return true 分享成功
     */
    fun shareTextToApp(
        context: Context,
        content: String,
        packageName: String,
        activityName: String,
        channelName: String
    ): Boolean {
        // Uses the same resolve-and-pick steps as shareImageToApp, with text/plain and no stream.
        // On any exception it shows the not-installed toast and logs the stack trace before
        // returning false.
        try {
            val installed = isPackageInstalled(context, packageName)
            if (installed) {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, content)
                    type = "text/plain"
                }
                val packageManager = context.packageManager
                val resolveInfoList: List<ResolveInfo> = packageManager
                    .queryIntentActivities(intent, 0)

                // 排序
                Collections.sort(
                    resolveInfoList,
                    ResolveInfo.DisplayNameComparator(packageManager)
                )

                val activityInfoList = resolveInfoList.map {
                    it.activityInfo
                }
                val info = activityInfoList.find {
                    it.packageName == packageName && it.name.contains(activityName)
                } ?: activityInfoList.first { it.packageName == packageName }
                launchActivity(context, intent, info)
                return true
            } else {
                val message = getString(StringResourceIds.error_popup_not_installed)
                ToastUtils.showToast(message.format(channelName))
                return false
            }
        } catch (e: Exception) {
            val message = getString(StringResourceIds.error_popup_not_installed)
            ToastUtils.showToast(message.format(channelName))
            LOG.logInfo("leo-debug", "e=${e.stackTraceToString()}")
        }
        return false
    }

    /** 复制文本到剪贴板 */
    fun copyText(context: Context, text: String): Boolean {
        return try {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText(null, text))
            true
        } catch (e: Exception) {
            false
        }
    }

    /** 获取带有 provider 信息的 Uri */
    fun getFileUri(context: Context, file: File): Uri {
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //SDK版本>=24时使用FileProvider
            FileProvider.getUriForFile(
                context,
                //与manifest中定义的provider的authorities对应
                context.applicationContext.packageName + ".provider",
                //分享的文件
                file
            )
        } else {
            Uri.fromFile(file)
        }
        return uri
    }

    /**
     * 判断是否安装了指定包名的应用
     */
    fun isPackageInstalled(c: Context, targetPackage: String?): Boolean {
        val pm = c.packageManager
        return try {
            pm.getPackageInfo(targetPackage ?: "", PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** 分享文件 */
    fun shareFile(context: Context, file: File) {
        val uri = getFileUri(context, file)
        val share = Intent(Intent.ACTION_SEND).apply {
            // NEW_TASK lets a non-Activity context start the chooser. The read grant lets the
            // receiving app open the content Uri from getFileUri.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "*/*"
        }
        context.startActivity(Intent.createChooser(share, null))
    }

    /**
     * Opens the system chooser for plain text. On API 23 and above, the chooser also gets an
     * IntentSender, so a broadcast limited to this app's package reports which target the user
     * picked.
     */
    fun shareTextChooser(context: Context, title: String, content: String) {
        val intent = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                // 获取选择广播
                val mutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE
                } else {
                    0
                }
                // Request code 0 with FLAG_UPDATE_CURRENT means each call reuses and updates the
                // same PendingIntent instead of creating a new one.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent("com.checkmath.share.SHARE_ACTION").setPackage(context.packageName),
                    mutable or PendingIntent.FLAG_UPDATE_CURRENT
                )

                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, content)
                    type = "text/plain"
                }
                Intent.createChooser(shareIntent, title, pendingIntent.intentSender)
            }
            else -> {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, content)
                    type = "text/plain"
                }
                Intent.createChooser(shareIntent, title)
            }
        }
        context.startActivity(intent)
    }

    /**
     * Mutates the given intent by adding CATEGORY_DEFAULT and an explicit component built from the
     * activity's application package and class name. The intent then skips the chooser and opens
     * that one activity.
     */
    fun launchActivity(context: Context, intent: Intent, info: ActivityInfo) {
        val cn = ComponentName(
            info.applicationInfo.packageName, info.name
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.component = cn
        context.startActivity(intent)
    }
}
