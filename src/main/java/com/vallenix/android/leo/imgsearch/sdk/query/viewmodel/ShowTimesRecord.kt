package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

//记录显示次数
class ShowTimesRecord(
    var showTimes: Int = 0,
    var lastResumeTime: Long = 0
)
