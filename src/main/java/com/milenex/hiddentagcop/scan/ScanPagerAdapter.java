/*
 * Feeds a view pager a fixed list of two scan pages: the normal page at position 0 and the wide
 * page at position 1. Both fragments are created once in the constructor, and getItem hands back
 * those same instances.
 */
package com.milenex.hiddentagcop.scan;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScanPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> scanpage = new ArrayList<>();


    public ScanPagerAdapter(FragmentManager fragManager) {
        super(fragManager);
        scanpage.add(new ScanNomalFragment());
        scanpage.add(new SacnwideFragment());
    }

    //포지션에 해당하는 프래그먼트를 반환한다
    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 throw IndexOutOfBoundsException from the list.
        return scanpage.get(position);
    }

    @Override

    public int getCount() {
        return scanpage.size();
    }



    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }
}
