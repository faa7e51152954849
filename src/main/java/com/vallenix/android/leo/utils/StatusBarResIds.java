/*
 * Holds two int constants named as status bar resource ids.
 */
package com.vallenix.android.leo.utils;

public final class StatusBarResIds {
  public static final int utils_status_bar = 2131099963;
  
  public static final int yuandaily_status_bar = 2131099966;
}
