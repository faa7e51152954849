/*
 * Lists the point-earning tasks by the numeric id the server uses as taskId. Each constant finds
 * its own entry in PointManager's user task list and uses that entry's taskType to decide whether
 * the task can still be claimed and how many points it pays.
 */
package com.bramenia.android.cm.point

enum class PointTask(val type: Int, val desc: String) {
    FIRST_LOGIN(1, "首次登录"),
    FIRST_PHOTO_CHECK(2, "完成首次拍照检查"),
    RECOMMEND_TO_FRIENDS(3, "推荐给好友"),
    SHARE_CHECK_RESULT(4, "分享检查结果"),
    COMPLETE_EXERCISE(5, "完成练习"),
    SHARE_EXERCISE_RESULT(6, "分享练习结果"),
    OPEN_SIGN_IN_REMIND(7, "打开签到提醒"),
    SIGN_IN(8, "每日签到"),
    SHARE_CONTINUOUS_EXERCISE(9, "连续练习"),
    FIRST_UPLOAD_QUESTION_SOURCE(14, "首次上传题目来源");

    fun isTaskAvailable(): Boolean{
        // A logged-out user sees every task as available, whatever the stored list says.
        if(!PointTaskChecker.isUserLoggedIn()){
            return true
        }
        val userPointVO = getUserPointVO()
        // A task with no entry in the user's list is never available.
        if(userPointVO == null){
            return false
        }

        when (userPointVO.taskType) {
            TaskType.ONCE_TASK.type -> {
                return !userPointVO.done
            }

            TaskType.DAILY_TASK.type -> {
                val availableTime = userPointVO.availableTime
                // A daily task opens only once server time is strictly greater than availableTime.
                return PointTaskChecker.getServerTime() > availableTime
            }

            TaskType.SIGN_IN.type -> {
                return !userPointVO.done
            }

            else -> {
                return false
            }
        }
    }

    /**
     * Returns 0 when the task has no entry in the user's list.
     */
    fun getPointValue(): Int{
        val userPointVO = getUserPointVO()
        return userPointVO?.points ?: 0
    }

    /**
     * Returns the first entry whose taskId equals this constant's type, so any later duplicates
     * are ignored.
     */
    private fun getUserPointVO(): UserPointVO?{
        val userTaskList = PointManager.getUserTaskList()
        for(userPointVO in userTaskList){
            if(userPointVO.taskId == type){
                return userPointVO
            }
        }
        return null
    }

    companion object PointTaskLookup{
        /**
         * Returns null for ids with no constant, for example 10 through 13.
         */
        fun findByType(type: Int):PointTask?{
            return PointTask.values().firstOrNull{it.type == type}
        }
    }
}
