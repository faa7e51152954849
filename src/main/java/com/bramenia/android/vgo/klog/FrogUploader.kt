/*
 * Posts stored log entries in batches. sendBatch parses each stored JSON string into a FrogItem
 * and groups the entries by header. It then sends each group as one gzip-compressed protobuf
 * PostData by HTTP POST. Only the uuids from groups that got a 2xx reply are returned, so failed
 * or unparsable entries can stay in the store. An IOException from a post propagates to the
 * caller.
 */
package com.bramenia.android.vgo.klog

import android.text.TextUtils
import android.util.Pair
import frogcore.FrogSender
import com.vallenix.frog.v2.protobuf.Frog
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.protobuf.GeneratedMessage
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.LinkedList
import java.util.zip.GZIPOutputStream
import org.json.JSONException
import org.json.JSONObject
import frogdata.FrogEntry
import frogdata.FrogHeader
import frogdata.FrogItem

class FrogUploader : FrogSender {

    private val url: String?

    constructor(url: String?) {
        this.url = url
    }

    private var userAgent: String? = null

    @Throws(IOException::class)
    override fun sendBatch(items: List<Pair<String, String>>): Collection<String> {
        // Maps each header to the uuids and entries that share it.
        val map = HashMap<FrogHeader, Pair<MutableSet<String>, MutableList<FrogEntry>>>()
        for (pair in items) {
            // Unparsable items are skipped, and their uuids never reach the returned set.
            val item = pair.second.parseItem() ?: continue
            var found = false
            // Example: items with headers A, B, A end up as two groups, A with two entries and B
            // with one, so two requests are sent.
            for (header in map.keys) {
                if (header == item.header) {
                    map[header]!!.second.add(item.entry)
                    map[header]!!.first.add(pair.first)
                    found = true
                    break
                }
            }
            if (!found) {
                val uuids: MutableSet<String> = HashSet()
                val entries: MutableList<FrogEntry> = LinkedList()
                uuids.add(pair.first)
                entries.add(item.entry)
                map[item.header] = Pair(uuids, entries)
            }
        }
        // Collects the uuids of groups confirmed as sent.
        val set: MutableSet<String> = HashSet()
        for ((header, value) in map) {
            val builder = Frog.PostData.newBuilder()
            builder.head = header.toHeadProto()
            for (entry in value.second) {
                builder.addEntries(entry.toEntryProto())
            }
            // One request per distinct header; a failed group leaves out only its own uuids.
            if (post(builder.build())) {
                set.addAll(value.first)
            }
        }
        return set
    }

    @Throws(IOException::class)
    private fun openConnection3(): HttpURLConnection {
        // Each post opens a new connection with 10-second connect and read timeouts.
        val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
        connection.doOutput = true
        connection.requestMethod = "POST"
        connection.useCaches = false
        connection.connectTimeout = 10 * 1000
        connection.readTimeout = 10 * 1000
        connection.setRequestProperty(
            "Content-Type",
            "application/x-google-protobuf;desc=\"http://app.example/android/102/release/frog.desc\";messageType=\"com.vallenix.frog.v2.protobuf.PostData\"; delimited=false"
        )
        // Tells the server that the body is the gzip stream written in post.
        connection.setRequestProperty("Content-Encoding", "gzip")
        if (!TextUtils.isEmpty(userAgent)) {
            connection.setRequestProperty("User-Agent", userAgent)
        }
        return connection
    }

    @Throws(IOException::class)
    private fun post(postData: GeneratedMessage): Boolean {
        val data = postData.toByteArray()

        val connection = openConnection3()
        connection.connect()
        val out: OutputStream = GZIPOutputStream(connection.outputStream)
        out.write(data)
        out.flush()
        // Closing writes the gzip trailer before the response code is read, so the server gets a
        // complete body.
        out.close()
        val responseCode = connection.responseCode
        return responseCode in 200..299
    }

    /**
     * Turns a JSONException into null; other exceptions from FrogItem still propagate.
     */
    private fun String.parseItem(): FrogItem? {
        return try {
            val jsonObj = JSONObject(this)
            FrogItem(jsonObj)
        } catch (e: JSONException) {
            null
        }
    }

}
