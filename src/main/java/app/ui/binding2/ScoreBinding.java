/*
 * Wraps a ConstraintLayout-rooted score view with a background image and two text views, textScore
 * and tvScore. bind looks up iv_bg, text_score and tv_score in that order and throws, naming the
 * first one absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivBg;

    /**
     * textScore and tvScore are separate views under different IDs, text_score and tv_score, and
     * bind needs both present.
     */
    @NonNull
    public final TextView textScore;

    @NonNull
    public final TextView tvScore;

    public ScoreBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBg,
            @NonNull TextView textScore, @NonNull TextView tvScore) {
        this.root = root;
        this.ivBg = ivBg;
        this.textScore = textScore;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ScoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg != null) {
                id = ViewIds.text_score;
                TextView textScore = ViewBindings.findChildViewById(rootView, id);
                if (textScore != null) {
                    id = ViewIds.tv_score;
                    TextView tvScore = ViewBindings.findChildViewById(rootView, id);
                    if (tvScore != null) {
                        // The root is cast to ConstraintLayout only after all three children
                        // resolve.
                        return new ScoreBinding((ConstraintLayout) rootView, ivBg, textScore, tvScore);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
