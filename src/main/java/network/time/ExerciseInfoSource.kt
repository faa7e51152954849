package network.time

object ExerciseInfoSource {
    /**
     *  获取校正后的当前时间
     */
    fun currentTime(): Long {
        // Delegates so both callers get the same offset-corrected time.
        return CheckMathNetworkStore.currentTime()
    }

    /**
     * End time shown for a challenge until its own is loaded: one day from now, rounded down to
     * the whole hour, as the create dialog proposes by default.
     */
    fun defaultEndTime(): Long {
        val oneHour = 60 * 60_000L
        val end = currentTime() + 24 * oneHour
        return end - end % oneHour
    }
}
