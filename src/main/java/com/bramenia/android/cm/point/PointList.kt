/*
 * Adds a pointList property to UserDataStore that stores the user's point tasks as JSON in
 * pointListStr and parses that string back on every read.
 */
package com.bramenia.android.cm.point

import com.vallenix.android.leo.utils.ext.toJson3
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bramenia.android.leo.cm.user.UserDataStore

var UserDataStore.pointList: List<UserPointVO>
    get() {
        val pointList = pointListStr
        return try {
            val typeToken = object : TypeToken<List<UserPointVO>>() {}.type
            Gson().fromJson<List<UserPointVO>>(pointList, typeToken)
        } catch (e: Exception) {
            // Any parse error yields an empty list. Gson also returns null for a null or empty
            // string, and the elvis turns that into an empty list too.
            emptyList<UserPointVO>()
        } ?: emptyList()
    }
    set(value) {
        pointListStr = toJson3(value)
    }
