package com.pelrazo.distributionaar.views.qrscan

import android.view.View
import android.widget.AdapterView

/**
 * Calls isSelectedBtnOk on every company selection; losing the selection changes nothing.
 */
class CompanyItemSelectedListener(private val activity: QRCustomScannerActivity):
    AdapterView.OnItemSelectedListener{
    override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long){
        activity.isSelectedBtnOk()
    }

    override fun onNothingSelected(parent: AdapterView<*>?){

    }
}
