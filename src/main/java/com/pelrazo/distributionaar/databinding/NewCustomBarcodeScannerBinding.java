/*
 * Holds typed references to the 24 views of the new_custom_barcode_scanner layout, among them a
 * BarcodeView camera surface, an OnDraw overlay, radio buttons, a spinner, a RecyclerView and
 * several image buttons. Unlike the single-root bindings, inflate loads the layout straight into a
 * parent the caller must supply. That parent becomes the binding's root, and there is no detached
 * overload and no attach flag. bind then resolves every child by ID in a fixed order and throws on
 * the first one that is absent, so a binding that exists always has all 24 fields set.
 */
package com.pelrazo.distributionaar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrazo.distributionaar.R;
import com.pelrazo.distributionaar.Util.OnDraw;
import com.journeyapps.barcodescanner.BarcodeView;

public final class NewCustomBarcodeScannerBinding implements ViewBinding {
  /**
   * Plain View rather than a layout-specific type, because the root is whatever container was
   * passed to inflate or bind, not a view declared in this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ScrollView leaderScanLayout;

  @NonNull
  public final TextView listReset;

  @NonNull
  public final TextView listResultCount;

  @NonNull
  public final AppCompatButton newBtnOk;

  @NonNull
  public final LinearLayout newCameraAttribute;

  @NonNull
  public final LinearLayout newCameraAttribute2;

  @NonNull
  public final TextView newCountText;

  @NonNull
  public final RelativeLayout newHtScanContain;

  @NonNull
  public final ImageView newImgAmin;

  @NonNull
  public final ImageButton newSpeakerBtn;

  @NonNull
  public final Spinner newSpiCompany;

  @NonNull
  public final ImageButton newSwitchFlashlight;

  @NonNull
  public final ImageButton newVibBtn;

  @NonNull
  public final LinearLayout onescanLayout;

  @NonNull
  public final LinearLayout onescanLayoutParent;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioReader;

  @NonNull
  public final RecyclerView scannerListRecyclerview;

  @NonNull
  public final TextView tvBarcodeScannerResult;

  @NonNull
  public final TextView tvBarcodeScannerResultDelete;

  @NonNull
  public final TextView tvScannerInfo;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  /**
   * Declared as the project's OnDraw type, so the view found under zxing_viewfinder_view must be
   * an OnDraw; any other view class there fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final OnDraw zxingViewfinderView;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private NewCustomBarcodeScannerBinding(@NonNull View rootView,
      @NonNull ScrollView leaderScanLayout, @NonNull TextView listReset,
      @NonNull TextView listResultCount, @NonNull AppCompatButton newBtnOk,
      @NonNull LinearLayout newCameraAttribute, @NonNull LinearLayout newCameraAttribute2,
      @NonNull TextView newCountText, @NonNull RelativeLayout newHtScanContain,
      @NonNull ImageView newImgAmin, @NonNull ImageButton newSpeakerBtn,
      @NonNull Spinner newSpiCompany, @NonNull ImageButton newSwitchFlashlight,
      @NonNull ImageButton newVibBtn, @NonNull LinearLayout onescanLayout,
      @NonNull LinearLayout onescanLayoutParent, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioReader,
      @NonNull RecyclerView scannerListRecyclerview, @NonNull TextView tvBarcodeScannerResult,
      @NonNull TextView tvBarcodeScannerResultDelete, @NonNull TextView tvScannerInfo,
      @NonNull BarcodeView zxingBarcodeSurface, @NonNull OnDraw zxingViewfinderView) {
    this.rootView = rootView;
    this.leaderScanLayout = leaderScanLayout;
    this.listReset = listReset;
    this.listResultCount = listResultCount;
    this.newBtnOk = newBtnOk;
    this.newCameraAttribute = newCameraAttribute;
    this.newCameraAttribute2 = newCameraAttribute2;
    this.newCountText = newCountText;
    this.newHtScanContain = newHtScanContain;
    this.newImgAmin = newImgAmin;
    this.newSpeakerBtn = newSpeakerBtn;
    this.newSpiCompany = newSpiCompany;
    this.newSwitchFlashlight = newSwitchFlashlight;
    this.newVibBtn = newVibBtn;
    this.onescanLayout = onescanLayout;
    this.onescanLayoutParent = onescanLayoutParent;
    this.radioGroup = radioGroup;
    this.radioOne = radioOne;
    this.radioReader = radioReader;
    this.scannerListRecyclerview = scannerListRecyclerview;
    this.tvBarcodeScannerResult = tvBarcodeScannerResult;
    this.tvBarcodeScannerResultDelete = tvBarcodeScannerResultDelete;
    this.tvScannerInfo = tvScannerInfo;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Parent is mandatory here because the inflated views go straight into it and bind searches it
   * afterwards.
   */
  @NonNull
  public static NewCustomBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this explicit check makes a null parent fail at
    // once with the message "parent" rather than deeper inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag the inflater attaches the inflated views to parent
    // and returns parent, so the result is discarded and parent is bound instead. The lookups
    // therefore search the whole subtree of parent, including any views it already held.
    inflater.inflate(R.layout.new_custom_barcode_scanner, parent);
    return bind(parent);
  }

  @NonNull
  public static NewCustomBarcodeScannerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the ID of the failing lookup is still available to
    // build the error message after a break.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both list_reset and radio_one
      // are absent, only list_reset is reported.
      id = R.id.leader_scan_layout;
      ScrollView leaderScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaderScanLayout == null) {
        break missingId;
      }

      id = R.id.list_reset;
      TextView listReset = ViewBindings.findChildViewById(rootView, id);
      if (listReset == null) {
        break missingId;
      }

      id = R.id.list_result_count;
      TextView listResultCount = ViewBindings.findChildViewById(rootView, id);
      if (listResultCount == null) {
        break missingId;
      }

      id = R.id.new_btnOk;
      AppCompatButton newBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (newBtnOk == null) {
        break missingId;
      }

      id = R.id.new_cameraAttribute;
      LinearLayout newCameraAttribute = ViewBindings.findChildViewById(rootView, id);
      if (newCameraAttribute == null) {
        break missingId;
      }

      id = R.id.new_cameraAttribute2;
      LinearLayout newCameraAttribute2 = ViewBindings.findChildViewById(rootView, id);
      if (newCameraAttribute2 == null) {
        break missingId;
      }

      id = R.id.new_countText;
      TextView newCountText = ViewBindings.findChildViewById(rootView, id);
      if (newCountText == null) {
        break missingId;
      }

      id = R.id.new_ht_scan_contain;
      RelativeLayout newHtScanContain = ViewBindings.findChildViewById(rootView, id);
      if (newHtScanContain == null) {
        break missingId;
      }

      id = R.id.new_img_amin;
      ImageView newImgAmin = ViewBindings.findChildViewById(rootView, id);
      if (newImgAmin == null) {
        break missingId;
      }

      id = R.id.new_speaker_btn;
      ImageButton newSpeakerBtn = ViewBindings.findChildViewById(rootView, id);
      if (newSpeakerBtn == null) {
        break missingId;
      }

      id = R.id.new_spiCompany;
      Spinner newSpiCompany = ViewBindings.findChildViewById(rootView, id);
      if (newSpiCompany == null) {
        break missingId;
      }

      id = R.id.new_switch_flashlight;
      ImageButton newSwitchFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (newSwitchFlashlight == null) {
        break missingId;
      }

      id = R.id.new_vib_btn;
      ImageButton newVibBtn = ViewBindings.findChildViewById(rootView, id);
      if (newVibBtn == null) {
        break missingId;
      }

      id = R.id.onescan_layout;
      LinearLayout onescanLayout = ViewBindings.findChildViewById(rootView, id);
      if (onescanLayout == null) {
        break missingId;
      }

      id = R.id.onescan_layout_parent;
      LinearLayout onescanLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (onescanLayoutParent == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_one;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_reader;
      RadioButton radioReader = ViewBindings.findChildViewById(rootView, id);
      if (radioReader == null) {
        break missingId;
      }

      id = R.id.scanner_list_recyclerview;
      RecyclerView scannerListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (scannerListRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_barcode_scanner_result;
      TextView tvBarcodeScannerResult = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeScannerResult == null) {
        break missingId;
      }

      id = R.id.tv_barcode_scanner_result_delete;
      TextView tvBarcodeScannerResultDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeScannerResultDelete == null) {
        break missingId;
      }

      id = R.id.tv_scanner_info;
      TextView tvScannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScannerInfo == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the assignment asks for, so a view with this ID
      // that is not a BarcodeView fails with ClassCastException here rather than through the
      // missing-view path.
      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      OnDraw zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // Every lookup succeeded. The rootView passed in is stored unchanged, so getRoot returns the
      // caller's container, not a view from the layout.
      return new NewCustomBarcodeScannerBinding(rootView, leaderScanLayout, listReset,
          listResultCount, newBtnOk, newCameraAttribute, newCameraAttribute2, newCountText,
          newHtScanContain, newImgAmin, newSpeakerBtn, newSpiCompany, newSwitchFlashlight,
          newVibBtn, onescanLayout, onescanLayoutParent, radioGroup, radioOne, radioReader,
          scannerListRecyclerview, tvBarcodeScannerResult, tvBarcodeScannerResultDelete,
          tvScannerInfo, zxingBarcodeSurface, zxingViewfinderView);
    }
    // Reached only by a break, with id naming the first view not found; the message reads like
    // "Missing required view with ID: ...:id/new_btnOk".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
