package com.bramenia.android.leo.cm.basewebapp

import com.google.gson.reflect.TypeToken

/**
 * 类型 token（解决泛型擦除）
 */
class JsonMapTypeToken : TypeToken<Map<String, Any?>>()
