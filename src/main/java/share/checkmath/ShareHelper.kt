/*
 * Builds share page URLs and short links, and writes share images as PNG files in an image folder
 * under the app storage directory. saveShareImage always passes the same file name to saveBitmap,
 * so each save replaces the previous share image.
 */
package share.checkmath

import android.graphics.Bitmap
import app.api.ApiConstants
import appcontext.AppContextHolder
import app.AppInfo
import app.hosts.HostConfig
import app.hosts.ServerUrls
import app.locale.LocaleInfo
import com.bramenia.android.leo.cm.share.SharePage
import com.bramenia.android.leo.cm.share.ShareType
import util.DirectoryUtils
import util.IoUtils
import java.io.File
import java.io.FileOutputStream

object ShareHelper {

    /** 构建分享链接
     * @param imageId 图片ID
     * @param dynamicLink 动态链接
     */
    fun buildShareUrl(source: String, imageId: String, dynamicLink: String) = buildString {
        append(ServerUrls.toHttpsUrl(HostConfig.getApiDomain()))
        append("/leo/h5/checkmath-web-pages/share.html")
        // For source a, imageId 7 and dynamicLink d, the query reads
        // ?source=a&imageId=7&dynamicLink=d, followed by the locale parameter.
        append("?source=$source")
        append("&imageId=$imageId")
        append("&dynamicLink=$dynamicLink")
        append("&${ApiConstants.localeParam}=${LocaleInfo.getCommonLocale(AppContextHolder.getInstance())}")
    }

    /**
     * 保存图片到本地
     */
    fun saveBitmap(fileName: String, image: Bitmap): File? {
        var out: FileOutputStream? = null
        var file: File? = null
        try {
            file = File(getShareDir(), "image")
            file = File(file, fileName)

            // Removing any old file first means a failed save cannot leave a stale image behind
            // under the same name.
            file.delete()

            DirectoryUtils.ensureDirExists(file)

            out = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 has no effect. If compress returns false,
            // check throws IllegalStateException, and the catch closes the stream, deletes the
            // partial file and returns null.
            check(image.compress(Bitmap.CompressFormat.PNG, 100, out))
            out.close()
        } catch (e: Exception) {
            IoUtils.closeQuietly(out)
            file?.delete()
            return null
        }
        return file
    }

    /** 获取分享缓存目录 */
    fun getShareDir(): File {
        return AppInfo.getStorage().dir
    }

    /** 构建短链 */
    fun buildShortLink(sharePage: SharePage, shareType: ShareType) =
        "https://share-link.example/" + sharePage.shortForm + shareType.shortForm

    /**
     * 保存分享图片到本地
     *
     * @param image 待保存Bitmap
     * @return 保存的图片文件
     */
    fun saveShareImage(image: Bitmap): File? {
        return saveBitmap("CheckMath_Share.png", image)
    }
}
