/*
 * View binding for a player header cover whose root is a RelativeLayout, holding eight child views
 * found by id. bind looks them up in field order inside a labeled block. The first null result
 * breaks out with its id, which becomes the resource name in a NullPointerException; otherwise all
 * eight are passed to the constructor with the cast root.
 */
package ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.player2.ViewIds;

public final class CoverHeaderBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that was passed to bind.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found by btn_replay, the same id ReplayBinding looks up for its own replay button.
     */
    @NonNull
    public final ImageView replayButton;

    @NonNull
    public final ImageView backIcon;

    /**
     * A RelativeLayout nested inside the root, kept apart from it in its own field.
     */
    @NonNull
    public final RelativeLayout headerContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout headerContent;

    /**
     * Found by ticket_entrance_container and held as a LinearLayout, so the layout must declare
     * that type or a subclass.
     */
    @NonNull
    public final LinearLayout ticketContainer;

    @NonNull
    public final TextView ticketCountText;

    /**
     * Found by the id tv_unLocked, with the mixed case exactly as declared in ViewIds.
     */
    @NonNull
    public final TextView unlockText;

    /**
     * Assigns the nine references without validation; bind is the path that guarantees each is
     * non-null.
     */
    public CoverHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView replayButton,
                               @NonNull ImageView backIcon, @NonNull RelativeLayout headerContainer,
                               @NonNull TextView titleText, @NonNull LinearLayout headerContent,
                               @NonNull LinearLayout ticketContainer, @NonNull TextView ticketCountText,
                               @NonNull TextView unlockText) {
        this.rootView = rootView;
        this.replayButton = replayButton;
        this.backIcon = backIcon;
        this.headerContainer = headerContainer;
        this.titleText = titleText;
        this.headerContent = headerContent;
        this.ticketContainer = ticketContainer;
        this.ticketCountText = ticketCountText;
        this.unlockText = unlockText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoverHeaderBinding bind(@NonNull View rootView) {
        // Holds the id of the first failed lookup, and is read only after a break out of the
        // block.
        int id;
        missingId:
        {
            // Order matters for reporting: if both btn_replay and tv_num_ticket are missing, only
            // btn_replay is named, because the first failure stops the block.
            ImageView replayButton = ViewBindings.findChildViewById(rootView, ViewIds.btn_replay);
            if (replayButton == null) {
                id = ViewIds.btn_replay;
                break missingId;
            }

            ImageView backIcon = ViewBindings.findChildViewById(rootView, ViewIds.cover_player_header_back_icon);
            if (backIcon == null) {
                id = ViewIds.cover_player_header_back_icon;
                break missingId;
            }

            RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, ViewIds.cover_player_header_container);
            if (headerContainer == null) {
                id = ViewIds.cover_player_header_container;
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, ViewIds.cover_player_header_title);
            if (titleText == null) {
                id = ViewIds.cover_player_header_title;
                break missingId;
            }

            LinearLayout headerContent = ViewBindings.findChildViewById(rootView, ViewIds.header_content);
            if (headerContent == null) {
                id = ViewIds.header_content;
                break missingId;
            }

            LinearLayout ticketContainer = ViewBindings.findChildViewById(rootView, ViewIds.ticket_entrance_container);
            if (ticketContainer == null) {
                id = ViewIds.ticket_entrance_container;
                break missingId;
            }

            TextView ticketCountText = ViewBindings.findChildViewById(rootView, ViewIds.tv_num_ticket);
            if (ticketCountText == null) {
                id = ViewIds.tv_num_ticket;
                break missingId;
            }

            TextView unlockText = ViewBindings.findChildViewById(rootView, ViewIds.tv_unLocked);
            if (unlockText == null) {
                id = ViewIds.tv_unLocked;
                break missingId;
            }

            // Reached only after all eight lookups return views; a non-RelativeLayout root throws
            // ClassCastException here.
            return new CoverHeaderBinding((RelativeLayout) rootView, replayButton, backIcon,
                headerContainer, titleText, headerContent, ticketContainer, ticketCountText,
                unlockText);
        }
        // The resource name, not the number, goes into the message so the missing view can be
        // found in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
