/*
 * View extensions that look up the shared state button, image and text ids; each returns null when
 * this view's hierarchy lacks that id.
 */
package com.bramenia.android.vgo.stateview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * 去ids目录查看对应的控件
 */
fun View.findStateButton(): TextView? = findViewById<TextView>(R.id.vgo_state_btn)
fun View.findStateImageView(): ImageView? = findViewById<ImageView>(R.id.vgo_state_image)
fun View.findStateTextView(): TextView? = findViewById<TextView>(R.id.vgo_state_text)
