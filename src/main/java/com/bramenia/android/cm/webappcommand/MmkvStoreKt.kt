/*
 * Opens an MMKV store by name only if its data file already exists under filesDir/mmkv.
 */
package com.bramenia.android.cm.webappcommand

import android.content.Context
import android.content.SharedPreferences
import com.vallenix.android.datastore.MMKVStore
import java.io.File

/**
 * 仅当 mmkv 目录下存在该名称的存储文件时才打开该存储
 */
fun String.openMmkvStore(context: Context): SharedPreferences? {
    // A missing directory gives a null list and so a null store. ".crc" companions are excluded,
    // so only data-file names match.
    val names = File(context.filesDir.absolutePath + "/mmkv")
        .listFiles()
        ?.map { it.name }
        ?.filter { !it.endsWith(".crc") }

    return if (names?.contains(this) == true) {
        MMKVStore.openStore(this)
    } else {
        null
    }
}
