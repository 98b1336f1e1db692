/*
 * Binds the camera layout: a FrameLayout root holding one ScanSurfaceView. Both inflate overloads
 * end in bind, which looks up the surface view by ID. Callers get either a binding whose
 * surfaceview field is non-null or a NullPointerException.
 */
package com.milenex.hiddentagcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milenex.hiddentagcop.R;
import com.milenex.hiddentagcop.scan.ScanSurfaceView;

public final class CameraBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ScanSurfaceView surfaceview;

  private CameraBinding(FrameLayout rootView, ScanSurfaceView surfaceview) {
    this.rootView = rootView;
    this.surfaceview = surfaceview;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CameraBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed even though attaching is deferred, so the root's layout params are
    // still generated from it.
    View root = inflater.inflate(R.layout.camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CameraBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.surfaceview;
      ScanSurfaceView surfaceview = ViewBindings.findChildViewById(rootView, id);
      if (surfaceview == null) {
        break missingId;
      }

      return new CameraBinding((FrameLayout) rootView, surfaceview);
    }
    // Reached only when the lookup failed. The missing ID is turned into its resource name through
    // the root view's resources to build the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
