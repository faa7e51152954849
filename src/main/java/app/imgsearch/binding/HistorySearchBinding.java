/*
 * Holds typed references to a LinearLayout root and eleven child views that are looked up in it by
 * resource id. The static bind method is the only path here that checks every child is present. It
 * searches the given view for each id in a fixed order and only then calls the constructor. If any
 * id is absent, bind stops at the first one and throws an error naming it, rather than returning a
 * partly filled binding. Every field is final, so a built binding keeps pointing at the same
 * views.
 */
package app.imgsearch.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ui.MultiLineEditText;
import com.vallenix.android.leo.imgsearch.sdk.ui.TouchScrollView;

/** 历史搜索页面的 View Binding。 */
public final class HistorySearchBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull public final LinearLayout root;

    @NonNull public final MultiLineEditText questionInput;

    /**
     * A ConstraintLayout Group, which controls the visibility of the views it references rather
     * than drawing content of its own.
     */
    @NonNull public final Group historyGroup;

    @NonNull public final ImageView deleteIcon;

    @NonNull public final LinearLayout historyLayout;

    @NonNull public final TouchScrollView scrollView;

    @NonNull public final View statusBarPlaceholder;

    @NonNull public final View topBarPlaceholder;

    @NonNull public final TextView contentCount;

    @NonNull public final TextView historyText;

    @NonNull public final CmShadowTextView submitButton;

    @NonNull public final TextView titleText;

    /**
     * Stores each reference as given and does no lookup or check of its own; bind is what
     * guarantees every argument was actually found.
     */
    public HistorySearchBinding(
            @NonNull LinearLayout root,
            @NonNull MultiLineEditText questionInput,
            @NonNull Group historyGroup,
            @NonNull ImageView deleteIcon,
            @NonNull LinearLayout historyLayout,
            @NonNull TouchScrollView scrollView,
            @NonNull View statusBarPlaceholder,
            @NonNull View topBarPlaceholder,
            @NonNull TextView contentCount,
            @NonNull TextView historyText,
            @NonNull CmShadowTextView submitButton,
            @NonNull TextView titleText) {
        this.root = root;
        this.questionInput = questionInput;
        this.historyGroup = historyGroup;
        this.deleteIcon = deleteIcon;
        this.historyLayout = historyLayout;
        this.scrollView = scrollView;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.topBarPlaceholder = topBarPlaceholder;
        this.contentCount = contentCount;
        this.historyText = historyText;
        this.submitButton = submitButton;
        this.titleText = titleText;
    }

    @NonNull
    public static HistorySearchBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so when a lookup returns null this variable still
        // holds the id of the first missing view, and the code after the nested checks turns that
        // id into the error message.
        int id;
        id = ViewIdRes.et_question;
        // findChildViewById searches the views below the given one and returns null when nothing
        // has this id; the declared type is not checked, so a view of another class under this id
        // fails with ClassCastException instead.
        MultiLineEditText questionInput = ViewBindings.findChildViewById(view, id);
        if (questionInput != null) {
            id = ViewIdRes.group_history;
            Group historyGroup = ViewBindings.findChildViewById(view, id);
            if (historyGroup != null) {
                id = ViewIdRes.iv_delete;
                ImageView deleteIcon = ViewBindings.findChildViewById(view, id);
                if (deleteIcon != null) {
                    id = ViewIdRes.ll_history;
                    LinearLayout historyLayout = ViewBindings.findChildViewById(view, id);
                    if (historyLayout != null) {
                        id = ViewIdRes.scroll_view;
                        TouchScrollView scrollView = ViewBindings.findChildViewById(view, id);
                        if (scrollView != null) {
                            id = ViewIdRes.status_bar_replacer;
                            View statusBarPlaceholder = ViewBindings.findChildViewById(view, id);
                            if (statusBarPlaceholder != null) {
                                id = ViewIdRes.top_bar_placeholder;
                                View topBarPlaceholder = ViewBindings.findChildViewById(view, id);
                                if (topBarPlaceholder != null) {
                                    id = ViewIdRes.tv_content_cnt;
                                    TextView contentCount = ViewBindings.findChildViewById(view, id);
                                    if (contentCount != null) {
                                        id = ViewIdRes.tv_history;
                                        TextView historyText = ViewBindings.findChildViewById(view, id);
                                        if (historyText != null) {
                                            id = ViewIdRes.tv_submit;
                                            CmShadowTextView submitButton = ViewBindings.findChildViewById(view, id);
                                            if (submitButton != null) {
                                                id = ViewIdRes.tv_title;
                                                TextView titleText = ViewBindings.findChildViewById(view, id);
                                                if (titleText != null) {
                                                    // Reached only when all eleven lookups succeeded;
                                                    // the cast requires the bound view itself to be a
                                                    // LinearLayout, otherwise ClassCastException is
                                                    // thrown here instead of the missing-view error.
                                                    return new HistorySearchBinding(
                                                            (LinearLayout) view,
                                                            questionInput,
                                                            historyGroup,
                                                            deleteIcon,
                                                            historyLayout,
                                                            scrollView,
                                                            statusBarPlaceholder,
                                                            topBarPlaceholder,
                                                            contentCount,
                                                            historyText,
                                                            submitButton,
                                                            titleText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup in the chain returned null; for example, if et_question and
        // group_history are found but iv_delete is not, id still holds ViewIdRes.iv_delete, and
        // the message carries that resource's full name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Satisfies ViewBinding by returning the root stored at construction, with no new lookup.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
