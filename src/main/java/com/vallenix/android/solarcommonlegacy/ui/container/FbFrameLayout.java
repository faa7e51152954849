/*
 * Lets a FrameLayout subclass do its setup in one overridable method. Each constructor calls it
 * after FrameLayout's own setup, however the view is created.
 */
package com.vallenix.android.solarcommonlegacy.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose subclasses build their content in {@link #init}, called once from every
 * constructor with the layout inflater of the context and the XML attributes (null from code).
 */
public class FbFrameLayout extends FrameLayout {

    public FbFrameLayout(Context context) {
        super(context);
        init(context, LayoutInflater.from(context), null);
    }

    public FbFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, LayoutInflater.from(context), attrs);
    }

    public FbFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, LayoutInflater.from(context), attrs);
    }

    /**
     * Runs inside the superclass constructor, so a subclass's own field initializers have not yet
     * run when its override executes.
     */
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }
}
