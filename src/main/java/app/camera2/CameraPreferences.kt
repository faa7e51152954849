/*
 * Persists camera capability settings (autofocus mode, flash support, maximum and used resolution)
 * in a private SharedPreferences file once an Application has been supplied. initialize must run
 * first. Until then getPreferences yields null, so every setter does nothing and every getter
 * returns its default: SupportMode.UNKNOW.type for strings, 0 for ints. The first initialize also
 * runs migrate, which reads a stored format version and rewrites it to 1. Writes use commit, so
 * they finish synchronously before a setter returns.
 */
package app.camera2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.bramenia.android.leo.camera.store.SupportMode

object CameraPreferences {
    private var application: Application? = null

    /**
     * 由 App 的 Application 初始化此存储
     */
    fun initialize(application: Application) {
        // Only the first Application is kept and later calls are ignored, so migrate runs once per
        // process.
        if (this.application == null) {
            this.application = application
            migrate()
        }
    }

    /**
     * 配置项存储版本管理
     */
    private fun migrate() {
        val storeVersion = getPrefVersion()
        // Example: a stored 2 reaches the else branch, calls onVersionUpgrade(2) and is rewritten
        // to 1; a negative value skips the hook but is still rewritten to 1.
        when (storeVersion) {
            1 -> {
                //已经是最新版本，无需管理
            }
            0 -> {
                //第一次版本使用
                setPrefVersion(1)
            }
            else -> {
                //版本差异，需要处理
                if (storeVersion > 0) {
                    onVersionUpgrade(storeVersion)
                }
                setPrefVersion(1)
            }
        }
    }

    private fun onVersionUpgrade(version: Int) {

    }

    private fun getPreferences(): SharedPreferences? {
        return application?.getSharedPreferences("preference.leo.camera", Context.MODE_PRIVATE)
    }

    // --- 自动聚焦，是否已开启 ---
    fun setAutoFocusMode(value: String) {
        getPreferences()?.edit()?.putString("camera.autofocus", value)?.commit()
    }

    fun getAutoFocusMode(): String {
        return getPreferences()?.getString("camera.autofocus", SupportMode.UNKNOW.type) ?: SupportMode.UNKNOW.type
    }

    // --- 当前机型分辨率上限，当前机型分辨率值 ---
    fun setMaxResolution(value: Int) {
        getPreferences()?.edit()?.putInt("camera.resolution.max", value)?.commit()
    }

    fun getMaxResolution(): Int {
        return getPreferences()?.getInt("camera.resolution.max", 0) ?: 0
    }

    // --- 当前机型已使用的分辨率 ---
    fun setUsedResolution(value: Int) {
        getPreferences()?.edit()?.putInt("camera.used.resolution", value)?.commit()
    }

    fun getUsedResolution(): Int {
        return getPreferences()?.getInt("camera.used.resolution", 0) ?: 0
    }

    // --- 当前机型 Flash, 是否已开启 ---
    fun setFlashSupport(value: String) {
        getPreferences()?.edit()?.putString("camera.support.flash", value)?.commit()
    }

    fun getFlashSupport(): String {
        return getPreferences()?.getString("camera.support.flash", SupportMode.UNKNOW.type) ?: SupportMode.UNKNOW.type
    }

    //存储版本号
    private fun getPrefVersion(): Int {
        return getPreferences()?.getInt("key.pref_version", 0) ?: 0
    }

    private fun setPrefVersion(value: Int) {
        getPreferences()?.edit()?.putInt("key.pref_version", value)?.commit()
    }
}
