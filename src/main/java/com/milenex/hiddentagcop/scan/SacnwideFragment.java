/*
 * Inflates the scan_wide layout as this fragment's view and keeps its root in the public viewGroup
 * field, which stays null until onCreateView runs.
 */
package com.milenex.hiddentagcop.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.milenex.hiddentagcop.R;

public class SacnwideFragment extends Fragment {

    public ViewGroup viewGroup;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        viewGroup = (ViewGroup) inflater.inflate(R.layout.scan_wide, container, false);

        return viewGroup;
    }

}
