/*
 * States a file download reports: byte progress against a total, the finished file, or a failure.
 */
package com.bramenia.android.leo.cm.business.print.preview.utils

import java.io.File

sealed class DownloadState{
    data class Progress(val progressBytes: Long, val totalBytes: Long): DownloadState()
    data class Finished(val file: File): DownloadState()
    data class Error(val exception: Exception): DownloadState()
}
