/*
 * Holds typed references to the views of the activity_qrcustom_scanner layout, so callers reach
 * them as fields instead of repeating id lookups. The inflate methods build the view tree and hand
 * its root to bind. bind looks up each required child by id in a fixed order and, once every one
 * is found, passes them with the root to the constructor. If any lookup fails, no binding is
 * returned and a NullPointerException names the missing id. All fields are final, so a binding
 * keeps the views it was built with for its lifetime.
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrazo.distributionaar.R;

/**
 * A binding only makes sense for a tree inflated from activity_qrcustom_scanner whose root is a
 * RelativeLayout; bind checks both the required ids and the root type before it constructs one.
 */
public final class ActivityQrcustomScannerBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the view passed to bind, cast to
   * RelativeLayout, not a view found by id.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This field and every one after it hold a descendant that bind found by its own resource id;
   * none is null in a binding built by bind, because bind throws before construction if any lookup
   * returns null.
   */
  @NonNull
  public final LinearLayout bottomBlank;

  @NonNull
  public final RelativeLayout bottomBtn;

  @NonNull
  public final FloatingActionButton btnFlash;

  @NonNull
  public final ImageButton btnNormal;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final FloatingActionButton btnRing;

  @NonNull
  public final FloatingActionButton btnVib;

  @NonNull
  public final ImageButton btnWide;

  @NonNull
  public final RelativeLayout htScanContain;

  @NonNull
  public final ImageView imgAmin;

  @NonNull
  public final TextView lableText;

  @NonNull
  public final ScrollView leaderScanLayout;

  @NonNull
  public final TextView listReset;

  @NonNull
  public final TextView listResultCount;

  @NonNull
  public final LinearLayout llQrScanSettingTab;

  @NonNull
  public final LinearLayout menuBar;

  @NonNull
  public final LinearLayout onescanLayout;

  @NonNull
  public final TextView qrCountText;

  @NonNull
  public final LinearLayout qrScanHomeBtn;

  @NonNull
  public final LinearLayout qrScanNavigationBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioReader;

  @NonNull
  public final ViewPager scanViewpager;

  @NonNull
  public final RecyclerView scannerListRecyclerview;

  @NonNull
  public final FloatingActionButton setBtn1;

  @NonNull
  public final Spinner spiCompany;

  @NonNull
  public final TextView tvQrScanDesc;

  @NonNull
  public final TextView tvQrScanDesc2;

  @NonNull
  public final TextView tvQrScanTitle;

  @NonNull
  public final TextView tvScannerInfo;

  @NonNull
  public final TextView tvScannerResult;

  @NonNull
  public final TextView tvScannerResultDelete;

  public ActivityQrcustomScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBlank, @NonNull RelativeLayout bottomBtn,
      @NonNull FloatingActionButton btnFlash, @NonNull ImageButton btnNormal,
      @NonNull AppCompatButton btnOk, @NonNull FloatingActionButton btnRing,
      @NonNull FloatingActionButton btnVib, @NonNull ImageButton btnWide,
      @NonNull RelativeLayout htScanContain, @NonNull ImageView imgAmin,
      @NonNull TextView lableText, @NonNull ScrollView leaderScanLayout,
      @NonNull TextView listReset, @NonNull TextView listResultCount,
      @NonNull LinearLayout llQrScanSettingTab, @NonNull LinearLayout menuBar,
      @NonNull LinearLayout onescanLayout, @NonNull TextView qrCountText,
      @NonNull LinearLayout qrScanHomeBtn, @NonNull LinearLayout qrScanNavigationBar,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioReader, @NonNull ViewPager scanViewpager,
      @NonNull RecyclerView scannerListRecyclerview, @NonNull FloatingActionButton setBtn1,
      @NonNull Spinner spiCompany, @NonNull TextView tvQrScanDesc, @NonNull TextView tvQrScanDesc2,
      @NonNull TextView tvQrScanTitle, @NonNull TextView tvScannerInfo,
      @NonNull TextView tvScannerResult, @NonNull TextView tvScannerResultDelete) {
    this.rootView = rootView;
    this.bottomBlank = bottomBlank;
    this.bottomBtn = bottomBtn;
    this.btnFlash = btnFlash;
    this.btnNormal = btnNormal;
    this.btnOk = btnOk;
    this.btnRing = btnRing;
    this.btnVib = btnVib;
    this.btnWide = btnWide;
    this.htScanContain = htScanContain;
    this.imgAmin = imgAmin;
    this.lableText = lableText;
    this.leaderScanLayout = leaderScanLayout;
    this.listReset = listReset;
    this.listResultCount = listResultCount;
    this.llQrScanSettingTab = llQrScanSettingTab;
    this.menuBar = menuBar;
    this.onescanLayout = onescanLayout;
    this.qrCountText = qrCountText;
    this.qrScanHomeBtn = qrScanHomeBtn;
    this.qrScanNavigationBar = qrScanNavigationBar;
    this.radioGroup = radioGroup;
    this.radioOne = radioOne;
    this.radioReader = radioReader;
    this.scanViewpager = scanViewpager;
    this.scannerListRecyclerview = scannerListRecyclerview;
    this.setBtn1 = setBtn1;
    this.spiCompany = spiCompany;
    this.tvQrScanDesc = tvQrScanDesc;
    this.tvQrScanDesc2 = tvQrScanDesc2;
    this.tvQrScanTitle = tvQrScanTitle;
    this.tvScannerInfo = tvScannerInfo;
    this.tvScannerResult = tvScannerResult;
    this.tvScannerResultDelete = tvScannerResultDelete;
  }

  /**
   * Returns the RelativeLayout at the top of the bound tree, which is the view to attach or show
   * when this layout is displayed.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityQrcustomScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it; a null
   * parent is accepted only together with false.
   */
  @NonNull
  public static ActivityQrcustomScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns the parent
    // rather than the layout's own root, and bind needs that root; a non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_qrcustom_scanner, parent, false);
    // The root is added to the parent here, after inflation, so it is attached once and the root
    // itself is still the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Builds a binding from a tree that is already inflated; rootView must be a RelativeLayout, and
   * its cast only runs after all 33 lookups succeed.
   */
  @NonNull
  public static ActivityQrcustomScannerBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's id set.
    int id;
    // The labeled block lets every lookup jump to the shared error path with a plain break; code
    // after the block runs only through a break, since the block ends in a return.
    missingId: {
      id = R.id.bottom_blank;
      // findChildViewById has a generic return type, so assigning it to a typed local inserts a
      // cast; a view of the wrong class under this id fails with ClassCastException, not the
      // missing-view error.
      LinearLayout bottomBlank = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlank == null) {
        break missingId;
      }

      id = R.id.bottom_btn;
      RelativeLayout bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      // Lookups stop at the first null, so if both btn_flash and btn_vib are absent the error
      // names btn_flash, the earlier of the two in this order.
      id = R.id.btn_flash;
      FloatingActionButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btn_normal;
      ImageButton btnNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnNormal == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ring;
      FloatingActionButton btnRing = ViewBindings.findChildViewById(rootView, id);
      if (btnRing == null) {
        break missingId;
      }

      id = R.id.btn_vib;
      FloatingActionButton btnVib = ViewBindings.findChildViewById(rootView, id);
      if (btnVib == null) {
        break missingId;
      }

      id = R.id.btn_wide;
      ImageButton btnWide = ViewBindings.findChildViewById(rootView, id);
      if (btnWide == null) {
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

      id = R.id.lable_text;
      TextView lableText = ViewBindings.findChildViewById(rootView, id);
      if (lableText == null) {
        break missingId;
      }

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

      id = R.id.ll_qr_scan_setting_tab;
      LinearLayout llQrScanSettingTab = ViewBindings.findChildViewById(rootView, id);
      if (llQrScanSettingTab == null) {
        break missingId;
      }

      id = R.id.menuBar;
      LinearLayout menuBar = ViewBindings.findChildViewById(rootView, id);
      if (menuBar == null) {
        break missingId;
      }

      id = R.id.onescan_layout;
      LinearLayout onescanLayout = ViewBindings.findChildViewById(rootView, id);
      if (onescanLayout == null) {
        break missingId;
      }

      id = R.id.qr_countText;
      TextView qrCountText = ViewBindings.findChildViewById(rootView, id);
      if (qrCountText == null) {
        break missingId;
      }

      id = R.id.qr_scan_home_btn;
      LinearLayout qrScanHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrScanHomeBtn == null) {
        break missingId;
      }

      id = R.id.qr_scan_navigationBar;
      LinearLayout qrScanNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (qrScanNavigationBar == null) {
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

      id = R.id.scan_viewpager;
      ViewPager scanViewpager = ViewBindings.findChildViewById(rootView, id);
      if (scanViewpager == null) {
        break missingId;
      }

      id = R.id.scanner_list_recyclerview;
      RecyclerView scannerListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (scannerListRecyclerview == null) {
        break missingId;
      }

      id = R.id.set_btn1;
      FloatingActionButton setBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (setBtn1 == null) {
        break missingId;
      }

      id = R.id.spiCompany;
      Spinner spiCompany = ViewBindings.findChildViewById(rootView, id);
      if (spiCompany == null) {
        break missingId;
      }

      id = R.id.tv_qr_scan_desc;
      TextView tvQrScanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQrScanDesc == null) {
        break missingId;
      }

      id = R.id.tv_qr_scan_desc2;
      TextView tvQrScanDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQrScanDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_qr_scan_title;
      TextView tvQrScanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrScanTitle == null) {
        break missingId;
      }

      id = R.id.tv_scanner_info;
      TextView tvScannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScannerInfo == null) {
        break missingId;
      }

      id = R.id.tv_scanner_result;
      TextView tvScannerResult = ViewBindings.findChildViewById(rootView, id);
      if (tvScannerResult == null) {
        break missingId;
      }

      id = R.id.tv_scanner_result_delete;
      TextView tvScannerResultDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvScannerResultDelete == null) {
        break missingId;
      }

      // Reached only when all 33 locals are non-null; the cast of rootView here is the only place
      // the root's type is checked, and it throws ClassCastException for any other root type.
      return new ActivityQrcustomScannerBinding((RelativeLayout) rootView, bottomBlank, bottomBtn,
          btnFlash, btnNormal, btnOk, btnRing, btnVib, btnWide, htScanContain, imgAmin, lableText,
          leaderScanLayout, listReset, listResultCount, llQrScanSettingTab, menuBar, onescanLayout,
          qrCountText, qrScanHomeBtn, qrScanNavigationBar, radioGroup, radioOne, radioReader,
          scanViewpager, scannerListRecyclerview, setBtn1, spiCompany, tvQrScanDesc, tvQrScanDesc2,
          tvQrScanTitle, tvScannerInfo, tvScannerResult, tvScannerResultDelete);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into the package:id/name form; for example, the message ends in id/tv_scanner_result when
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers of bind and inflate never get a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
