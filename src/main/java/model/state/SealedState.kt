/*
 * Three fixed states, Idle, Busy and Finished, usable in exhaustive when expressions.
 */
package model.state

sealed class SealedState {
    object Idle : SealedState()
    object Busy : SealedState()
    object Finished : SealedState()
}
