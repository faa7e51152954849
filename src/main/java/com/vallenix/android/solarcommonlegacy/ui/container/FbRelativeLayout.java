/*
 * Gives RelativeLayout subclasses a single setup hook that every constructor invokes once, after
 * RelativeLayout's own initialisation, with a LayoutInflater taken from the same context.
 */
package com.vallenix.android.solarcommonlegacy.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose subclasses build their content in {@link #init}, called once from every
 * constructor with the layout inflater of the context and the XML attributes (null from code).
 */
public class FbRelativeLayout extends RelativeLayout {

    public FbRelativeLayout(Context context) {
        super(context);
        init(context, LayoutInflater.from(context), null);
    }

    public FbRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, LayoutInflater.from(context), attrs);
    }

    public FbRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, LayoutInflater.from(context), attrs);
    }

    /**
     * An override runs during construction, before the subclass's field initializers, so a field
     * it sets here can be overwritten by its initializer afterwards.
     */
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }
}
