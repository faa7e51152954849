/*
 * Collects typed references to the search screen's views so callers can reach them without
 * repeated id lookups. inflate builds the view tree from the layout resource, optionally adds it
 * to a parent, and always passes it to bind. bind looks up each required child by id in a fixed
 * order, casts the root to RelativeLayout, and hands everything to the constructor. The first
 * required view that is missing stops binding with a NullPointerException naming that view's
 * resource, so an instance returned by bind has every field filled. All fields are final and set
 * only once, in the constructor.
 */
package app.imgsearch.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;
import com.vallenix.android.solarcommonlegacy.ui.FbViewPager;

/**
 * The constructor only stores its arguments and performs no lookup or null check; bind is the path
 * that ensures every reference was actually found under the root.
 */
public final class SearchActivityBinding implements ViewBinding {
    /**
     * The inflated root view itself, which getRoot returns; bind stores the same object in root as
     * well.
     */
    @NonNull
    public final RelativeLayout rootRelativeLayout;

    @NonNull
    public final ImageView cameraImage;

    @NonNull
    public final ConstraintLayout textGuideLayout;

    @NonNull
    public final LinearLayout cameraSampleContainer;

    /**
     * Same object as rootRelativeLayout, because bind passes the one cast root view for both
     * parameters, so a change made through either field affects the same view.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView sampleTextView;

    @NonNull
    public final FrameLayout sampleWrapper;

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final ImageView cameraLine;

    @NonNull
    public final ImageView iconArrow;

    @NonNull
    public final ImageView textIcon;

    @NonNull
    public final ImageView textLine;

    @NonNull
    public final ImageView textSampleImage;

    @NonNull
    public final LinearLayout cameraTab;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final LinearLayout textTab;

    @NonNull
    public final LinearLayout textGuideTab;

    /**
     * Declared as a plain View, so bind only checks that something with this id exists, whatever
     * its type.
     */
    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final TextView cameraText;

    @NonNull
    public final TextView textLabel;

    @NonNull
    public final FbViewPager viewPager;

    /**
     * Arguments are stored in parameter order, and bind's call must match it exactly: six
     * ImageView parameters sit side by side, from cameraIcon to textSampleImage, and swapping two
     * of them would still compile but bind the wrong views.
     */
    public SearchActivityBinding(@NonNull RelativeLayout rootRelativeLayout,
            @NonNull ImageView cameraImage, @NonNull ConstraintLayout textGuideLayout,
            @NonNull LinearLayout cameraSampleContainer,
            @NonNull RelativeLayout root, @NonNull TextView sampleTextView,
            @NonNull FrameLayout sampleWrapper, @NonNull ImageView cameraIcon,
            @NonNull ImageView cameraLine, @NonNull ImageView iconArrow,
            @NonNull ImageView textIcon, @NonNull ImageView textLine,
            @NonNull ImageView textSampleImage, @NonNull LinearLayout cameraTab,
            @NonNull LinearLayout tabContainer, @NonNull LinearLayout textTab,
            @NonNull LinearLayout textGuideTab, @NonNull View statusBarReplacer,
            @NonNull RelativeLayout topBar, @NonNull TextView cameraText, @NonNull TextView textLabel,
            @NonNull FbViewPager viewPager) {
        this.rootRelativeLayout = rootRelativeLayout;
        this.cameraImage = cameraImage;
        this.textGuideLayout = textGuideLayout;
        this.cameraSampleContainer = cameraSampleContainer;
        this.root = root;
        this.sampleTextView = sampleTextView;
        this.sampleWrapper = sampleWrapper;
        this.cameraIcon = cameraIcon;
        this.cameraLine = cameraLine;
        this.iconArrow = iconArrow;
        this.textIcon = textIcon;
        this.textLine = textLine;
        this.textSampleImage = textSampleImage;
        this.cameraTab = cameraTab;
        this.tabContainer = tabContainer;
        this.textTab = textTab;
        this.textGuideTab = textGuideTab;
        this.statusBarReplacer = statusBarReplacer;
        this.topBar = topBar;
        this.cameraText = cameraText;
        this.textLabel = textLabel;
        this.viewPager = viewPager;
    }

    /**
     * Satisfies ViewBinding by returning the outermost view of the layout, the one to attach to a
     * window or a parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootRelativeLayout;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not resolved against any
     * container, and nothing is attached.
     */
    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent. When parent is given, it only supplies layout parameters, and attaching is done
        // separately below.
        View root = inflater.inflate(LayoutIdRes.imgsearch_activity_search, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, the view added just above stays in parent.
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in the order of the steps below and stops at the
     * first one that is absent. For example, if both iv_camera and view_pager are missing, the
     * exception names iv_camera because its lookup comes first.
     */
    @NonNull
    public static SearchActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // id is assigned before each lookup, so after a break it still holds the id of the view
        // that was not found. The code after this block relies on that to build the message.
        missingId: {
            id = ViewIdRes.camera_back;
            // findChildViewById is generic, so its result is cast to the declared local type. A
            // view that exists under this id with a different type throws ClassCastException here
            // instead of being reported as missing.
            ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
            if (cameraImage == null) {
                break missingId;
            }

            id = ViewIdRes.cl_text_guide;
            ConstraintLayout textGuideLayout = ViewBindings.findChildViewById(rootView, id);
            if (textGuideLayout == null) {
                break missingId;
            }

            id = ViewIdRes.container_camera_sample;
            LinearLayout cameraSampleContainer = ViewBindings.findChildViewById(rootView, id);
            if (cameraSampleContainer == null) {
                break missingId;
            }

            // The root is cast rather than looked up, and a root that is not a RelativeLayout
            // throws ClassCastException. Because this comes after three lookups, a missing
            // camera_back, cl_text_guide or container_camera_sample is reported before a wrong
            // root type.
            RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

            id = ViewIdRes.container_sample_text;
            TextView sampleTextView = ViewBindings.findChildViewById(rootView, id);
            if (sampleTextView == null) {
                break missingId;
            }

            id = ViewIdRes.container_sample_wrapper;
            FrameLayout sampleWrapper = ViewBindings.findChildViewById(rootView, id);
            if (sampleWrapper == null) {
                break missingId;
            }

            id = ViewIdRes.iv_camera;
            ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
            if (cameraIcon == null) {
                break missingId;
            }

            id = ViewIdRes.iv_camera_line;
            ImageView cameraLine = ViewBindings.findChildViewById(rootView, id);
            if (cameraLine == null) {
                break missingId;
            }

            id = ViewIdRes.iv_icon_arrow;
            ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
            if (iconArrow == null) {
                break missingId;
            }

            id = ViewIdRes.iv_text;
            ImageView textIcon = ViewBindings.findChildViewById(rootView, id);
            if (textIcon == null) {
                break missingId;
            }

            id = ViewIdRes.iv_text_line;
            ImageView textLine = ViewBindings.findChildViewById(rootView, id);
            if (textLine == null) {
                break missingId;
            }

            id = ViewIdRes.iv_text_sample;
            ImageView textSampleImage = ViewBindings.findChildViewById(rootView, id);
            if (textSampleImage == null) {
                break missingId;
            }

            id = ViewIdRes.ll_camera;
            LinearLayout cameraTab = ViewBindings.findChildViewById(rootView, id);
            if (cameraTab == null) {
                break missingId;
            }

            id = ViewIdRes.ll_tab_container;
            LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = ViewIdRes.ll_text;
            LinearLayout textTab = ViewBindings.findChildViewById(rootView, id);
            if (textTab == null) {
                break missingId;
            }

            id = ViewIdRes.ll_text_guide;
            LinearLayout textGuideTab = ViewBindings.findChildViewById(rootView, id);
            if (textGuideTab == null) {
                break missingId;
            }

            id = ViewIdRes.status_bar_replacer;
            // Only presence is required here, since the local is a plain View and any view type
            // with this id is accepted.
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break missingId;
            }

            id = ViewIdRes.top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = ViewIdRes.tv_camera;
            TextView cameraText = ViewBindings.findChildViewById(rootView, id);
            if (cameraText == null) {
                break missingId;
            }

            id = ViewIdRes.tv_text;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            id = ViewIdRes.view_pager;
            FbViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootRelativeLayout is passed twice, filling both the rootRelativeLayout and the root
            // parameters with the same view.
            return new SearchActivityBinding(rootRelativeLayout, cameraImage, textGuideLayout,
                    cameraSampleContainer, rootRelativeLayout, sampleTextView, sampleWrapper,
                    cameraIcon, cameraLine, iconArrow, textIcon, textLine, textSampleImage,
                    cameraTab, tabContainer, textTab, textGuideTab, statusBarReplacer, topBar,
                    cameraText, textLabel, viewPager);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message, and it throws Resources.NotFoundException if
        // the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
