package com.branevan.page_xfxty_tab4.model

import java.util.ArrayList

/**
 * Lookups and removals compare elements with CaiShi data-class equality.
 */
class TabData : ArrayList<CaiShi>()
