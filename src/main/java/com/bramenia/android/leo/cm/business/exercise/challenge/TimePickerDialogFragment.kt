/*
 * Lets the user pick a date from a given range and a half-hour time on three wheels in a bottom
 * sheet, then reports it as epoch milliseconds. The caller passes start, current and end Calendars
 * as arguments and sets the onConfirm and onDismiss callbacks. onViewCreated binds the wheels,
 * builds one day key per day into timeList, and preselects the current day, hour and half hour.
 * confirmSelection rebuilds a Calendar from the chosen values, rejects past times with a toast,
 * and dismisses in every case.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.contrarywind.view.WheelView
import com.vallenix.android.leo.utils.ext.dpToPx
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import util.ToastUtils
import app.datetime.DateUtils
import java.util.Calendar
import app.res.LayoutIds
import app.res.ViewIds
import app.resources.getString
import app.attr.StyleRes
import app.res2.StringResourceIds

class TimePickerDialogFragment() : BottomSheetDialogFragment() {
    lateinit var monthDay: WheelView
    lateinit var hour: WheelView
    lateinit var minute: WheelView
    private val calendar = Calendar.getInstance()

    private fun setupWheelView(view: WheelView) {
        view.setItemsVisibleCount(3)
        view.setLineSpacingMultiplier(3f)
        view.setDividerWidth(dpToPx(1))
        view.setCyclic(false)
    }

    /**
     * Day keys from toDayMillis, index-aligned with timeLabels and the monthDay wheel positions.
     */
    private val timeList = arrayListOf<Long>()
    private val timeLabels = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleRes.leo_common_view_CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.view_my_time_picker, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs the caller's callback before the base dismissal, whether or not a time was
        // confirmed.
        onDismiss.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            monthDay = it.findViewById(ViewIds.month_day)
            hour = it.findViewById(ViewIds.hour)
            minute = it.findViewById(ViewIds.minute)

            setupWheelView(hour)
            setupWheelView(monthDay)
            setupWheelView(minute)

            it.findViewById<View>(ViewIds.btn_confirm).setOnClickListener { confirmSelection() }

            // Each of the three keys must hold a Calendar, and a missing one fails the cast.
            val startDate = requireArguments().getSerializable("start_date") as Calendar
            val currentDate = requireArguments().getSerializable("current_date") as Calendar
            val endDate = requireArguments().getSerializable("end_date") as Calendar
            val currentHour = currentDate.get(Calendar.HOUR_OF_DAY)
            val currentMinute = currentDate.get(Calendar.MINUTE)
            hour.adapter = StringListWheelAdapter(buildHourLabels())
            // The label index equals the hour, so 14:xx selects "14".
            hour.currentItem = currentHour

            minute.adapter = StringListWheelAdapter(listOf("00", "30"))
            // Minutes round down to the half hour: 10:45 selects "30" and 10:20 selects "00".
            minute.currentItem = if (currentMinute < 30) 0 else 1

            timeLabels.clear()
            // This fills timeList as a side effect, so it must run before the indexOf lookup
            // below.
            timeLabels.addAll(buildDateLabels(startDate.timeInMillis, endDate.timeInMillis))
            monthDay.adapter = StringListWheelAdapter(timeLabels)
            timeList.indexOf(toDayMillis(currentDate.timeInMillis)).let {
                monthDay.currentItem = if (it == -1) {
                    0
                } else {
                    it
                }
            }
        }
    }

    var onConfirm: (Long) -> Unit = {}

    var onDismiss: () -> Unit = {}

    private fun formatDate(time: Long): String {
        calendar.timeInMillis = time
        return DateUtils.formatCalendarDate(calendar)
    }

    private fun buildDateLabels(start: Long, end: Long): List<String> {
        timeList.clear()
        for (temp in start..end step 24 * 3600 * 1000L) {
            timeList.add(toDayMillis(temp))
        }

        // Stepping from start can overshoot end's day. With start at D 10:00 and end at D+2 09:00,
        // the loop yields D and D+1, so D+2 is appended here. If start is after end, the loop adds
        // nothing and only end's day remains.
        if (!timeList.contains(toDayMillis(end))) {
            timeList.add(toDayMillis(end))
        }
        return timeList.map { formatDate(it) }
    }

    private fun buildHourLabels(): List<String> {
        return arrayListOf<String>().also {
            for (i in 0 until 24) {
                it.add(if (i < 10) "0$i" else "$i")
            }
        }
    }

    // 按东八区取当天的起点
    private fun toDayMillis(time: Long): Long {
        // Times on the same UTC+8 calendar day share one key: 0 and 57,599,999 ms both give 0,
        // while 57,600,000 gives 86,400,000.
        val fixed = time + 8 * 3600 * 1000
        return fixed - fixed % (24 * 3600 * 1000L)
    }

    private fun confirmSelection() {
        val timeOfDayMillis = timeList[monthDay.currentItem]
        val selectedHour = hour.currentItem
        val calendar = Calendar.getInstance().apply {
            timeInMillis = timeOfDayMillis
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val selectedMinute = if (minute.currentItem == 0) {
            0
        } else {
            30
        }
        val result = Calendar.getInstance().apply {
            set(year, month, day, selectedHour, selectedMinute, 0)
        }
        var timeInMillis = result.timeInMillis
        // 精度只到分钟
        timeInMillis -= timeInMillis % 1000
        // A past time only shows the toast and onConfirm is not called. The sheet closes either
        // way.
        if (timeInMillis < System.currentTimeMillis()) {
            ToastUtils.show(getString(StringResourceIds.challenge_invalid_time))
        } else {
            onConfirm(timeInMillis)
        }
        this.dismiss()
    }
}
