// A stand-in for the android-startup library (com.rousetime.android_startup), because it is not served.
package com.rousetime.android_startup

import android.content.Context
import android.util.Log
import com.rousetime.android_startup.model.LoggerLevel
import com.rousetime.android_startup.model.StartupConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Runs the added steps in dependency order (steps without a dependency between them keep the order
 * they were added in). Worker steps are handed to a thread pool first, then the main-thread steps run
 * one after another on the calling thread; each step first waits for its dependencies.
 * [await] blocks until every worker step that asks the main thread to wait is done, or the timeout.
 */
class StartupManager private constructor(
    private val context: Context,
    private val startups: List<AndroidStartup<*>>,
    private val config: StartupConfig
) {
    private val done = ConcurrentHashMap<Class<*>, CountDownLatch>()
    private val results = ConcurrentHashMap<Class<*>, Any>()
    private var awaitLatch = CountDownLatch(0)

    /** The value a finished step returned from create, or null. */
    fun obtainResult(cls: Class<out AndroidStartup<*>>): Any? = results[cls]

    fun start(): StartupManager {
        val sorted = sort(startups)
        sorted.forEach { done[it.javaClass] = CountDownLatch(1) }
        awaitLatch = CountDownLatch(sorted.count { !it.callCreateOnMainThread() && it.waitOnMainThread() })
        val (onMain, onWorker) = sorted.partition { it.callCreateOnMainThread() }
        onWorker.forEach { startup -> executor.execute { run(startup) } }
        // Main-thread steps run on whichever thread called start; the library instead requires
        // start to be called on the main thread and throws otherwise.
        onMain.forEach { run(it) }
        return this
    }

    fun await() {
        if (!awaitLatch.await(config.awaitTimeout, TimeUnit.MILLISECONDS)) {
            log(LoggerLevel.ERROR, "await timed out after ${config.awaitTimeout} ms", null)
        }
    }

    private fun run(startup: AndroidStartup<*>) {
        startup.dependencies().orEmpty().forEach { done[it]?.await() }
        val name = startup.javaClass.simpleName
        val begin = System.nanoTime()
        try {
            startup.create(context)?.let { results[startup.javaClass] = it }
            log(LoggerLevel.DEBUG, "$name done in ${(System.nanoTime() - begin) / 1_000_000} ms on " +
                Thread.currentThread().name, null)
        } catch (e: Throwable) {
            // A failed step is logged; the steps after it still run, as their create may not need it.
            log(LoggerLevel.ERROR, "$name failed", e)
        } finally {
            done[startup.javaClass]?.countDown()
            if (!startup.callCreateOnMainThread() && startup.waitOnMainThread()) awaitLatch.countDown()
        }
    }

    private fun sort(list: List<AndroidStartup<*>>): List<AndroidStartup<*>> {
        val byClass = list.associateBy { it.javaClass }
        val result = LinkedHashSet<AndroidStartup<*>>()
        val visiting = HashSet<Class<*>>()
        fun visit(startup: AndroidStartup<*>) {
            if (startup in result) return
            // A cycle or a dependency that was not added throws IllegalStateException here, where
            // the library throws its own StartupException.
            check(visiting.add(startup.javaClass)) { "cyclic startup dependency at ${startup.javaClass.name}" }
            startup.dependencies().orEmpty().forEach { dep ->
                visit(byClass[dep] ?: throw IllegalStateException("${dep.name} was not added"))
            }
            result.add(startup)
        }
        list.forEach { visit(it) }
        return result.toList()
    }

    private fun log(level: LoggerLevel, message: String, e: Throwable?) {
        if (config.loggerLevel.ordinal < level.ordinal) return
        if (e == null) Log.d(TAG, message) else Log.e(TAG, message, e)
    }

    class Builder {
        private val startups = mutableListOf<AndroidStartup<*>>()
        private var config = StartupConfig.Builder().build()

        fun setConfig(config: StartupConfig) = apply { this.config = config }

        fun addStartup(startup: AndroidStartup<*>) = apply { startups.add(startup) }

        fun build(context: Context) = StartupManager(context, startups.toList(), config)
    }

    private companion object {
        const val TAG = "StartupTrack"
        val executor = Executors.newCachedThreadPool { r -> Thread(r, "startup-worker").apply { isDaemon = true } }
    }
}
