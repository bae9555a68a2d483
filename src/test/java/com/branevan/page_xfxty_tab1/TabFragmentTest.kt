/*
 * Robolectric tests of tab 1. Each test launches the app, shows tab 0 and compares the category
 * and item lists with listData of the activity's DataParseModel. tapCategory clicks a category row
 * and waits until the item list has a bound row. The tests index categories up to 2 and items up
 * to 1, so the asset must hold at least that many.
 */
package com.branevan.page_xfxty_tab1

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.branevan.sdkdemo.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabFragmentTest {
    private val activity = AppHost.launch().get()
    /**
     * A reference to the model's own list rather than a copy, so entries added after this line
     * appear in it.
     */
    private val data = ViewModelProvider(activity).get(DataParseModel::class.java).listData
    private val view = AppHost.showTab(activity, 0).requireView()
    private val categories = view.findViewById<RecyclerView>(R.id.list_view)
    private val items = view.findViewById<RecyclerView>(R.id.classify_list_view)

    /**
     * The !! fails if the row at that position is not laid out yet, so callers wait for binding
     * first.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun tapCategory(position: Int) {
        row(categories, position).performClick()
        AppHost.idleUntil { items.findViewHolderForAdapterPosition(0) != null }
    }

    @Test
    fun listsTheCategoriesAndShowsTheTappedOnesItems() {
        // An item row exists only after the tab's data has loaded, so the checks below see filled
        // lists.
        AppHost.idleUntil { items.findViewHolderForAdapterPosition(0) != null }
        // Each category row is itself a TextView, and the rows are compared in order with the
        // category names.
        assertEquals(data.map { it.name }, (0 until data.size).map { (row(categories, it) as TextView).text })
        assertTrue(row(categories, 0).isSelected)
        assertEquals(data[0].list.size, items.adapter!!.itemCount)

        tapCategory(1)
        assertTrue(row(categories, 1).isSelected)
        assertFalse(row(categories, 0).isSelected)
        assertEquals(data[1].list.map { it.title }, (0 until data[1].list.size).map { (row(items, it) as TextView).text })
    }

    @Test
    fun tappingAnItemOpensItsInfo() {
        tapCategory(2)
        row(items, 1).performClick()
        // The intent that the tap started is fed into a new InfoActivity, which must show item 1
        // of category 2.
        val info = Robolectric.buildActivity(InfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(data[2].list[1].title, info.findViewById<TextView>(R.id.info_title).text)
        assertEquals(data[2].list[1].content, info.findViewById<TextView>(R.id.info_content).text)
    }
}
