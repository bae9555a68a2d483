/*
 * Fills a ViewPager2 with one PageFragment per TabDataItem and keeps a PageIndicator in step with
 * it. initView starts loading the list once the fragment is resumed. When the list arrives, the
 * adapter and the indicator count are set together. The page-change callback then passes each
 * selected position to the indicator.
 */
package com.branevan.page_xfxty_tab2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.branevan.page_xfxty_tab2.databinding.FragmentPageXfxtyTab2Binding
import com.branevan.page_xfxty_tab2.model.TabData
import com.branevan.share_library.fragment.BaseViewBindingFragment

class PageXfxtyTab2Fragment : BaseViewBindingFragment<FragmentPageXfxtyTab2Binding>() {
    /**
     * Page fragments are tied to the host fragment's lifecycle, and the count and items come
     * straight from the TabData list.
     */
    class PageAdapter(fragment: Fragment, private val data: TabData) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = data.size
        override fun createFragment(position: Int): Fragment = PageFragment.newInstance(data[position])
    }

    override fun initView() {

        val vpImage = mBinding.dataList
        lifecycleScope.launchWhenResumed {
            // If the repository returns null, the pager gets no adapter and the indicator has no
            // dots.
            DataRepository.getDataList()?.also { data ->
                vpImage.adapter = PageAdapter(this@PageXfxtyTab2Fragment, data)
                // The dots are rebuilt with none selected, and only selectPage through the page
                // callback selects one.
                mBinding.indicator.indicatorCount = data.size
            }
        }

        (vpImage.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        vpImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mBinding.indicator.selectPage(position)
            }
        })
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentPageXfxtyTab2Binding {
        return FragmentPageXfxtyTab2Binding.inflate(inflater)
    }
}
