/*
 * Shows one pager page from a single TabDataItem. The Factory stores the item as a Serializable
 * argument, and initView reads it back. Each of the title, description and image is shown only
 * when its string is not blank, and the image is loaded with Coil.
 */
package com.branevan.page_xfxty_tab2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import coil.load
import com.branevan.page_xfxty_tab2.databinding.PageXfxtyTab2ItemBinding
import com.branevan.page_xfxty_tab2.model.TabDataItem
import com.branevan.share_library.fragment.BaseViewBindingFragment

class PageFragment : BaseViewBindingFragment<PageXfxtyTab2ItemBinding>() {

    companion object Factory {
        private const val key = "DATA"
        /**
         * Passing the item in arguments instead of the constructor lets the system recreate this
         * fragment with its data still there.
         */
        fun newInstance(data: TabDataItem): Fragment {
            val fragment = PageFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(key, data)
            }
            return fragment
        }
    }

    override fun initView() {
        // If the argument is missing or of another type, every view keeps its layout default.
        val data = arguments?.getSerializable(key) as? TabDataItem ?: return

        mBinding.pt23Title.run {
            isVisible = data.title.isNotBlank()
            text = data.title
        }
        mBinding.pt23Desc.run {
            isVisible = data.content.isNotBlank()
            text = data.content
        }
        mBinding.pt23Img.run {
            if (data.imageUrl.isBlank()) {
                isGone = true
            } else {
                isVisible = true
                load(data.imageUrl) {}
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): PageXfxtyTab2ItemBinding {
        return PageXfxtyTab2ItemBinding.inflate(inflater)
    }
}
