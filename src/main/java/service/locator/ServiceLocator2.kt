/*
 * Exposes ServiceLocator.resolve as a static method for Java callers.
 */
package service.locator

import kotlin.jvm.JvmStatic

import service.ModuleApi

/**
 * 服务定位器的静态查找入口
 */
object ServiceLocator2 {
    @JvmStatic
    fun <T : ModuleApi> getService(clazz: Class<T>): T {
        return ServiceLocator.resolve(clazz)
    }
}
