/*
 * Hosts the four tabs. Each child of tabBar is wired to showTab with its own index. showTab marks
 * only that child selected and replaces main_content with a new fragment from tabs. The bar's
 * child order must match the order of tabs, and a bar child past the fourth would throw on tap.
 */
package com.branevan.sdkdemo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.branevan.page_xfxty_tab1.TabFragment
import com.branevan.page_xfxty_tab2.PageXfxtyTab2Fragment
import com.branevan.page_xfxty_tab3.PageXfxtyTab3Fragment
import com.branevan.page_xfxty_tab4.PageXfxtyTab4Fragment
import com.branevan.sdkdemo.databinding.ActivityMainBinding

/**
 * The launcher: the four tabs, one at a time, under a bar that switches them; tab 1 shows first.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Constructor references, so every switch builds a fresh fragment and the state of the tab
     * left behind is dropped.
     */
    private val tabs = listOf(::TabFragment, ::PageXfxtyTab2Fragment, ::PageXfxtyTab3Fragment, ::PageXfxtyTab4Fragment)
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tabBar.children.forEachIndexed { index, tab ->
            tab.setOnClickListener { showTab(index) }
        }
        // Runs on every creation, including recreation, so the screen returns to tab 1 each time.
        showTab(0)
    }

    private fun showTab(index: Int) {
        binding.tabBar.children.forEachIndexed { i, tab -> tab.isSelected = i == index }
        supportFragmentManager.beginTransaction().replace(R.id.main_content, tabs[index]()).commit()
    }
}
