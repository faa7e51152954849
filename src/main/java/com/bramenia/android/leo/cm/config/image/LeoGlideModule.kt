/*
 * Configures Glide for the app through its generated-module mechanism. applyOptions sets the
 * memory cache and bitmap pool to Glide's own calculated default sizes. It also sets a 30 MiB disk
 * cache in a "glide" folder under the app root and makes ARGB_8888 the default decode format.
 * registerComponents adds the Lottie, thumbnail and app registrar loaders, then swaps in an
 * OkHttp-backed URL loader.
 */
package com.bramenia.android.leo.cm.config.image

import android.content.Context
import registrar.AppGlideRegistrar
import app.lottie.LottieGlideModule
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.bramenia.cm.network.RetrofitFactoryV2
import app.AppInfo
import network2.FrogLogInterceptor
import okhttp3.Call
import okhttp3.OkHttpClient
import thumbnail.ThumbnailModelLoader
import memorycache.LruMemoryCache
import java.io.InputStream

@GlideModule
class LeoGlideModule : AppGlideModule() {
    /**
     * With manifest parsing off, Glide modules declared in manifests are ignored, which is why the
     * Lottie module is registered by hand below.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        // The calculator derives its sizes from the device's memory and screen. They are read once
        // here and handed to the app's own cache classes.
        val calculator = MemorySizeCalculator.Builder(context).build()
        val defaultMemoryCacheSize: Long = calculator.getMemoryCacheSize().toLong()
        val defaultBitmapPoolSize: Long = calculator.getBitmapPoolSize().toLong()

        // 内存
        builder.setMemoryCache(LruMemoryCache(defaultMemoryCacheSize))
        // bitmap 池
        builder.setBitmapPool(LruBitmapPool(defaultBitmapPoolSize))
        // 磁盘缓存
        builder.setDiskCache(
            DiskLruCacheFactory(
                AppInfo.getInfo().rootDir.absolutePath + "/glide", 30 * 1024 * 1024
            )
        )
        builder.setDefaultRequestOptions(
            RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
        )
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        LottieGlideModule().registerComponents(context, glide, registry)
        // prepend puts the thumbnail loader ahead of earlier String-to-InputStream loaders, so it
        // gets the first chance at string models.
        registry.prepend(
            String::class.java,
            InputStream::class.java,
            ThumbnailModelLoader.Factory()
        )
        AppGlideRegistrar().registerComponents(context, glide, registry)
        // replace drops every GlideUrl-to-InputStream loader registered so far, including any from
        // the steps above. Because it runs last, all URL loads go through the OkHttp client.
        registry.replace(
            GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(createCallFactory())
        )
    }


    /**
     * Interceptors run in the order added, so logging happens before the container interceptor.
     */
    private fun createCallFactory(): Call.Factory {
        return OkHttpClient.Builder()
            .addInterceptor(FrogLogInterceptor("glide"))
            .addInterceptor(RetrofitFactoryV2.getContainerInterceptor())
            .build()
    }
}
