/*
 * Binds a LinearLayout menu made of six selectable cells plus a recommend tip image, a tools
 * container, a constraint Group and two labels. Each cell is located by id and then wrapped by
 * SelectableCellBinding.bind, so a cell's inner views are resolved as soon as that cell is found.
 * Plain views are looked up afterwards. Any missing id ends the walk with a NullPointerException
 * naming it. Only bind exists, so the caller must pass an already inflated tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;

public final class ToolsMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SelectableCellBinding cellContactUs;

    @NonNull
    public final SelectableCellBinding cellHelpAndFeedback;

    @NonNull
    public final SelectableCellBinding cellRate;

    @NonNull
    public final SelectableCellBinding cellRecommend;

    @NonNull
    public final SelectableCellBinding cellSupportedQuestions;

    @NonNull
    public final SelectableCellBinding cellUploadSource;

    @NonNull
    public final ImageView ivRecommendTip;

    @NonNull
    public final LinearLayout llTools;

    @NonNull
    public final Group recommendShareTip;

    @NonNull
    public final TextView tvRecommendPoint;

    @NonNull
    public final TextView tvToolLabel;

    public ToolsMenuBinding(@NonNull LinearLayout rootView, @NonNull SelectableCellBinding cellContactUs,
            @NonNull SelectableCellBinding cellHelpAndFeedback, @NonNull SelectableCellBinding cellRate,
            @NonNull SelectableCellBinding cellRecommend,
            @NonNull SelectableCellBinding cellSupportedQuestions,
            @NonNull SelectableCellBinding cellUploadSource, @NonNull ImageView ivRecommendTip,
            @NonNull LinearLayout llTools, @NonNull Group recommendShareTip,
            @NonNull TextView tvRecommendPoint, @NonNull TextView tvToolLabel) {
        this.rootView = rootView;
        this.cellContactUs = cellContactUs;
        this.cellHelpAndFeedback = cellHelpAndFeedback;
        this.cellRate = cellRate;
        this.cellRecommend = cellRecommend;
        this.cellSupportedQuestions = cellSupportedQuestions;
        this.cellUploadSource = cellUploadSource;
        this.ivRecommendTip = ivRecommendTip;
        this.llTools = llTools;
        this.recommendShareTip = recommendShareTip;
        this.tvRecommendPoint = tvRecommendPoint;
        this.tvToolLabel = tvToolLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolsMenuBinding bind(@NonNull View rootView) {
        View cellContactUs;
        View cellHelpAndFeedback;
        View cellRate;
        View cellRecommend;
        View cellSupportedQuestions;
        View cellUploadSource;
        int id;
        // A break from anywhere in this block skips every later lookup and nested bind. id then
        // names the first missing view in the order written below.
        missingId: {
            id = R.id.cell_contact_us;
            cellContactUs = ViewBindings.findChildViewById(rootView, id);
            if (cellContactUs == null) {
                break missingId;
            }
            // The nested bind runs immediately after its cell is found and before the next cell is
            // searched for. Any failure inside SelectableCellBinding.bind therefore surfaces
            // before the missing-id check for later cells.
            SelectableCellBinding cellContactUsBinding = SelectableCellBinding.bind(cellContactUs);

            id = R.id.cell_help_and_feedback;
            cellHelpAndFeedback = ViewBindings.findChildViewById(rootView, id);
            if (cellHelpAndFeedback == null) {
                break missingId;
            }
            SelectableCellBinding cellHelpAndFeedbackBinding = SelectableCellBinding.bind(cellHelpAndFeedback);

            id = R.id.cell_rate;
            cellRate = ViewBindings.findChildViewById(rootView, id);
            if (cellRate == null) {
                break missingId;
            }
            SelectableCellBinding cellRateBinding = SelectableCellBinding.bind(cellRate);

            id = R.id.cell_recommend;
            cellRecommend = ViewBindings.findChildViewById(rootView, id);
            if (cellRecommend == null) {
                break missingId;
            }
            SelectableCellBinding cellRecommendBinding = SelectableCellBinding.bind(cellRecommend);

            id = R.id.cell_supported_questions;
            cellSupportedQuestions = ViewBindings.findChildViewById(rootView, id);
            if (cellSupportedQuestions == null) {
                break missingId;
            }
            SelectableCellBinding cellSupportedQuestionsBinding = SelectableCellBinding.bind(cellSupportedQuestions);

            id = R.id.cell_upload_source;
            cellUploadSource = ViewBindings.findChildViewById(rootView, id);
            if (cellUploadSource == null) {
                break missingId;
            }
            SelectableCellBinding cellUploadSourceBinding = SelectableCellBinding.bind(cellUploadSource);

            // From here on, the lookups are plain views with no nested binding; their order still
            // decides which id the error names.
            id = R.id.iv_recommend_tip;
            ImageView ivRecommendTip = ViewBindings.findChildViewById(rootView, id);
            if (ivRecommendTip == null) {
                break missingId;
            }

            id = R.id.ll_tools;
            LinearLayout llTools = ViewBindings.findChildViewById(rootView, id);
            if (llTools == null) {
                break missingId;
            }

            // Group is a View subclass, so it is found by id like any other child. The layout must
            // declare it with this id, or bind fails here.
            id = R.id.recommend_share_tip;
            Group recommendShareTip = ViewBindings.findChildViewById(rootView, id);
            if (recommendShareTip == null) {
                break missingId;
            }

            id = R.id.tv_recommend_point;
            TextView tvRecommendPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendPoint == null) {
                break missingId;
            }

            id = R.id.tv_tool_label;
            TextView tvToolLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvToolLabel == null) {
                break missingId;
            }

            // The six cells are stored as their SelectableCellBinding wrappers, not as raw views.
            // Callers reach a cell's own view through that wrapper.
            return new ToolsMenuBinding((LinearLayout) rootView, cellContactUsBinding, cellHelpAndFeedbackBinding,
                    cellRateBinding, cellRecommendBinding, cellSupportedQuestionsBinding,
                    cellUploadSourceBinding, ivRecommendTip, llTools, recommendShareTip,
                    tvRecommendPoint, tvToolLabel);
        }
        // Reached only through a break. The message carries the resource name of the id that was
        // being searched for when the break happened.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
