/*
 * Serializable value pairing a classification with its content text.
 */
package com.branevan.page_xfxty_tab4.model

import java.io.Serializable

data class CaiShi(
    val classification: String,
    val content: String
) : Serializable
