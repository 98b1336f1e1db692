/*
 * Pairs the picked-friends RecyclerView with its NestedScrollableHost root; both are passed to the
 * constructor.
 */
package com.kakao.sdk.friend.core.databinding;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.sdk.friend.core.view.NestedScrollableHost;

public final class PickedFriendsBinding {
   public final NestedScrollableHost rootView;
   public final RecyclerView recyclerView;

   public PickedFriendsBinding(NestedScrollableHost rootView, RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }
}
