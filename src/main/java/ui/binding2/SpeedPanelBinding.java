/*
 * View binding for a playback speed panel: bind finds six speed text views and a container under a
 * RelativeLayout root and returns them in one holder. Lookups run from speed_0_5 up to speed_2_0,
 * then speed_container. The first one that is null breaks out of the labeled block with its id,
 * which is turned into a resource name and thrown as a NullPointerException.
 */
package ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.player2.ViewIds;

public final class SpeedPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind sets it from the view it was given.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found by speed_0_5, the first of six TextViews bound from the ids speed_0_5 through
     * speed_2_0.
     */
    @NonNull
    public final TextView speed05Text;

    @NonNull
    public final TextView speed075Text;

    @NonNull
    public final TextView speed10Text;

    @NonNull
    public final TextView speed125Text;

    @NonNull
    public final TextView speed15Text;

    /**
     * Found by speed_2_0, the last speed id checked before the container.
     */
    @NonNull
    public final TextView speed20Text;

    /**
     * A RelativeLayout found by speed_container inside the root, checked after all six texts.
     */
    @NonNull
    public final RelativeLayout speedContainer;

    /**
     * Takes the views in the same order bind finds them and stores them without checks.
     */
    public SpeedPanelBinding(@NonNull RelativeLayout rootView, @NonNull TextView speed05Text,
                              @NonNull TextView speed075Text, @NonNull TextView speed10Text,
                              @NonNull TextView speed125Text, @NonNull TextView speed15Text,
                              @NonNull TextView speed20Text, @NonNull RelativeLayout speedContainer) {
        this.rootView = rootView;
        this.speed05Text = speed05Text;
        this.speed075Text = speed075Text;
        this.speed10Text = speed10Text;
        this.speed125Text = speed125Text;
        this.speed15Text = speed15Text;
        this.speed20Text = speed20Text;
        this.speedContainer = speedContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpeedPanelBinding bind(@NonNull View rootView) {
        // Holds the first unresolved id once a break leaves the block.
        int id;
        missingId:
        {
            // Lookups stop at the first gap: if speed_1_0 is missing, speed_1_25 and every later
            // id are never looked up, and speed_1_0 is the one reported.
            TextView speed05Text = ViewBindings.findChildViewById(rootView, ViewIds.speed_0_5);
            if (speed05Text == null) {
                id = ViewIds.speed_0_5;
                break missingId;
            }

            TextView speed075Text = ViewBindings.findChildViewById(rootView, ViewIds.speed_0_75);
            if (speed075Text == null) {
                id = ViewIds.speed_0_75;
                break missingId;
            }

            TextView speed10Text = ViewBindings.findChildViewById(rootView, ViewIds.speed_1_0);
            if (speed10Text == null) {
                id = ViewIds.speed_1_0;
                break missingId;
            }

            TextView speed125Text = ViewBindings.findChildViewById(rootView, ViewIds.speed_1_25);
            if (speed125Text == null) {
                id = ViewIds.speed_1_25;
                break missingId;
            }

            TextView speed15Text = ViewBindings.findChildViewById(rootView, ViewIds.speed_1_5);
            if (speed15Text == null) {
                id = ViewIds.speed_1_5;
                break missingId;
            }

            TextView speed20Text = ViewBindings.findChildViewById(rootView, ViewIds.speed_2_0);
            if (speed20Text == null) {
                id = ViewIds.speed_2_0;
                break missingId;
            }

            RelativeLayout speedContainer = ViewBindings.findChildViewById(rootView, ViewIds.speed_container);
            if (speedContainer == null) {
                id = ViewIds.speed_container;
                break missingId;
            }

            // All seven lookups succeeded; the root cast throws ClassCastException if the layout
            // root is not a RelativeLayout.
            return new SpeedPanelBinding((RelativeLayout) rootView, speed05Text, speed075Text,
                speed10Text, speed125Text, speed15Text, speed20Text, speedContainer);
        }
        // Converts the failed id into package:type/entry form so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
