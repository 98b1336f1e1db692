package com.pelrazo.distributionaar.views.qrscan

import com.pelrazo.distributionaar.R
import com.pelrazo.distributionaar.adpter.RecyclerviewAdapter
import com.pelrazo.distributionaar.model.ScanDataModel
import com.pelrazo.distributionaar.views.dialog.CommonDialogDistribution.DistributionCommonOnSelection

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScanListResetListener(private val activity: QRCustomScannerActivity) : DistributionCommonOnSelection {
    override fun onSelection(flag: Boolean, isChecked: Boolean) {
        // Only a confirmed dialog (flag true) resets; cancel keeps the current list.
        if (flag) {
            if (activity.timer || activity.decodestart) {
            }
            // 스캔 카운트 및 스캔코드 초기화
            activity.scanList = ArrayList()
            activity.scanCodeList = ArrayList()
            // recyclerviewAdapter and mContext must already be set here, or !! throws.
            activity.recyclerviewAdapter!!.notifyDataSetChanged()
            // A new adapter is bound to the new empty list; the old adapter still holds the
            // discarded one.
            activity.recyclerviewAdapter = RecyclerviewAdapter(activity.mContext!!, activity.scanList ?: mutableListOf<ScanDataModel>())
            activity.binding.scannerListRecyclerview.adapter = activity.recyclerviewAdapter
            activity.linearLayoutManager = LinearLayoutManager(activity.mContext, RecyclerView.VERTICAL, false)
            activity.binding.scannerListRecyclerview.layoutManager = activity.linearLayoutManager
            // Cleared together with the lists so no earlier code carries over.
            activity.lastScanCode = ""
            // Both counts read the new empty list, so this shows "0/50" and the count text starts
            // with 0.
            activity.binding.listResultCount.text = activity.scanCodeList!!.size.toString() + "/50"
            activity.binding.qrCountText.text = activity.scanCodeList!!.size.toString() + activity.getString(R.string.dist_scan_company_popup_count)
            // pageCnt "0" and "1" each pick their own hint; any other value falls back to the
            // reject hint.
            when (activity.pageCnt) {
                "0" -> {
                    activity.binding.tvScannerInfo.text = activity.getString(R.string.radio_one_info_input)
                }
                "1" -> {
                    activity.binding.tvScannerInfo.text = activity.getString(R.string.radio_one_info)
                }
                else -> {
                    activity.binding.tvScannerInfo.text = activity.getString(R.string.radio_one_info_reject)
                }
            }
        }
    }
}
