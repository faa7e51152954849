/*
 * Binds a ConstraintLayout-rooted layout to typed fields for two ImageViews, two TextViews and a
 * RelativeLayout. bind resolves iv_video, tv_video_duration, tv_video_title, video_image_container
 * and video_image_cover in that order. It stops at the first null and throws with that id's
 * resource name. If all five resolve, it returns a holder built from them and the cast root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramenia.android.leo.cm.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final TextView tvVideoDuration;

    @NonNull
    public final TextView tvVideoTitle;

    @NonNull
    public final RelativeLayout videoImageContainer;

    @NonNull
    public final ImageView videoImageCover;

    /**
     * Parameter order follows the lookup order in bind after the root; the two ImageViews and the
     * two TextViews share types, so swapping either pair would still compile.
     */
    public VideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVideo,
            @NonNull TextView tvVideoDuration, @NonNull TextView tvVideoTitle,
            @NonNull RelativeLayout videoImageContainer, @NonNull ImageView videoImageCover) {
        this.rootView = rootView;
        this.ivVideo = ivVideo;
        this.tvVideoDuration = tvVideoDuration;
        this.tvVideoTitle = tvVideoTitle;
        this.videoImageContainer = videoImageContainer;
        this.videoImageCover = videoImageCover;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // A view found under this id but of the wrong class fails the cast with
            // ClassCastException rather than the NullPointerException below.
            id = R.id.iv_video;
            ImageView ivVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.tv_video_duration;
            TextView tvVideoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDuration == null) {
                break missingId;
            }

            id = R.id.tv_video_title;
            TextView tvVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTitle == null) {
                break missingId;
            }

            // video_image_container is found by id from rootView like the others, not as the
            // parent of video_image_cover, so both lookups search independently.
            id = R.id.video_image_container;
            RelativeLayout videoImageContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoImageContainer == null) {
                break missingId;
            }

            id = R.id.video_image_cover;
            ImageView videoImageCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoImageCover == null) {
                break missingId;
            }

            // The root is cast only here, after every child has been found; a root of another type
            // throws ClassCastException at this point.
            return new VideoItemBinding((ConstraintLayout) rootView, ivVideo, tvVideoDuration,
                    tvVideoTitle, videoImageContainer, videoImageCover);
        }
        // With tv_video_title missing, id holds R.id.tv_video_title and the message ends in
        // id/tv_video_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
