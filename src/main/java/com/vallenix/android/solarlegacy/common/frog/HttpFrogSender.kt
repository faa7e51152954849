/*
 * Uploads stored log entries as gzipped protobuf over HTTP. sendBatch parses each JSON value into
 * a FrogItem, groups entries whose FrogHeader is equal, builds one PostData per header and posts
 * each separately. A group's keys count as sent only when its POST returns 2xx. Unparseable values
 * are skipped, so they are never reported as sent.
 */
package com.vallenix.android.solarlegacy.common.frog

import android.text.TextUtils
import android.util.Pair
import com.vallenix.frog.v2.protobuf.Frog
import com.google.protobuf.GeneratedMessage
import frogcore.FrogSender
import frogdata.FrogEntry
import frogdata.FrogHeader
import frogdata.FrogItem
import java.net.HttpURLConnection
import java.net.URL
import java.util.LinkedList
import java.util.zip.GZIPOutputStream
import org.json.JSONException
import org.json.JSONObject

class HttpFrogSender(private val url: String?) : FrogSender {

    private var userAgent: String? = null

    override fun sendBatch(data: List<Pair<String, String>>): Collection<String> {
        // Maps each distinct header to the keys and entries grouped under it; for example, items
        // with headers A, A, B give two posts: A with two entries and B with one.
        val journal = HashMap<FrogHeader, Pair<MutableSet<String>, MutableList<FrogEntry>>>()
        for (pair in data) {
            val item = parseItem(pair.second) ?: continue
            var find = false
            val header = item.header
            // Linear scan for an equal existing header; on a match the entry and key join that
            // group.
            for (h in journal.keys) {
                if (h != header) {
                    continue
                }
                find = true
                val entryList = journal[h]!!
                // 主动放frog id及item进MutableList
                entryList.second.add(item.entry)// FrogEntry
                entryList.first.add(pair.first)// FrogID
                break
            }
            // journal中还没有, 通过head创建为normal
            if (!find) {
                // ID set
                val idSet = HashSet<String>()
                // MutableList
                val itemList = LinkedList<FrogEntry>()
                // The first item with this header starts a new group holding its key and entry.
                idSet.add(pair.first)
                itemList.add(item.entry)
                journal[header] = Pair(idSet, itemList)
            }
        }
        // Only keys of groups whose POST succeeded land here; failed groups and unparseable items
        // are absent from the result.
        val successIds = HashSet<String>()
        // 按head序列化出一堆postData
        journal.forEach { mapEntry ->
            // 设置head
            val builder = Frog.PostData.newBuilder()
                    .setHead(mapEntry.key.toHeadProto())
            // 设置entry
            mapEntry.value.second.forEach {
                builder.addEntries(it.toEntryProto())
            }
            // 创建postData
            val postData = builder.build()
            // An exception while posting propagates out of sendBatch and discards the results of
            // groups already sent; FrogPostWrapper turns that into an empty result.
            if (postData(postData)) {
                successIds.addAll(mapEntry.value.first)
            }
        }
        return successIds
    }

    /**
     * Builds a POST connection with 10 s connect and read timeouts, caching off, and headers
     * declaring a gzip-encoded protobuf PostData body.
     */
    private fun openConnection2(): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.requestMethod = "POST"
        connection.useCaches = false
        connection.connectTimeout = 10 * 1000
        connection.readTimeout = 10 * 1000
        //设置header
        connection.setRequestProperty(
            "Content-Type",
            "application/x-google-protobuf;"
                    + "desc=\"" + "http://app.frog-desc.example/android/102/release/frog.desc" + "\";"
                    + "messageType=\"" + "com.vallenix.frog.v2.protobuf.PostData" + "\"; "
                    + "delimited=false"
        )
        // Must match the GZIPOutputStream wrapping applied in postData.
        connection.setRequestProperty("Content-Encoding", "gzip")
        if (!TextUtils.isEmpty(userAgent)) {
            connection.setRequestProperty("User-Agent", userAgent ?: "")
        }
        return connection
    }

    /**
     * Serializes the message, writes it through gzip and treats any 200..299 response as success;
     * close runs before responseCode is read, so the gzip trailer is fully written first.
     */
    private fun postData(postData: GeneratedMessage): Boolean {
        val bytes = postData.toByteArray()
        val urlConnection = openConnection2()
        urlConnection.connect()
        val gzipOutputStream = GZIPOutputStream(urlConnection.outputStream)
        gzipOutputStream.write(bytes)
        gzipOutputStream.flush()
        gzipOutputStream.close()
        val responseCode = urlConnection.responseCode
        return responseCode in 200..299
    }

    /**
     * Malformed JSON yields null, so sendBatch skips that item; other exceptions from FrogItem
     * still propagate.
     */
    private fun parseItem(json: String): FrogItem? {
        return try {
            FrogItem(JSONObject(json))
        } catch (e: JSONException) {
            null
        }
    }
}
