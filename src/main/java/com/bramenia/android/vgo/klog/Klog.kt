/*
 * Holds the application and environment, and lazily builds one dispatcher from FrogStoreAdapter,
 * ReportPolicy and a FrogUploader. report enqueues records into that dispatcher. init must run
 * before the first report, because building the dispatcher reads the lateinit application.
 */
package com.bramenia.android.vgo.klog

import android.app.Application
import android.content.Context
import frogbuilder.FrogDispatcherBuilder
import frogmodel.FrogRecord

object Klog {

    lateinit var application: Application

    var config: EnvironmentConfig = DefaultEnvironment()
        private set

    /**
     * reportUrl is read once, when the dispatcher is first built, so changing the environment
     * later does not move the endpoint.
     */
    private val logger by lazy {
        FrogDispatcherBuilder()
            .setStore(FrogStoreAdapter)
            .setSendPolicy(ReportPolicy())
            .setPoster(FrogUploader(reportUrl))
            .build(context)
    }

    fun init(application: Application, environment: EnvironmentConfig?) {
        this.application = application
        // A null environment keeps the current config.
        environment?.let {
            config = environment
        }
    }

    val context: Context
        get() = application

    private val reportUrl: String
        get() = if (config.isOnline()) {
            "https://api.example/leo-client-perf/android/report"
        } else {
            "https://api-test.example/leo-client-perf/android/report"
        }

    fun report(item: FrogRecord) = logger.enqueue(item)

}
