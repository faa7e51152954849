/*
 * Holds the app's flags, timestamps and small text values as fields of one object that extends
 * BaseDataStore under the store name "check_math_data_store". Most fields are delegated through
 * createProperty, and the first argument's literal sets the field's type: 0L gives Long, 0 gives
 * Int, "" gives String. Two list fields are kept as JSON text in paired String fields and are
 * converted with Gson on every read and write. ensureDefaultCameraSetup moves the older
 * camera-guide boolean into the shown-guides list.
 */
package com.bramenia.android.leo.cm.common.datasource

import com.vallenix.android.datastore.BaseDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import json.JsonSerializer.toJson

object CheckMathDataStore : BaseDataStore("check_math_data_store"){
    /**
     * 设备ID
     */
    var deviceId by createProperty("", since = "V1.3.0")

    /**
     * 是否展示批改引导
     */
    var shouldShowCheckGuide by createProperty(true, since = "V1.3.0")

    /**
     * 记录上次批改时间
     */
    var lastCheckTime by createProperty(0L, since = "V1.5.0")

    /**
     * 记录拍照进入的时间
     */
    var currentCheckTime by createProperty(0L, since = "V1.5.0")

    /**
     * 评分弹框时间
     */
    var lastRateTime by createProperty(0L, since = "V1.5.0")

    /**
     * 背景音乐是否打开
     */
    var isBackgroundMusicOpen by createProperty(true, since = "V1.6.0")

    /**
     * 音效是否打开
     */
    var isSoundEffectsOpen by createProperty(true, since = "V1.6.0")

    /**
     * 是否第一次打开垂直检查页面
     */
    var shouldShowVerticalGuide by createProperty(true, since = "V1.6.0")

    /**
     * 是否可以试用垂直检查
     */
    var canTryVertical by createProperty(true, since = "V1.6.0")

    /**
     * 是否可以试用口算
     */
    var canTryOral by createProperty(true, since = "V1.7.0")

    /**
     * 是否第一次打开口算
     */
    var shouldShowOralGuide by createProperty(true, since = "V1.7.0")

    /**
     * 发送页所显示的email
     */
    var sendPdfEmail by createProperty("", since = "V1.7.0")

    /**
     * 是否显示了登录弹窗
     */
    var loginDialogShowed by createProperty(false, since = "V1.8.0")

    /**
     * 远端push服务的token
     */
    var pushToken by createProperty("", since = "V1.8.0")

    /**
     * 主界面练习引导显示时间
     */
    var homeExerciseGuideShowTime by createProperty(0L, since = "V1.8.0")

    /**
     * 是否展示登录引导
     */
    var showPointLoginTip by createProperty(true, since = "V1.8.0")

    /**
     * 是否展示首页练习引导
     */
    var needShowHomeExerciseGuide by createProperty(true, since = "V1.8.0")

    /**
     * App第一次启动的时间
     */
    var firstActivateTime by createProperty(0L, since = "V1.9.0")

    /**
     * 是否第二次停留
     */
    var isSecondStay by createProperty(true, since = "V1.9.0")

    /**
     * 是否第一次登录
     */
    var isFirstLogin by createProperty(true, since = "V1.9.0")

    /**
     * 是否显示百数表引导
     */
    var shouldShowHundredTableGuide by createProperty(true, since = "V1.10.0")

    /**
     * 是否可以试用百数表
     */
    var canTryHundred by createProperty(true, since = "V1.10.0")

    /**
     * 是否已请求必要权限
     */
    var isVitalPermissionRequested by createProperty(false, since = "V1.11.0")

    /**
     * 是否第一次进入首页
     */
    var isFirstEnterHome by createProperty(true, since = "V1.11.0")


    /**
     * 首页是否已请求存储权限
     */
    var homeStoragePermissionRequested by createProperty(false, since = "V1.11.0")

    /**
     * VIP练习的年级
     */
    var vipExerciseGrade by createProperty(0, since = "V1.12.0")

    /**
     * 是否展示学情同步的弹窗
     */
    var needShowGradeSyncDialog by createProperty(false, since = "V1.12.0")

    /**
     * 是否展示VIP专项训练引导
     */
    var shouldShowVipMissionGuide by createProperty(true, since = "V1.12.0")

    /**
     * 是否展示知识点使用说明
     */
    var shouldShowKnowledgeUsageGuide by createProperty(true, since = "V1.12.0")

    /**
     * 批改页是否展示加入错题本引导
     */
    var shouldShowWrongBookGuideInCheckResult by createProperty(true, since = "V1.14.0")

    /**
     * 练习页是否展示加入错题本引导
     */
    var shouldShowWrongBookHintInExerciseResult by createProperty(true, since = "V1.14.0")

    /**
     * 错题本上次拉到的分页游标值
     */
    var wrongBookLastCursorTime by createProperty(0L, since = "V1.15.0")

    /**
     * 挑战赛段位动画ID列表（JSON）
     */
    var challengeRankAnimaIdListStr by createProperty("", since = "V1.16.0")

    /**
     * This has no delegate of its own. Every read parses challengeRankAnimaIdListStr again and
     * every write replaces that string, so a change is saved only by assigning a whole new list.
     */
    var challengeRankAnimaIdList: List<Long>
        get()=try {
            // For the default "", Gson returns null, and the elvis operator below turns that into
            // an empty list. Stored text "[3,7]" yields listOf(3L, 7L).
            Gson().fromJson<List<Long>>(challengeRankAnimaIdListStr, LongListTypeToken().type)
        }catch (e : Exception) {
            // Malformed text such as "abc" throws inside Gson and lands here, so reads never fail.
            // They give an empty list instead.
            null
        }?: emptyList()
        set(value) { challengeRankAnimaIdListStr = Gson().toJson(value) }

    /**
     * This subclass keeps the generic type List<Long> available at runtime. With it, Gson builds
     * Long elements rather than its untyped default of Double.
     */
    class LongListTypeToken : TypeToken<List<Long>>()

    /**
     * 继续完成主界面展示的上一次时间戳
     */
    var continueExerciseShowLastTime by createProperty(0L, since = "V1.16.0")

    /**
     * 继续完成动画在主界面展示的上一次时间戳
     */
    var continueExerciseAnimaShowLastTime by createProperty(0L, since = "V1.16.0")

    /**
     * 是否是App冷启动
     */
    var isAppFirstOpen by createProperty(true, since = "V.16.0")

    /**
     * 邀请好友弹窗展示过么
     */
    var isInviteDialogShowed by createProperty(false, since = "V.16.0")

    /**
     * 主页相机使用引导是否展示过
     */
    var isHomeCameraGuideShowed by createProperty(false, since = "V1.18.0")

    /**
     * 是否创建过挑战赛
     */
    var isChallengeCreated by createProperty(false, since = "V1.20.0")

    /**
     * 升级前的版本
     */
    var preVersion by createProperty("", since = "V1.27.0")

    /**
     * 升级后的版本
     */
    var curVersion by createProperty("", since = "V1.27.0")

    var ipRegion by createProperty("", since = "V1.31.0")

    var deviceEnableRedressV1 by createProperty(true, since = "V1.37.0")

    /**
     * Unlike the other Long fields here, which start at 0L, this one defaults to -1L.
     */
    var deviceRedressLocalTimelimit by createProperty(-1L, since = "V1.37.0")

    /**
     * 是否加载拍照识图引导
     */
    var showTakeQuestionPicGuide by createProperty(true, since = "V1.32.0")

    /**
     * Holds the JSON text behind guideShownSet. It starts as "", which reads back as an empty
     * list.
     */
    var guideShownSetStr by createProperty("", since = "V1.28.0")

    /**
     * Although the name says Set, this is a List, and no code here removes duplicate keys. It uses
     * the same parse, fallback and write-back pattern as challengeRankAnimaIdList.
     */
    var guideShownSet : List<String>
    get()=try {
        Gson().fromJson<List<String>>(guideShownSetStr, StringListTypeToken().type)
    }catch (e : Exception) {
        null
    }?: emptyList()
    set(value) { guideShownSetStr = Gson().toJson(value) }

    /**
     * 将旧的相机引导标记迁移到已展示引导集合中
     */
    fun ensureDefaultCameraSetup() {
        // The migration runs only when the old flag is true and no guide has been recorded yet. If
        // the list already holds entries, the old flag is left untouched.
        if (isHomeCameraGuideShowed&& guideShownSet.isEmpty()) {
            // The list is known to be empty at this point, so replacing it with the single key
            // "camera" loses nothing.
            guideShownSet = listOf("camera")
            // Clearing the old flag makes any later call a no-op, even if the list is emptied
            // again afterwards.
            isHomeCameraGuideShowed = false
        }
    }

    class StringListTypeToken : TypeToken<List<String>>()

    var needShowUploadGuide by createProperty(true, since = "V1.35.0")

    /**
     * An empty string is both the default and a storable value, so readers cannot tell "never set"
     * from "set to empty".
     */
    var localLogUploadPatchId by createProperty("", since = "V1.35.0")

    /**
     * Unlike most flags in this object, this one starts false and stays off until it is assigned
     * true.
     */
    var enableBh5CheckWhenNotOnline by createProperty(false, since = "V1.43.0")
}
