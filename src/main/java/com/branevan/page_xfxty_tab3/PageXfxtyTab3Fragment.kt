/*
 * Shows a tabbed pager whose pages and menu buttons are built from a data list loaded once the
 * fragment is resumed. Each CaiXi entry becomes one CaiListFragment page and one TextView menu
 * item, labelled by its classification and tagged with its index. Page swipes and menu clicks both
 * go through selectPage, which keeps the pager position and the menu selection in step. mMenuItems
 * must be filled in the same order as the data, because selection matches list position to page
 * index.
 */
package com.branevan.page_xfxty_tab3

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
import com.branevan.page_xfxty_tab3.databinding.FragmentPageXfxtyTab3Binding
import com.branevan.page_xfxty_tab3.model.TabData
import com.branevan.share_library.fragment.BaseViewBindingFragment
import com.branevan.share_library.fragment.inflate

class PageXfxtyTab3Fragment : BaseViewBindingFragment<FragmentPageXfxtyTab3Binding>(),
  View.OnClickListener {

  private val mMenuItems = mutableListOf<View>()

  class PageAdapter(fragment: Fragment, private val data: TabData) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment {
      return CaiListFragment.newInstance(data[position])
    }
  }

  /**
   * With no argument this only re-syncs menu highlighting to the current page; the equality check
   * skips setCurrentItem when called from onPageSelected with the page already shown.
   */
  private fun selectPage(page: Int = mBinding.pt23Page.currentItem) {
    if (page != mBinding.pt23Page.currentItem) {
      mBinding.pt23Page.setCurrentItem(page, false)
    }
    mMenuItems.forEachIndexed { index, view ->
      view.isSelected = index == page
    }
  }

  override fun initView() {
    val vp = mBinding.pt23Page
    lifecycleScope.launchWhenResumed {
      // A null list leaves the pager without an adapter and the menu empty.
      val data = DataRepository.getDataList() ?: return@launchWhenResumed
      vp.let {
        // disable the overscroll effect of the pager's inner RecyclerView
        (it.getChildAt(0) as RecyclerView).apply {
          overScrollMode = View.OVER_SCROLL_NEVER
        }
        // Setting the limit to the page count keeps pages created once instead of rebuilding them
        // while swiping.
        it.offscreenPageLimit = data.size
        it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
          override fun onPageSelected(position: Int) {
            selectPage(position)
          }
        })
        // A recreated view brings a new menu; drop the views of the old one.
        mMenuItems.clear()
        it.adapter = PageAdapter(this@PageXfxtyTab3Fragment, data)
        data.forEachIndexed { index, it ->
          val menuItem = requireContext().inflate<TextView>(R.layout.menu_item, mBinding.pt23PageMenu)

          menuItem.text = it.classification
          menuItem.tag = index
          if (index == 0) {
            menuItem.setBackgroundResource(R.drawable.selector_one_menu)
          }
          menuItem.setOnClickListener(this@PageXfxtyTab3Fragment)

          mMenuItems.add(menuItem)
          mBinding.pt23PageMenu.addView(menuItem)
        }
        selectPage(0)
      }
    }
  }

  override fun onClick(v: View?) {
    val index = v?.tag
    // Only views tagged with an Int index select a page; others are ignored.
    if (index is Int) {
      selectPage(index)
    }
  }


  override fun createViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): FragmentPageXfxtyTab3Binding {
    return FragmentPageXfxtyTab3Binding.inflate(inflater)
  }
}
