/*
 * Builds the home screen's fixed list of models locally: two rows of shortcut tiles, then a share
 * button and a spacer divider. buildConfigItems makes the tile rows, and buildAllItems appends the
 * other two models to that same list, so the result has four entries in a set order. Icons are
 * passed as android.resource URIs built from drawable ids. Titles are read from string resources
 * on each call. The share button's enabled flag comes from login and task state at build time.
 */
package com.bramenia.android.leo.cm.business.home.main

import android.view.ViewGroup
import com.vallenix.android.leo.commonview.itemProvider.data.CmDividerData
import com.vallenix.android.leo.utils.ext.dpToPx
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.vgo.data.BaseData
import appcontext.AppContextHolder

object HomeItemProvider {

    /**
     * Returns a new mutable list on each call, and buildAllItems appends to it directly.
     */
    fun buildConfigItems(): MutableList<BaseData> {
        val res = mutableListOf<BaseData>()
        val uriPrefix = "android.resource://${AppContextHolder.context.packageName}/"
        // First row: two tiles with span size 2, matching its item count; both use a 16f-corner
        // background whose from and to colors are the same.
        res.add(
            TripleItemData(
                mutableListOf<ConfigItemVO>().apply {
                    add(
                        ConfigItemVO(
                            "search",
                            "photo_search_snap_to_solve",
                            resourceUrl = "$uriPrefix${R.drawable.leo_cm_home_search}",
                            jumpUrl = "native://leo/camera?tabName=search",
                            background = ConfigItemBg(
                                corner = 16f,
                                enable = true,
                                fromColor = "F3F5F9",
                                toColor = "F3F5F9"
                            ),
                        ).apply {
                            // The title set after construction comes from the string resource, so
                            // it follows the current locale rather than the raw key passed above.
                            title = UiUtils.getString(R.string.photo_search_snap_to_solve)
                        }
                    )
                    add(
                        ConfigItemVO(
                            "camera", "check_photocheck",
                            resourceUrl = "$uriPrefix${R.drawable.leo_cm_home_camera}",
                            jumpUrl = "native://leo/camera",
                            background = ConfigItemBg(
                                corner = 16f,
                                enable = true,
                                fromColor = "F3F5F9",
                                toColor = "F3F5F9"
                            )
                        ).apply {
                            title = UiUtils.getString(R.string.check_photocheck)
                        }
                    )
                }, 2
            ),
        )
        // Second row: three tiles with span size 3 and no background given; TripleItemData.isValid
        // accepts span sizes 1 to 3 only.
        res.add(
            TripleItemData(
                mutableListOf<ConfigItemVO>().apply {
                    add(
                        ConfigItemVO(
                            "smart_calculator",
                            "login_my_profile_smart_calculator",
                            resourceUrl = "$uriPrefix${R.drawable.leo_cm_home_calculator}",
                            jumpUrl = "native://checkmath/smartCalculator",
                        ).apply {
                            title = UiUtils.getString(R.string.login_my_profile_smart_calculator)
                        }
                    )
                    add(
                        ConfigItemVO(
                            "exercise", "practice_challenge",
                            resourceUrl = "$uriPrefix${R.drawable.leo_cm_home_practice}",
                            jumpUrl = "native://checkmath/home?tabName=exercise",
                        ).apply {
                            title = UiUtils.getString(R.string.practice_exercise)
                        }
                    )
                    add(
                        ConfigItemVO(
                            "wrong_book", "wrongs_wrongs",
                            resourceUrl = "$uriPrefix${R.drawable.leo_cm_home_wrongbook}",
                            jumpUrl = "native://checkmath/wrongBook",
                        ).apply {
                            title = UiUtils.getString(R.string.wrongs_wrongs)
                        }
                    )
                }, 3
            )
        )
        return res
    }

    /**
     * The result order is the two tile rows, then the share button, then the divider.
     */
    fun buildAllItems(): List<BaseData> {
        val configs: MutableList<BaseData> = buildConfigItems()
        configs.add(buildShareButton())
        configs.add(buildDivider())

        return configs
    }

    fun buildShareButton(): HomeRecommendShareButton {

        // Logged-out users always get an enabled button; for logged-in users it depends on whether
        // the recommend-to-friends point task is available.
        val canShare = if (LeoUserUtil.isLogin()) {
            PointTask.RECOMMEND_TO_FRIENDS.isTaskAvailable()
        } else {
            true
        }

        return HomeRecommendShareButton(
            UiUtils.getString(R.string.login_my_profile_recommend), canShare
        )
    }

    fun buildDivider(): CmDividerData {
        // Full-width spacer whose height is 100dp converted to pixels for the display density.
        val params =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(100)
            )
        return CmDividerData(
            params
        )
    }

}
