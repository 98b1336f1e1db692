/*
 * Inflates the empty-search-result layout and keeps its root and single text view, throwing if the
 * text view is missing.
 */
package com.kakao.sdk.friend.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.core.R$id;
import com.kakao.sdk.friend.core.R$layout;

public final class EmptySearchResultTextBinding {
   public final LinearLayout rootView;
   public final TextView emptySearchResultText;

   public EmptySearchResultTextBinding(LinearLayout rootView, TextView emptySearchResultText) {
      this.rootView = rootView;
      this.emptySearchResultText = emptySearchResultText;
   }

   public static EmptySearchResultTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // Not attached to parent; parent only lends layout params.
      View root = inflater.inflate(R$layout.kakao_sdk_empty_search_result_text, parent, false);
      int id = R$id.empty_search_result_text;
      TextView emptySearchResultText = (TextView) ViewBindings.findChildViewById(root, id);
      if (emptySearchResultText == null) {
         // The id is turned back into its resource name so the NullPointerException message names
         // the missing view.
         String resourceName = root.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new EmptySearchResultTextBinding((LinearLayout) root, emptySearchResultText);
   }
}
