/*
 * Binds the qr_camera layout, a FrameLayout whose only required child is a QRScanSurfaceView.
 * Either inflate overload inflates the layout detached, adds it to a parent only when asked, and
 * passes the root to bind. bind looks the surface view up by ID and throws with its resource name
 * if it is absent.
 */
package com.pelrazo.distributionaar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrazo.distributionaar.R;
import com.pelrazo.distributionaar.views.qrscan.QRScanSurfaceView;

public final class QrCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QRScanSurfaceView qrSurfaceview;

  private QrCameraBinding(@NonNull FrameLayout rootView,
      @NonNull QRScanSurfaceView qrSurfaceview) {
    this.rootView = rootView;
    this.qrSurfaceview = qrSurfaceview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; with attachToParent true a
    // non-null parent is required, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.qr_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qr_surfaceview;
      // If a view with this ID exists but is not a QRScanSurfaceView, the assignment throws
      // ClassCastException instead of reaching the missing-view message.
      QRScanSurfaceView qrSurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (qrSurfaceview == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout; binding any other view type
      // throws ClassCastException here.
      return new QrCameraBinding((FrameLayout) rootView, qrSurfaceview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
