/*
 * Holds a picked friend's root, nickname text and squircle profile image; all views are passed in,
 * since there is no inflate method.
 */
package com.kakao.sdk.friend.core.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.sdk.friend.core.view.SquircleImageView;

public final class PickedFriendItemBinding {
   public final ConstraintLayout rootView;
   public final TextView nickname;
   public final SquircleImageView profileImage;

   public PickedFriendItemBinding(ConstraintLayout rootView, TextView nickname, SquircleImageView profileImage) {
      this.rootView = rootView;
      this.nickname = nickname;
      this.profileImage = profileImage;
   }
}
