/*
 * Tests of tab 2 and its DataRepository. The first test checks that the pager has one page per
 * item and the indicator one dot per page. It also checks that each page shows its item's title
 * and content, hides a blank title or image, and that only the current page's dot is selected. The
 * other tests check lookup by content and the repository's caching rules through
 * AppHost.checkDataRules.
 */
package com.branevan.page_xfxty_tab2

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.branevan.sdkdemo.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageXfxtyTab2FragmentTest {
    @Test
    fun showsAPagePerItemAndTheDotsFollow() {
        val fragment = AppHost.showTab(AppHost.launch().get(), 1)
        // getDataList suspends, hence runBlocking. Its list is expected to equal what the fragment
        // shows.
        val data = runBlocking { DataRepository.getDataList() }!!
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.data_list)
        val indicator = fragment.requireView().findViewById<PageIndicator>(R.id.indicator)
        AppHost.idleUntil { pager.adapter != null }
        assertEquals(data.size, pager.adapter!!.itemCount)
        assertEquals(data.size, indicator.childCount)

        data.forEachIndexed { position, item ->
            pager.currentItem = position
            // pageView waits for the page fragment tagged with this position before giving its
            // view.
            val page = AppHost.pageView(fragment, position)
            assertEquals(item.title, page.findViewById<TextView>(R.id.pt23_title).text)
            assertEquals(item.content, page.findViewById<TextView>(R.id.pt23_desc).text)
            assertEquals(item.title.isNotBlank(), page.findViewById<View>(R.id.pt23_title).visibility == View.VISIBLE)
            assertEquals(item.imageUrl.isNotBlank(), page.findViewById<View>(R.id.pt23_img).visibility == View.VISIBLE)
            // With three items at position 1, the expected dots are [false, true, false].
            assertEquals((0 until data.size).map { it == position }, (0 until data.size).map { indicator.getChildAt(it).isSelected })
        }
    }

    @Test
    fun getDataFindsTheItemByContent() = runBlocking {
        // Starts the manifest's providers without launching any activity.
        AppHost.startProviders()
        val item = DataRepository.getDataList()!![1]
        assertEquals(item, DataRepository.getData(item.content))
        // Content that matches no item gives null rather than throwing.
        assertNull(DataRepository.getData("no such content"))
    }

    @Test
    fun dataIsCachedAndReadAgainAfterAFailureOrClearCache() {
        AppHost.startProviders()
        // The setter lets checkDataRules swap in a context with empty assets to force a failed
        // read, then put the real one back.
        AppHost.checkDataRules(ContextProvider.appContext, { ContextProvider.appContext = it }, DataRepository::getDataList, DataRepository::clearCache)
    }
}
