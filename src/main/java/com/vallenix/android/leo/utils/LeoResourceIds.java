/*
 * Holds two int constants, named as resource ids, referenced by name.
 */
package com.vallenix.android.leo.utils;

public final class LeoResourceIds {
  public static final int recycler_viewholder_binding = 2131362762;
  
  public static final int status_bar_replacer = 2131362900;
}
