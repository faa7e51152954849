/*
 * Joins routing with scheme and host lookup; every wrapper here takes and returns this type.
 */
package app.router

import app.router2.Router

interface SchemeHostRouter : Router, SchemeProvider, HostProvider
