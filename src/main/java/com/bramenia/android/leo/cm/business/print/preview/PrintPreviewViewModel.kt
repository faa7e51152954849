/*
 * Drives a print preview screen: it asks for a PDF to be generated, downloads the PDF file, then
 * makes sure the PDF display libraries are loaded, downloading them if needed. Each phase is
 * recorded in pdfState, and progressState, pdfResult, displayFlag, buttonState and stateView are
 * all derived from it for the screen to observe. Byte progress from the PDF download arrives in
 * downloadState, and progress from the library download arrives in downloadEvents; both feed the
 * progress bar. fetchPdf starts the whole chain, and onButtonClick resumes it according to the
 * state pdfState holds when the button is pressed.
 */
package com.bramenia.android.leo.cm.business.print.preview

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import share.checkmath.LogReporter
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.vallenix.android.leo.utils.ext.asLiveData
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.print.preview.utils.DownloadState
import com.bramenia.android.leo.cm.business.print.preview.utils.PdfDownloadHelper
import com.bramenia.android.leo.cm.business.print.preview.utils.PdfGenerateHelper
import com.bramenia.android.leo.cm.business.print.setting.PrintStyle
import com.bramenia.android.leo.cm.common.frog.FrogProxy
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.vgo.stateview.StateViewStatus
import com.bramenia.android.vgo.stateview.VgoStateData
import com.bramenia.android.vgo.stateview.VgoStateModel
import appcontext.AppContextHolder
import app.AppInfo
import util.DirectoryUtils
import app.datetime.DateUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File

class PrintPreviewViewModel(private val args: PdfPreviewArgs?) : ViewModel() {

    //进度条区域
    private val downloadState = MutableLiveData<DownloadState>(DownloadState.Progress(0, 0))

    /**
     * Maps file-download progress into the bar on a 0..10000 scale; the cast to MediatorLiveData
     * lets init add pdfState as a second source, so phase changes can also reset the bar.
     */
    private val progressState = Transformations.map(downloadState) {
        when (it) {
            is DownloadState.Progress -> {
                // For 512 of 1024 bytes this gives 0.5, so the bar reads 5000; the initial
                // Progress(0, 0) gives NaN, which toInt turns into 0.
                val progress: Float = it.progressBytes.toFloat() / it.totalBytes

                ProgressState().apply {
                    isShowProgressBar = true
                    this.progress = (progress * 10000).toInt()
                    progressTipText =
                        UiUtils.getString(R.string.print_downloading)
                }
            }

            is DownloadState.Finished -> {
                ProgressState().apply {
                    isShowProgressBar = true
                    progress = 10000
                    progressTipText =
                        UiUtils.getString(R.string.print_downloading)
                }
            }

            is DownloadState.Error -> {
                // Setting pdfState here also reaches the second source of progressState, which
                // hides the bar for the failed state.
                pdfState.value = PdfState.downloadLibsFailed
                ProgressState().apply {
                    isShowProgressBar = false
                    progress = 0
                    progressTipText = ""
                }
            }
        }
    } as MediatorLiveData<ProgressState>

    /**
     * Receives status reports from the library download started in ensureLibs; it is separate from
     * downloadState so the bar can show the plugin text instead of the PDF download text.
     */
    private val downloadEvents = MutableLiveData<DownloadState>(DownloadState.Progress(0, 0))

    /**
     * Single source of truth for the preview phase; every public LiveData below is mapped from it.
     */
    private val pdfState = MediatorLiveData<PdfState>()

    /**
     * The helper is only built on first use, through pdfDownloadHelper.
     */
    private val helperLazy = lazy { PdfDownloadHelper() }
    private val pdfDownloadHelper: PdfDownloadHelper
        get() = helperLazy.value



    /**
     * Builds a new proxy on every access, tagged with the key point id from args, which may be
     * null.
     */
    private val frogProxy: FrogProxy
        get() = FrogProxy.create().extra("keypointId", args?.keyPointId)

    //异常处理
    private val exceptionHandler = LeoNetworkCoroutineExceptionHandler(
        AppContextHolder.getInstance()
    ) { t, _ ->
        LOG.logDebug("PrintPreview", t)
    }

    private val pageName = "printPreviewPage"


    init {
        // Each phase that starts work resets the bar to 0 with that phase's text; generateComplete
        // leaves the bar as the mock progress left it, and every other state hides the bar.
        progressState.addSource(pdfState) { state: PdfState? ->
            when (state) {
                PdfState.generate -> {
                    progressState.value = ProgressState().apply {
                        isShowProgressBar = true
                        progress = 0
                        progressTipText =
                            UiUtils.getString(R.string.print_generating_worksheets)
                    }
                }
                PdfState.generateComplete -> Unit
                PdfState.downloadPdf -> {
                    progressState.value = ProgressState().apply {
                        isShowProgressBar = true
                        progress = 0
                        progressTipText =
                            UiUtils.getString(R.string.print_downloading)
                    }
                }
                PdfState.downloadLibs -> {
                    progressState.value = ProgressState().apply {
                        isShowProgressBar = true
                        progress = 0
                        progressTipText =
                            UiUtils.getString(R.string.print_plugin_download)
                    }
                }
                else -> {
                    progressState.value = ProgressState().apply {
                        isShowProgressBar = false
                        progress = 0
                        progressTipText = ""
                    }
                }
            }


        }

        //插件下载状态变化
        pdfState.addSource(downloadEvents) { downloadState: DownloadState? ->
            when (downloadState) {
                is DownloadState.Progress -> {
                    val progress: Float = downloadState.progressBytes.toFloat() / downloadState.totalBytes
                    progressState.value = ProgressState().apply {
                        isShowProgressBar = true
                        this.progress = (progress * 10000).toInt()
                        progressTipText =
                            UiUtils.getString(R.string.print_plugin_download)
                    }
                }
                is DownloadState.Finished -> {
                    // Once the downloaded library file has been checked, it decides between
                    // display and failure, and the file is deleted in both cases.
                    if (pdfDownloadHelper.verifyLibs(downloadState.file)) {
                        pdfState.value = PdfState.display
                    } else {
                        pdfState.value = PdfState.downloadLibsFailed
                    }

                    downloadState.file.delete()
                }
                is DownloadState.Error -> {
                    pdfState.value = PdfState.downloadLibsFailed
                }

                else ->  Unit
            }
        }

    }


    /**
     * Creates the pdf/print folder under the app storage directory, which is where fetchPdf writes
     * downloaded files.
     */
    fun ensurePrintDirectory() {
        val printPath = "${AppInfo.getInstance().getStorageDir()}/pdf/print"
        DirectoryUtils.ensureDirectory(printPath)

    }


    /**
     * 插件阶段按照插件状态依次向外回调
     */
    private suspend fun ensureLibs() {

        // If the libraries load, display follows at once; otherwise downloadLibs takes over and
        // reports through the callbacks and through downloadEvents, whose observer in init sets
        // the final state.
        if (pdfDownloadHelper.loadLibs({ pdfState.value = PdfState.displayFailed })) {
            pdfState.value = PdfState.display
        } else {
            pdfState.value = PdfState.downloadLibs
            pdfDownloadHelper.downloadLibs(
                onLoadFail = { pdfState.value = PdfState.displayFailed },
                onLoadSuccess = { pdfState.value = PdfState.display },
                onDownloadLibsTip = { pdfState.value = PdfState.downloadLibsTip },
                downloadStatus = downloadEvents
            )
        }

    }

    /**
     * Also called again after the user confirms the library download tip.
     */
    fun downloadLibsAsync() {
        viewModelScope.launch(exceptionHandler) {
            ensureLibs()
        }
    }

    /**
     * Set by fetchPdf before ensureLibs runs, so pdfResult can find the file path when the state
     * becomes display.
     */
    var currentResult: PdfPreviewState? = null

    /**
     * Generation and simulated progress run side by side. Only after both are done is the PDF
     * downloaded, and only after that are the libraries ensured.
     */
    fun fetchPdf() {
        pdfState.value = PdfState.generate
        viewModelScope.launch(exceptionHandler) {

            val fetchPdfUrl = async {
                PdfGenerateHelper.generatePdf(args, pdfState)
            }

            val mockProgress = async {
                PdfGenerateHelper.mockGeneratePdfProgress(pdfState, progressState)
            }

            // The simulated progress is awaited first, so the bar completes its animation even
            // when the URL comes back early.
            mockProgress.await()
            val pdfUrl = fetchPdfUrl.await()


            // Uses the key point name plus the print style in parentheses; when args or its style
            // is null, the ORAL style is used.
            val pdfName = "${args?.keyPointName ?: ""}(${PrintStyle.findStyle(args?.printStyle ?: PrintStyle.ORAL.type)}).pdf"

            var pdfPath = ""

            pdfState.postValue(PdfState.downloadPdf)

            // initPdfFile makes a folder under pdf/print named by the current time of day and
            // returns the file path inside it, which is also captured in pdfPath for
            // currentResult.
            pdfDownloadHelper.downloadPdfFile(
                pdfUrl,
                initPdfFile = {
                    val pdfDir = "${AppInfo.getInstance().getStorageDir()}/pdf"
                    val file = File("$pdfDir/print", DateUtils.currentTimeOfDay().toString())
                    file.mkdirs()
                    pdfPath = File(file, pdfName).absolutePath ?: ""
                    pdfPath
                },
                onDownloadTip = {
                    pdfState.value = PdfState.downloadPdfTip
                },
                downloadStatus = downloadState
            )

            currentResult = PdfPreviewState(pdfPath, pdfName, pdfUrl)

            // The library check only runs after the PDF file path is known, so a display state
            // always comes after currentResult is set.
            ensureLibs()
        }
    }

    /**
     * Exposes the bar state to observers.
     */
    val progressBar = progressState.asLiveData()

    //pdf结果
    val pdfResult = Transformations.map(pdfState) { state ->
        if (state == PdfState.display && currentResult != null && File(currentResult!!.pdfPath).exists()) {
            //提供显示pdf的结果 pdfPath pdfUrl
            frogProxy.logEvent(pageName, "finishPreview")
            // The copy carries the path, name and URL with its flag set to true, which tells the
            // screen it can show the file.
            PdfPreviewState(currentResult?.pdfPath, currentResult?.pdfName, currentResult?.pdfUrl, true)
        } else {
            // A display state with no result or no file on disk is turned into generateFailed,
            // which makes this map run again and return an empty result.
            if (state == PdfState.display) pdfState.value = PdfState.generateFailed
            PdfPreviewState()
        }
    }

    /**
     * True once the screen should leave the progress view, whether the display worked or failed.
     */
    val displayFlag = Transformations.map(pdfState) {
        it == PdfState.display || it == PdfState.displayFailed
    }

    /**
     * A tip with a button is shown for two states only: the library download confirmation and the
     * display failure, which offers opening the file in another app.
     */
    val buttonState = Transformations.map(pdfState) { state ->
        when (state) {
            PdfState.downloadLibsTip -> {
                TipState().apply {
                    isShow = true
                    tipText = UiUtils.getString(R.string.print_download_comfirmation)
                    tipBtnText = UiUtils.getString(R.string.print_download)
                }
            }
            PdfState.displayFailed -> {
                frogProxy.logEvent(pageName, "previewFailed")
                TipState().apply {
                    isShow = true
                    tipText = UiUtils.getString(R.string.print_preview_tip)
                    tipBtnText = UiUtils.getString(R.string.print_app_preview)
                }
            }
            else -> TipState()
        }
    }


    /**
     * Generation failure and either download failure show an error view with different texts; all
     * other states show the content.
     */
    val stateView = Transformations.map(pdfState) { state ->
        when(state) {
            PdfState.generateFailed -> VgoStateData(
                StateViewStatus.ERROR,
                VgoStateModel(stateTipText = UiUtils.getString(R.string.print_failed))
            )
            PdfState.downloadPdfFailed,
            PdfState.downloadLibsFailed -> VgoStateData(
                StateViewStatus.ERROR,
                VgoStateModel(stateTipText = UiUtils.getString(R.string.print_failed_download))
            )
            else -> VgoStateData(StateViewStatus.CONTENT)
        }
    }

    /**
     * The same button means different things depending on the current state. In the tip state it
     * records the tip as shown and restarts the library step; in the display failure state it
     * hands the PDF file on.
     */
    fun onButtonClick(context: Context) {
        val state = pdfState.value
        when (state) {
            PdfState.downloadLibsTip -> {
                pdfDownloadHelper.setDownloadTipShown(true)
                downloadLibsAsync()
                frogProxy.logClick(pageName, "continueDownload")
            }
            PdfState.displayFailed -> {
                // With no result yet the path is empty, and File("") is passed on.
                val path = currentResult?.pdfPath ?: ""
                LogReporter.shareFile(context, File(path))
                frogProxy.logClick(pageName, "otherApp")
            }
            else -> Unit
        }
    }

    /**
     * Lets the screen report that rendering failed, which turns on the open-in-another-app button
     * through buttonState.
     */
    fun markDisplayFailed() {
        pdfState.value = PdfState.displayFailed
    }


}
