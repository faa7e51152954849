/*
 * Holds one user feedback report: free text, tag codes, ISBN, image ids, contact info and the
 * origin of the report, coded by the companion's SOURCE_ and FROM_TYPE_ constants. createExtraData
 * is independent of any instance. Each time it is called, it reads the current user id, app
 * version, Build values, camera preferences, network description and PhoneInfo JSON, and packs
 * them into a new FeedbackExtraData.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.leo.cm.user.UserDataStore
import android.os.Build
import appcontext.AppContextHolder
import app.AppInfo
import app.camera2.CameraPreferences
import com.bramenia.android.vgo.data.BaseData
import app.config.AppConfig

class FeedbackData : BaseData() {
    var description: String = ""
    var tag = 0
    var subtag = 0
    var reportSource = 0
    var isbn: String = ""
    var imageIds: List<String> = emptyList()
    var contactInfo: String = ""
    var questionSource = SOURCE_ORAL
    var category = 0
    var classIdx = 0
    //不定参数，以json字符串形式保存
    var raw: String = ""
    //来源
    var fromType = 0
    var extInfo: String? = null

    companion object {
        const val SOURCE_ORAL = 0
        const val SOURCE_SOLAR = 1

        const val FROM_TYPE_UN_KNOW = 0
        //来自关于
        const val FROM_TYPE_ABOUT = 1
        //来自查题
        const val FROM_TYPE_CHECK = 2
        //来自查题结果页面
        const val FROM_TYPE_SEARCH_RESULT = 3
        //来自错题本
        const val FROM_TYPE_WRONG_BOOK = 4

        const val FROM_TYPE_CAMERA = 5
        const val FROM_TYPE_ROUTER = 6
        const val FROM_TYPE_CHECK_RESULT = 7

        /**
         * Each TAG_ value is a distinct single bit (8, 16, 32, 64, 128), unlike the sequential
         * FROM_TYPE_ values.
         */
        const val TAG_ANALYSIS_WRONG = 8
        const val TAG_NOT_MY_QUESTION = 16
        const val TAG_CORRECTION_WRONG = 32
        const val TAG_EMPTY_ANALYSIS = 64

        const val TAG_OTHER = 128

        /**
         * Arguments map by position onto the FeedbackExtraData constructor, so reordering either
         * side silently swaps fields. The autofocus mode fills both focus fields, and the used and
         * max resolutions each fill two fields.
         */
        fun createExtraData(): FeedbackExtraData {
            return FeedbackExtraData(
                UserDataStore.userId.toString(), AppConfig.getVersionName(
                    AppContextHolder.getInstance()
                ), Build.BRAND, CameraPreferences.getMaxResolution(),
                CameraPreferences.getUsedResolution(), CameraPreferences.getAutoFocusMode(),
                AppInfo.getInstance().networkDesc, Build.VERSION.SDK_INT.toString(), Build.MODEL, PhoneInfo.build().writeJson(),
                CameraPreferences.getFlashSupport(), CameraPreferences.getAutoFocusMode(),
                CameraPreferences.getUsedResolution(), CameraPreferences.getMaxResolution(), Build.FINGERPRINT
            )
        }
    }
}
