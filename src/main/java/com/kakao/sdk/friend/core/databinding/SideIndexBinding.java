/*
 * Pairs a RecyclerView with a SideIndexView under one ConstraintLayout root; all three are passed
 * in, and the binding does not link the two views to each other.
 */
package com.kakao.sdk.friend.core.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.sdk.friend.core.view.SideIndexView;

public final class SideIndexBinding {
   public final ConstraintLayout rootView;
   public final RecyclerView recyclerView;
   public final SideIndexView sideIndex;

   public SideIndexBinding(ConstraintLayout rootView, RecyclerView recyclerView, SideIndexView sideIndex) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.sideIndex = sideIndex;
   }
}
