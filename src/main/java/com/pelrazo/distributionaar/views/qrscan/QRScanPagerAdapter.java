/*
 * Pager adapter offering two scan pages: the normal-camera fragment at position 0 and the
 * wide-camera fragment at position 1. The constructor first passes the saved language setting and
 * the context to CommonDistribution's language function, then builds the list once; getItem and
 * getCount only read it.
 */
package com.pelrazo.distributionaar.views.qrscan;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrazo.distributionaar.Util.CommonDistribution;
import com.pelrazo.distributionaar.Util.SmartHologramSharedPrefrerence;

import java.util.ArrayList;
import java.util.List;

public class QRScanPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * プレビューViewを格納するFragmentリスト
     */
    public List<Fragment> scanpage;

    /**
     * コンストラクタ
     * @param fm FragmentManager
     * @param context Context
     */
    public QRScanPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        /* 言語対応*/

        String language = SmartHologramSharedPrefrerence.Companion.getSharePrefrerenceStringData(context,
                SmartHologramSharedPrefrerence.Companion.getSETTING_LANGUAGE());
        CommonDistribution commonDistribution = new CommonDistribution();

        commonDistribution.getSetSystemLanguge().invoke(language, context);

        // The order of the two adds fixes which page appears at each pager position.
        scanpage = new ArrayList<>();

        //　:Realとカメラ画面のパターン①に対応 NOMALカメラの場合
        scanpage.add(new QRScanNomalFragment());
        //　:Realとカメラ画面のパターン②に対応 WIDEカメラの場合
        scanpage.add(new QRSacnwideFragment());
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the instance built in the constructor on every call; a position outside 0 to 1
        // throws IndexOutOfBoundsException.
        return scanpage.get(i);
    }

    @Override
    public int getCount() {
        return scanpage.size();
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);


    }
}
