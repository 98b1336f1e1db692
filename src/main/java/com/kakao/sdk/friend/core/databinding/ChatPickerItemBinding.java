/*
 * Inflates one chat list row and fetches its five child views, failing fast if any is absent. The
 * checks run in a fixed order, so the first missing view stops the search and is the one reported.
 * The binding is built only when all five are found.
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

public final class ChatPickerItemBinding {
   public final ConstraintLayout rootView;
   public final AppCompatRadioButton checkBox;
   public final TextView memberCount;
   public final ImageView openChatImage;
   public final ImageView profileImage;
   public final TextView title;

   public ChatPickerItemBinding(ConstraintLayout rootView, AppCompatRadioButton checkBox, TextView memberCount, ImageView openChatImage, ImageView profileImage, TextView title) {
      this.rootView = rootView;
      this.checkBox = checkBox;
      this.memberCount = memberCount;
      this.openChatImage = openChatImage;
      this.profileImage = profileImage;
      this.title = title;
   }

   public static ChatPickerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // The row is not attached to parent; parent only provides layout params.
      View root = inflater.inflate(R$layout.kakao_sdk_item_chat_picker, parent, false);
      // id holds the last looked-up view id, so the error names the missing view
      int id = R$id.check_box;
      AppCompatRadioButton checkBox = (AppCompatRadioButton) ViewBindings.findChildViewById(root, id);
      if (checkBox != null) {
         id = R$id.member_count_tv;
         TextView memberCount = (TextView) ViewBindings.findChildViewById(root, id);
         if (memberCount != null) {
            id = R$id.open_chat_image;
            ImageView openChatImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (openChatImage != null) {
               id = R$id.profile_iv;
               ImageView profileImage = (ImageView) ViewBindings.findChildViewById(root, id);
               if (profileImage != null) {
                  id = R$id.title_tv;
                  TextView title = (TextView) ViewBindings.findChildViewById(root, id);
                  if (title != null) {
                     // The root is cast to ConstraintLayout, so the layout's top element must be
                     // one.
                     return new ChatPickerItemBinding((ConstraintLayout) root, checkBox, memberCount, openChatImage, profileImage, title);
                  }
               }
            }
         }
      }
      // Reached on any missing view. For example, if check_box and member_count_tv are found but
      // open_chat_image is not, id is open_chat_image here and the message ends with its resource
      // name.
      String resourceName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
