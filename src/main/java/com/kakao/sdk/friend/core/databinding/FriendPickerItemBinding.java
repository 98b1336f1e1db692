/*
 * Inflates one friend list row and fetches five child views in order, including the check box's
 * container and a reject label, with a SquircleImageView as the profile image. The first missing
 * view ends the search and is reported by name; only a full set yields a binding.
 */
package com.kakao.sdk.friend.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.core.R$id;
import com.kakao.sdk.friend.core.R$layout;
import com.kakao.sdk.friend.core.view.SquircleImageView;

public final class FriendPickerItemBinding {
   public final ConstraintLayout rootView;
   public final AppCompatRadioButton checkBox;
   public final FrameLayout checkBoxContainer;
   public final TextView nickname;
   public final SquircleImageView profileImage;
   public final TextView rejectText;

   public FriendPickerItemBinding(ConstraintLayout rootView, AppCompatRadioButton checkBox, FrameLayout checkBoxContainer, TextView nickname, SquircleImageView profileImage, TextView rejectText) {
      this.rootView = rootView;
      this.checkBox = checkBox;
      this.checkBoxContainer = checkBoxContainer;
      this.nickname = nickname;
      this.profileImage = profileImage;
      this.rejectText = rejectText;
   }

   public static FriendPickerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // Inflated unattached; parent supplies only layout params.
      View root = inflater.inflate(R$layout.kakao_sdk_item_friend_picker, parent, false);
      // id holds the last looked-up view id, so the error names the missing view
      int id = R$id.check_box;
      AppCompatRadioButton checkBox = (AppCompatRadioButton) ViewBindings.findChildViewById(root, id);
      if (checkBox != null) {
         id = R$id.check_box_container;
         FrameLayout checkBoxContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
         if (checkBoxContainer != null) {
            id = R$id.nickname_tv;
            TextView nickname = (TextView) ViewBindings.findChildViewById(root, id);
            if (nickname != null) {
               id = R$id.profile_iv;
               // The cast requires profile_iv in this layout to be a SquircleImageView, while the
               // chat row reads the same id as a plain ImageView.
               SquircleImageView profileImage = (SquircleImageView) ViewBindings.findChildViewById(root, id);
               if (profileImage != null) {
                  id = R$id.reject_tv;
                  TextView rejectText = (TextView) ViewBindings.findChildViewById(root, id);
                  if (rejectText != null) {
                     // The root must be a ConstraintLayout for this cast to succeed.
                     return new FriendPickerItemBinding((ConstraintLayout) root, checkBox, checkBoxContainer, nickname, profileImage, rejectText);
                  }
               }
            }
         }
      }
      // Reached on any miss. For example, if check_box, check_box_container and nickname_tv are
      // found but profile_iv is not, id still holds profile_iv and the message names it.
      String resourceName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
