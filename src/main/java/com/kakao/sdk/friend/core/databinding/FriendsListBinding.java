/*
 * Pairs the friends list root ConstraintLayout with its RecyclerView; both are passed in, since
 * there is no inflate method.
 */
package com.kakao.sdk.friend.core.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FriendsListBinding {
   public final ConstraintLayout rootView;
   public final RecyclerView recyclerView;

   public FriendsListBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }
}
