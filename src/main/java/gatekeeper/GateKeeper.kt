/*
 * Holds one named boolean flag, with value equality from the data class.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
