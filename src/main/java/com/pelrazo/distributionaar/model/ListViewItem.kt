/*
 * Plain holder for the two text values of one list row, both starting empty.
 */
package com.pelrazo.distributionaar.model

class ListViewItem {
    //成功数
    var rowText1:String = ""
    //失敗数
    var rowText2:String = ""
}
