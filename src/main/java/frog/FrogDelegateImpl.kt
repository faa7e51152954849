/*
 * Supplies the frog module with its logger and with the header for each post. The header is
 * rebuilt on every read from the current user id, stored device id, OS and app version, model,
 * maker, network operator and screen metrics. A change of user or device id therefore shows in the
 * next header.
 */
package frog

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import app.config.AppConfig
import appcontext.AppContextHolder
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.user.UserDataStore
import com.vallenix.android.solarlegacy.common.frog.FrogDelegate
import com.vallenix.android.solarlegacy.common.frog.FrogLogApi
import com.vallenix.android.solarlegacy.common.frog.FrogLoggerFactory
import frogdata.FrogHeader
import kotlin.math.sqrt

/**
 * The app's frog (analytics) settings: events go through the legacy frog logger and are always
 * on; each post's header describes this device and the signed-in user, read when asked. Phone
 * number and IMEI are not read (no such permission).
 */
class FrogDelegateImpl : FrogDelegate {

    override fun createLogger(): FrogLogApi = FrogLoggerFactory.create()

    override val isEnabled: Boolean
        get() = true

    override val header: FrogHeader
        get() {
            val context = AppContextHolder.getInstance()
            val metrics = context.resources.displayMetrics
            // Diagonal in inches from pixel size over dpi on each axis. For example, 1080x2340 at
            // 400 dpi gives 2.7 and 5.85, and sqrt(7.29 + 34.22) ≈ 6.44.
            val inches = sqrt(
                (metrics.widthPixels / metrics.xdpi).toDouble().let { it * it } +
                    (metrics.heightPixels / metrics.ydpi).toDouble().let { it * it }
            )
            // Empty when there is no telephony service or it reports no name.
            val operator = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
                ?.networkOperatorName.orEmpty()
            // The device field is always 0; width and height are raw pixels.
            return FrogHeader(
                UserDataStore.userId.toLong(), 0, CheckMathDataStore.deviceId, Build.VERSION.RELEASE ?: "",
                AppConfig.getVersionName(context), Build.MODEL ?: "", Build.MANUFACTURER ?: "", operator,
                "", inches, metrics.widthPixels.toDouble(), metrics.heightPixels.toDouble(), ""
            )
        }
}
