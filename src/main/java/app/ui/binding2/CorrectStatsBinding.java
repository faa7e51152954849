/*
 * Holds typed views for a stats block rooted at a ConstraintLayout, made of three icon, value and
 * label groups named correct, cost time and knowledge. bind casts the root into the layout field,
 * looks up the nine children by id in a fixed order and passes everything to the constructor. The
 * block is bound from an already inflated root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class CorrectStatsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The root itself, not a child; when built through bind, layout and rootView always point to
     * the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView ivCorrect;

    @NonNull
    public final ImageView ivCostTime;

    @NonNull
    public final ImageView ivKnowledge;

    @NonNull
    public final TextView tvCorrect;

    @NonNull
    public final TextView tvCorrectLabel;

    @NonNull
    public final TextView tvCostTime;

    @NonNull
    public final TextView tvCostTimeLabel;

    @NonNull
    public final TextView tvKnowledge;

    @NonNull
    public final TextView tvKnowledgeLabel;

    /**
     * Parameters of equal type come in runs, three ImageViews then six TextViews, so callers must
     * keep positions aligned with the fields.
     */
    public CorrectStatsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull ImageView ivCorrect,
            @NonNull ImageView ivCostTime, @NonNull ImageView ivKnowledge,
            @NonNull TextView tvCorrect, @NonNull TextView tvCorrectLabel,
            @NonNull TextView tvCostTime, @NonNull TextView tvCostTimeLabel,
            @NonNull TextView tvKnowledge, @NonNull TextView tvKnowledgeLabel) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivCorrect = ivCorrect;
        this.ivCostTime = ivCostTime;
        this.ivKnowledge = ivKnowledge;
        this.tvCorrect = tvCorrect;
        this.tvCorrectLabel = tvCorrectLabel;
        this.tvCostTime = tvCostTime;
        this.tvCostTimeLabel = tvCostTimeLabel;
        this.tvKnowledge = tvKnowledge;
        this.tvKnowledgeLabel = tvKnowledgeLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Icons are looked up before the texts, and the first absent id stops the search; for a layout
     * lacking both iv_knowledge and tv_correct, only iv_knowledge is reported.
     */
    @NonNull
    public static CorrectStatsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            // The cast is the first step, so a root of another class throws ClassCastException
            // before any lookup.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = ViewIds.iv_correct;
            ImageView ivCorrect = ViewBindings.findChildViewById(rootView, id);
            if (ivCorrect == null) {
                break missingId;
            }

            id = ViewIds.iv_cost_time;
            ImageView ivCostTime = ViewBindings.findChildViewById(rootView, id);
            if (ivCostTime == null) {
                break missingId;
            }

            id = ViewIds.iv_knowledge;
            ImageView ivKnowledge = ViewBindings.findChildViewById(rootView, id);
            if (ivKnowledge == null) {
                break missingId;
            }

            // Value and label ids differ only by the _label suffix, e.g. tv_correct and
            // tv_correct_label, and each must exist separately.
            id = ViewIds.tv_correct;
            TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
            if (tvCorrect == null) {
                break missingId;
            }

            id = ViewIds.tv_correct_label;
            TextView tvCorrectLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCorrectLabel == null) {
                break missingId;
            }

            id = ViewIds.tv_cost_time;
            TextView tvCostTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCostTime == null) {
                break missingId;
            }

            id = ViewIds.tv_cost_time_label;
            TextView tvCostTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCostTimeLabel == null) {
                break missingId;
            }

            id = ViewIds.tv_knowledge;
            TextView tvKnowledge = ViewBindings.findChildViewById(rootView, id);
            if (tvKnowledge == null) {
                break missingId;
            }

            id = ViewIds.tv_knowledge_label;
            TextView tvKnowledgeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvKnowledgeLabel == null) {
                break missingId;
            }

            // rootView is cast again here; since layout holds the same cast reference, the first
            // two constructor arguments are identical.
            return new CorrectStatsBinding((ConstraintLayout) rootView, layout, ivCorrect, ivCostTime,
                    ivKnowledge, tvCorrect, tvCorrectLabel, tvCostTime, tvCostTimeLabel, tvKnowledge,
                    tvKnowledgeLabel);
        }
        // Converts the integer id of the failing lookup into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
