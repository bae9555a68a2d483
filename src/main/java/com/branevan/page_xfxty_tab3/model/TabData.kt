/*
 * Ordered list of groups, where each index maps to one pager page.
 */
package com.branevan.page_xfxty_tab3.model

class TabData : ArrayList<CaiXi>()
