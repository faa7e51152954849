/*
 * Binds the activity_common_webview layout: a RelativeLayout root holding a VgoStateView, the
 * status_bar_replacer view and a BaseWebApp. The inflate overloads create the tree and delegate to
 * bind. bind looks up the three children in a fixed order and throws NullPointerException with the
 * resource name of the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;
import com.bramenia.android.vgo.stateview.VgoStateView;
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp;

public final class CommonWebViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final VgoStateView stateView;

    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final BaseWebApp webView;

    public CommonWebViewBinding(@NonNull RelativeLayout rootView, @NonNull VgoStateView stateView,
            @NonNull View statusBarReplacer, @NonNull BaseWebApp webView) {
        this.rootView = rootView;
        this.stateView = stateView;
        this.statusBarReplacer = statusBarReplacer;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching keeps the returned view as the layout root,
        // which bind casts to RelativeLayout. Attaching happens only afterwards, and only when
        // requested, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_common_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonWebViewBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order here is state_view, status_bar_replacer, web_view, and that order
        // decides which id the error names when several are missing.
        missingId: {
            id = R.id.state_view;
            VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            id = R.id.status_bar_replacer;
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break missingId;
            }
            id = R.id.web_view;
            BaseWebApp webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The cast assumes rootView is the root of this layout; any other root type throws
            // ClassCastException.
            return new CommonWebViewBinding((RelativeLayout) rootView, stateView, statusBarReplacer, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
