/*
 * A single-value data class whose generated equals lets one selected property be compared.
 */
package livedata

data class StateTuple1<A>(
    val a: A
)
