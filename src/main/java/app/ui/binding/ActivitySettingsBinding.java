/*
 * Binds the settings screen: six cell views, each wrapped in its own SelectableCellBinding, and a
 * logout CmShadowTextView under a LinearLayout root. inflate inflates R.layout.activity_settings
 * and hands the root to bind. For each cell, bind finds the cell's view by id and binds it at
 * once, then builds the outer binding from the nested bindings. A missing view, checked in field
 * order, ends binding with a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.bramenia.android.leo.cm.R;
import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the nested binding that bind builds from the cell_about view, not as the view itself;
   * the other five cell fields follow the same pattern.
   */
  @NonNull
  public final SelectableCellBinding cellAbout;

  @NonNull
  public final SelectableCellBinding cellAccountSecurity;

  @NonNull
  public final SelectableCellBinding cellBgm;

  @NonNull
  public final SelectableCellBinding cellLanguage;

  @NonNull
  public final SelectableCellBinding cellSatisfaction;

  @NonNull
  public final SelectableCellBinding cellSoundEffect;

  @NonNull
  public final CmShadowTextView tvLogout;

  /**
   * Takes already built nested bindings, so a caller using this constructor directly must bind
   * each cell first.
   */
  public ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableCellBinding cellAbout,
      @NonNull SelectableCellBinding cellAccountSecurity, @NonNull SelectableCellBinding cellBgm,
      @NonNull SelectableCellBinding cellLanguage,
      @NonNull SelectableCellBinding cellSatisfaction,
      @NonNull SelectableCellBinding cellSoundEffect, @NonNull CmShadowTextView tvLogout) {
    this.rootView = rootView;
    this.cellAbout = cellAbout;
    this.cellAccountSecurity = cellAccountSecurity;
    this.cellBgm = cellBgm;
    this.cellLanguage = cellLanguage;
    this.cellSatisfaction = cellSatisfaction;
    this.cellSoundEffect = cellSoundEffect;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with parent.addView
   * after inflating without attachment.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root, since the final constructor call casts rootView to that class.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.cell_about;
      // Found as a plain View because only its presence is checked here; it is handed to
      // SelectableCellBinding.bind on the next step.
      View cellAbout = ViewBindings.findChildViewById(rootView, id);
      if (cellAbout == null) {
        break missingId;
      }
      // The cell is bound right after it is found, so its bind runs before any later id is
      // checked. Whatever that call throws leaves the method at once and does not become the
      // missing-id message built below.
      SelectableCellBinding binding_cellAbout = SelectableCellBinding.bind(cellAbout);

      id = ViewIds.cell_account_security;
      View cellAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (cellAccountSecurity == null) {
        break missingId;
      }
      SelectableCellBinding binding_cellAccountSecurity = SelectableCellBinding.bind(cellAccountSecurity);

      id = ViewIds.cell_bgm;
      View cellBgm = ViewBindings.findChildViewById(rootView, id);
      if (cellBgm == null) {
        break missingId;
      }
      SelectableCellBinding binding_cellBgm = SelectableCellBinding.bind(cellBgm);

      id = ViewIds.cell_language;
      View cellLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cellLanguage == null) {
        break missingId;
      }
      SelectableCellBinding binding_cellLanguage = SelectableCellBinding.bind(cellLanguage);

      id = ViewIds.cell_satisfaction;
      View cellSatisfaction = ViewBindings.findChildViewById(rootView, id);
      if (cellSatisfaction == null) {
        break missingId;
      }
      SelectableCellBinding binding_cellSatisfaction = SelectableCellBinding.bind(cellSatisfaction);

      id = ViewIds.cell_sound_effect;
      View cellSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (cellSoundEffect == null) {
        break missingId;
      }
      SelectableCellBinding binding_cellSoundEffect = SelectableCellBinding.bind(cellSoundEffect);

      id = ViewIds.tv_logout;
      // The logout view is looked up directly, not through a nested binding, so a missing
      // tv_logout gets the same missing-id message as a missing cell view.
      CmShadowTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // Passes the nested bindings, not the found cell views. The six SelectableCellBinding
      // parameters share a type, so only their position ties each one to the right field.
      return new ActivitySettingsBinding((LinearLayout) rootView, binding_cellAbout,
          binding_cellAccountSecurity, binding_cellBgm, binding_cellLanguage,
          binding_cellSatisfaction, binding_cellSoundEffect, tvLogout);
    }
    // id still holds the last id tried, which is the cell or logout view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
