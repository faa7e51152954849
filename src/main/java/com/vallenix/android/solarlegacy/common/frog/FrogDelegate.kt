/*
 * Contract a host supplies: logger factory, enabled flag, shared header, optional flush.
 */
package com.vallenix.android.solarlegacy.common.frog

import frogdata.FrogHeader

interface FrogDelegate {
    fun createLogger(): FrogLogApi
    val isEnabled: Boolean
    fun flush() {}
    val header: FrogHeader
}
