/*
 * Inflates the category divider layout and wraps its root LinearLayout.
 */
package com.kakao.sdk.friend.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kakao.sdk.friend.core.R$layout;

public final class CategoryDividerBinding {
   public final LinearLayout rootView;

   public CategoryDividerBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   public static CategoryDividerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // attachToRoot is false, so parent only supplies layout params and the caller adds the view
      // itself.
      View root = inflater.inflate(R$layout.kakao_sdk_category_divider, parent, false);
      if (root == null) {
         throw new NullPointerException("rootView");
      }
      return new CategoryDividerBinding((LinearLayout) root);
   }
}
