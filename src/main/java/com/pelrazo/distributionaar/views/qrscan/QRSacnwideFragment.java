/*
 * Fragment for the wide-camera scan page. Each onCreateView reads the saved language setting,
 * passes it with the context to CommonDistribution's language function, and only then inflates the
 * scan_wide layout.
 */
package com.pelrazo.distributionaar.views.qrscan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelrazo.distributionaar.R;
import com.pelrazo.distributionaar.Util.CommonDistribution;
import com.pelrazo.distributionaar.Util.SmartHologramSharedPrefrerence;

public class QRSacnwideFragment extends Fragment {

    /**
     * Root view from the latest onCreateView; null until the first call and replaced each time the
     * view is recreated.
     */
    public ViewGroup viewGroup;

    /**
     * Realとカメラ画面のパターン② WIDEカメラの場合
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /* 選択した言語に対応 */

        Context context = getContext();
        String language = SmartHologramSharedPrefrerence.Companion.getSharePrefrerenceStringData(context,
                SmartHologramSharedPrefrerence.Companion.getSETTING_LANGUAGE());
        CommonDistribution commonDistribution = new CommonDistribution();

        commonDistribution.getSetSystemLanguge().invoke(language, context);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        viewGroup = (ViewGroup)inflater.inflate(R.layout.scan_wide, container, false);
        return viewGroup;
    }
}
