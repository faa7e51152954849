/*
 * Builds the wrong-book list adapter: a MultiTypeAdapter that maps each row data class to its
 * provider, wrapped in a SelectableAdapter that adds check boxes and reports selection changes.
 * typePool and realAdapter are lazy, so they are built on first use and shared by every adapter
 * that createAdapter returns from one WrongBookAdapter. Loaded lists reach the rows through the
 * ListCallback, which hands them to realAdapter.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.util

import com.vallenix.android.leo.commonview.itemProvider.provider.CmDividerProvider
import com.vallenix.android.leo.commonview.itemProvider.provider.CmImageProvider
import com.vallenix.android.leo.commonview.itemProvider.provider.TextItemProvider
import com.vallenix.android.leo.commonview.itemProvider.data.CmDividerData
import com.vallenix.android.leo.commonview.itemProvider.data.CmImageData
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.solar.recyclerview.ExpandableViewAdapter
import com.vallenix.android.solar.recyclerview.ListCallback
import com.vallenix.android.solar.recyclerview.SelectableAdapter
import com.vallenix.android.solar.recyclerview.SelectionConfig
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.leo.cm.business.wrongbook.list.model.ErrorDateVO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.FrequentQuestionErrorBo
import com.bramenia.android.leo.cm.business.wrongbook.list.model.HundredTableErrorBo
import com.bramenia.android.leo.cm.business.wrongbook.list.model.KnowledgeErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.OralErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.QueryErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.VerticalErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.provider.ErrorDateProvider
import com.bramenia.android.leo.cm.business.wrongbook.list.provider.ErrorQuestionAdapter
import com.bramenia.android.leo.cm.business.wrongbook.list.provider.FrequentQuestionProvider
import com.bramenia.android.leo.cm.business.wrongbook.list.provider.WrongHundredProvider
import com.bramenia.android.leo.cm.business.wrongbook.list.provider.WrongKnowledgeProvider
import com.bramenia.android.leo.cm.business.wrongbook.list.provider.WrongQueryProvider
import com.bramenia.android.leo.cm.business.wrongbook.list.provider.WrongVerticalItemProvider
import app.ui.checkable.IosStyleCheckBinder
import com.vallenix.android.leo.utils.ext.dpToPx
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

class WrongBookAdapter {
    /**
     * Makes every view type selectable, including date headers and text rows. It binds each row's
     * check state with IosStyleCheckBinder at 38dp and forwards each selection change to callback
     * as the position and the new state.
     */
    class SelectionCallback(val callback: (Int, Boolean) -> Unit) : SelectionConfig {
        override fun isSelectable(viewType: Int): Boolean = true

        override fun createCheckBinder(viewType: Int): ExpandableViewAdapter {
            return IosStyleCheckBinder(38.dpToPx())
        }

        override fun onSelectionChanged(position: Int, selected: Boolean) {
            callback.invoke(position, selected)
        }
    }

    /**
     * Maps row data classes to providers: the shared text, divider and image rows, ErrorDateVO
     * headers, and one provider for each wrong-book error type.
     */
    private val typePool by lazy {
        AdapterBuilder()
            .register(TextItemData::class.java, TextItemProvider())
            .register(CmDividerData::class.java, CmDividerProvider())
            .register(CmImageData::class.java, CmImageProvider())
            .register(QueryErrorBO::class.java, WrongQueryProvider())
            .register(ErrorDateVO::class.java, ErrorDateProvider())
            .register(VerticalErrorBO::class.java, WrongVerticalItemProvider())
            .register(OralErrorBO::class.java, ErrorQuestionAdapter(false))
            .register(HundredTableErrorBo::class.java, WrongHundredProvider())
            .register(KnowledgeErrorBO::class.java, WrongKnowledgeProvider())
            .register(FrequentQuestionErrorBo::class.java, FrequentQuestionProvider())
    }
    private val realAdapter by lazy {
        MultiTypeAdapter<BaseData>(typePool)
    }

    /**
     * Every call creates a new SelectableAdapter, but all of them wrap the same realAdapter, so
     * the onListLoaded of each one sets source items on that shared adapter.
     */
    fun createAdapter(callback: (Int, Boolean) -> Unit): SelectableAdapter<BaseData> {
        return SelectableAdapter<BaseData>(
            realAdapter,
            object : ListCallback<BaseData> {
                override fun onListLoaded(datas: List<BaseData>) {
                    // The loaded list is handed to realAdapter unchanged, with no filtering or
                    // grouping here.
                    realAdapter.setSourceItems(datas)
                }
            },
            SelectionCallback(callback)
        )
    }
}
