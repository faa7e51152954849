/*
 * Holds typed references to the VIP tip's benefit text, intro container, bottom row and VIP
 * button, all found under a FrameLayout root. bind is the only way to build one from a view. It
 * looks up the four children by id in a fixed order and throws on the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;

/**
 * Binding for the VIP tip included at the bottom of the wrong-book list: an intro with the VIP
 * benefit text and a button to become VIP.
 */
public final class VipTipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by R.id.tv_benefit; the field name does not follow the id, just as vipButton is found by
   * R.id.btn_vip.
   */
  @NonNull
  public final TextView benefitText;

  @NonNull
  public final ConstraintLayout clVipIntro;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView vipButton;

  public VipTipBinding(@NonNull FrameLayout rootView, @NonNull TextView benefitText,
      @NonNull ConstraintLayout clVipIntro, @NonNull LinearLayout llBottom,
      @NonNull TextView vipButton) {
    this.rootView = rootView;
    this.benefitText = benefitText;
    this.clVipIntro = clVipIntro;
    this.llBottom = llBottom;
    this.vipButton = vipButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipTipBinding bind(@NonNull View rootView) {
    // Lookups run tv_benefit, cl_vip_intro, ll_bottom, btn_vip, and id is updated before each one
    // so that the message after the labelled block names the missing view. If both ll_bottom and
    // btn_vip were absent, only ll_bottom would be reported.
    int id;
    missingId: {
      id = R.id.tv_benefit;
      TextView benefitText = ViewBindings.findChildViewById(rootView, id);
      if (benefitText == null) {
        break missingId;
      }

      id = R.id.cl_vip_intro;
      ConstraintLayout clVipIntro = ViewBindings.findChildViewById(rootView, id);
      if (clVipIntro == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      TextView vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      return new VipTipBinding((FrameLayout) rootView, benefitText, clVipIntro, llBottom,
          vipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
