/*
 * Binds the print preview screen. Its ConstraintLayout root holds a header, a PDF container, a
 * progress overlay with bar and tip text, a lottie view, a tip area with text and button, and
 * share, print, email and other action containers. It also holds a data state view and a nested
 * free-tip layout that is exposed as its own binding. The inflate overloads produce the root and
 * hand it to bind, which resolves fifteen children by id in a fixed order and builds the binding
 * only when every one exists. The nested layout is bound by passing the child found under its id
 * to FreeTipBinding.bind, so those lookups run in the middle of this sequence.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.FreeTipBinding;

import com.vallenix.android.leo.commonview.view.MyLottieView;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.ui.LeoHeaderView;
import com.bramenia.android.leo.cm.R;
import com.bramenia.android.vgo.stateview.VgoDataStateView;

public final class PrintPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LeoHeaderView headerView;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final LinearLayout otherContainer;

  @NonNull
  public final LinearLayout printContainer;

  @NonNull
  public final MyLottieView lottieView;

  @NonNull
  public final FrameLayout pdfContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final TextView progressTip;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final FreeTipBinding freeTip;

  @NonNull
  public final VgoDataStateView stateView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final CmShadowTextView tipButton;

  @NonNull
  public final RelativeLayout tipContainer;

  /**
   * Several parameters share a type (four LinearLayouts, two RelativeLayouts, two TextViews), so
   * swapping them in a direct call compiles silently. freeTip comes third here but after
   * shareContainer among the fields, and bind passes everything in exactly this parameter order.
   */
  public PrintPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeoHeaderView headerView, @NonNull FreeTipBinding freeTip,
      @NonNull LinearLayout emailContainer,
      @NonNull LinearLayout otherContainer, @NonNull LinearLayout printContainer,
      @NonNull MyLottieView lottieView, @NonNull FrameLayout pdfContainer,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressContainer,
      @NonNull TextView progressTip, @NonNull LinearLayout shareContainer,
      @NonNull VgoDataStateView stateView, @NonNull TextView tip,
      @NonNull CmShadowTextView tipButton, @NonNull RelativeLayout tipContainer) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.emailContainer = emailContainer;
    this.otherContainer = otherContainer;
    this.printContainer = printContainer;
    this.lottieView = lottieView;
    this.pdfContainer = pdfContainer;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.progressTip = progressTip;
    this.shareContainer = shareContainer;
    this.freeTip = freeTip;
    this.stateView = stateView;
    this.tip = tip;
    this.tipButton = tipButton;
    this.tipContainer = tipContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the inflated root, not the parent, reaches bind. The
    // parent only contributes layout params, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_print_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintPreviewBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header_view;
      LeoHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layout_free_tip;
      // The child is looked up as a plain View because it only serves as the root handed to the
      // nested binding. Its null check means FreeTipBinding.bind never receives null.
      View layoutFreeTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeTip == null) {
        break missingId;
      }
      // Any exception thrown while binding the nested layout propagates out of this method
      // untouched, so a failure there is not reported with this method's missing-id message.
      FreeTipBinding freeTip = FreeTipBinding.bind(layoutFreeTip);

      id = R.id.ll_email;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout otherContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherContainer == null) {
        break missingId;
      }

      id = R.id.ll_print;
      LinearLayout printContainer = ViewBindings.findChildViewById(rootView, id);
      if (printContainer == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      MyLottieView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.pdf_container;
      FrameLayout pdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_tip;
      TextView progressTip = ViewBindings.findChildViewById(rootView, id);
      if (progressTip == null) {
        break missingId;
      }

      id = R.id.share_container;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.state_view;
      // A VgoDataStateView is expected here, a different class from the VgoStateView found under
      // the same state_view id in the other bindings. Each layout's view must match its own
      // binding's type, or the generic lookup's cast fails.
      VgoDataStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip_btn;
      CmShadowTextView tipButton = ViewBindings.findChildViewById(rootView, id);
      if (tipButton == null) {
        break missingId;
      }

      id = R.id.tip_container;
      RelativeLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      // This point is reached only after all fifteen lookups succeed, and the root cast requires a
      // ConstraintLayout.
      return new PrintPreviewBinding((ConstraintLayout) rootView, headerView, freeTip,
          emailContainer, otherContainer, printContainer, lottieView, pdfContainer, progressBar,
          progressContainer, progressTip, shareContainer, stateView, tip, tipButton, tipContainer);
    }
    // id holds whichever lookup failed. For example, it is R.id.tip when the tip text is absent
    // but everything before it was found, and getResourceName turns that into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
