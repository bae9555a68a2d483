/*
 * Shows a two-pane browser: listView lists the categories from the activity-scoped DataParseModel,
 * and classifyListView lists the items of the selected category. When the model reports a
 * successful load, both backing lists are refilled in place and their adapters are notified.
 * Clicking a category swaps in that category's items, and clicking an item opens InfoActivity with
 * the category index and the item position.
 */
package com.branevan.page_xfxty_tab1

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branevan.page_xfxty_tab1.databinding.Fragment1TabBinding
import com.branevan.relaxbaseui.base.BaseFragment

class TabFragment : BaseFragment<Fragment1TabBinding>(R.layout.fragment_1_tab) {
    private val viewModel: DataParseModel by lazy {
        getActivityScopeViewModel(DataParseModel::class.java)
    }

    /**
     * Index of the selected category, passed to InfoActivity; it starts at 0 to match the first
     * category shown after loading.
     */
    private var classifyType = 0
    private var mClassifyListAdapter: ClassifyListAdapter? = null
    private var mListAdapter: ListAdapter? = null

    /**
     * Both lists are handed to the adapters by reference, so they are cleared and refilled rather
     * than reassigned.
     */
    private val mShowData: MutableList<ListInfoData> = ArrayList()
    private val mShowListData: MutableList<InfoData> = ArrayList()

    override fun initData() {
        viewModel.initData(requireContext())
        viewModel.mListDataResult.observe(this) {
            // A false result leaves the current lists as they are.
            if (!it) {
                return@observe
            }
            mShowData.clear()
            mShowData.addAll(viewModel.listData)
            mClassifyListAdapter?.notifyDataSetChanged()

            mShowListData.clear()
            // Shows the first category's items on load. This needs listData to hold at least one
            // category, or the index throws.
            mShowListData.addAll(mShowData[0].list)
            mListAdapter?.notifyDataSetChanged()
        }
    }

    override fun initView() {
        try {
            mClassifyListAdapter = ClassifyListAdapter(R.layout.item1_classify_list_view_layout, mShowData)
            binding.listView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.listView.adapter = mClassifyListAdapter
            mClassifyListAdapter?.setOnItemClickListener { adapter, view, position ->
                classifyType = position
                mClassifyListAdapter?.selectPosition = position
                mClassifyListAdapter?.notifyDataSetChanged()
                mShowListData.clear()
                mShowListData.addAll(mShowData[position].list)
                // Returns the item list to its top so the new category starts at its first entry.
                binding.classifyListView.smoothScrollToPosition(0)
                mListAdapter?.notifyDataSetChanged()
            }

            mListAdapter = ListAdapter(R.layout.item1_list_view_layout, mShowListData)
            binding.classifyListView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.classifyListView.adapter = mListAdapter
            mListAdapter?.setOnItemClickListener { adapter, view, position ->
                InfoActivity.start(requireContext(), classifyType, position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
