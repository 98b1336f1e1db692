/*
 * Inflates the select-all row and checks three child views in order, keeping only the check box
 * and label in the binding. A missing view stops the search and is named in the thrown error.
 */
package com.kakao.sdk.friend.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.core.R$id;
import com.kakao.sdk.friend.core.R$layout;

public final class SelectAllItemBinding {
   public final ConstraintLayout rootView;
   public final AppCompatRadioButton checkBox;
   public final TextView selectAllText;

   public SelectAllItemBinding(ConstraintLayout rootView, AppCompatRadioButton checkBox, TextView selectAllText) {
      this.rootView = rootView;
      this.checkBox = checkBox;
      this.selectAllText = selectAllText;
   }

   public static SelectAllItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // Unattached inflation; parent only lends layout params.
      View root = inflater.inflate(R$layout.kakao_sdk_item_select_all, parent, false);
      int id = R$id.check_box;
      AppCompatRadioButton checkBox = (AppCompatRadioButton) ViewBindings.findChildViewById(root, id);
      if (checkBox != null) {
         // the check image must be present but is not kept in the binding
         id = R$id.check_image;
         if ((ImageView) ViewBindings.findChildViewById(root, id) != null) {
            id = R$id.select_all_text;
            TextView selectAllText = (TextView) ViewBindings.findChildViewById(root, id);
            if (selectAllText != null) {
               // The root must be a ConstraintLayout for the cast.
               return new SelectAllItemBinding((ConstraintLayout) root, checkBox, selectAllText);
            }
         }
      }
      // For example, if check_box is found but check_image is not, id is check_image here, so the
      // message reports it even though the binding never stores that view.
      String resourceName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
