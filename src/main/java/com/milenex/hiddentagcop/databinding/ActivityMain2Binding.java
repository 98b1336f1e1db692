/*
 * Wraps the activity_main2 layout, whose LinearLayout root holds one required button,
 * btn_open_scan. inflate creates the view tree and passes it to bind, which finds the button by ID
 * and either builds the binding or throws.
 */
package com.milenex.hiddentagcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milenex.hiddentagcop.R;

public final class ActivityMain2Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnOpenScan;

  private ActivityMain2Binding(LinearLayout rootView, Button btnOpenScan) {
    this.rootView = rootView;
    this.btnOpenScan = btnOpenScan;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMain2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMain2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    // In the one-argument overload attachToParent is false, so the null parent is never used here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMain2Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_open_scan;
      Button btnOpenScan = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenScan == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with
      // ClassCastException, even though the button was found.
      return new ActivityMain2Binding((LinearLayout) rootView, btnOpenScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
