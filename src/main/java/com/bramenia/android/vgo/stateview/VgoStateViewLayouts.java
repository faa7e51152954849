/*
 * Holds the default state view's layout id constant, set once at class initialization.
 */
package com.bramenia.android.vgo.stateview;

public final class VgoStateViewLayouts {

	public static final int vgo_state_view_default_view_state;

	static {
		vgo_state_view_default_view_state = 2131558814;
	}

}
