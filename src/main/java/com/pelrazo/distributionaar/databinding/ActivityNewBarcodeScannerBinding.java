/*
 * Wraps activity_new_barcode_scanner: a RelativeLayout root with five required children, namely
 * two LinearLayouts, a DecoratedBarcodeView and two TextViews. The inflate pair creates the layout
 * without attaching it, optionally adds it to the parent, and delegates to bind. bind looks the
 * children up in the order back button, navigation bar, scanner, description, title. The first
 * null result breaks out of the labelled block, and its id becomes the resource name in the
 * NullPointerException message. The binding is constructed only when all five views are found.
 */
package com.pelrazo.distributionaar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import com.pelrazo.distributionaar.R;

/**
 * Binds activity_new_barcode_scanner: the navigation bar with its back button, title and description, and the scanner view.
 */
public final class ActivityNewBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout newBackBtn;

  @NonNull
  public final LinearLayout newNavigationBar;

  @NonNull
  public final DecoratedBarcodeView newZxingBarcodeScanner;

  @NonNull
  public final TextView tvBarcodeScanDesc;

  @NonNull
  public final TextView tvBarcodeScanTitle;

  private ActivityNewBarcodeScannerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout newBackBtn, @NonNull LinearLayout newNavigationBar, @NonNull DecoratedBarcodeView newZxingBarcodeScanner, @NonNull TextView tvBarcodeScanDesc, @NonNull TextView tvBarcodeScanTitle) {
    this.rootView = rootView;
    this.newBackBtn = newBackBtn;
    this.newNavigationBar = newNavigationBar;
    this.newZxingBarcodeScanner = newZxingBarcodeScanner;
    this.tvBarcodeScanDesc = tvBarcodeScanDesc;
    this.tvBarcodeScanTitle = tvBarcodeScanTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate from returning the parent; the addView just after does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_new_barcode_scanner, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBarcodeScannerBinding bind(@NonNull View rootView) {
    // The first view that is missing stops the lookups; its id names it in the error.
    int id;
    missingId: {
      // The lookup order decides the reported id. A layout lacking both new_back_btn and
      // tv_barcode_scan_title reports only new_back_btn.
      id = R.id.new_back_btn;
      LinearLayout newBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (newBackBtn == null) {
        break missingId;
      }

      id = R.id.new_navigationBar;
      LinearLayout newNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (newNavigationBar == null) {
        break missingId;
      }

      id = R.id.new_zxing_barcode_scanner;
      DecoratedBarcodeView newZxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (newZxingBarcodeScanner == null) {
        break missingId;
      }

      id = R.id.tv_barcode_scan_desc;
      TextView tvBarcodeScanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeScanDesc == null) {
        break missingId;
      }

      id = R.id.tv_barcode_scan_title;
      TextView tvBarcodeScanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeScanTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type throws ClassCastException here.
      return new ActivityNewBarcodeScannerBinding((RelativeLayout) rootView, newBackBtn, newNavigationBar, newZxingBarcodeScanner, tvBarcodeScanDesc, tvBarcodeScanTitle);
    }
    // This line is reached only through a break, so id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
