/*
 * Fragment for the normal-camera scan page, following the same steps as the wide page: the stored
 * language is applied first, and scan_nomal is inflated only after that call.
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

public class QRScanNomalFragment extends Fragment {
    /**
     * Root view from the most recent onCreateView; null before the first call.
     */
    public ViewGroup viewGroup;

    /**
     * Realとカメラ画面のパターン① NOMALカメラの場合
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /* 選択した言語に対応*/

        Context context = getContext();
        String language = SmartHologramSharedPrefrerence.Companion.getSharePrefrerenceStringData(context,
                SmartHologramSharedPrefrerence.Companion.getSETTING_LANGUAGE());
        CommonDistribution commonDistribution = new CommonDistribution();

        commonDistribution.getSetSystemLanguge().invoke(language, context);
        // Passing container gives the layout its parent's layout parameters, while false leaves
        // attaching the view to the fragment manager.
        viewGroup = (ViewGroup)inflater.inflate(R.layout.scan_nomal, container, false);

        return  viewGroup;
    }
}
