package app.webapp.bridge2

/**
 * Both getters return a non-null String; an implementation must never return null.
 */
interface ModuleInfo {
    fun getTitle(): String
    fun getDescription(): String
}
