/*
 * View binding for a replay cover: bind finds a replay button and a video container under a
 * RelativeLayout root and returns them in one holder, or throws a NullPointerException naming the
 * first missing id.
 */
package ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.player2.ViewIds;

public final class ReplayBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found by btn_replay, the same id CoverHeaderBinding uses for its own replay button.
     */
    @NonNull
    public final ImageView replayButton;

    /**
     * Found by video_container and held as a LinearLayout.
     */
    @NonNull
    public final LinearLayout videoContainer;

    public ReplayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView replayButton,
                          @NonNull LinearLayout videoContainer) {
        this.rootView = rootView;
        this.replayButton = replayButton;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplayBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Checked first, so when both ids are missing only btn_replay is reported.
            ImageView replayButton = ViewBindings.findChildViewById(rootView, ViewIds.btn_replay);
            if (replayButton == null) {
                id = ViewIds.btn_replay;
                break missingId;
            }

            LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, ViewIds.video_container);
            if (videoContainer == null) {
                id = ViewIds.video_container;
                break missingId;
            }

            // Reached only when both lookups succeed; a root that is not a RelativeLayout throws
            // ClassCastException.
            return new ReplayBinding((RelativeLayout) rootView, replayButton, videoContainer);
        }
        // Names the missing view by its resource name rather than the raw id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
