/*
 * Text and image of one page, Serializable so it can be placed in a fragment Bundle.
 */
package com.branevan.page_xfxty_tab2.model

import java.io.Serializable

data class TabDataItem(
    val content: String,
    val imageUrl: String,
    val title: String
): Serializable
