package com.bramenia.android.cm.webappcommand

/**
 * Marker interface for web app commands.
 */
interface WebAppCommandMarker
