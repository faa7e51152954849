/*
 * Loads wrong-book pages from the server through a cursor-based paging repository, whose source
 * function getPagingSource builds each page. Each page's entries are unwrapped from their wrapper
 * objects, and hundred-table entries are filled in from a JSON body fetched by URL. The page is
 * then merged with the already loaded list, unless the cursor is zero. The same call pushes count
 * and label into viewStates and may emit empty-state or difference-count events into viewEvents.
 * Each page's cursor time becomes the next key.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

import androidx.lifecycle.MutableLiveData
import com.vallenix.android.solar.recyclerview.ModelPage
import com.vallenix.android.solar.recyclerview.SimplePagingRepository
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredOssBody
import com.bramenia.android.leo.cm.business.wrongbook.WrongBookApi
import com.bramenia.android.leo.cm.business.wrongbook.WrongBookDataStore
import com.bramenia.android.leo.cm.business.wrongbook.list.ListEffect
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookViewState
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookVip
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.business.wrongbook.list.util.ErrorListHelper
import com.bramenia.android.vgo.data.BaseData
import app.json.GsonJsonParser
import util.validity.filterValid
import livedata.EventLiveData
import livedata.setEvent
import livedata.setState
import network.time.ExerciseInfoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.coroutines.resume

class WrongBookRepository(
    val viewStates: MutableLiveData<WrongBookViewState>,
    val viewEvents: EventLiveData<ListEffect>
) {

    /**
     * A null key from the paging repository is treated as cursor 0, which loads the first page and
     * also makes getPagingSource drop the current list.
     */
    private val pagingRepository = SimplePagingRepository<Long, BaseData>(
        pagingSource = { cursor ->
            getPagingSource(cursor ?: 0)
        }
    )

    private suspend fun formatHundredTable(data: List<BaseData>) {
        // Entries are grouped by ten, but every fetch inside a group still runs one after another
        // on the IO dispatcher, so the page waits for all downloads.
        data.filterIsInstance<HundredTableErrorBo>().chunked(10).forEach {
            for (i in it.indices) {
                withContext(Dispatchers.IO) {
                    formatResultOss(it[i])
                }
            }
        }
    }


    /**
     * Always resumes with the object it was given, so a failed request or parse leaves that entry
     * unfilled instead of failing the whole page.
     */
    private suspend fun formatResultOss(result: HundredTableErrorBo) = suspendCancellableCoroutine<HundredTableErrorBo> { consumer ->
        try {
            result.question?.let {
                val url = it.ossAddress
                val request = Request.Builder().url(url.orEmpty()).build()
                val client = OkHttpClient().newBuilder().build()
                val call = client.newCall(request)
                // If the coroutine is cancelled, this handler cancels the HTTP call.
                consumer.invokeOnCancellation {
                    if (!call.isCanceled()) {
                        call.cancel()
                    }
                }
                val responseStr =
                    call.execute().body()?.string().orEmpty()
                val body = GsonJsonParser.fromJson2(responseStr, HundredOssBody::class.java)
                it.horizontalNums = body?.horizontalNums
                it.verticalNums = body?.verticalNums
                // Strokes are matched by index: question 0 takes scripts[0], and if the body has
                // fewer scripts than questions, the later questions get null.
                for (i in 0 until (it.questions?.size?:0)) {
                    it.questions?.getOrNull(i)?.also { question ->
                        question.strokes = body?.scripts?.getOrNull(i)
                        question.wrongStrokes = body?.wrongScripts?.getOrNull(i)
                    }
                }
                consumer.resume(result)
            } ?: consumer.resume(result)

        } catch (ex: Exception) {
            consumer.resume(result)
        }
    }

    private suspend fun getPagingSource(cursor: Long):  ModelPage<Long, BaseData> {
        val originType = viewStates.value?.getOriginType() ?: 0
        val labelIdOfList = viewStates.value?.labelId ?: 0L
        val wrongBookService = WrongBookApi.wrongBookService
        val vo = wrongBookService.getWrongBookList(
                cursor,
                labelId = labelIdOfList,
                errorType = originType,
                lastOpenTime = WrongBookDataStore.wrongBookLastCursorTime
        )

        val list = vo.errorBookVOS?.mapNotNull {
            it?.errorBookDetail?.apply {
                dbutime = it.dbutime
                id = it.id
                errorBookType = it.errorBookType
                labelId = it.labelId
            }
        }?.filterValid()
        formatHundredTable(list.orEmpty())
        // Cursor 0 means a refresh, so the merge starts from an empty list rather than adding to
        // the items already loaded.
        val currentList = if (cursor != 0L ) { pagingRepository.dataList.value.orEmpty() } else emptyList<BaseData>()
        val result = ErrorListHelper.mergeDates(list.orEmpty(), currentList)
        viewStates.setState {
            copy(
                count = vo.count,
                labelVO = vo.labelVO
            )
        }
        handleLatestOpenDiff(vo.latestOpenDiff)
        handleVipStatus(vo.statusCode)
        // 以20 条翻页做的截断
        val hasMore = vo.hasMore && (vo.errorBookVOS?.size ?: 0) >= 20
        return ModelPage(dataList = result, hasNext = hasMore, nextKey = vo.cursorTime)
    }

    private fun handleVipStatus(status: Int) {
        // 会员到期，需要变为空态
        if (VipManager.instance.isVipActive() && status == WrongBookVip.EXPIRE.status) {
            viewEvents.setEvent(ListEffect.ShowEmpty)
        }
    }

    private fun handleLatestOpenDiff(diff: Int) {
        // The stored time is sent as lastOpenTime on the next request, and it is overwritten on
        // every page load.
        WrongBookDataStore.wrongBookLastCursorTime = ExerciseInfoSource.currentTime()
        if (diff > 0) {
            viewEvents.setEvent(ListEffect.ShowDifferCount(diff))
        }
    }

    /**
     * Replaces the loaded list directly, then passes the same list to returnBlock.
     */
    fun updateList(list: List<BaseData>, returnBlock: (List<BaseData>) -> Unit = {}) {
        pagingRepository.setLiveList(list)
        returnBlock(list)
    }

    suspend fun refreshPagingData(isRest: Boolean = false) =
        pagingRepository.fetchDataList(isRest)

    fun getCurrentList() = pagingRepository.dataList.value

    fun canLoadMore() = pagingRepository.hasMore()
}
