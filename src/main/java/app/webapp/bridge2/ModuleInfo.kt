package app.webapp.bridge2

/**
 * Both return a non-null String; an implementation must never return null.
 */
interface ModuleInfo {
    fun appName(): String
    fun appVersion(): String
}
