/*
 * Backs a ListView with an in-memory list of ListViewItem rows, each showing a shortened first
 * text and a blue second text. Rows come from addItem or addErrorItem and are bound in getView,
 * where each row's delete button removes its own entry and refreshes the list.
 */
package com.pelrazo.distributionaar.adpter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import com.pelrazo.distributionaar.R
import com.pelrazo.distributionaar.model.ListViewItem
import com.pelrazo.distributionaar.views.barcodescan.CustomScannerActivity

class ListAdapter(var mContext: Context) : BaseAdapter() {

    /**
     * Single source for every row; getCount, getItem, getItemValue and getView all read it by
     * position.
     */
    var listViewItemList = ArrayList<ListViewItem>()
    /**
     * Collects each code passed to getErrorArray in call order, duplicates included.
     */
    val errorArray = ArrayList<String>()
    var errorChk = false


    override fun getCount(): Int {
        return listViewItemList.size
    }

    override fun getItem(position: Int): Any {
        return listViewItemList[position]
    }

    fun getItemValue(position: Int):String {
        return listViewItemList[position].rowText1
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        // Falls back to the constructor context when getView gets no parent.
        val context: Context = parent?.context ?: mContext

        // A recycled view is reused as is and only a missing one is inflated; the text, colour and
        // button listener below are all set again on every call.
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.item_list, parent, false)
        }

        val itemTextView = convertView?.findViewById<View>(R.id.items) as TextView
        val itemText = listViewItemList[position]

        val textView = convertView!!.findViewById<View>(R.id.errorText) as TextView

        val rowText = listViewItemList[position].rowText1
        textView.setTextColor(Color.BLUE)
        textView.text = listViewItemList[position].rowText2

        // Long entries are shortened for display
        if (itemText.rowText1.length > 22) {
            // Texts over 22 characters keep their first 19 plus three dots, so a 30-character code
            // shows as 22 characters.
            val modify = rowText.substring(0,19)+"..."
            itemTextView.text = modify
        } else {
            itemTextView.text = listViewItemList[position].rowText1
        }

        (convertView.findViewById<View>(R.id.btn_del) as Button).setOnClickListener {
            // position is the one bound when this view was built, so the click removes whatever
            // entry sat there then.
            listViewItemList.removeAt(position)
            notifyDataSetChanged()
            // Only a CustomScannerActivity host is told; other contexts just see the shorter list.
            when (val activity = mContext) {
                is CustomScannerActivity -> {
                    activity.setOnChangeScanCnt()
                }
            }
        }

        return convertView
    }

    fun addItem(text1:String) {
        val item = ListViewItem()
        item.rowText1 = text1
        listViewItemList.add(item)
    }

    fun addErrorItem(text1:String, text2:String) {
        val item = ListViewItem()
        item.rowText1 = text1
        item.rowText2 = text2
        listViewItemList.add(item)
    }

    fun getErrorArray(errorCode:String) {
        errorArray.add(errorCode)
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list itself.
     */
    fun removeItem(position: Int) {
        listViewItemList.removeAt(position)
    }

    fun ErrorCheck(errChk:Boolean) {
        errorChk = errChk
    }
}
