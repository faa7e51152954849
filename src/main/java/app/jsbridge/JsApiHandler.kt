/*
 * Declares a named handler whose resolveData returns a value of any type.
 */
package app.jsbridge

interface JsApiHandler {


    val name: String

    fun resolveData(): Any

}
