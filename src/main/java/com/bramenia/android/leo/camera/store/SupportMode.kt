/*
 * Three-state support flag, each value carrying a display string in type.
 */
package com.bramenia.android.leo.camera.store

enum class SupportMode(val type: String) {
  UNKNOW("Unknow"),
  YES("Yes"),
  NO("No");
}
