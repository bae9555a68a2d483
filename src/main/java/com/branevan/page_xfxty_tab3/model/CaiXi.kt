/*
 * Named group of Cai entries; its classification labels one tab.
 */
package com.branevan.page_xfxty_tab3.model

import java.io.Serializable

data class CaiXi(
  val classification: String,
  val item: MutableList<Cai>
) : Serializable
