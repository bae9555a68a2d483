package com.branevan.sdkdemo

import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.pm.PackageManager
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Starts the app under Robolectric as Android does at launch: the manifest's providers, then the
 * launcher activity.
 */
object AppHost {
    @Suppress("UNCHECKED_CAST")
    fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    fun launch(): ActivityController<MainActivity> {
        startProviders()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Runs the main looper until the condition holds: the tabs load their data on Dispatchers.IO.
     */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
    }

    /**
     * Taps tab index of the bar and gives the fragment that it shows.
     */
    fun showTab(activity: MainActivity, index: Int): Fragment {
        activity.findViewById<ViewGroup>(R.id.tab_bar).getChildAt(index).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_content)?.view != null }
        return activity.supportFragmentManager.findFragmentById(R.id.main_content)!!
    }

    /**
     * The view of the page at position of a FragmentStateAdapter pager in the fragment.
     */
    fun pageView(fragment: Fragment, position: Int) = fragment.childFragmentManager.let { manager ->
        idleUntil { manager.findFragmentByTag("f$position")?.view != null }
        manager.findFragmentByTag("f$position")!!.requireView()
    }

    /**
     * The data rules of a tab's repository: an unreadable asset gives null and is read again on the
     * next call; what was read is cached until clear forces a new read.
     */
    fun <T : Any> checkDataRules(context: Context, setContext: (Context) -> Unit, load: suspend () -> T?, clear: () -> Unit) =
        runBlocking {
            clear()
            setContext(object : ContextWrapper(context) {
                override fun getAssets() = AssetManager()
            })
            assertNull(load())
            setContext(context)
            val data = load()!!
            assertSame(data, load())
            clear()
            assertNotSame(data, load())
            assertEquals(data, load())
        }
}
