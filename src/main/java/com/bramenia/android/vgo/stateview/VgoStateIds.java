/*
 * Holds the three view id constants of the state view, assigned once in the static initializer.
 */
package com.bramenia.android.vgo.stateview;

public final class VgoStateIds {

	public static final int vgo_state_btn;

	public static final int vgo_state_image;

	public static final int vgo_state_text;

	static {
		vgo_state_btn = 2131363247;
		vgo_state_image = 2131363248;
		vgo_state_text = 2131363249;
	}

}
