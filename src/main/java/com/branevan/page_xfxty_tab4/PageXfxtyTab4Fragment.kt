/*
 * Builds a tabbed screen. Once the fragment is resumed, it fetches TabData from DataRepository,
 * sets up a ViewPager2 with one CaiShiFragment per entry, and adds one TextView menu item per
 * entry, tagged with its index. Clicking a menu item and swiping the pager both go through
 * selectPage. selectPage moves the pager and marks only the matching menu item as selected, which
 * keeps the menu and the pages in step.
 */
package com.branevan.page_xfxty_tab4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.branevan.page_xfxty_tab4.databinding.FragmentPageXfxtyTab4Binding
import com.branevan.page_xfxty_tab4.model.TabData
import com.branevan.share_library.fragment.BaseViewBindingFragment
import com.branevan.share_library.fragment.inflate

class PageXfxtyTab4Fragment : BaseViewBindingFragment<FragmentPageXfxtyTab4Binding>(),
    View.OnClickListener {
    private val mMenuItems = mutableListOf<View>()
    /**
     * Defaults to the current page, so a call with no argument only refreshes the menu highlight.
     * The pager jump is skipped when the page is already current, and it is not animated. For
     * example, selectPage(2) with three items selects the third view and deselects the other two.
     */
    internal fun selectPage(index: Int = mBinding.pt23ThreePage.currentItem) {
        if (index != mBinding.pt23ThreePage.currentItem) {
            mBinding.pt23ThreePage.setCurrentItem(index, false)
        }

        mMenuItems.forEachIndexed { i, menuItemView ->
            menuItemView.isSelected = i == index
        }
    }

    override fun onClick(v: View?) {
        // A view without an Int tag is ignored.
        selectPage(v?.tag as? Int ?: return)
    }

    override fun initView() {
        val pager = mBinding.pt23ThreePage
        lifecycleScope.launchWhenResumed {
            val dataList = DataRepository.getDataList()
            if (null != dataList) {
                // A recreated view brings a new menu; drop the views of the old one.
                mMenuItems.clear()
                pager.setup(dataList)
                dataList.forEachIndexed { index, classifiedContent ->
                    val view = requireContext().inflate(
                        R.layout.menu_item, mBinding.pt23ThreePageMenu
                    ) as TextView
                    view.text = classifiedContent.classification
                    view.tag = index
                    if (0 == index) {
                        view.setBackgroundResource(R.drawable.selector_one_menu)
                    }
                    view.setOnClickListener(this@PageXfxtyTab4Fragment)
                    mMenuItems.add(view)
                    mBinding.pt23ThreePageMenu.addView(view)
                }
                selectPage(0)
            }
        }
    }

    private fun ViewPager2.setup(data: TabData) {
        (getChildAt(0) as RecyclerView).overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER
        // Keeps as many pages on each side as there are entries, so every page stays attached once
        // it has been created.
        offscreenPageLimit = data.size
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // On a swipe the pager is already at this position, so selectPage changes only the
                // menu highlight.
                selectPage(position)
            }
        })
        adapter = PageAdapter(
            this@PageXfxtyTab4Fragment, data
        )
    }

    class PageAdapter(fragment: Fragment, private val data: TabData) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = data.size

        override fun createFragment(position: Int): Fragment =
            CaiShiFragment.newInstance(data[position])
    }


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentPageXfxtyTab4Binding.inflate(inflater)

}
