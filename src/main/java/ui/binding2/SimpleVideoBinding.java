/*
 * View binding for the simple video layout: inflate builds that layout and passes its root to
 * bind, which finds the video view by id and pairs it with the ConstraintLayout root. A missing
 * video view ends in a NullPointerException naming its id. The one-argument inflate delegates with
 * no parent and no attach.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.player2.LayoutIds;
import app.player2.ViewIds;
import com.kk.taurus.playerbase.widget.BaseVideoView;

public final class SimpleVideoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Found by view_video; it must be a BaseVideoView or a subclass.
     */
    @NonNull
    public final BaseVideoView videoView;

    public SimpleVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseVideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    /**
     * Satisfies the ViewBinding interface and returns the root captured in bind.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleVideoBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // The only lookup, so any failure reports view_video.
            BaseVideoView videoView = ViewBindings.findChildViewById(view, ViewIds.view_video);
            if (videoView == null) {
                id = ViewIds.view_video;
                break missingId;
            }

            // The root is cast to ConstraintLayout; another root type throws ClassCastException.
            return new SimpleVideoBinding((ConstraintLayout) view, videoView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SimpleVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and adds the root by hand, so layout params come from
        // the parent when one is given. Passing true for attachToParent needs a non-null parent,
        // or addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.activity_simple_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is inflated without parent layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }
}
