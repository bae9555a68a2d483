/*
 * Shows the titles of one CaiXi as a vertical list. newInstance stores the CaiXi in the fragment's
 * arguments bundle under the key constant, so it lives with the fragment's arguments rather than
 * in a field. initView reads it back and attaches a CaiListAdapter and a LinearLayoutManager to
 * the RecyclerView.
 */
package com.branevan.page_xfxty_tab3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.branevan.page_xfxty_tab3.databinding.FragmentCatListBinding
import com.branevan.page_xfxty_tab3.model.CaiXi
import com.branevan.share_library.fragment.BaseViewBindingFragment

class CaiListFragment : BaseViewBindingFragment<FragmentCatListBinding>() {

    companion object {
        private const val key = "DATA"

        fun newInstance(data: CaiXi): Fragment {
            val fragment = CaiListFragment()

            val bundle = Bundle()
            bundle.putSerializable(key, data)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun initView() {
        // A missing or non-CaiXi argument gives null, and then the RecyclerView gets neither
        // adapter nor layout manager.
        val caiXi = arguments?.getSerializable(key) as? CaiXi


        caiXi?.let {
            val caiListAdapter = CaiListAdapter()
            // The adapter's data setter calls notifyDataSetChanged, so the rows are built from
            // this CaiXi.
            caiListAdapter.data = it

            mBinding.pt232CaiList.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = caiListAdapter
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCatListBinding {
        // The container is not passed, so the binding's root is inflated without a parent.
        return FragmentCatListBinding.inflate(inflater)
    }
}
