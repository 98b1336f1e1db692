/*
 * Abstract data-binding holder for a popup layout that keeps direct references to its OK button
 * container and two text views. The constructor hands the binding component, root view and local
 * field count to ViewDataBinding and stores each view once, so the fields never change afterwards.
 */
package com.milenex.hiddentagcop.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupPointBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnOk;

  @NonNull
  public final TextView infoPointTextView;

  @NonNull
  public final TextView myMorePointTextView;

  public PopupPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnOk, TextView infoPointTextView, TextView myMorePointTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.infoPointTextView = infoPointTextView;
    this.myMorePointTextView = myMorePointTextView;
  }
}
