/*
 * View binding for a player controller cover whose root is a RelativeLayout: bind looks up seven
 * child views by id and wraps them with the root in one immutable holder. Lookups run in a fixed
 * order inside a labeled block. The first one that comes back null records its id and breaks out;
 * that id is turned into a resource name and thrown as a NullPointerException, so a returned
 * binding has every field non-null.
 */
package ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.player2.ViewIds;

public final class CoverControllerBinding implements ViewBinding {
    /**
     * Root of the bound layout and the value getRoot returns; bind fills it with the view it was
     * given, cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found by the id coverBackground and held as a plain View, so any widget type in the layout
     * fits.
     */
    @NonNull
    public final View coverBackground;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final ImageView playStateImage;

    /**
     * Bound from the id cover_player_controller_speed_controller; the field type means that view
     * must be a TextView.
     */
    @NonNull
    public final TextView speedText;

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final TextView totalTimeText;

    /**
     * Found by seek_bar, the last lookup, which runs only after the six earlier ids all resolved.
     */
    @NonNull
    public final SeekBar seekBar;

    /**
     * Stores the views as given with no checks; bind is the path that proves each one exists
     * first.
     */
    public CoverControllerBinding(@NonNull RelativeLayout rootView,
            @NonNull View coverBackground, @NonNull LinearLayout bottomContainer,
            @NonNull ImageView playStateImage, @NonNull TextView speedText,
            @NonNull TextView currentTimeText, @NonNull TextView totalTimeText,
            @NonNull SeekBar seekBar) {
        this.rootView = rootView;
        this.coverBackground = coverBackground;
        this.bottomContainer = bottomContainer;
        this.playStateImage = playStateImage;
        this.speedText = speedText;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.seekBar = seekBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoverControllerBinding bind(@NonNull View rootView) {
        // Assigned only on the paths that break out of the block, so the code after it always sees
        // the id of the first view that failed.
        int id;
        missingId:
        {
            View coverBackground = ViewBindings.findChildViewById(rootView, ViewIds.coverBackground);
            if (coverBackground == null) {
                id = ViewIds.coverBackground;
                break missingId;
            }

            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, ViewIds.cover_player_controller_bottom_container);
            if (bottomContainer == null) {
                id = ViewIds.cover_player_controller_bottom_container;
                break missingId;
            }

            ImageView playStateImage = ViewBindings.findChildViewById(rootView, ViewIds.cover_player_controller_image_view_play_state);
            if (playStateImage == null) {
                id = ViewIds.cover_player_controller_image_view_play_state;
                break missingId;
            }

            TextView speedText = ViewBindings.findChildViewById(rootView, ViewIds.cover_player_controller_speed_controller);
            if (speedText == null) {
                id = ViewIds.cover_player_controller_speed_controller;
                break missingId;
            }

            TextView currentTimeText = ViewBindings.findChildViewById(rootView, ViewIds.cover_player_controller_text_view_curr_time);
            if (currentTimeText == null) {
                id = ViewIds.cover_player_controller_text_view_curr_time;
                break missingId;
            }

            TextView totalTimeText = ViewBindings.findChildViewById(rootView, ViewIds.cover_player_controller_text_view_total_time);
            if (totalTimeText == null) {
                id = ViewIds.cover_player_controller_text_view_total_time;
                break missingId;
            }

            SeekBar seekBar = ViewBindings.findChildViewById(rootView, ViewIds.seek_bar);
            if (seekBar == null) {
                id = ViewIds.seek_bar;
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new CoverControllerBinding((RelativeLayout) rootView, coverBackground,
                bottomContainer, playStateImage, speedText, currentTimeText, totalTimeText,
                seekBar);
        }
        // Turns the numeric id into its resource name, in package:type/entry form, so the
        // exception names the view, e.g. a layout without seek_bar reports that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
