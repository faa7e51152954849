package com.vallenix.android.leo.utils

import androidx.annotation.Keep

/**
 * tag type for model class
 *
 */
@Keep
interface IModel
