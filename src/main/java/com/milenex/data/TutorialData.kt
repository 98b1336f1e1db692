/*
 * Holds resource ids for one tutorial page's title, optional subtitle and image.
 */
package com.milenex.data

data class TutorialData(
    val title: Int,
    val subTitle: Int? = null,
    val image: Int
)
