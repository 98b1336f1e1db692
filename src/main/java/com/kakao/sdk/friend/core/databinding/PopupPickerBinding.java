/*
 * The popup counterpart of ActivityPickerBinding, holding the same three views: root, empty view
 * and container, all passed to the constructor.
 */
package com.kakao.sdk.friend.core.databinding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.sdk.friend.core.view.EmptyView;

public final class PopupPickerBinding {
   public final ConstraintLayout rootView;
   public final EmptyView emptyView;
   public final LinearLayout container;

   public PopupPickerBinding(ConstraintLayout rootView, EmptyView emptyView, LinearLayout container) {
      this.rootView = rootView;
      this.emptyView = emptyView;
      this.container = container;
   }
}
