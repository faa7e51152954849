/*
 * Extends the query error record with a bitmap string and builds instances by copying an existing
 * QueryErrorBO.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

class WebQueryErrorBO : QueryErrorBO() {

    var bitmap: String = ""

    companion object {
        /**
         * Copies fields one by one, so any field not assigned here keeps its default, and item is
         * shared by reference.
         */
        fun fromQuery(query: QueryErrorBO, bitmap: String): WebQueryErrorBO {
            return WebQueryErrorBO().apply {
                id = query.id
                dbutime = query.dbutime
                errorBookType = query.errorBookType
                imageId = query.imageId
                imageUrl = query.imageUrl
                mathRegionVO = query.mathRegionVO
                content = query.content
                classIdx = query.classIdx
                item = query.item
                // The this qualifier is needed because the bitmap parameter shadows the property
                // inside apply.
                this.bitmap = bitmap
            }
        }
    }
}
