/*
 * Gives typed access to the views of activity_challenge_history: a header, an indicator and a
 * pager under a LinearLayout root. inflate creates the tree from that layout and passes the root
 * to bind. bind looks up the three children by ID in a fixed order. The first absent ID stops the
 * lookup and becomes the subject of a NullPointerException, so a returned binding always has all
 * three views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes2;
import app.res.ViewIds;

import com.vallenix.android.leo.ui.LeoHeaderView;
import com.vallenix.android.solarcommonlegacy.ui.FbViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ChallengeHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LeoHeaderView headerView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FbViewPager viewPager;

  public ChallengeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LeoHeaderView headerView, @NonNull MagicIndicator magicIndicator,
      @NonNull FbViewPager viewPager) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  /**
   * The return type is LinearLayout, narrower than the View that ViewBinding declares, so callers
   * can use LinearLayout methods on the root without a cast.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. The root is never attached by the inflater,
    // because attachToRoot is false.
    View root = inflater.inflate(LayoutRes2.activity_challenge_history, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeHistoryBinding bind(@NonNull View rootView) {
    // Always the ID of the latest lookup; the code after the labeled block relies on this to name
    // the missing view.
    int id;
    missingId: {
      id = ViewIds.header_view;
      LeoHeaderView headerView = (LeoHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      FbViewPager viewPager = (FbViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type, even when all three children were found.
      return new ChallengeHistoryBinding((LinearLayout) rootView, headerView, magicIndicator,
          viewPager);
    }
    // Example: if view_pager is absent, id equals ViewIds.view_pager and the message carries that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
