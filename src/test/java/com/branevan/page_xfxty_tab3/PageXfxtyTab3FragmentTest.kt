/*
 * Tests of tab 3. The menu has one TextView per cuisine, and tapping one moves both the pager and
 * the highlight. Moving the pager moves the highlight back, and each page lists its cuisine's
 * dishes. Tapping a dish opens CaiActivity, whose back view finishes it. The properties run in
 * order for each test: launch, show tab index 2, read the data, then look up the menu and the
 * pager.
 */
package com.branevan.page_xfxty_tab3

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.branevan.sdkdemo.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PageXfxtyTab3FragmentTest {
    private val activity = AppHost.launch().get()
    private val fragment = AppHost.showTab(activity, 2)
    private val data = runBlocking { DataRepository.getDataList() }!!
    private val menu = fragment.requireView().findViewById<LinearLayout>(R.id.pt23_page_menu)
    private val pager = fragment.requireView().findViewById<ViewPager2>(R.id.pt23_page)

    /**
     * Each cuisine page is a child fragment. This waits for that page's view and returns its dish
     * list.
     */
    private fun dishes(page: Int) = AppHost.pageView(fragment, page).findViewById<RecyclerView>(R.id.pt232_cai_list)

    /**
     * The indexes of the selected menu children. Exactly one is expected, for example listOf(1)
     * after tapping the second.
     */
    private fun highlighted() = (0 until menu.childCount).filter { menu.getChildAt(it).isSelected }

    @Test
    fun menuPicksTheCuisineAndFollowsThePager() {
        // Menu children appear only after the data loads, so this waits for one child per cuisine.
        AppHost.idleUntil { menu.childCount == data.size }
        assertEquals(data.map { it.classification }, (0 until data.size).map { (menu.getChildAt(it) as TextView).text })
        assertEquals(listOf(0), highlighted())
        assertEquals(data[0].item.size, dishes(0).adapter!!.itemCount)

        menu.getChildAt(1).performClick()
        assertEquals(1, pager.currentItem)
        assertEquals(listOf(1), highlighted())
        assertEquals(data[1].item.size, dishes(1).adapter!!.itemCount)

        // Moving the pager directly must also move the highlight, so the menu follows the pager
        // and not only its own clicks.
        pager.currentItem = 0
        assertEquals(listOf(0), highlighted())
    }

    @Test
    fun tappingADishOpensItAndBackClosesIt() {
        val list = dishes(0)
        // Waits until the second dish row is bound before clicking it.
        AppHost.idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val dish = Robolectric.buildActivity(CaiActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(data[0].item[1].title, dish.findViewById<TextView>(R.id.pt232_title).text)
        assertEquals(data[0].item[1].content, dish.findViewById<TextView>(R.id.pt232_content).text)
        dish.findViewById<TextView>(R.id.back).performClick()
        assertTrue(dish.isFinishing)
    }

    @Test
    fun dataIsCachedAndReadAgainAfterAFailureOrClearCachedData() {
        // No startProviders call is needed here: launching the activity in the properties has
        // already started them.
        AppHost.checkDataRules(ContextProvider.appContext, { ContextProvider.appContext = it }, DataRepository::getDataList, DataRepository::clearCachedData)
    }
}
