/*
 * Holds direct references to the required child views of the activity_avatar_select layout, so
 * callers can reach the title bar, avatar, list, state view and bottom buttons without repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * child by id and either returns a fully populated binding or throws NullPointerException naming
 * the first view it could not find. Every field is final and is set once by the constructor, so a
 * binding refers to the tree it was bound from for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.bar.LeoTitleBar;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.bramenia.android.leo.cm.R;
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;
import com.bramenia.android.vgo.stateview.VgoStateView;

public final class AvatarSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomBtnContainer;

    @NonNull
    public final CmShadowTextView confirm;

    @NonNull
    public final View divider;

    @NonNull
    public final CmShadowTextView getMore;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final VgoStateView stateView;

    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final LeoTitleBar titleBar;

    public AvatarSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBtnContainer,
            @NonNull CmShadowTextView confirm, @NonNull View divider, @NonNull CmShadowTextView getMore,
            @NonNull AvatarView ivAvatar, @NonNull RecyclerView recyclerView,
            @NonNull VgoStateView stateView, @NonNull View statusBarReplacer,
            @NonNull LeoTitleBar titleBar) {
        this.rootView = rootView;
        this.bottomBtnContainer = bottomBtnContainer;
        this.confirm = confirm;
        this.divider = divider;
        this.getMore = getMore;
        this.ivAvatar = ivAvatar;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.statusBarReplacer = statusBarReplacer;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent while still
        // returning the layout's own root, which is the view bind expects. Inflating with true
        // would return parent instead. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_avatar_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarSelectBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break out of this labeled block leaves
        // id holding the first missing view in lookup order. For example, if bottom_btn_container
        // is found but confirm is not, id equals R.id.confirm when the message is built.
        missingId: {
            id = R.id.bottom_btn_container;
            LinearLayout bottomBtnContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomBtnContainer == null) {
                break missingId;
            }
            id = R.id.confirm;
            CmShadowTextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.get_more;
            CmShadowTextView getMore = ViewBindings.findChildViewById(rootView, id);
            if (getMore == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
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
            id = R.id.title_bar;
            LeoTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The root is cast rather than looked up because findChildViewById searches only below
            // the view it is given. A root that is not a LinearLayout throws ClassCastException
            // here, after all children were found.
            return new AvatarSelectBinding((LinearLayout) rootView, bottomBtnContainer, confirm, divider, getMore,
                    ivAvatar, recyclerView, stateView, statusBarReplacer, titleBar);
        }
        // Reached only through a break. The numeric id is turned into its full resource name for
        // the message, and no partly filled binding escapes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
