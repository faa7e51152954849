/*
 * Result check that returns any value, null included, without inspecting it.
 */
package com.bramenia.cm.network.converter

import java.lang.reflect.Type

class CheckNothingStrategy : CheckNetworkResultStrategy {
    override fun <T> check(result: T?, type: Type?): T? {
        return result
    }
}
