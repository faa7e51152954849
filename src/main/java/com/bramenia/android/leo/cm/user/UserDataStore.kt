/*
 * Keeps the signed-in user's profile and settings as named properties of the store
 * check_math_user_data_store. Each property is created with a default value and a version string,
 * then exposed as a read-write delegated var, so callers such as CMUserDelegateImpl read and write
 * it like a plain field.
 */
package com.bramenia.android.leo.cm.user

import com.vallenix.android.datastore.BaseDataStore

/**
 * 【描述】用户缓存管理
 *
 */
object UserDataStore : BaseDataStore("check_math_user_data_store") {
    private val isLoggedProperty = createProperty(false, "V1.3.0")
    private val avatarUrlProperty = createProperty("", "V1.3.0")
    private val nickNameProperty = createProperty("", "V1.3.0")
    private val nicknameUpdatedTimeProperty = createProperty(0L, "V1.3.0")
    private val userIdProperty = createProperty(0, "V1.3.0")
    /**
     * Role and grade hold enum ids, not enums; their defaults are the UNSET ids -1 and 0, which
     * Role.fromId and Grade.fromId turn back into UNSET.
     */
    private val roleProperty = createProperty(Role.UNSET.id, "V1.5.0")
    private val gradeProperty = createProperty(Grade.UNSET.id, "V1.5.0")
    private val gradeUpdatedTimeProperty = createProperty(0L, "V1.5.0")
    private val pointListStrProperty = createProperty("", "V1.8.0")
    private val userTotalPointProperty = createProperty(0, "V.18.0")
    private val userInfoLoadCompleteProperty = createProperty(false, "V1.8.0")

    private val nicknameThirdPartyProperty = createProperty(false, "V1.11.0")
    //头像框信息
    val avatarFrameStrProperty = createProperty("", "V1.12.0")
    //照片框信息
    val cameraFrameStrProperty = createProperty("", "V1.12.0")
    private val showOtherGradeSettingProperty = createProperty(false, "V1.23.0")
    //用户信息的hash
    private val userInfoHashProperty = createProperty("", "V1.28.0")

    var isLogged by isLoggedProperty
    var avatarUrl by avatarUrlProperty
    var nickName by nickNameProperty
    var nicknameUpdatedTime by nicknameUpdatedTimeProperty
    /**
     * userId defaults to 0 and isLogged to false, so a store that has never been written reports a
     * logged-out user with id 0.
     */
    var userId by userIdProperty
    var role by roleProperty
    var grade by gradeProperty
    var gradeUpdatedTime by gradeUpdatedTimeProperty
    var pointListStr by pointListStrProperty
    var userTotalPoint by userTotalPointProperty
    var userInfoLoadComplete by userInfoLoadCompleteProperty
    var nicknameThirdParty by nicknameThirdPartyProperty
    /**
     * These two vars delegate to the public property objects above, which callers can also reach
     * directly.
     */
    var avatarFrameStr by avatarFrameStrProperty
    var cameraFrameStr by cameraFrameStrProperty
    var showOtherGradeSetting by showOtherGradeSettingProperty
    var userInfoHash by userInfoHashProperty

    /** The store itself, for callers written against a singleton instance. */
    val instance: UserDataStore
        get() = this
}
