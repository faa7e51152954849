/*
 * Holds the VgoStateView attribute array and each attribute's index into it. empty_layout reads
 * position 0, error_layout reads 1 and loading_layout reads 2.
 */
package com.bramenia.android.vgo.stateview;

public final class VgoStateViewStyleable {

	public static final int VgoStateView_empty_layout;

	public static final int VgoStateView_error_layout;

	public static final int VgoStateView_loading_layout;

	public static final int[] VgoStateView;

	static {
		VgoStateView_empty_layout = 0;
		VgoStateView_error_layout = 1;
		VgoStateView_loading_layout = 2;
		VgoStateView = new int[]{2130968970, 2130968987, 2130969259};
	}

}
