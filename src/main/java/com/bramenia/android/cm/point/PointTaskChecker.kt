/*
 * Turns a PointTask into a state code: 1 when claimable and 2 when not. It also gives PointTask
 * the login flag and the server clock its checks rely on.
 */
package com.bramenia.android.cm.point

import com.bramenia.android.leo.cm.user.UserDataStore
import network.time.ExerciseInfoSource

object PointTaskChecker {
    fun getTaskState(pointTask: PointTask): Int{
        if(isUserLoggedIn()){
            return if(pointTask.isTaskAvailable()){
                1
            }else{
                2
            }
        }else{ // 未登录时都当作可领取
            return 1
        }
    }

    fun isUserLoggedIn(): Boolean {
        return UserDataStore.isLogged
    }

    fun getServerTime(): Long {
        return ExerciseInfoSource.currentTime()
    }
}
