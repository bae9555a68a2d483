package com.branevan.sdkdemo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app in its host, Robolectric, and prints the texts that its screen shows:
 * `mvn -B test -Dtest=StartApp` (not part of the test run).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = AppHost.launch().get()
        AppHost.idleUntil { true }
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) view.children.forEach(::printTexts)
    }
}
