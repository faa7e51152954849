package com.bramenia.android.vgo.easylogger

/**
 * An activity filler that can also copy referrer params in under new names.
 */
interface ActivityParamsFiller : ParamsFiller {

    /**
     *  Keys are param names in the referrer params, values the names they are set under.
     */
    fun getExtras(): Map<String, String>?

}
