package com.bramenia.cm.network.rncronet

import com.bramenia.cm.network.utils.QUICConfig
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.annotations.EverythingIsNonNull
import service.locator.ServiceLocator
import java.io.IOException
import java.util.concurrent.TimeoutException

@EverythingIsNonNull
class CronetInterceptor(): Interceptor {
	/**
	 * A request qualifies if any rule matches: the rule's methods are empty or contain the request
	 * method, and its regex is empty or matches the whole encoded path.
	 */
	fun shouldUseQuic(request: Request): Boolean {
		val configs = ServiceLocator.get(QUICConfig::class.java).getQuicRequestRegexConfigs()
		// No rules configured: every request may go over QUIC
		if (configs.isEmpty()) {
			return true
		}
		for (config in configs) {
			if (config.methods.isEmpty() || config.methods.contains(request.method())) {
				if (config.regex.isEmpty()) {
					return true
				}

				// The pattern is compiled again for every rule on every request.
				val regex = Regex(config.regex)
				if (regex.matches(request.url().encodedPath())) {
					return true
				}
			}
		}
		return false
	}

	fun proceedWithCronet(request: Request, call: Call): Response {
		val callback = RNCronetUrlRequestCallback(request, call)
		val urlRequest = CronetEngineHolder.buildUrlRequest(request, callback)
		urlRequest.start()
		val response: Response
		try {
			response = callback.awaitResponse()
		} catch (e: Exception) {
			// Only a timeout cancels the Cronet request; other failures are rethrown unchanged.
			if (e.cause is TimeoutException) {
				urlRequest.cancel()
			}
			throw e
		}
		// Marks responses served through Cronet so later code can tell them apart from OkHttp
		// responses.
		return response.newBuilder().header("CMLocal_shouldH3", "true").build()
	}

	@Throws(IOException::class)
	override fun intercept(chain: Interceptor.Chain): Response {
		// Falls back to the normal chain while the engine is still null, which covers the time
		// before the provider installs (and a device without one); the QUIC config is only read
		// once there is an engine.
		if (CronetEngineHolder.engine != null &&
			ServiceLocator.get(QUICConfig::class.java).isQuicEnabled() && shouldUseQuic(chain.request())) {
			return proceedWithCronet(chain.request(), chain.call())
		}
		return chain.proceed(chain.request())
	}
}
