/*
 * Binds the scan_nomal layout, a RelativeLayout with no required children. inflate builds and
 * optionally attaches it, then bind wraps the root. The same RelativeLayout is exposed both
 * through getRoot and as the scanNomal field.
 */
package com.pelrazo.distributionaar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrazo.distributionaar.R;

public final class ScanNomalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout scanNomal;

  private ScanNomalBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout scanNomal) {
    this.rootView = rootView;
    this.scanNomal = scanNomal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanNomalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanNomalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_nomal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanNomalBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the cast, and casting null succeeds in Java, so without
    // this check a null root would be stored silently instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the view carrying the scan_nomal ID, so the field aliases rootView; a root that
    // is not a RelativeLayout throws ClassCastException.
    RelativeLayout scanNomal = (RelativeLayout) rootView;

    return new ScanNomalBinding((RelativeLayout) rootView, scanNomal);
  }
}
