/*
 * Binds a layout whose root is itself a CmShadowTextView, so one object fills both fields. bind
 * casts the root without any child lookup.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

import androidx.viewbinding.ViewBinding;

public final class ShadowTextBinding implements ViewBinding {
    @NonNull
    public final CmShadowTextView rootView;

    @NonNull
    public final CmShadowTextView shadowText1;

    public ShadowTextBinding(@NonNull CmShadowTextView rootView, @NonNull CmShadowTextView shadowText1) {
        this.rootView = rootView;
        this.shadowText1 = shadowText1;
    }

    @Override
    @NonNull
    public CmShadowTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ShadowTextBinding bind(@NonNull View rootView) {
        // The @NonNull mark does not stop a null at runtime, so this check turns a null argument
        // into a NullPointerException named rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the bound text view.
        CmShadowTextView shadowTextView = (CmShadowTextView) rootView;
        // rootView and shadowText1 are the same object, so changes made through either field show
        // in both.
        return new ShadowTextBinding(shadowTextView, shadowTextView);
    }
}
