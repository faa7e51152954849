package network.time

object ExerciseInfoSource {
    /**
     *  获取校正后的当前时间
     */
    fun currentTime(): Long {
        // Delegates so both callers get the same offset-corrected time.
        return CheckMathNetworkStore.currentTime()
    }
}
