package com.pelrazo.distributionaar.views.barcodescan

import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrazo.distributionaar.R
import com.pelrazo.distributionaar.adpter.RecyclerviewAdapter
import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution.DistributionCommonOnSelection

class OnCreateResetListener(private val scannerActivity: NewBarcodeScannerActivity) : DistributionCommonOnSelection{
    override fun onSelection(selectValue: Boolean, checkBoxValue: Boolean) {
        if (selectValue) {
            scannerActivity.setDataClear()
            // New list instances replace the old ones rather than clearing them in place.
            scannerActivity.scanList = ArrayList()
            scannerActivity.scanCodeList = ArrayList<String>()
            // The adapter is rebuilt with the new scanList before being attached.
            scannerActivity.recyclerviewAdapter = RecyclerviewAdapter(scannerActivity.mContext!!, scannerActivity.scanList ?: ArrayList())
            scannerActivity.scannerListRecyclerview!!.adapter = scannerActivity.recyclerviewAdapter
            scannerActivity.recyclerviewAdapter!!.notifyDataSetChanged()
            scannerActivity.linearLayoutManager = LinearLayoutManager(scannerActivity.mContext, LinearLayoutManager.VERTICAL, false)
            scannerActivity.scannerListRecyclerview!!.layoutManager = scannerActivity.linearLayoutManager
            // pageCnt "0" and "1" each pick their own hint; any other value, null included, shows
            // the reject hint.
            scannerActivity.tv_scanner_info!!.text = when (scannerActivity.pageCnt) {
                "0" -> scannerActivity.getString(R.string.radio_one_info_input)
                "1" -> scannerActivity.getString(R.string.radio_one_info)
                else -> scannerActivity.getString(R.string.radio_one_info_reject)
            }

            scannerActivity.lastScanCode = ""
            scannerActivity.countText?.text = scannerActivity.scanList!!.size.toString() + scannerActivity.getString(R.string.dist_scan_company_popup_count)
            // The count is shown against a fixed 50, so right after the reset it reads "0/50".
            scannerActivity.resultTextView!!.text = scannerActivity.scanCodeList!!.size.toString() + "/50"
        }
    }
}
