/*
 * Tests of tab 4. The menu lists each entry's classification, and a tap moves the pager and the
 * highlight to that entry's page. That page's caishi text is the entry's content, and paging by
 * code moves the highlight. The last test runs the repository's caching rules and starts the
 * providers itself, since it launches no activity.
 */
package com.branevan.page_xfxty_tab4

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.branevan.sdkdemo.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageXfxtyTab4FragmentTest {
    @Test
    fun menuShowsTheEntrysText() {
        val fragment = AppHost.showTab(AppHost.launch().get(), 3)
        val data = runBlocking { DataRepository.getDataList() }!!
        val menu = fragment.requireView().findViewById<LinearLayout>(R.id.pt23_three_page_menu)
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.pt23_three_page)
        // Goes through pageView, so it waits for the page fragment and can be read right after a
        // move.
        val text = { page: Int -> AppHost.pageView(fragment, page).findViewById<TextView>(R.id.caishi).text }
        val highlighted = { (0 until menu.childCount).filter { menu.getChildAt(it).isSelected } }
        AppHost.idleUntil { menu.childCount == data.size }
        assertEquals(data.map { it.classification }, (0 until data.size).map { (menu.getChildAt(it) as TextView).text })
        assertEquals(listOf(0), highlighted())
        assertEquals(data[0].content, text(0))

        menu.getChildAt(2).performClick()
        assertEquals(2, pager.currentItem)
        assertEquals(listOf(2), highlighted())
        assertEquals(data[2].content, text(2))

        // Moving the pager by code from page 2 to page 1 must leave only child 1 selected.
        pager.currentItem = 1
        assertEquals(listOf(1), highlighted())
    }

    @Test
    fun dataIsCachedAndReadAgainAfterAFailureOrClearCache() {
        AppHost.startProviders()
        // The setter lets the rules swap in a context whose assets are empty and then restore the
        // real one.
        AppHost.checkDataRules(ContextProvider.appContext, { ContextProvider.appContext = it }, DataRepository::getDataList, DataRepository::clearCache)
    }
}
