/*
 * Binds views found under a container that the custom_barcode_scanner layout is inflated into,
 * rather than under a view of its own. inflate adds the layout's views straight to the given
 * parent and then binds that parent, so getRoot returns the caller's container. bind looks up
 * thirteen child views in a fixed order. It either returns a binding holding all of them or throws
 * naming the first one it could not find.
 */
package com.pelrazo.distributionaar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrazo.distributionaar.R;
import com.pelrazo.distributionaar.Util.OnDraw;
import com.journeyapps.barcodescanner.BarcodeView;

public final class CustomBarcodeScannerBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; through inflate that is the parent, so it is typed as plain
   * View with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final LinearLayout cameraAttribute;

  @NonNull
  public final LinearLayout cameraAttribute2;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RelativeLayout htScanContain;

  @NonNull
  public final ImageView imgAmin;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageButton speakerBtn;

  @NonNull
  public final Spinner spiCompany;

  @NonNull
  public final ImageButton switchFlashlight;

  @NonNull
  public final ImageButton vibBtn;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final OnDraw zxingViewfinderView;

  private CustomBarcodeScannerBinding(@NonNull View rootView, @NonNull AppCompatButton btnOk,
      @NonNull LinearLayout cameraAttribute, @NonNull LinearLayout cameraAttribute2,
      @NonNull TextView countText, @NonNull RelativeLayout htScanContain,
      @NonNull ImageView imgAmin, @NonNull ListView listView, @NonNull ImageButton speakerBtn,
      @NonNull Spinner spiCompany, @NonNull ImageButton switchFlashlight,
      @NonNull ImageButton vibBtn, @NonNull BarcodeView zxingBarcodeSurface,
      @NonNull OnDraw zxingViewfinderView) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cameraAttribute = cameraAttribute;
    this.cameraAttribute2 = cameraAttribute2;
    this.countText = countText;
    this.htScanContain = htScanContain;
    this.imgAmin = imgAmin;
    this.listView = listView;
    this.speakerBtn = speakerBtn;
    this.spiCompany = spiCompany;
    this.switchFlashlight = switchFlashlight;
    this.vibBtn = vibBtn;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required here, unlike in the other bindings' inflate, because the inflated views
    // go into it and it becomes the root; a null parent fails before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so bind searches all of parent's
    // descendants, not only those just added.
    inflater.inflate(R.layout.custom_barcode_scanner, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomBarcodeScannerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step stores the id before searching, so a break leaves id naming exactly the view that
    // was missing; the return inside the block runs only when every lookup succeeded.
    missingId: {
      id = R.id.btnOk;
      // The generic result is cast to the declared type at assignment, so a view with this id but
      // a different class throws ClassCastException instead of breaking out.
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cameraAttribute;
      LinearLayout cameraAttribute = ViewBindings.findChildViewById(rootView, id);
      if (cameraAttribute == null) {
        break missingId;
      }

      id = R.id.cameraAttribute2;
      LinearLayout cameraAttribute2 = ViewBindings.findChildViewById(rootView, id);
      if (cameraAttribute2 == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.ht_scan_contain;
      RelativeLayout htScanContain = ViewBindings.findChildViewById(rootView, id);
      if (htScanContain == null) {
        break missingId;
      }

      id = R.id.img_amin;
      ImageView imgAmin = ViewBindings.findChildViewById(rootView, id);
      if (imgAmin == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.speaker_btn;
      ImageButton speakerBtn = ViewBindings.findChildViewById(rootView, id);
      if (speakerBtn == null) {
        break missingId;
      }

      id = R.id.spiCompany;
      Spinner spiCompany = ViewBindings.findChildViewById(rootView, id);
      if (spiCompany == null) {
        break missingId;
      }

      id = R.id.switch_flashlight;
      ImageButton switchFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (switchFlashlight == null) {
        break missingId;
      }

      id = R.id.vib_btn;
      ImageButton vibBtn = ViewBindings.findChildViewById(rootView, id);
      if (vibBtn == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      // This is the final lookup; if it succeeds the block returns and the throw below is never
      // reached.
      OnDraw zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // Views are passed in lookup order, matching the constructor's parameter order.
      return new CustomBarcodeScannerBinding(rootView, btnOk, cameraAttribute, cameraAttribute2,
          countText, htScanContain, imgAmin, listView, speakerBtn, spiCompany, switchFlashlight,
          vibBtn, zxingBarcodeSurface, zxingViewfinderView);
    }
    // Reached only through a break. For example, when vib_btn is absent, id still holds
    // R.id.vib_btn and getResourceName turns it into its full package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
