/*
 * Lets views, fragments and activities add their own logging params.
 */
package com.bramenia.android.vgo.easylogger

interface ParamsFiller {

    fun fillParams(params: LoggerParams)

}
