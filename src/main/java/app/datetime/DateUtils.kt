/*
 * Formats timestamps, durations and day-of-month numbers into display text, and computes day
 * boundaries. Most helpers read fields from a fresh Calendar in the device time zone.
 * formatTimestamp tries the today check, then yesterday, then a same-year test, and only then
 * falls back to the full date. Two SimpleDateFormat instances are built once from string resources
 * and shared by every formatting call. The today window uses the device clock, while the yesterday
 * window is anchored to ExerciseInfoSource server time.
 */
package app.datetime

import android.annotation.SuppressLint
import app.res2.StringResourceIds
import app.resources.getFormattedString
import app.resources.getString
import appcontext.AppContextHolder
import network.time.ExerciseInfoSource
import app.locale.LocaleInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * 日期工具类
 */
object DateUtils {

    /**
     * Indexed by Calendar.MONTH, which starts at 0 for January.
     */
    private val monthNames = listOf(
        "Jan", "Feb", "Mar", "Apr", "May", "Jun",
        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    )

    /**
     * The pattern is read from a string resource once, when the object is first initialized, and
     * is not reloaded afterwards.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormatWithoutYear: SimpleDateFormat =  SimpleDateFormat(getString(StringResourceIds.check_mm_dd))

    @SuppressLint("SimpleDateFormat")
    private val dateFormatWithYear: SimpleDateFormat =  SimpleDateFormat(getString(StringResourceIds.check_yyyy_mm_dd))

    /**
     * 格式化时间戳
     * @param timestamp 时间戳（毫秒）
     * @return 格式化后的日期字符串
     */
    @JvmStatic
    fun formatTimestamp(timestamp: Long): String {
        // Non-positive timestamps give an empty string. Today is tested before yesterday because
        // both windows include the midnight instant between them.
        return when {
            timestamp <= 0 -> ""
            isLocalToday(timestamp) -> AppContextHolder.getInstance().getString(StringResourceIds.checkhistory_today)
            isYesterday(timestamp) -> AppContextHolder.getInstance().getString(StringResourceIds.checkhistory_yesterday)
            // A date in the same calendar year as now drops the year; otherwise the pattern with
            // the year is used.
            getCalendarField(timestamp, Calendar.YEAR) == getCalendarField(System.currentTimeMillis(), Calendar.YEAR) -> formatWithoutYear(timestamp)
            else -> formatWithYear(timestamp)
        }
    }

    /**
     * 获取当前时间 时分秒
     */
    fun currentTimeOfDay(): Int {
        val calendar = Calendar.getInstance()
        // Packs the time as an HHmmss integer, e.g. 14:05:09 gives 140000 + 500 + 9 = 140509.
        return calendar[Calendar.HOUR_OF_DAY] * 10000 +
                calendar[Calendar.MINUTE] * 100 +
                calendar[Calendar.SECOND]
    }

    fun formatDuration(durationInMs: Long): String {
        // Minutes are not wrapped into hours, e.g. 3,725,000 ms gives 62 minutes 5 seconds,
        // "62:05".
        val minutes = durationInMs / 1000 / 60
        val seconds = durationInMs / 1000 % 60
        return "%02d:%02d".format(minutes, seconds)
    }

    fun formatPracticeDuration(durationInMs: Long): String {
        val durationInSeconds = durationInMs / 1000
        // Exactly 60 seconds stays in the seconds branch, while 61 s shows 1 minute 1 second.
        // Leftover milliseconds are truncated.
        return if (durationInSeconds > 60L) {
            getFormattedString(
                StringResourceIds.practice_xmin_xsec,
                "${durationInSeconds / 60L}",
                "${durationInSeconds % 60L}"
            )
        } else if (durationInSeconds > 1L) {
            getFormattedString(StringResourceIds.practice_xsec_plural, "$durationInSeconds")
        } else {
            // Zero or one second uses the singular text, so 999 ms shows 0 seconds.
            getFormattedString(StringResourceIds.practice_xsec, "$durationInSeconds")
        }
    }

    /**
     * 获取每天的开始时间戳
     */
    fun startOfDay(time: Long): Long {
        // Midnight is taken in the device time zone, even when the input comes from the server
        // clock.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    fun getCalendarField(time: Long, field: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar[field]
    }

    /**
     * 格式化日期为字符串
     * @param calendar 日历对象
     * @return 格式化后的字符串
     */
    fun formatCalendarDate(calendar: Calendar): String {
        // Non-Chinese locales get a zero-padded day and an English month abbreviation, e.g. 5
        // March gives "05 Mar". Any exception yields an empty string.
        return if (LocaleInfo.isChinese(AppContextHolder.getInstance())) {
            formatWithoutYear(calendar.timeInMillis)
        } else {
            kotlin.runCatching {
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]
                (if (day < 10) "0$day" else "$day") + " " + monthNames[month]
            }.getOrDefault("")
        }
    }

    /**
     * 获取今天是一周中的第几天
     */
    fun getDayOfWeek(): Int {
        val cal = Calendar.getInstance()
        // Calendar numbers days from 1 for Sunday to 7 for Saturday.
        return cal.get(Calendar.DAY_OF_WEEK)
    }

    /**
     * 格式化日期：中文或英文环境下不带年份，其他语言使用带序数的日期
     * @param time 时间戳
     * @return 格式化后的日期字符串
     */
    @SuppressLint("SimpleDateFormat")
    fun formatRelativeDate(time: Long): String {
        return if (LocaleInfo.isChinese(AppContextHolder.getInstance()) || LocaleInfo.isEnglish(
                AppContextHolder.getInstance()
            )
        ) {
            formatWithoutYear(time)
        } else {
            formatDateWithOrdinal(time)
        }
    }

    /**
     * 格式化为带序数后缀的日期（日.月）
     * @param time 时间戳
     * @return 格式化后的日期字符串
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDateWithOrdinal(time: Long): String {
        return kotlin.runCatching {
            val month = getMonth(time)
            // Joins the suffixed day and the month with a dot, e.g. 22 March gives "22nd.Mar".
            val day = withOrdinalSuffix(getDayOfMonth(time))
            "$day" + "." + monthNames[month]
        }.getOrDefault("")
    }

    fun withOrdinalSuffix(dayNum: Int): String {
        val suffix = when {
            (1 == dayNum) -> "st"
            (2 == dayNum) -> "nd"
            (3 == dayNum) -> "rd"
            // Days 4 to 19, including 11 to 13, take "th". From 20 on, the last digit decides,
            // e.g. 21 gives "21st" and 30 gives "30th".
            dayNum >= 20 -> {
                when (dayNum % 10) {
                    1 -> "st"
                    2 -> "nd"
                    3 -> "rd"
                    else -> "th"
                }
            }
            else -> "th"
        }
        return "$dayNum$suffix"
    }

    /**
     * 获取服务器今天的零点时间戳
     * @return 零点时间戳
     */
    fun serverTodayStart(): Long {
        return startOfDay(ExerciseInfoSource.currentTime())
    }

    /**
     * 获取本地今天的零点时间戳
     * @return 零点时间戳
     */
    fun localTodayStart(): Long {
        return startOfDay(System.currentTimeMillis())
    }

    /**
     * 获取昨天的零点时间戳
     * @return 零点时间戳
     */
    fun yesterdayStart(): Long {
        // A fixed 86,400,000 ms is taken off the server-based midnight, not the local one.
        return serverTodayStart() - 86400000L
    }

    fun getDayOfMonth(time: Long): Int {
        return getCalendarField(time, Calendar.DAY_OF_MONTH)
    }

    fun getMonth(time: Long): Int {
        return getCalendarField(time, Calendar.MONTH)
    }

    /**
     * 检查时间戳是否在今天的零点到24点之间
     * @param time 时间戳
     * @return 是否在今天
     */
    fun isServerToday(time: Long): Boolean {
        // Both ends are inclusive, so the next midnight also counts as today.
        return time >= serverTodayStart() && time <= serverTodayStart() + 86400000L
    }

    /**
     * 检查时间戳是否在今天的零点到24点之间
     * @param time 时间戳
     * @return 是否在今天
     */
    fun isLocalToday(time: Long): Boolean {
        return time >= localTodayStart() && time <= localTodayStart() + 86400000L
    }

    /**
     * 检查时间戳是否在昨天的零点到24点之间
     * @param time 时间戳
     * @return 是否在昨天
     */
    fun isYesterday(time: Long): Boolean {
        // The window ends on server midnight, an instant that isServerToday also accepts.
        return time >= yesterdayStart() && time <= yesterdayStart() + 86400000L
    }

    /**
     * 格式化为指定格式的日期字符串
     * @param timestamp 时间戳
     * @return 格式化后的日期字符串
     */
    fun formatWithYear(timestamp: Long): String {
        return kotlin.runCatching {
            // Any formatting exception becomes an empty string.
            dateFormatWithYear.format(Date(timestamp))
        }.getOrDefault("")
    }

    fun formatWithoutYear(timestamp: Long): String {
        return kotlin.runCatching {
            dateFormatWithoutYear.format(Date(timestamp))
        }.getOrDefault("")
    }
}
