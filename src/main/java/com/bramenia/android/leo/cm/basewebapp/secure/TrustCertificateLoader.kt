/*
 * Builds an X509 trust manager that trusts only the certificate LeoCertificateLoader returns for
 * the current environment's top-level domain. openCertificateStream turns the certificate text
 * into a stream, and createTrustManager parses it, stores each certificate in a new in-memory key
 * store and derives the trust manager from that store. Nothing is cached, so each read of
 * trustManager repeats the whole load.
 */
package com.bramenia.android.leo.cm.basewebapp.secure

import app.hosts.HostConfig
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okio.Buffer

object TrustCertificateLoader {
    val trustManager: X509TrustManager
        get() = createTrustManager(openCertificateStream())


    /**
     * Yields one entry when a certificate is found and none otherwise; an empty list makes
     * createTrustManager fail instead of trusting nothing.
     */
    private val certificateLines: List<String>
        get() {
            val certificate = LeoCertificateLoader.loadCert(HostConfig.getTopLevelDomain(HostConfig.isOnlineEnv()))
            return if (certificate != null) listOf(certificate) else emptyList()
        }

    private fun createKeyStore(password: CharArray): KeyStore {
        try {
            val result = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading from a null stream creates an empty store, so no I/O takes place.
            result.load(null, password)
            return result

        } catch (e: IOException) {
            // Should never happen because we're not passing a source for the key store.
            throw AssertionError(e)
        }

    }

    private fun createTrustManager(inputStream: InputStream): X509TrustManager {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        val certificates = certificateFactory.generateCertificates(inputStream) as Collection<Certificate>
        require(!certificates.isEmpty()) { "expected non-empty set of trusted certificates" }

        // Put the certificates a key store.
        val password = "password".toCharArray() // Arbitrary password.
        val keyStore = createKeyStore(password)
        for ((index, certificate) in certificates.withIndex()) {
            // Aliases are list positions, such as "0" and "1", so every certificate gets its own
            // entry.
            val certificateAlias = index.toString()
            keyStore.setCertificateEntry(certificateAlias, certificate)
        }

        // Use it to build an X509 trust manager.
        val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagerFactory.init(keyStore, password)
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(keyStore)
        val trustManagers = trustManagerFactory.trustManagers
        // Exactly one X509 manager is expected; any other result fails with IllegalStateException.
        check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) { "Unexpected default trust managers:" + trustManagers.contentToString() }
        return trustManagers[0] as X509TrustManager
    }

    fun openCertificateStream(): InputStream {
        val certificate = Buffer()
        //noinspection ForLoopReplaceableByForEach
        for (line in certificateLines) {
            certificate.writeUtf8(line)
        }
        return certificate.inputStream()
    }
}
