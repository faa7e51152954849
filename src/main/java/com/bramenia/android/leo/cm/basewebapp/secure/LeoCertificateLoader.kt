/*
 * Supplies the PEM certificate text for a host. A built-in map gives the default, and a
 * gzip-compressed JSON cache in the app's files directory overrides it when it holds a non-blank
 * entry for that host. update writes a downloaded HostCertList into that cache on an IO coroutine.
 * loadCert re-reads the file on every call, so it sees the saved list once the background write
 * finishes. Read and write errors are caught and logged, leaving the built-in value (or null) in
 * effect.
 */
package com.bramenia.android.leo.cm.basewebapp.secure

import codec.GzipCodec
import com.vallenix.android.leo.utils.ext.rxLaunchWithOutToast
import com.bramenia.android.cm.log.LOG
import appcontext.AppContextHolder
import util.DirectoryUtils
import app.hosts.HostConfig
import app.json.GsonJsonParser
import app.json.MoshiJsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File

object LeoCertificateLoader {

    private const val TAG = "LeoCertificateLoader-LeoSecure"

    /**
     * After trimIndent this yields the same text as the built-in map entry, so the final log in
     * loadCert prints true when the API domain's certificate is that value.
     */
    val rootCaPem: String = """
        -----BEGIN CERTIFICATE-----
        MIIDrzCCApegAwIBAgIQCDvgVpBCRrGhdWrJWZHHSjANBgkqhkiG9w0BAQUFADBh
        MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3
        d3cuZGlnaWNlcnQuY29tMSAwHgYDVQQDExdEaWdpQ2VydCBHbG9iYWwgUm9vdCBD
        QTAeFw0wNjExMTAwMDAwMDBaFw0zMTExMTAwMDAwMDBaMGExCzAJBgNVBAYTAlVT
        MRUwEwYDVQQKEwxEaWdpQ2VydCBJbmMxGTAXBgNVBAsTEHd3dy5kaWdpY2VydC5j
        b20xIDAeBgNVBAMTF0RpZ2lDZXJ0IEdsb2JhbCBSb290IENBMIIBIjANBgkqhkiG
        9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4jvhEXLeqKTTo1eqUKKPC3eQyaKl7hLOllsB
        CSDMAZOnTjC3U/dDxGkAV53ijSLdhwZAAIEJzs4bg7/fzTtxRuLWZscFs3YnFo97
        nh6Vfe63SKMI2tavegw5BmV/Sl0fvBf4q77uKNd0f3p4mVmFaG5cIzJLv07A6Fpt
        43C/dxC//AH2hdmoRBBYMql1GNXRor5H4idq9Joz+EkIYIvUX7Q6hL+hqkpMfT7P
        T19sdl6gSzeRntwi5m3OFBqOasv+zbMUZBfHWymeMr/y7vrTC0LUq7dBMtoM1O/4
        gdW7jVg/tRvoSSiicNoxBN33shbyTApOB6jtSj1etX+jkMOvJwIDAQABo2MwYTAO
        BgNVHQ8BAf8EBAMCAYYwDwYDVR0TAQH/BAUwAwEB/zAdBgNVHQ4EFgQUA95QNVbR
        TLtm8KPiGxvDl7I90VUwHwYDVR0jBBgwFoAUA95QNVbRTLtm8KPiGxvDl7I90VUw
        DQYJKoZIhvcNAQEFBQADggEBAMucN6pIExIK+t1EnE9SsPTfrgT1eXkIoyQY/Esr
        hMAtudXH/vTBH1jLuG2cenTnmCmrEbXjcKChzUyImZOMkXDiqw8cvpOp/2PV5Adg
        06O/nVsJ8dWO41P0jmP6P6fbtGbfYmbW0W5BjfIttep3Sp+dWOIrWcBAI+0tKIJF
        PnlUkiaY4IBIqDfv8NZ5YBberOgOzW6sRBc4L0na4UU+Krk2U886UAb3LujEV0ls
        YSEY1QSteDwsOoBrp+uvFRTp2InBuThs4pFsiv9kuXclVzDAGySj4dzp30d8tbQk
        CAUw7C29C79Fv1C5qfPrmAESrciIxpg0X40KPMbp1ZWVbd4=
        -----END CERTIFICATE-----
    """.trimIndent()

    /**
     * Holds a single entry, keyed by HostConfig.getApiDomain() as evaluated when the object is
     * first initialized. Every other host looks up null here.
     */
    private val certsByHost = mapOf(
        HostConfig.getApiDomain() to """
        -----BEGIN CERTIFICATE-----
        MIIDrzCCApegAwIBAgIQCDvgVpBCRrGhdWrJWZHHSjANBgkqhkiG9w0BAQUFADBh
        MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3
        d3cuZGlnaWNlcnQuY29tMSAwHgYDVQQDExdEaWdpQ2VydCBHbG9iYWwgUm9vdCBD
        QTAeFw0wNjExMTAwMDAwMDBaFw0zMTExMTAwMDAwMDBaMGExCzAJBgNVBAYTAlVT
        MRUwEwYDVQQKEwxEaWdpQ2VydCBJbmMxGTAXBgNVBAsTEHd3dy5kaWdpY2VydC5j
        b20xIDAeBgNVBAMTF0RpZ2lDZXJ0IEdsb2JhbCBSb290IENBMIIBIjANBgkqhkiG
        9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4jvhEXLeqKTTo1eqUKKPC3eQyaKl7hLOllsB
        CSDMAZOnTjC3U/dDxGkAV53ijSLdhwZAAIEJzs4bg7/fzTtxRuLWZscFs3YnFo97
        nh6Vfe63SKMI2tavegw5BmV/Sl0fvBf4q77uKNd0f3p4mVmFaG5cIzJLv07A6Fpt
        43C/dxC//AH2hdmoRBBYMql1GNXRor5H4idq9Joz+EkIYIvUX7Q6hL+hqkpMfT7P
        T19sdl6gSzeRntwi5m3OFBqOasv+zbMUZBfHWymeMr/y7vrTC0LUq7dBMtoM1O/4
        gdW7jVg/tRvoSSiicNoxBN33shbyTApOB6jtSj1etX+jkMOvJwIDAQABo2MwYTAO
        BgNVHQ8BAf8EBAMCAYYwDwYDVR0TAQH/BAUwAwEB/zAdBgNVHQ4EFgQUA95QNVbR
        TLtm8KPiGxvDl7I90VUwHwYDVR0jBBgwFoAUA95QNVbRTLtm8KPiGxvDl7I90VUw
        DQYJKoZIhvcNAQEFBQADggEBAMucN6pIExIK+t1EnE9SsPTfrgT1eXkIoyQY/Esr
        hMAtudXH/vTBH1jLuG2cenTnmCmrEbXjcKChzUyImZOMkXDiqw8cvpOp/2PV5Adg
        06O/nVsJ8dWO41P0jmP6P6fbtGbfYmbW0W5BjfIttep3Sp+dWOIrWcBAI+0tKIJF
        PnlUkiaY4IBIqDfv8NZ5YBberOgOzW6sRBc4L0na4UU+Krk2U886UAb3LujEV0ls
        YSEY1QSteDwsOoBrp+uvFRTp2InBuThs4pFsiv9kuXclVzDAGySj4dzp30d8tbQk
        CAUw7C29C79Fv1C5qfPrmAESrciIxpg0X40KPMbp1ZWVbd4=
        -----END CERTIFICATE-----
        """.trimIndent()
    )

    // Compressed JSON cache of downloaded host certificates
    private val cacheFile: File = File(AppContextHolder.getContext().filesDir, "heelo")

    /**
     * Starts from the built-in value and lets a cached entry replace it. For example, if the API
     * domain's cached pemCert is blank, the built-in PEM is returned. For an unknown host with no
     * cache entry, the result is null.
     */
    fun loadCert(host: String): String? {
        var cert = certsByHost[host]
        // Before any update has written the cache, only the built-in map answers.
        if (!cacheFile.exists()) {
            return cert
        }

        // Any I/O, decompression or parse exception aborts the override and keeps the built-in
        // value.
        runCatching {
            cacheFile.inputStream().use { input ->
                val decoded = GzipCodec.decompress(input.readBytes()) ?: return@use
                // Kotlin's String(bytes) decodes UTF-8, matching toByteArray() on the save path.
                // The file is written by Gson and read by Moshi using the same field names.
                val hostCertList = MoshiJsonParser.fromJson2(String(decoded), HostCertList::class.java)
                // Hosts are compared exactly, and with duplicate entries the first match wins.
                hostCertList?.hostCerts?.firstOrNull { it.host == host }?.pemCert
                    ?.takeIf { it.isNotBlank() }
                    ?.also {
                        LOG.logError(TAG, "证书缓存读取成功")
                        cert = it
                    }
            }
        }.onFailure {
            LOG.logDebug(TAG, "caReadFailed", it)
        }
        LOG.logError(TAG, "cert=$cert,${cert == rootCaPem}")
        return cert
    }

    private fun ensureFile(file: File) {
        if (file.exists()) return
        DirectoryUtils.createFile(file)
    }

    /**
     * Serializes the whole list with Gson, gzips it and writes it as the cache file.
     */
    private fun saveCertsToLocalStorage(hostCerts: HostCertList) {
        LOG.logError(TAG, "证书下载成功 ${hostCerts.hostCerts.joinToString { it.host }}")
        ensureFile(cacheFile)
        runCatching {
            // The output stream truncates the file, so the file holds only the latest list rather
            // than a merge with earlier ones.
            cacheFile.outputStream().use { out ->
                val json = GsonJsonParser.toJson(hostCerts)
                out.write(GzipCodec.compress(json?.toByteArray()))
            }
        }.onFailure {
            LOG.logDebug(TAG, "caSaveFailed", it)
        }
    }

    /**
     * A null list is ignored. Otherwise the call returns at once, and the save runs later as the
     * onRequest block in a new scope on Dispatchers.IO.
     */
    fun update(hostCerts: HostCertList?) {
        hostCerts ?: return
        CoroutineScope(Dispatchers.IO).rxLaunchWithOutToast<Unit> {
            onRequest = {
                saveCertsToLocalStorage(hostCerts)
            }
        }
    }
}
