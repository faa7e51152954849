/*
 * Supplies the host name a router compares against or writes into URIs.
 */
package app.router

interface HostProvider {
    public fun host2(): String
}
