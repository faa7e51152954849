/*
 * Gives a version made of integers whose compatibility is checked against the fixed current
 * version 1.0.7 by the inherited isCompatible. It can also decode a version from a stream that
 * holds a count followed by that many ints.
 */
package app.version

import app.versioning.BaseVersion
import java.io.DataInputStream
import java.io.InputStream

class BinaryVersion(vararg numbers: Int) : BaseVersion(*numbers) {
    override fun isCompatibleWithCurrent(): Boolean {
        return isCompatible(currentVersion)
    }

    companion object {
        @JvmField
        val currentVersion: BinaryVersion = BinaryVersion(1, 0, 7)
        @JvmField
        val emptyVersion: BinaryVersion = BinaryVersion()

        // Reads a count followed by that many version numbers
        fun read(stream: InputStream): BinaryVersion {
            val data = DataInputStream(stream)
            // Ints are read big-endian. For example, a count of 2 followed by 1 and 0 gives
            // BinaryVersion(1, 0). A count of zero or less gives an empty version, and a stream
            // that ends too early throws.
            val size = data.readInt()
            val list = ArrayList<Int>(10)
            for (i in 1..size) {
                list.add(data.readInt())
            }
            val arr: IntArray = list.toIntArray()
            return BinaryVersion(*arr)
        }
    }
}
