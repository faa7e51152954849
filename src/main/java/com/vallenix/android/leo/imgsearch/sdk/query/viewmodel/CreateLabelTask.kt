/*
 * Runs the label-creation request and sends each stage to the start, success or error handler.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.utils.ext.collectSafely
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 功能：创建标签、处理创建事件
 */
suspend fun QueryWrongBookViewModel.createLabelTask(name: String) {
    // The flow is cold and runs only at the final collect(): onStart fires before the request,
    // onEach fires for each response, and the block given to collectSafely handles the error path.
    createLabelRequest(name)
        .onStart {
            onCreateLabelStart()
        }.onEach {
            onCreateLabelSuccess(it)
        }.collectSafely {
            onCreateLabelError()
        }.collect()
}
