/*
 * Binds the go_barcode_htqr_dialog layout, whose root must be a CardView, to a button, two radio
 * buttons and a radio group. inflate creates the tree detached, optionally adds it to parent, and
 * calls bind. bind finds each view by id and throws naming the first one missing. Each radio
 * button and the group are found by id anywhere under the root, independent of how they are
 * nested.
 */
package com.pelrazo.distributionaar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrazo.distributionaar.R;

public final class GoBarcodeHtqrDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnDialogBarcodeHtqr;

  @NonNull
  public final RadioButton rbDialogBarcodeHtqr;

  @NonNull
  public final RadioButton rbDialogBarcodeHtqrBarcode;

  @NonNull
  public final RadioGroup rgDialogBarcodeHtqrBarcode;

  private GoBarcodeHtqrDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnDialogBarcodeHtqr, @NonNull RadioButton rbDialogBarcodeHtqr,
      @NonNull RadioButton rbDialogBarcodeHtqrBarcode,
      @NonNull RadioGroup rgDialogBarcodeHtqrBarcode) {
    this.rootView = rootView;
    this.btnDialogBarcodeHtqr = btnDialogBarcodeHtqr;
    this.rbDialogBarcodeHtqr = rbDialogBarcodeHtqr;
    this.rbDialogBarcodeHtqrBarcode = rbDialogBarcodeHtqrBarcode;
    this.rgDialogBarcodeHtqrBarcode = rgDialogBarcodeHtqrBarcode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoBarcodeHtqrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoBarcodeHtqrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.go_barcode_htqr_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoBarcodeHtqrDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in the order button, both radio buttons, radio group; the first failed one
    // breaks out with id set to its own resource id.
    missingId: {
      id = R.id.btn_dialog_barcode_htqr;
      AppCompatButton btnDialogBarcodeHtqr = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBarcodeHtqr == null) {
        break missingId;
      }

      id = R.id.rb_dialog_barcode_htqr;
      RadioButton rbDialogBarcodeHtqr = ViewBindings.findChildViewById(rootView, id);
      if (rbDialogBarcodeHtqr == null) {
        break missingId;
      }

      id = R.id.rb_dialog_barcode_htqr_barcode;
      RadioButton rbDialogBarcodeHtqrBarcode = ViewBindings.findChildViewById(rootView, id);
      if (rbDialogBarcodeHtqrBarcode == null) {
        break missingId;
      }

      id = R.id.rg_dialog_barcode_htqr_barcode;
      // Assigning to RadioGroup throws ClassCastException if this id belongs to a view of another
      // class.
      RadioGroup rgDialogBarcodeHtqrBarcode = ViewBindings.findChildViewById(rootView, id);
      if (rgDialogBarcodeHtqrBarcode == null) {
        break missingId;
      }

      // The CardView cast happens only once all four views are found.
      return new GoBarcodeHtqrDialogBinding((CardView) rootView, btnDialogBarcodeHtqr,
          rbDialogBarcodeHtqr, rbDialogBarcodeHtqrBarcode, rgDialogBarcodeHtqrBarcode);
    }
    // For example, with rb_dialog_barcode_htqr_barcode missing, the third lookup breaks and
    // getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
