package app.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Text for the challenge cards on the home page.
 */
class ChallengeCardBinder private constructor() {

    /** A challenge's end time (epoch millis) as local date and time, e.g. "2026-12-14 18:30". */
    fun formatTime(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))

    companion object {
        val instance = ChallengeCardBinder()
    }
}
