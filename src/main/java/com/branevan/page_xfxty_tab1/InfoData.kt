package com.branevan.page_xfxty_tab1

import java.io.Serializable

/**
 * One item of a category: shown by its title in the list, with its content in InfoActivity.
 */
data class InfoData(
    val title: String,
    val content: String
) : Serializable
