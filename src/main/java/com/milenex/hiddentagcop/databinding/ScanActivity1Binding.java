/*
 * Holds typed references to the views of the scan_activity1 layout, so callers can reach them
 * without doing their own lookups. An instance comes from bind, either called directly on a tree
 * that is already inflated or reached through inflate, which inflates the layout and then hands
 * its root to bind. bind looks up each required child by id in a fixed order. Only when all of
 * them are found does it pass them to the private constructor, and the first missing view ends the
 * call with a NullPointerException that names it. The root must be a RelativeLayout, and the test
 * field refers to that same root object.
 */
package com.milenex.hiddentagcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.milenex.hiddentagcop.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and is assigned once in the private constructor, so an instance can only be
 * obtained through inflate or bind and its references never change afterwards.
 */
public final class ScanActivity1Binding implements ViewBinding {
  /**
   * This field is private and is reached through getRoot, which returns it typed as RelativeLayout
   * rather than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ScanActivityadView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ImageView bottomBlank;

  @NonNull
  public final RelativeLayout bottomBtn;

  @NonNull
  public final FloatingActionButton btnFlash;

  @NonNull
  public final ImageButton btnNormal;

  @NonNull
  public final LinearLayout btnNormalLayout;

  @NonNull
  public final FloatingActionButton btnRing;

  @NonNull
  public final FloatingActionButton btnVib;

  @NonNull
  public final ImageButton btnWide;

  @NonNull
  public final LinearLayout btnWideLayout;

  @NonNull
  public final ImageView contBackImg;

  @NonNull
  public final LinearLayout historyBtn;

  @NonNull
  public final RelativeLayout htScanContain;

  @NonNull
  public final ImageView imgAmin;

  @NonNull
  public final ImageView imgQrScan;

  @NonNull
  public final TextView lableText;

  @NonNull
  public final LinearLayout menuBar;

  @NonNull
  public final ImageView qrBottomBlank;

  @NonNull
  public final View qrLeftEnd;

  @NonNull
  public final View qrRightEnd;

  @NonNull
  public final RelativeLayout qrScanContain;

  @NonNull
  public final ImageView qrTopBlank;

  @NonNull
  public final LinearLayout scanActivityView;

  @NonNull
  public final TabLayout scanTablayout;

  @NonNull
  public final TextView scanTitleText;

  @NonNull
  public final ViewPager scanViewpager;

  @NonNull
  public final FloatingActionButton setBtn1;

  /**
   * bind does not look this view up by id; it assigns the root view itself here, so test and
   * getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout test;

  @NonNull
  public final ImageView textImg;

  @NonNull
  public final LinearLayout topBarContainer;

  @NonNull
  public final ImageView topBlank;

  @NonNull
  public final TextView txtHistory;

  /**
   * Arguments are matched by position and stored unchanged. No null checks happen here because
   * bind has already verified every looked-up child before calling this constructor.
   */
  private ScanActivity1Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ScanActivityadView, @NonNull LinearLayout backBtn,
      @NonNull ImageView bottomBlank, @NonNull RelativeLayout bottomBtn,
      @NonNull FloatingActionButton btnFlash, @NonNull ImageButton btnNormal,
      @NonNull LinearLayout btnNormalLayout, @NonNull FloatingActionButton btnRing,
      @NonNull FloatingActionButton btnVib, @NonNull ImageButton btnWide,
      @NonNull LinearLayout btnWideLayout, @NonNull ImageView contBackImg,
      @NonNull LinearLayout historyBtn, @NonNull RelativeLayout htScanContain,
      @NonNull ImageView imgAmin, @NonNull ImageView imgQrScan, @NonNull TextView lableText,
      @NonNull LinearLayout menuBar, @NonNull ImageView qrBottomBlank, @NonNull View qrLeftEnd,
      @NonNull View qrRightEnd, @NonNull RelativeLayout qrScanContain,
      @NonNull ImageView qrTopBlank, @NonNull LinearLayout scanActivityView,
      @NonNull TabLayout scanTablayout, @NonNull TextView scanTitleText,
      @NonNull ViewPager scanViewpager, @NonNull FloatingActionButton setBtn1,
      @NonNull RelativeLayout test, @NonNull ImageView textImg,
      @NonNull LinearLayout topBarContainer, @NonNull ImageView topBlank,
      @NonNull TextView txtHistory) {
    // Assignments follow the parameter order. Adding a view therefore means adding a field, a
    // parameter, an assignment and a matching argument in the constructor call inside bind.
    this.rootView = rootView;
    this.ScanActivityadView = ScanActivityadView;
    this.backBtn = backBtn;
    this.bottomBlank = bottomBlank;
    this.bottomBtn = bottomBtn;
    this.btnFlash = btnFlash;
    this.btnNormal = btnNormal;
    this.btnNormalLayout = btnNormalLayout;
    this.btnRing = btnRing;
    this.btnVib = btnVib;
    this.btnWide = btnWide;
    this.btnWideLayout = btnWideLayout;
    this.contBackImg = contBackImg;
    this.historyBtn = historyBtn;
    this.htScanContain = htScanContain;
    this.imgAmin = imgAmin;
    this.imgQrScan = imgQrScan;
    this.lableText = lableText;
    this.menuBar = menuBar;
    this.qrBottomBlank = qrBottomBlank;
    this.qrLeftEnd = qrLeftEnd;
    this.qrRightEnd = qrRightEnd;
    this.qrScanContain = qrScanContain;
    this.qrTopBlank = qrTopBlank;
    this.scanActivityView = scanActivityView;
    this.scanTablayout = scanTablayout;
    this.scanTitleText = scanTitleText;
    this.scanViewpager = scanViewpager;
    this.setBtn1 = setBtn1;
    this.test = test;
    this.textImg = textImg;
    this.topBarContainer = topBarContainer;
    this.topBlank = topBlank;
    this.txtHistory = txtHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanActivity1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching yields a detached tree, and the root gets no LayoutParams
    // built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanActivity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build LayoutParams suited to
    // parent from the root's layout attributes without adding the view. Attaching, when requested,
    // is done by hand on the next lines.
    View root = inflater.inflate(R.layout.scan_activity1, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * This works on any tree whose root is a RelativeLayout and which contains these ids, not only
   * on one built by inflate.
   */
  @NonNull
  public static ScanActivity1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the return to the shared error path
    // below. Lookups run in this order and stop at the first null, so if both back_btn and
    // txt_history are absent, only back_btn is reported.
    missingId: {
      id = R.id.ScanActivityadView;
      // findChildViewById searches below rootView and returns a generic type that is assigned here
      // without an explicit cast. A view of a different class under this id therefore fails with
      // ClassCastException instead of being reported as missing.
      FrameLayout ScanActivityadView = ViewBindings.findChildViewById(rootView, id);
      if (ScanActivityadView == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottom_blank;
      ImageView bottomBlank = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlank == null) {
        break missingId;
      }

      id = R.id.bottom_btn;
      RelativeLayout bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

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

      id = R.id.btn_normal_layout;
      LinearLayout btnNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnNormalLayout == null) {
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

      id = R.id.btn_wide_layout;
      LinearLayout btnWideLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnWideLayout == null) {
        break missingId;
      }

      id = R.id.cont_back_img;
      ImageView contBackImg = ViewBindings.findChildViewById(rootView, id);
      if (contBackImg == null) {
        break missingId;
      }

      id = R.id.history_btn;
      LinearLayout historyBtn = ViewBindings.findChildViewById(rootView, id);
      if (historyBtn == null) {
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

      id = R.id.img_qr_scan;
      ImageView imgQrScan = ViewBindings.findChildViewById(rootView, id);
      if (imgQrScan == null) {
        break missingId;
      }

      id = R.id.lable_text;
      TextView lableText = ViewBindings.findChildViewById(rootView, id);
      if (lableText == null) {
        break missingId;
      }

      id = R.id.menuBar;
      LinearLayout menuBar = ViewBindings.findChildViewById(rootView, id);
      if (menuBar == null) {
        break missingId;
      }

      id = R.id.qr_bottom_blank;
      ImageView qrBottomBlank = ViewBindings.findChildViewById(rootView, id);
      if (qrBottomBlank == null) {
        break missingId;
      }

      id = R.id.qr_left_end;
      // This lookup is typed as plain View, so a view of any class with this id satisfies it.
      View qrLeftEnd = ViewBindings.findChildViewById(rootView, id);
      if (qrLeftEnd == null) {
        break missingId;
      }

      id = R.id.qr_right_end;
      View qrRightEnd = ViewBindings.findChildViewById(rootView, id);
      if (qrRightEnd == null) {
        break missingId;
      }

      id = R.id.qr_scan_contain;
      RelativeLayout qrScanContain = ViewBindings.findChildViewById(rootView, id);
      if (qrScanContain == null) {
        break missingId;
      }

      id = R.id.qr_top_blank;
      ImageView qrTopBlank = ViewBindings.findChildViewById(rootView, id);
      if (qrTopBlank == null) {
        break missingId;
      }

      id = R.id.scan_activity_view;
      LinearLayout scanActivityView = ViewBindings.findChildViewById(rootView, id);
      if (scanActivityView == null) {
        break missingId;
      }

      id = R.id.scan_tablayout;
      TabLayout scanTablayout = ViewBindings.findChildViewById(rootView, id);
      if (scanTablayout == null) {
        break missingId;
      }

      id = R.id.scan_title_text;
      TextView scanTitleText = ViewBindings.findChildViewById(rootView, id);
      if (scanTitleText == null) {
        break missingId;
      }

      id = R.id.scan_viewpager;
      ViewPager scanViewpager = ViewBindings.findChildViewById(rootView, id);
      if (scanViewpager == null) {
        break missingId;
      }

      id = R.id.set_btn1;
      FloatingActionButton setBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (setBtn1 == null) {
        break missingId;
      }

      // test comes from a cast, not from a lookup. If the root is not a RelativeLayout,
      // ClassCastException is thrown here, after the earlier lookups have passed and before
      // text_img is checked.
      RelativeLayout test = (RelativeLayout) rootView;

      id = R.id.text_img;
      ImageView textImg = ViewBindings.findChildViewById(rootView, id);
      if (textImg == null) {
        break missingId;
      }

      id = R.id.top_bar_container;
      LinearLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      id = R.id.top_blank;
      ImageView topBlank = ViewBindings.findChildViewById(rootView, id);
      if (topBlank == null) {
        break missingId;
      }

      id = R.id.txt_history;
      TextView txtHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtHistory == null) {
        break missingId;
      }

      // This point is reached only when every lookup returned non-null. The root is cast again for
      // the rootView parameter and is also passed as test, so both arguments are the same object.
      return new ScanActivity1Binding((RelativeLayout) rootView, ScanActivityadView, backBtn,
          bottomBlank, bottomBtn, btnFlash, btnNormal, btnNormalLayout, btnRing, btnVib, btnWide,
          btnWideLayout, contBackImg, historyBtn, htScanContain, imgAmin, imgQrScan, lableText,
          menuBar, qrBottomBlank, qrLeftEnd, qrRightEnd, qrScanContain, qrTopBlank, scanActivityView,
          scanTablayout, scanTitleText, scanViewpager, setBtn1, test, textImg, topBarContainer,
          topBlank, txtHistory);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing back_btn is reported as
    // com.milenex.hiddentagcop:id/back_btn. NullPointerException is unchecked, so callers are not
    // forced to declare it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
