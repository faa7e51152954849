/*
 * Holds typed references to a RelativeLayout root and its state_view, status_bar_replacer and
 * web_view children. The two inflate methods build the tree from
 * R.layout.activity_vip_purchase_success and hand its root to bind. bind resolves the three ids
 * and throws naming the first missing one. It can also be called on a tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramenia.android.leo.cm.R;
import com.bramenia.android.vgo.stateview.VgoStateView;
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VipPurchaseSuccessBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final VgoStateView stateView;

    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final BaseWebApp webView;

    public VipPurchaseSuccessBinding(@NonNull RelativeLayout rootView,
            @NonNull VgoStateView stateView, @NonNull View statusBarReplacer,
            @NonNull BaseWebApp webView) {
        this.rootView = rootView;
        this.stateView = stateView;
        this.statusBarReplacer = statusBarReplacer;
        this.webView = webView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipPurchaseSuccessBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.state_view;
            VgoStateView stateView = (VgoStateView) ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.status_bar_replacer;
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break missingId;
            }

            id = R.id.web_view;
            BaseWebApp webView = (BaseWebApp) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new VipPurchaseSuccessBinding((RelativeLayout) rootView, stateView,
                    statusBarReplacer, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VipPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new root is not attached anywhere and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so it returns the layout's own root
        // rather than parent, while a non-null parent still supplies layout params; attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.activity_vip_purchase_success, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on parent
        // directly and throws NullPointerException for null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
