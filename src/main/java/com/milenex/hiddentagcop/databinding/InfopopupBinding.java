/*
 * Binds the infopopup layout: a RelativeLayout root containing two RelativeLayout panels, four
 * ImageViews and a ProgressBar. inflate creates the tree, attaches it to the parent if asked, and
 * passes it to bind. bind finds all seven children by ID and stores them in final public fields,
 * so callers reach each child through a field instead of searching the tree.
 */
package com.milenex.hiddentagcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milenex.hiddentagcop.R;

public final class InfopopupBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * check_popup and info_popup are assigned as RelativeLayouts, so a different widget type at
   * either ID fails in bind with ClassCastException.
   */
  public final RelativeLayout checkPopup;

  public final RelativeLayout infoPopup;

  public final ImageView infopopupBottom;

  public final ImageView infopopupTop;

  public final ProgressBar loadingProgress;

  public final ImageView scanInfoBottom;

  public final ImageView scanInfoTop;

  private InfopopupBinding(RelativeLayout rootView, RelativeLayout checkPopup,
      RelativeLayout infoPopup, ImageView infopopupBottom,
      ImageView infopopupTop, ProgressBar loadingProgress,
      ImageView scanInfoBottom, ImageView scanInfoTop) {
    this.rootView = rootView;
    this.checkPopup = checkPopup;
    this.infoPopup = infoPopup;
    this.infopopupBottom = infopopupBottom;
    this.infopopupTop = infopopupTop;
    this.loadingProgress = loadingProgress;
    this.scanInfoBottom = scanInfoBottom;
    this.scanInfoTop = scanInfoTop;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static InfopopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InfopopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned View is the infopopup root itself.
    // Passing attachToParent true with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.infopopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfopopupBinding bind(View rootView) {
    int id;
    // Lookups run in alphabetical ID order, and the first missing view decides the reported ID.
    // For example, if both loading_progress and scan_info_top are absent, only loading_progress is
    // reported.
    missingId: {
      id = R.id.check_popup;
      RelativeLayout checkPopup = ViewBindings.findChildViewById(rootView, id);
      if (checkPopup == null) {
        break missingId;
      }

      id = R.id.info_popup;
      RelativeLayout infoPopup = ViewBindings.findChildViewById(rootView, id);
      if (infoPopup == null) {
        break missingId;
      }

      id = R.id.infopopup_bottom;
      ImageView infopopupBottom = ViewBindings.findChildViewById(rootView, id);
      if (infopopupBottom == null) {
        break missingId;
      }

      id = R.id.infopopup_top;
      ImageView infopopupTop = ViewBindings.findChildViewById(rootView, id);
      if (infopopupTop == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.scan_info_bottom;
      ImageView scanInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (scanInfoBottom == null) {
        break missingId;
      }

      id = R.id.scan_info_top;
      ImageView scanInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (scanInfoTop == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null, so every field of the new binding
      // is set.
      return new InfopopupBinding((RelativeLayout) rootView, checkPopup, infoPopup, infopopupBottom,
          infopopupTop, loadingProgress, scanInfoBottom, scanInfoTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
