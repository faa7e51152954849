/*
 * Defines the three per-category parts of an exercise result page (a view model, a bottom bar
 * binder and a logger), so the page can ask one factory for all of them. The companion's create
 * picks the factory from the exercise category and passes the exercise type on, so each factory
 * can choose its own view model class per type. The bar's bind and the logger's logResult both
 * take the view model, so it has to be created first. createAdapterRegistry builds the list
 * adapter that turns result items into rows. It registers data types for normal, VIP and challenge
 * results together, so one adapter serves every category.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.vallenix.android.leo.commonview.itemProvider.data.CmDividerData
import com.vallenix.android.leo.commonview.itemProvider.data.CmImageData
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.leo.commonview.itemProvider.provider.CmDividerProvider
import com.vallenix.android.leo.commonview.itemProvider.provider.CmImageProvider
import com.vallenix.android.leo.commonview.itemProvider.provider.TextItemProvider
import com.bramenia.android.leo.cm.business.exercise.ExerciseCategory
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.leo.cm.business.exercise.hundred.history.HundredCellTableVO
import com.bramenia.android.leo.cm.business.exercise.hundred.history.HundredWrongListVO
import com.bramenia.android.leo.cm.business.exercise.hundred.history.provider.HundredCellTableProvider
import com.bramenia.android.leo.cm.business.exercise.result.model.ChallengeResultDesc
import com.bramenia.android.leo.cm.business.exercise.result.model.ChallengeResultHeader
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultDesc
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultHeader
import com.bramenia.android.leo.cm.business.exercise.result.model.KnowledgeUsageList
import com.bramenia.android.leo.cm.business.exercise.result.model.KnowledgeUsageShare
import com.bramenia.android.leo.cm.business.exercise.result.model.OralResult
import com.bramenia.android.leo.cm.business.exercise.result.model.VerticalResult
import com.bramenia.android.leo.cm.business.exercise.result.model.VipFailShareResultHeader
import com.bramenia.android.leo.cm.business.exercise.result.provider.ChallengeResultDescProvider
import com.bramenia.android.leo.cm.business.exercise.result.provider.ChallengeResultHeaderProvider
import com.bramenia.android.leo.cm.business.exercise.result.provider.ChallengeResultShareProvider
import com.bramenia.android.leo.cm.business.exercise.result.provider.ExerciseResultDescProvider
import com.bramenia.android.leo.cm.business.exercise.result.provider.ExerciseResultHeaderProvider
import com.bramenia.android.leo.cm.business.exercise.result.provider.HundredWrongListProvider
import com.bramenia.android.leo.cm.business.exercise.result.provider.KnowledgeUsageResultProvider
import com.bramenia.android.leo.cm.business.exercise.result.provider.KnowledgeUsageShareProvider
import com.bramenia.android.leo.cm.business.exercise.result.provider.OralResultContentProvider
import com.bramenia.android.leo.cm.business.exercise.result.provider.VerticalResultContentProvider
import com.bramenia.android.leo.cm.business.exercise.result.provider.VipFailShareResultHeaderProvider
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ExerciseResultState
import com.bramenia.android.vgo.data.BaseData
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

/**
 * 封装普通用户的练习结果页结果页，VIP 练习结果页
 */
interface ResultBottomFactory {
    /**
     * 创建结果页ViewModel
     */
    fun createViewModel(): ExerciseResultState

    /**
     * 创建结果页选项按钮
     */
    fun createBottomBar(
        activity: AppCompatActivity,
        bottomPlaceHolder: ViewGroup
    ): ResultBinder

    /**
     * 创建结果页日志打点
     */
    fun createLogger(): ResultLogger

    companion object {
        fun create(
            activity: AppCompatActivity,
            exerciseCategory: ExerciseCategory,
            exerciseType: ExerciseType
        ): ResultBottomFactory {
            // The when is exhaustive over ExerciseCategory with no else branch, so a new category
            // will not compile until it gets a branch here. NORMAL, VIP and CHALLENGE map to three
            // distinct factory classes, and exerciseType is forwarded unchanged to each of them.
            return when (exerciseCategory) {
                ExerciseCategory.NORMAL -> NormalResultBottomFactory(activity, exerciseType)
                ExerciseCategory.VIP -> VipResultBottomFactory(activity, exerciseType)
                ExerciseCategory.CHALLENGE -> ChallengeResultBarFactory(activity, exerciseType)
            }
        }

        /**
         * Each call builds a new adapter with fresh provider instances, so adapters are never
         * shared between lists.
         */
        fun createAdapterRegistry(): MultiTypeAdapter<BaseData> {
            // Providers are keyed by data class: an item is rendered by the provider registered
            // for its class. For example, a VerticalResult item goes to
            // VerticalResultContentProvider, and an ExerciseChallengeVO item goes to
            // ChallengeResultShareProvider. A data class not in this list has no provider here, so
            // new result item types must be registered before they are shown.
            return MultiTypeAdapter(
                AdapterBuilder()
                    .register(TextItemData::class.java, TextItemProvider())
                    .register(CmDividerData::class.java, CmDividerProvider())
                    .register(CmImageData::class.java, CmImageProvider())
                    .register(ExerciseResultHeader::class.java, ExerciseResultHeaderProvider())
                    .register(ExerciseResultDesc::class.java, ExerciseResultDescProvider())
                    .register(VerticalResult::class.java, VerticalResultContentProvider())
                    .register(OralResult::class.java, OralResultContentProvider())
                    .register(HundredCellTableVO::class.java, HundredCellTableProvider())
                    .register(HundredWrongListVO::class.java, HundredWrongListProvider())
                    .register(KnowledgeUsageList::class.java, KnowledgeUsageResultProvider())
                    .register(KnowledgeUsageShare::class.java, KnowledgeUsageShareProvider())
                    .register(VipFailShareResultHeader::class.java, VipFailShareResultHeaderProvider())
                    .register(ChallengeResultHeader::class.java, ChallengeResultHeaderProvider())
                    .register(ChallengeResultDesc::class.java, ChallengeResultDescProvider())
                    .register(ExerciseChallengeVO::class.java, ChallengeResultShareProvider())
            )
        }
    }
}
