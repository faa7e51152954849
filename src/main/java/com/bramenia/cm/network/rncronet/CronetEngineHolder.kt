/*
 * Keeps one process-wide Cronet engine, built only after the Play Services Cronet provider
 * installs, and turns OkHttp requests into Cronet requests on it. installProvider must run first:
 * on success its listener creates the builder and calls initializeEngine, which builds the engine
 * once with a disk cache under the app cache directory. buildUrlRequest needs a non-null engine.
 * Install and build failures are logged and leave engine null.
 */
package com.bramenia.cm.network.rncronet

import android.content.Context
import app.hosts.HostConfig
import com.google.android.gms.net.CronetProviderInstaller
import com.google.android.gms.tasks.Task
import db.ErrorLogger
import okhttp3.Request
import okio.Buffer
import org.chromium.net.CronetEngine
import org.chromium.net.UploadDataProviders
import org.chromium.net.UrlRequest
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CronetEngineHolder {
	
	companion object CronetEngineInitializer {
		/**
		 * One thread runs the callbacks and upload reads for every request, so they run one at a
		 * time.
		 */
		private val executor: ExecutorService = Executors.newSingleThreadExecutor()
		/**
		 * Set only after a successful install; until then initializeEngine does nothing.
		 */
		private var engineBuilder: CronetEngine.Builder? = null

		var engine: CronetEngine? = null
			private set

		private fun onProviderInstalled(context: Context, task: Task<*>) {
			if (task.isSuccessful) {
				engineBuilder = CronetEngine.Builder(context)
				initializeEngine(context)
			}
		}

		private fun onProviderInstallFailed(it: Exception) {
			ErrorLogger.logError("CronetProviderInstaller", emptyMap(), it)
		}

		@Synchronized
		fun initializeEngine(context: Context) {
			// Once an engine exists, later calls do nothing; @Synchronized stops two callers from
			// building it twice.
			if (engine == null && engineBuilder != null) {

				try {
					val storagePath = File(context.cacheDir, "cronet-cache")

					// mkdirs returns false when the directory already exists, and the engine is
					// built either way.
					engine = storagePath.mkdirs().let {
						engineBuilder!!
							.enableBrotli(true)
							.enableHttp2(true)
							.enableQuic(true)
							.addQuicHint(HostConfig.getQuicHost(), 443, 443)
							.setStoragePath(storagePath.absolutePath)
							.enableHttpCache(3, 10 * 1024 * 1024.toLong()).build()
					}

				} catch (t: Throwable) {
					ErrorLogger.logError("initializeCronetEngine", emptyMap(), t)
				}
			}
		}

		fun buildUrlRequest(
			request: Request,
			callback: UrlRequest.Callback?
		): UrlRequest {
			val uri = request.url().toString()

			val builder = engine!!.newUrlRequestBuilder(
				uri, callback,
				executor
			)

			builder.setHttpMethod(request.method())
			val headers = request.headers()
			for (i in 0 until headers.size()) {
				val name: String = headers.name(i)
				val value: String = headers.value(i)
				builder.addHeader(name, value)
			}

			val requestBody = request.body()
			if (requestBody != null) {
				val mediaType = requestBody.contentType()
				if (mediaType != null) {
					builder.addHeader("Content-Type", mediaType.toString())

					// Reads the whole body into memory so Cronet can upload it from a byte array.
					val buffer = Buffer()
					requestBody.writeTo(buffer)
					val body = buffer.readByteArray()
					builder.setUploadDataProvider(UploadDataProviders.create(body), executor)
				}
			}

			return builder.build()
		}

		fun installProvider(context: Context) {
			val task = CronetProviderInstaller.installProvider(context)
			// Runs on both success and failure; only a successful task builds the engine.
			task.addOnCompleteListener { task: Task<Void?> ->
				onProviderInstalled(context, task)
			}
			task.addOnFailureListener { it: Exception ->
				onProviderInstallFailed(it)
			}
		}
	}
	
}
