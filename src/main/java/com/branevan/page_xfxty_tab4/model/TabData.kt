package com.branevan.page_xfxty_tab4.model

import java.util.ArrayList

/**
 * Every override only delegates to ArrayList; lookups and removals compare elements with CaiShi
 * data-class equality.
 */
class TabData : ArrayList<CaiShi>() {
    override fun contains(element: CaiShi): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: CaiShi): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: CaiShi): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Throws when index is out of range.
     */
    override fun removeAt(index: Int): CaiShi {
        return super.removeAt(index)
    }

    override fun remove(element: CaiShi): Boolean {
        return super.remove(element)
    }
}
