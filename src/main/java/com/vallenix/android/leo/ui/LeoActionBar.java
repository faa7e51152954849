/*
 * A bar view that inflates its own layout and forwards clicks on its check-mark and filter views
 * to an optional delegate. Clicks are ignored while no delegate is set or after it is set back to
 * null. doAnimation plays a 300 ms slide-in of the check mark together with a vertical grow of the
 * filter. The title setters change only the title text and how it is displayed.
 */
package com.vallenix.android.leo.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.attr.IdResources;
import app.attr.LayoutIds;

public class LeoActionBar extends LinearLayout {
    public abstract static class LeoActionBarDelegate {
        public abstract void onCheckMarkClick();

        public abstract void onFilterClick();
    }

    private TextView checkMark;
    private TextView title;
    private TextView filter;
    private LeoActionBarDelegate delegate = null;

    public LeoActionBar(Context context) {
        this(context, null);
    }

    public LeoActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeoActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, LayoutInflater.from(context), attrs);
    }

    private void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        // Attaching to this makes the inflated views children of the bar, so the findViewById
        // calls below find them. getLayoutId is public and overridable, so a subclass can supply
        // another layout that uses the same ids.
        inflater.inflate(getLayoutId(), this, true);

        checkMark = (TextView) findViewById(IdResources.check_mark);
        title = (TextView) findViewById(IdResources.title);
        filter = (TextView) findViewById(IdResources.filter);

        checkMark.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    delegate.onCheckMarkClick();
                }
            }
        });
        filter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    delegate.onFilterClick();
                }
            }
        });
    }

    public void doAnimation() {
        Interpolator interpolator = new AccelerateDecelerateInterpolator();
        // The check mark starts one full width of itself to the left (-1 relative to self) and
        // slides to its laid-out position.
        Animation checkMarkAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        checkMarkAnimation.setDuration(300);
        checkMarkAnimation.setInterpolator(interpolator);
        checkMark.clearAnimation();
        checkMark.setAnimation(checkMarkAnimation);
        checkMarkAnimation.start();
        // Y scale goes from 0 to 1 while X stays at 1, pivoting at half the view's own height, so
        // the filter grows out from its horizontal centre line.
        Animation filterAnimation = new ScaleAnimation(1.0f, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.5f);
        filterAnimation.setDuration(300);
        filterAnimation.setInterpolator(interpolator);
        filter.clearAnimation();
        filter.setAnimation(filterAnimation);
        filterAnimation.start();
    }

    public void setTitleWithLimit(String text){
        title.setText(text);
        // Width is capped at about ten ems, and with a single line and END ellipsizing, longer
        // text is cut with an ellipsis.
        title.setMaxEms(10);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
    }

    public LeoActionBarDelegate getDelegate() {
        return delegate;
    }

    public int getLayoutId(){
        return LayoutIds.view_leo_action_bar;
    }

    public void setDelegate(LeoActionBarDelegate delegate) {
        this.delegate = delegate;
    }

    public void setFilterBtnText(String text) {
        filter.setText(text);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
