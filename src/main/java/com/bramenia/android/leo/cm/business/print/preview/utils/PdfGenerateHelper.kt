/*
 * Drives PDF generation for the print preview together with a simulated progress bar. generatePdf
 * requests generation, polls for the URL and sets the shared PdfState to complete or failed.
 * mockGeneratePdfProgress watches that same state: it animates progress while the state stays
 * generate, then finishes quickly and moves a complete state on to downloadPdf.
 */
package com.bramenia.android.leo.cm.business.print.preview.utils

import androidx.lifecycle.MutableLiveData
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.business.print.preview.PdfGenerateRequest
import com.bramenia.android.leo.cm.business.print.preview.PdfPreviewArgs
import com.bramenia.android.leo.cm.business.print.preview.PdfState
import com.bramenia.android.leo.cm.business.print.preview.PdfUrl
import com.bramenia.android.leo.cm.business.print.preview.ProgressState
import com.bramenia.android.leo.cm.utils.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.pow

/**
 * PDF生成助手
 */
internal object PdfGenerateHelper {
    suspend fun generatePdf(args: PdfPreviewArgs?, _stateLiveData: MutableLiveData<PdfState>): String {
        // Null args return an empty string without touching the state.
        args ?: return ""
        try {
            val pdfGenerateBody = PdfGenerateRequest(
                args.exerciseType,
                args.keyPointId,
                args.page,
                args.pageLimit,
                args.printStyle
            )
            // 开始生成PDF
            val pdfResponse = CheckMathApi.getExerciseService().generatePdf(
                pdfGenerateBody
            )

            // 获取PDF链接
            var pdfUrl = PdfUrl("")
            // Polls again at once, with no delay, until a non-empty URL arrives; a null token is
            // sent as an empty string.
            while (pdfUrl.url.isNullOrEmpty()) {
                val urlResponse = CheckMathApi.getExerciseService().getPdfUrl(
                    pdfResponse.token ?: ""
                )
                pdfUrl = urlResponse

            }
            //更改生成状态
            _stateLiveData.value = PdfState.generateComplete
            return pdfUrl.url ?: ""
        } catch (e: Exception) {
            //更改生成状态
            _stateLiveData.value = PdfState.generateFailed
            // A failure in either request marks the state generateFailed before being rethrown.
            throw e
        }
    }

    /**
     * 模拟更新生成PDF的进度
     */
    suspend fun mockGeneratePdfProgress(_stateLiveData: MutableLiveData<PdfState>, _progressBarLiveData: MutableLiveData<ProgressState>) {
        withContext(Dispatchers.Default) {

            //模拟生成进度更新
            val limit = 10_000
            var start = 0

            // Phase one runs only while the state stays generate. It steps by 20 every 20 ms up to
            // 1000, then by 10 every 30 ms through 9010, then by 1 every 100 ms, so reaching 10000
            // alone takes about two minutes.
            while (start < limit){
                if(_stateLiveData.value != PdfState.generate){
                    break
                }
                _progressBarLiveData.postValue(
                    ProgressState().apply {
                        isShowProgressBar = true
                        progress = start
                        progressTipText = UiUtils.getString(R.string.print_generating_worksheets)
                    }
                )
                when(start){
                    in 0 until 1000 -> {
                        start += 20
                        delay(20)
                    }

                    in 1000 until 9001 -> {
                        start += 10
                        delay(30)
                    }

                    else -> {
                        start += 1
                        delay(100)
                    }
                }
            }

            var increaseNum = 1.0
            // Phase two adds 2, 4, 8 and so on every 20 ms, clamped at 10000; from 5000 the
            // twelfth jump passes the limit, so it ends in about a quarter second.
            while (start < limit){
                start += (2.0.pow(increaseNum)).toInt()
                increaseNum ++
                if(start > limit){
                    start = limit
                }
                _progressBarLiveData.postValue(
                        ProgressState().apply {
                            isShowProgressBar = true
                            progress = start
                            progressTipText = UiUtils.getString(R.string.print_generating_worksheets)
                        }
                        )
                delay(20)
            }
            _progressBarLiveData.postValue(ProgressState())

            // If the mock reached 10000 while still in generate, it posts generateFailed; a failed
            // state set by generatePdf is left unchanged.
            if(_stateLiveData.value == PdfState.generate){
                _stateLiveData.postValue(PdfState.generateFailed)
            }else if(_stateLiveData.value == PdfState.generateComplete){
                _stateLiveData.postValue(PdfState.downloadPdf)
            }


        }
    }
}
