/*
 * Persists an offset between server and device clocks and adds it to system time.
 */
package network.time

import com.vallenix.android.datastore.BaseDataStore

object CheckMathNetworkStore : BaseDataStore("check_math_network_store") {
    /**
     * With the default of 0, currentTime returns the uncorrected device time.
     */
    private val timeDeltaStore = createProperty<Long>(0)
    var timeDelta by timeDeltaStore

    fun currentTime(): Long {
        // 系统时间加上存储的时间差
        return System.currentTimeMillis() + timeDelta
    }
}
