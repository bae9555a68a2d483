/*
 * Tests of the launcher: tab 1 shows first, and each bar tap switches both the fragment and the
 * selection. The splash tests stop the activity and advance the main looper's clock by
 * SplashConfig.intervalSeconds plus or minus one second to stand for time in the background. They
 * then restart the activity and inspect the next activity it started.
 */
package com.branevan.sdkdemo

import android.os.Looper
import android.view.ViewGroup
import com.branevan.game.business.activity.OutSplashActivity
import com.branevan.page_xfxty_tab1.TabFragment
import com.branevan.page_xfxty_tab2.PageXfxtyTab2Fragment
import com.branevan.page_xfxty_tab3.CaiActivity
import com.branevan.page_xfxty_tab3.PageXfxtyTab3Fragment
import com.branevan.page_xfxty_tab4.PageXfxtyTab4Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Advances Robolectric's main looper clock by the given seconds and runs anything due in that
     * span; no real time passes.
     */
    private fun background(seconds: Long) =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun startShowsTab1AndTheBarSwitchesTabs() {
        val activity = AppHost.launch().get()
        // A condition that is already true just idles the looper once for 20 ms, so the first
        // fragment transaction commits.
        AppHost.idleUntil { true }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_content) is TabFragment)
        assertTrue(AppHost.showTab(activity, 1) is PageXfxtyTab2Fragment)
        assertTrue(AppHost.showTab(activity, 2) is PageXfxtyTab3Fragment)
        assertTrue(AppHost.showTab(activity, 3) is PageXfxtyTab4Fragment)
        val bar = activity.findViewById<ViewGroup>(R.id.tab_bar)
        // After tab 3 is shown, only the fourth bar child is selected.
        assertEquals(listOf(false, false, false, true), (0..3).map { bar.getChildAt(it).isSelected })
        assertTrue(AppHost.showTab(activity, 0) is TabFragment)
    }

    @Test
    fun returningAfterTheIntervalOpensTheSplash() {
        val main = AppHost.launch()
        main.pause().stop()
        background(SplashConfig.intervalSeconds + 1L)
        main.restart().resume()
        val splash = shadowOf(main.get()).nextStartedActivity
        assertEquals(OutSplashActivity::class.java.name, splash.component!!.className)
        // Read as a String extra. getStringExtra gives null if the value had been put as an Int.
        assertEquals("21", splash.getStringExtra("ad_position"))
    }

    @Test
    fun noSplashAfterAShortStayOrBetweenOwnActivities() {
        val main = AppHost.launch()
        main.pause().stop()
        // One second short of the interval, so the return must start nothing.
        background(SplashConfig.intervalSeconds - 1L)
        main.restart().resume()
        assertNull(shadowOf(main.get()).nextStartedActivity)

        main.pause()
        // Another activity of the app starts before main stops, so the app never leaves the
        // foreground. When main returns a whole interval later, no splash may open.
        val other = Robolectric.buildActivity(CaiActivity::class.java).setup()
        main.stop()
        background(SplashConfig.intervalSeconds + 1L)
        // other pauses before main resumes and stops after it, in the order Android uses when
        // going back.
        other.pause()
        main.restart().resume()
        other.stop().destroy()
        assertNull(shadowOf(main.get()).nextStartedActivity)
    }
}
