/*
 * Holds three int constants named as tip message string ids.
 */
package com.vallenix.android.leo.utils;

public final class TipStringIds {
  public static final int server_maintain = 2131886909;
  
  public static final int tip_no_net = 2131886965;
  
  public static final int tip_server_error = 2131886966;
}
