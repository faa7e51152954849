/*
 * Loads an exercise speed ranking through RankDataSource and turns it into LiveData for a ranking
 * screen. fetchData builds the display list from the response and adds the user's entry or a
 * placeholder. It then inserts dividers and patches in the user's avatar and name through
 * updateSelfInfo. Last it sets a scroll target, either directly or through updateMyRankPosition
 * when needAnimate is set. The page state, the empty-list state and the speed pair are published
 * separately, and rankText and speedText read myRank and speed on each access.
 */
package com.bramenia.android.leo.cm.business.rank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.res2.StringResourceIds
import app.resources.getFormattedString
import app.resources.getString
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.bramenia.android.leo.cm.business.exercise.newStateView
import com.bramenia.android.leo.cm.common.datasource.UserRelatedLocalStore
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.cm.utils.getDisplayName
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.stateview.StateViewStatus
import com.bramenia.android.vgo.stateview.VgoStateData
import com.bramenia.android.vgo.stateview.VgoStateModel

/**
 * needAnimate decides how the scroll target is set after a load: with it, a move from the last
 * rank to the current one is staged in the list; without it, the list just points at the user's
 * row.
 */
class ExerciseRankViewModel(
    private val repo: RankDataSource,
    private val needAnimate: Boolean
): ViewModel() {

    /**
     * A response with no entries still sets content here and reports emptiness through emptyState
     * instead.
     */
    val state: MutableLiveData<VgoStateData> = MutableLiveData()

    val rankingList: MutableLiveData<ExerciseRankingListVO> = MutableLiveData()
    val rankList: MutableLiveData<List<BaseData>> = MutableLiveData()
    val myRank: MutableLiveData<ExerciseRankVO> = MutableLiveData()

    /**
     * First is the formatted historic best speed, second the formatted current speed.
     */
    val speed: MutableLiveData<Pair<String, String>> = MutableLiveData()
    val scrollPosition = MutableLiveData<RankListPage>()
    val emptyState = MutableLiveData<VgoStateData>()

    /**
     * Does nothing unless both ranks are present, and sets no scroll target when the rank got
     * worse. On improvement, a copy of the user's entry gets the old rank and is inserted before
     * the entry holding that rank, or appended if none does. For example, cur 3 and last 8, with
     * the user at index 2 and rank 8 at index 7, puts the copy at 7 and gives RankListPage(7, 2,
     * list).
     */
    private fun updateMyRankPosition(
        vo: ExerciseRankingListVO,
        list: MutableList<BaseData>
    ) {
        val cur = vo.curRank ?: return
        val last = vo.lastRank ?: return
        if (cur < last) {
            val curUserIndex = list.indexOfFirst { it is ExerciseRankVO && it.curUser }
            val lastRankIndex = list.indexOfFirst { it is ExerciseRankVO && it.rank == last }
            if (curUserIndex != -1) {
                val r = (list[curUserIndex] as ExerciseRankVO).copy()
                r.rank = last
                if (lastRankIndex != -1) {
                    list.add(lastRankIndex, r)
                } else {
                    list.add(r)
                }
                scrollPosition.value = RankListPage(list.indexOf(r), curUserIndex, list)
            }
        } else if (cur == last) {
            val curUserIndex = list.indexOfFirst { it is ExerciseRankVO && it.curUser }
            if (curUserIndex != -1) {
                scrollPosition.value = RankListPage(curUserIndex, curUserIndex, list)
            }
        }
    }

    /**
     * Writes the account's current avatar and name into the user's entry in both rankList and
     * myRank. It then sets each LiveData to its own value, so observers are told about the
     * in-place change.
     */
    fun updateSelfInfo() {
        val avatarUrl = CMUserDelegate.DEFAULT.avatarUrl
        // A name made from the user id is used only when the store flag is set; otherwise the nickname is shown.
        val displayName = if (UserRelatedLocalStore.instance.replaceNickNameInRank2) {
            getDisplayName()
        } else {
            CMUserDelegate.DEFAULT.nickname
        }
        rankList.value?.let { list ->
            val rankVO = list.firstOrNull { it is ExerciseRankVO && it.curUser } as? ExerciseRankVO
            rankVO?.apply {
                avatarAddress = avatarUrl
                nickname = displayName
            }
            rankList.value = list
        }
        myRank.value?.apply {
            avatarAddress = avatarUrl
            nickname = displayName
        }
        myRank.value = myRank.value
    }

    /**
     * Only lists longer than ten rows get dividers. The scan stops at the first adjacent pair of
     * entries whose ranks do not step by one, so equal ranks count as a break too. For example,
     * ranks 1 to 10 followed by 25 puts a divider after index 9. A closing divider is always
     * appended.
     */
    private fun insertDividers(list: ArrayList<BaseData>) {
        if (list.size > 10) {
            var indexShouldLine = -1
            for (i in list.indices) {
                val current = list.getOrNull(i)
                val next = list.getOrNull(i + 1)
                if (current is ExerciseRankVO && next is ExerciseRankVO && current.rank != next.rank - 1) {
                    indexShouldLine = i
                    break
                }
            }
            if (indexShouldLine != -1) {
                // 相邻两行排名不连续，在中间添加分割线
                list.add(indexShouldLine + 1, ExerciseRankDivider())
            }
            list.add(ExerciseRankDivider())
        }
    }

    /**
     * forceUpdate goes to the repository and also keeps the previous speed pair when the new
     * response lacks a speed.
     */
    fun fetchData(forceUpdate: Boolean) {
        viewModelScope.rxLaunch<ExerciseRankingListVO> {
            onRequest = {
                state.value = StateViewStatus.LOADING.newStateView()
                // No list counts as a failed load.
                repo.fetchRankList(forceUpdate)!!
            }
            onSuccess = {
                rankingList.value = it
                if (it.hasRankList()) {
                    val list = ArrayList<BaseData>()
                    list.addAll(it.rankingDetailList!!)
                    val items = list.filterIsInstance<ExerciseRankVO>()
                    var selfRankVO = items.firstOrNull { it.curUser }
                    // When the user is not among the entries, a placeholder with rank 0 and the
                    // account's avatar, pendant and nickname stands in, marked off-list.
                    if (selfRankVO == null) {
                        val headImg = mapOf(
                            "headUrl" to CMUserDelegate.DEFAULT.pendantUrl
                        )
                        selfRankVO = ExerciseRankVO(
                            0,
                            true,
                            CMUserDelegate.DEFAULT.avatarUrl,
                            headImg.toJsonSafe(),
                            0.0,
                            CMUserDelegate.DEFAULT.nickname
                        )
                        selfRankVO.isOnList = false
                    }
                    if (it.curSpeed != null && it.historyFastestSpeed != null) {
                        val last = getFormattedString(StringResourceIds.practice_speed, it.historyFastestSpeed.toString())
                        val cur = getFormattedString(StringResourceIds.practice_speed, it.curSpeed.toString())
                        speed.value = Pair(last, cur)
                    } else {
                        if (!forceUpdate) {
                            speed.value = null
                        }
                    }
                    // 遍历每一个 ExerciseRankVO 并设置 onList
                    list.filterIsInstance<ExerciseRankVO>().forEach { vo ->
                        vo.isOnList = it.whetherOnList
                    }
                    myRank.value = selfRankVO
                    // Dividers go in before any scroll index is computed, so those indices count
                    // divider rows.
                    insertDividers(list)
                    rankList.value = list
                    updateSelfInfo()
                    // The start index is -1, and the end is the user's row, or -1 if the user is
                    // absent.
                    if (!needAnimate) {
                        val index = list.indexOfFirst { it is ExerciseRankVO && it.curUser }
                        scrollPosition.value = RankListPage(-1, index, list)
                    } else {
                        // This may insert into the same list instance that was already set on
                        // rankList.
                        updateMyRankPosition(it, list)
                    }
                    state.value = StateViewStatus.CONTENT.newStateView()
                    emptyState.value = StateViewStatus.CONTENT.newStateView()
                } else {
                    // With no entries, a placeholder with rank -1 becomes myRank, and the empty
                    // view shows the encouragement text.
                    val avatarUrl = CMUserDelegate.DEFAULT.avatarUrl
                    val headImg = mapOf(
                        "headUrl" to CMUserDelegate.DEFAULT.pendantUrl
                    )
                    val selfRankVO = ExerciseRankVO(
                        -1,
                        true,
                        avatarUrl,
                        headImg.toJsonSafe(),
                        0.0,
                        CMUserDelegate.DEFAULT.nickname
                    )
                    selfRankVO.isOnList = false
                    myRank.value = selfRankVO

                    updateSelfInfo()
                    state.value = StateViewStatus.CONTENT.newStateView()
                    emptyState.value = StateViewStatus.EMPTY.newStateView(
                        VgoStateModel(stateTipText = getString(StringResourceIds.rank_encourage_content))
                    )
                }
            }
            onFailure = {
                state.value = StateViewStatus.ERROR.newStateView()
            }
        }
    }

    /**
     * Null until myRank has a value.
     */
    val rankText: String?
        get() = myRank.value?.let {
            getFormattedString(StringResourceIds.rank_ranking, it.rank.toString())
        }

    /**
     * Prefers the current speed from the speed pair and falls back to myRank's fastest speed.
     */
    val speedText: String?
        get() = speed.value?.second ?: myRank.value?.fastestSpeed?.let {
            getFormattedString(StringResourceIds.practice_speed, it.toString())
        }

}
