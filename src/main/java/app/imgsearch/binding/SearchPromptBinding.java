/*
 * Binds a ConstraintLayout root and its children. The contentLayout field is not searched for by
 * id: bind casts the bound view itself, so rootLayout and contentLayout are the same object, and
 * getRoot returns it. The other five children are looked up in the order btn_search,
 * content_container, iv_bg, iv_close, tv_description. The first one missing ends bind with a
 * NullPointerException naming its id.
 */
package app.imgsearch.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;
import com.google.android.material.imageview.ShapeableImageView;

/** 搜索提示视图的 View Binding。 */
public final class SearchPromptBinding implements ViewBinding {

    /**
     * When built by bind, this is the same instance as contentLayout; the constructor itself does
     * not require that.
     */
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final CmShadowTextView searchButton;

    /**
     * Filled from the bound view rather than by id lookup, so it can never cause the missing-view
     * error.
     */
    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final LinearLayout contentContainer;

    @NonNull public final ShapeableImageView backgroundImage;

    @NonNull public final ImageView closeIcon;

    @NonNull public final TextView descriptionText;

    public SearchPromptBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CmShadowTextView searchButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout contentContainer,
            @NonNull ShapeableImageView backgroundImage,
            @NonNull ImageView closeIcon,
            @NonNull TextView descriptionText) {
        this.rootLayout = rootLayout;
        this.searchButton = searchButton;
        this.contentLayout = contentLayout;
        this.contentContainer = contentContainer;
        this.backgroundImage = backgroundImage;
        this.closeIcon = closeIcon;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static SearchPromptBinding bind(@NonNull View view) {
        // Holds the id of the latest lookup, so the error at the end names the first view that was
        // not found.
        int id;
        id = ViewIdRes.btn_search;
        CmShadowTextView searchButton = ViewBindings.findChildViewById(view, id);
        if (searchButton != null) {
            // The cast happens only after btn_search is found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException only when btn_search exists; if
            // btn_search is missing, the missing-view error is thrown instead.
            ConstraintLayout contentLayout = (ConstraintLayout) view;
            id = ViewIdRes.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(view, id);
            if (contentContainer != null) {
                id = ViewIdRes.iv_bg;
                ShapeableImageView backgroundImage = ViewBindings.findChildViewById(view, id);
                if (backgroundImage != null) {
                    id = ViewIdRes.iv_close;
                    ImageView closeIcon = ViewBindings.findChildViewById(view, id);
                    if (closeIcon != null) {
                        id = ViewIdRes.tv_description;
                        TextView descriptionText = ViewBindings.findChildViewById(view, id);
                        if (descriptionText != null) {
                            // contentLayout is passed twice, once as the root and once as the
                            // content layout, which is why both fields hold the same view.
                            return new SearchPromptBinding(
                                    contentLayout,
                                    searchButton,
                                    contentLayout,
                                    contentContainer,
                                    backgroundImage,
                                    closeIcon,
                                    descriptionText);
                        }
                    }
                }
            }
        }
        // For example, if iv_bg is missing, id is ViewIdRes.iv_bg and the message names it;
        // iv_close and tv_description are never searched.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /**
     * Returns rootLayout, which bind sets to the same object as contentLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
