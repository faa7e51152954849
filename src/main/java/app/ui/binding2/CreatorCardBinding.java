/*
 * Wraps a card whose root is a CmShadowLayout holding an icon and five text views, giving callers
 * typed fields instead of repeated findViewById calls. bind casts the root once for shadowLayout,
 * then resolves the six children by id in order. It constructs the binding only when every child
 * exists. There is no inflate method, so the caller supplies a view that is already inflated.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class CreatorCardBinding implements ViewBinding {
    @NonNull
    public final CmShadowLayout root;

    /**
     * Holds the same object as root, because bind passes rootView for both parameters.
     */
    @NonNull
    public final CmShadowLayout shadowLayout;

    @NonNull
    public final ImageView descIcon;

    @NonNull
    public final TextView creator;

    @NonNull
    public final TextView official;

    @NonNull
    public final TextView rank;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    public CreatorCardBinding(@NonNull CmShadowLayout root,
            @NonNull CmShadowLayout shadowLayout, @NonNull ImageView descIcon,
            @NonNull TextView creator, @NonNull TextView official, @NonNull TextView rank,
            @NonNull TextView time, @NonNull TextView title) {
        this.root = root;
        this.shadowLayout = shadowLayout;
        this.descIcon = descIcon;
        this.creator = creator;
        this.official = official;
        this.rank = rank;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public CmShadowLayout getRoot() {
        return root;
    }

    @NonNull
    public static CreatorCardBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root of the wrong type fails with
        // ClassCastException rather than with the missing-view message.
        CmShadowLayout shadowLayout = (CmShadowLayout) rootView;
        int id;
        // Six lookups run in order. Order matters only for which id is reported when several are
        // absent, since the first failure stops the search.
        MISSING_ID: {
            id = ViewIds.iv_desc;
            ImageView descIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (descIcon == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_creator;
            TextView creator = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (creator == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_official;
            TextView official = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (official == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_rank;
            // The cast must match the view type this card's layout declares for tv_rank. Otherwise
            // a ClassCastException is thrown instead of the missing-view error.
            TextView rank = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break MISSING_ID;
            }

            return new CreatorCardBinding((CmShadowLayout) rootView, shadowLayout, descIcon, creator,
                    official, rank, time, title);
        }
        // For example, with iv_desc and tv_creator found but tv_official absent, the block exits
        // with id equal to tv_official and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
