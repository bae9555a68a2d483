/*
 * A list of TabDataItem entries that holds the data behind the pager's pages.
 */
package com.branevan.page_xfxty_tab2.model

class TabData : ArrayList<TabDataItem>()
