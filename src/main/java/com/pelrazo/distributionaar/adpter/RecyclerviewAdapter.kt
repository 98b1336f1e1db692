/*
 * Shows scanned ScanDataModel entries in a RecyclerView, numbering each row and giving it an info
 * or a remove icon by its status. Icon clicks go to the hosting NewBarcodeScannerActivity or
 * QRCustomScannerActivity: info clicks show the entry's errorMsg, and remove clicks report the
 * position through setOnChangeScanListCnt before the adapter refreshes the rows.
 */
package com.pelrazo.distributionaar.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrazo.distributionaar.R
import com.pelrazo.distributionaar.model.ScanDataModel
import com.pelrazo.distributionaar.views.barcodescan.NewBarcodeScannerActivity
import com.pelrazo.distributionaar.views.qrscan.QRCustomScannerActivity

class RecyclerviewAdapter(val context: Context, val mutableList:MutableList<ScanDataModel>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Refers to the same list object passed as mutableList, so changes made through either name
     * show here.
     */
    var ScanArrayList = mutableList

    /**
     * Looks up the three child views once per inflated row, so binding needs no further lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val items: TextView = itemView.findViewById(R.id.items)
        val number: TextView = itemView.findViewById(R.id.number)
        val imageView:ImageView = itemView.findViewById(R.id.item_event_img)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.scan_item_list,parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context: Context = context
        val model = ScanArrayList[position]

        (holder as ViewHolder).items.text = model.codeNo
        // Numbering starts at one: position 0 shows "1. ".
        holder.number.text = (position + 1).toString() + ". "

        // Entries with a status show their error message; the others can be removed
        if (ScanArrayList[position].status > 0) {
            holder.imageView.setImageResource(R.drawable.info_img)
            holder.imageView.setOnClickListener {
                // With a context other than the two scanner activities the click does nothing.
                if(context is NewBarcodeScannerActivity) context.infoAlert(ScanArrayList[position].errorMsg)
                else if(context is QRCustomScannerActivity) context.infoAlert(ScanArrayList[position].errorMsg)
            }
        } else {
            holder.imageView.setImageResource(R.drawable.close_ring)
            holder.imageView.setOnClickListener {
                if(context is NewBarcodeScannerActivity) {
                    context.setOnChangeScanListCnt(false,position)
                    // After the activity call the adapter signals the removal, then rebinds from
                    // position to the end so later rows get new numbers and new click positions.
                    notifyItemRemoved(position)
                    notifyItemRangeChanged(position,ScanArrayList.size)
                } else if(context is QRCustomScannerActivity) {
                    context.setOnChangeScanListCnt(false,position)
                    notifyItemRemoved(position)
                    notifyItemRangeChanged(position,ScanArrayList.size)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return ScanArrayList.size
    }

    /**
     * IDs follow position, so a row's ID changes once an earlier row is removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
