/*
 * Inflates the friend picker header and keeps its root and title text, throwing if the title is
 * missing.
 */
package com.kakao.sdk.friend.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.core.R$id;
import com.kakao.sdk.friend.core.R$layout;

public final class HeaderFriendPickerBinding {
   public final ConstraintLayout rootView;
   public final TextView title;

   public HeaderFriendPickerBinding(ConstraintLayout rootView, TextView title) {
      this.rootView = rootView;
      this.title = title;
   }

   public static HeaderFriendPickerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // Unattached inflation; parent only supplies layout params.
      View root = inflater.inflate(R$layout.kakao_sdk_header_friend_picker, parent, false);
      int id = R$id.title_tv;
      TextView title = (TextView) ViewBindings.findChildViewById(root, id);
      if (title == null) {
         // Uses the same title_tv id as the chat row's title, and on a miss reports it by resource
         // name.
         String resourceName = root.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      // The root must be a ConstraintLayout for the cast.
      return new HeaderFriendPickerBinding((ConstraintLayout) root, title);
   }
}
