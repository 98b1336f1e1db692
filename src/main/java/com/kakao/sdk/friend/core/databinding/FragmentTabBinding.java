/*
 * Holds the views of a tabbed picker screen: a title, subtitle, empty view, a pager with its tab
 * strip, and a nested binding for the title bar. It has no inflate method, so each view is passed
 * in, and linking the tab strip to the pager is left to callers.
 */
package com.kakao.sdk.friend.core.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kakao.sdk.friend.core.view.EmptyView;

public final class FragmentTabBinding {
   public final ConstraintLayout rootView;
   public final TextView title;
   public final EmptyView emptyView;
   public final TextView subtitle;
   public final ViewPager2 pager;
   public final TabLayout tabLayout;
   public final FooterBinding titleBar;

   public FragmentTabBinding(ConstraintLayout rootView, TextView title, EmptyView emptyView, TextView subtitle, ViewPager2 pager, TabLayout tabLayout, FooterBinding titleBar) {
      this.rootView = rootView;
      this.title = title;
      this.emptyView = emptyView;
      this.subtitle = subtitle;
      this.pager = pager;
      this.tabLayout = tabLayout;
      this.titleBar = titleBar;
   }
}
