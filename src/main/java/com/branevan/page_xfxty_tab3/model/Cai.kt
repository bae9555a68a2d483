/*
 * One serializable entry holding a title and its content text.
 */
package com.branevan.page_xfxty_tab3.model

import java.io.Serializable

data class Cai(
  val content: String,
  val title: String
) : Serializable
