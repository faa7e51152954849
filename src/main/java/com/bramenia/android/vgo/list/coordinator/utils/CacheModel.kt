/*
 * Memberless marker type bounding what ModelMemoryCache can store and take.
 */
package com.bramenia.android.vgo.list.coordinator.utils

interface CacheModel
