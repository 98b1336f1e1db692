package com.pelrazo.distributionaar.views.barcodescan

import android.view.View
import android.widget.AdapterView

class CompanyListItemSelectedListener(private val scannerActivity: NewBarcodeScannerActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Every selection rechecks the OK button state; position and id are ignored.
        scannerActivity.isSelectedBtnOk()
    }

    /**
     * Clearing the selection leaves the button state unchanged.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
