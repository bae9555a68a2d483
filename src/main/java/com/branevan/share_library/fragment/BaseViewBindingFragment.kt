/*
 * Base for fragments that build their own binding. onCreateView stores the result of
 * createViewBinding and returns its root, and onViewCreated calls initView afterwards, so mBinding
 * is set before initView runs. mBinding is lateinit, so reading it before onCreateView throws.
 */
package com.branevan.share_library.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Holds the view binding that subclasses create, and calls initView once the view exists.
 */
abstract class BaseViewBindingFragment<VB : ViewBinding> : Fragment() {
    protected lateinit var mBinding: VB

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = createViewBinding(inflater, container, savedInstanceState)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
