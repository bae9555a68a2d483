package com.branevan.page_xfxty_tab1

import java.io.Serializable

/**
 * A category of tab 1: its name on the left, its items on the right.
 */
data class ListInfoData(
    val name: String,
    val list: MutableList<InfoData>
) : Serializable
