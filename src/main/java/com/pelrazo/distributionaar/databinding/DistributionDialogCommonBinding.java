/*
 * Binds the distribution_dialog_common layout, whose root must be a CardView, to ten required
 * child views: a check box, an image, three linear layouts and five text views. inflate creates
 * the views without attaching them, optionally adds the root to parent, then calls bind. bind
 * finds each child by id in a fixed order and throws naming the first missing one, so a returned
 * binding always has every field set.
 */
package com.pelrazo.distributionaar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrazo.distributionaar.R;

public final class DistributionDialogCommonBinding implements ViewBinding {
  /**
   * The same object bind was given, cast to CardView; getRoot returns it with that narrower type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox chDialogCommon;

  @NonNull
  public final ImageView ivDialogCommon;

  @NonNull
  public final LinearLayout llDialogCommonCancel;

  @NonNull
  public final LinearLayout llDialogCommonCheckBox;

  @NonNull
  public final LinearLayout llDialogCommonOk;

  @NonNull
  public final TextView tvDialogCommonCancel;

  @NonNull
  public final TextView tvDialogCommonCheckBox;

  @NonNull
  public final TextView tvDialogCommonDesc;

  @NonNull
  public final TextView tvDialogCommonOk;

  @NonNull
  public final TextView tvDialogCommonTitle;

  private DistributionDialogCommonBinding(@NonNull CardView rootView,
      @NonNull CheckBox chDialogCommon, @NonNull ImageView ivDialogCommon,
      @NonNull LinearLayout llDialogCommonCancel, @NonNull LinearLayout llDialogCommonCheckBox,
      @NonNull LinearLayout llDialogCommonOk, @NonNull TextView tvDialogCommonCancel,
      @NonNull TextView tvDialogCommonCheckBox, @NonNull TextView tvDialogCommonDesc,
      @NonNull TextView tvDialogCommonOk, @NonNull TextView tvDialogCommonTitle) {
    this.rootView = rootView;
    this.chDialogCommon = chDialogCommon;
    this.ivDialogCommon = ivDialogCommon;
    this.llDialogCommonCancel = llDialogCommonCancel;
    this.llDialogCommonCheckBox = llDialogCommonCheckBox;
    this.llDialogCommonOk = llDialogCommonOk;
    this.tvDialogCommonCancel = tvDialogCommonCancel;
    this.tvDialogCommonCheckBox = tvDialogCommonCheckBox;
    this.tvDialogCommonDesc = tvDialogCommonDesc;
    this.tvDialogCommonOk = tvDialogCommonOk;
    this.tvDialogCommonTitle = tvDialogCommonTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DistributionDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build layout params from,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistributionDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so parent only supplies layout params and
    // the adding is done below under the caller's flag.
    View root = inflater.inflate(R.layout.distribution_dialog_common, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistributionDialogCommonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The labeled block ends in the return, so leaving it early by break is the only path to the
    // throw; id is set before each lookup so it names the view that failed.
    missingId: {
      id = R.id.ch_dialog_common;
      // findChildViewById searches rootView's descendants, and assigning its generic result to
      // CheckBox throws ClassCastException if the view with this id is of another class.
      CheckBox chDialogCommon = ViewBindings.findChildViewById(rootView, id);
      if (chDialogCommon == null) {
        break missingId;
      }

      id = R.id.iv_dialog_common;
      ImageView ivDialogCommon = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCommon == null) {
        break missingId;
      }

      id = R.id.ll_dialog_common_cancel;
      LinearLayout llDialogCommonCancel = ViewBindings.findChildViewById(rootView, id);
      if (llDialogCommonCancel == null) {
        break missingId;
      }

      id = R.id.ll_dialog_common_check_box;
      LinearLayout llDialogCommonCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (llDialogCommonCheckBox == null) {
        break missingId;
      }

      id = R.id.ll_dialog_common_ok;
      LinearLayout llDialogCommonOk = ViewBindings.findChildViewById(rootView, id);
      if (llDialogCommonOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_common_cancel;
      TextView tvDialogCommonCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommonCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_common_check_box;
      TextView tvDialogCommonCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommonCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_dialog_common_desc;
      TextView tvDialogCommonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommonDesc == null) {
        break missingId;
      }

      id = R.id.tv_dialog_common_ok;
      TextView tvDialogCommonOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommonOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_common_title;
      TextView tvDialogCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommonTitle == null) {
        break missingId;
      }

      // The CardView cast happens only after all ten lookups, so a layout with a missing child
      // reports that child before a wrong root type is detected.
      return new DistributionDialogCommonBinding((CardView) rootView, chDialogCommon, ivDialogCommon,
          llDialogCommonCancel, llDialogCommonCheckBox, llDialogCommonOk, tvDialogCommonCancel,
          tvDialogCommonCheckBox, tvDialogCommonDesc, tvDialogCommonOk, tvDialogCommonTitle);
    }
    // For example, with tv_dialog_common_desc absent, the eighth lookup breaks, id is
    // R.id.tv_dialog_common_desc, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
