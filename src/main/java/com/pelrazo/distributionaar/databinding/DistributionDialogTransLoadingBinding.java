/*
 * Binds the distribution_dialog_trans_loading layout, whose root must be a ConstraintLayout, to an
 * inner ConstraintLayout, a CardView, two text views and three progress bars, plus the root again
 * under a second name. inflate builds the tree detached, optionally adds it to parent and calls
 * bind. bind looks up each child by id in a fixed order and throws with the first missing view's
 * resource name. It returns a binding only when all seven children are found.
 */
package com.pelrazo.distributionaar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrazo.distributionaar.R;

public final class DistributionDialogTransLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constDistributionProgressInnerRoot;

  @NonNull
  public final CardView cvDistributionProgressRoot;

  /**
   * Always the same object as rootView, because bind assigns the root itself here rather than
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout rootTrans;

  @NonNull
  public final TextView tvDistributionProgressEnd;

  @NonNull
  public final TextView tvDistributionProgressStart;

  @NonNull
  public final ProgressBar viewDistributionProgress;

  @NonNull
  public final ProgressBar viewDistributionProgressHorizontal;

  @NonNull
  public final ProgressBar viewDistributionProgressOne;

  private DistributionDialogTransLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constDistributionProgressInnerRoot,
      @NonNull CardView cvDistributionProgressRoot, @NonNull ConstraintLayout rootTrans,
      @NonNull TextView tvDistributionProgressEnd, @NonNull TextView tvDistributionProgressStart,
      @NonNull ProgressBar viewDistributionProgress,
      @NonNull ProgressBar viewDistributionProgressHorizontal,
      @NonNull ProgressBar viewDistributionProgressOne) {
    this.rootView = rootView;
    this.constDistributionProgressInnerRoot = constDistributionProgressInnerRoot;
    this.cvDistributionProgressRoot = cvDistributionProgressRoot;
    this.rootTrans = rootTrans;
    this.tvDistributionProgressEnd = tvDistributionProgressEnd;
    this.tvDistributionProgressStart = tvDistributionProgressStart;
    this.viewDistributionProgress = viewDistributionProgress;
    this.viewDistributionProgressHorizontal = viewDistributionProgressHorizontal;
    this.viewDistributionProgressOne = viewDistributionProgressOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistributionDialogTransLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistributionDialogTransLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.distribution_dialog_trans_loading, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistributionDialogTransLoadingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is reassigned before every lookup so that after a break it identifies the missing view;
    // the rootTrans step sets no id because it cannot break out.
    missingId: {
      id = R.id.const_distribution_progress_inner_root;
      ConstraintLayout constDistributionProgressInnerRoot = ViewBindings.findChildViewById(rootView, id);
      if (constDistributionProgressInnerRoot == null) {
        break missingId;
      }

      id = R.id.cv_distribution_progress_root;
      CardView cvDistributionProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvDistributionProgressRoot == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused. This cast runs after the first two lookups, so
      // a non-ConstraintLayout root throws ClassCastException here unless one of those two views
      // was already missing.
      ConstraintLayout rootTrans = (ConstraintLayout) rootView;

      id = R.id.tv_distribution_progress_end;
      TextView tvDistributionProgressEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionProgressEnd == null) {
        break missingId;
      }

      id = R.id.tv_distribution_progress_start;
      TextView tvDistributionProgressStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionProgressStart == null) {
        break missingId;
      }

      id = R.id.view_distribution_progress;
      ProgressBar viewDistributionProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewDistributionProgress == null) {
        break missingId;
      }

      // Each ProgressBar lookup assigns the generic result to ProgressBar, so a view of another
      // class under this id throws ClassCastException.
      id = R.id.view_distribution_progress_horizontal;
      ProgressBar viewDistributionProgressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewDistributionProgressHorizontal == null) {
        break missingId;
      }

      id = R.id.view_distribution_progress_one;
      ProgressBar viewDistributionProgressOne = ViewBindings.findChildViewById(rootView, id);
      if (viewDistributionProgressOne == null) {
        break missingId;
      }

      // rootView and rootTrans receive the same object, so both fields alias the root.
      return new DistributionDialogTransLoadingBinding((ConstraintLayout) rootView,
          constDistributionProgressInnerRoot, cvDistributionProgressRoot, rootTrans,
          tvDistributionProgressEnd, tvDistributionProgressStart, viewDistributionProgress,
          viewDistributionProgressHorizontal, viewDistributionProgressOne);
    }
    // For example, with tv_distribution_progress_start absent, the fourth lookup breaks and its
    // full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
