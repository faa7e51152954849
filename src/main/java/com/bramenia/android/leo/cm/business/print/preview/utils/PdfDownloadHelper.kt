/*
 * Gets the native PDF libraries ready and downloads preview files. downloadLibs first checks a
 * leftover zip against the MD5 picked for the ABI, unpacks it into filesDir/pdfium and loads it
 * through loadLibs. Failing that, it either stops at a mobile-data gate or downloads the
 * ABI-matched archive to the same zip path. verifyLibs repeats the check, unpack and load for a
 * given file. downloadPdfFile applies its own network gate, then downloads a PDF to a path the
 * caller supplies.
 */
package com.bramenia.android.leo.cm.business.print.preview.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Process
import androidx.lifecycle.MutableLiveData
import app.download.FileHashUtil
import archive.ZipUtils
import appcontext.AppContextHolder
import app.AppInfo
import java.io.File

/**
 * PDF预览下载模块中关于so和文件下载的管理
 */
internal class PdfDownloadHelper {

    /**
     * loadLibs loads these in array order, each from filesDir/pdfium, so the names must match the
     * entries unpacked from the archive.
     */
    private val nativeLibNames = arrayOf(
        "libmodpng.so",
        "libmodft2.so",
        "libmodpdfium.so",
        "libjniPdfium.so",
    )

    private var downloadTipEnabled = true

    /**
     * While this is false, downloadLibs on mobile data without Wi-Fi only calls onDownloadLibsTip
     * and returns; setDownloadTipShown(true) lets the next call download.
     */
    private var downloadTipShown = false

    private val md5Arm32 = "9bffdbf14575c56770b71beca1b8c741"
    private val md5Arm64 = "8ae0a0f32a5b9ad7561c74a28daa5ed6"
    private val md5ArmV7 = "fac9f524be261aadb09d266b1a58ac5d"
    private val libsZipUrl = "https://cdn.example/static-resources/875086311394988032.zip"

    fun setDownloadTipShown(shown: Boolean) {
        downloadTipShown = shown
    }

    /**
     * 下载适配当前系统的so资源库，已有压缩包时解压并加载
     */
    suspend fun downloadLibs(
        onLoadFail : () -> Unit,
        onLoadSuccess: () -> Unit,
        onDownloadLibsTip: () -> Unit,
        downloadStatus: MutableLiveData<DownloadState>
    ) {

        val pdfFileRootPath = File(getAppContext().filesDir, "pdfium")
        val unzipDir = File(AppInfo.getInstance().getLibRootDir(), "libs")
        if (!unzipDir.exists()) {
            unzipDir.mkdirs()
        }
        val zipPath = File(unzipDir, "pdfium.zip")
        if (zipPath.exists()) {
            // 比对文件 MD5 后解压 zip 文件
            val isUnzipSuccess = targetLibsMd5() == FileHashUtil.md5(zipPath)
                    && ZipUtils.unzip(zipPath, pdfFileRootPath.absolutePath)
            // Once unpacked, the zip is deleted; if loadLibs then fails, onLoadFail has already
            // run and control falls through to the gate and a fresh download.
            if (isUnzipSuccess) {
                // 删除 zip 文件
                zipPath.delete()
                // 加载 so 库
                if (loadLibs(onLoadFail)) {
                    // so 库加载成功，其他错误会在 loadLibs 里 onLoadFail 回调中处理
                    onLoadSuccess()
                    return
                }
            }else{
                // A hash mismatch or a failed unzip discards the zip, so it is fetched again
                // below.
                zipPath.delete()
            }
        }
        // pdf展示页面中so库下载提醒去重判断
        if (!downloadTipShown
            && AppInfo.getInstance().isMobileNetwork()
            && !AppInfo.getInstance().isWifiNetwork()
        ) {
            // 当前是流量，弹窗
            onDownloadLibsTip()
            return
        }

        // 根据当前手机系统类型，获取对应文件的下载地址
        val downloadUrl = when {
            is64Bit() -> libsZipUrl
            Build.CPU_ABI.lowercase().contains("v7") -> {
                // 32 位
                "https://downloads.example/apps/download/pdfium-v7a-1.7.0.apk"
            }
            Build.CPU_ABI2.lowercase().contains("v7") -> {
                // 32 位
                "https://downloads.example/apps/download/pdfium-v7a-1.7.0.apk"
            }
            else -> "https://downloads.example/apps/download/pdfium-1.7.0.apk" // 32 位
        }

        // 下载pdf预览依赖的全部so资源文件
        download(downloadUrl, zipPath.absolutePath, downloadStatus)
    }


    /**
     * 加载 So 库
     * @return true: So 库加载成功， false: So 库加载失败
     */
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    fun loadLibs(onLoadFail : () -> Unit): Boolean {
        // Only UnsatisfiedLinkError is caught; libraries loaded before the failing one stay
        // loaded, and false is returned after onLoadFail runs.
        try {
            nativeLibNames.forEach {
                System.load("${getAppContext().filesDir?.absolutePath}/pdfium/$it")
            }
        } catch (e: UnsatisfiedLinkError) {
            onLoadFail()
            return false
        }
        return true
    }


    /**
     * 判断是否为 64 位
     */
    fun is64Bit(): Boolean {
        // On M and later this reports the current process, not the device; before that os.arch is
        // checked, e.g. "aarch64" contains "64".
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Process.is64Bit()
        else {
            val systemProperties = System.getProperty("os.arch")
            systemProperties != null && systemProperties.contains("64")
        }
    }

    /**
     * 校验 so 资源库文件 md5 并解压缩到文件夹中并加载
     */
    fun verifyLibs(zipFile: File): Boolean {
        // Returns true only when the hash matches, the unzip succeeds and every library loads;
        // load errors go to an empty callback, and the zip is not deleted.
        val appFilesDir = getAppContext().filesDir
        val pdfFileRootPath = File(appFilesDir, "pdfium")
        var targetMd5 = md5Arm32
        if (is64Bit()) targetMd5 = md5Arm64
        else if (Build.CPU_ABI.lowercase().contains("v7")) targetMd5 = md5ArmV7
        else if (Build.CPU_ABI2.lowercase().contains("v7")) targetMd5 = md5ArmV7
        // 比对文件 MD5
        if (targetMd5 == FileHashUtil.md5(zipFile)) {
            // md5 效验通过，解压压缩包到指定目录
            val success = ZipUtils.unzip(zipFile, pdfFileRootPath.absolutePath)
            if (success) {
                // 解压成功加载动态库到内存
                return loadLibs {}
            }
        }
        return false
    }

    fun getAppContext(): Context {
        return AppContextHolder.getInstance()
    }

    private fun targetLibsMd5(): String {
        return if (is64Bit()) md5Arm64
        else if (Build.CPU_ABI.lowercase().contains("v7")) md5ArmV7
        else if (Build.CPU_ABI2.lowercase().contains("v7")) md5ArmV7
        else md5Arm32
    }


    /**
     * 下载pdf文本文件
     */
    suspend fun downloadPdfFile(
        pdfFileUrl : String,
        initPdfFile: () -> String,
        onDownloadTip: () -> Unit,
        downloadStatus: MutableLiveData<DownloadState>
        ) {
        AppInfo.getInstance().checkAppState()
        if (!downloadTipEnabled
            && AppInfo.getInstance().isMobileNetwork()
            && !AppInfo.getInstance().isWifiNetwork()
        ) {
            // 当前是流量，弹窗
            onDownloadTip()
            return
        }

        //预览文件下载保存路径
        val pdfPath = initPdfFile()
        download(pdfFileUrl, pdfPath, downloadStatus)

    }

}
