/*
 * Shows the content text of one CaiShi object. newInstance stores the object in the fragment's
 * arguments under a single key, and initView reads it back from there. So the fragment shows text
 * only when it is created through newInstance.
 */
package com.branevan.page_xfxty_tab4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.branevan.page_xfxty_tab4.databinding.FragmentCatshiBinding
import com.branevan.page_xfxty_tab4.model.CaiShi
import com.branevan.share_library.fragment.BaseViewBindingFragment

class CaiShiFragment : BaseViewBindingFragment<FragmentCatshiBinding>() {

    override fun initView() {
        (arguments?.getSerializable(key) as? CaiShi)?.let {
            mBinding.caishi.text = it.content
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentCatshiBinding.inflate(inflater)

    companion object {
        private const val key = "DATA"
        fun newInstance(data: CaiShi): Fragment = CaiShiFragment().apply {
            arguments = Bundle().apply {
                putSerializable(key, data)
            }
        }
    }
}
