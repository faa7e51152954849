package permission

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * 1 when the app may show notifications, else 0 (as logged with events).
 */
fun getNotificationPermission(context: Context): Int =
    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) 1 else 0
