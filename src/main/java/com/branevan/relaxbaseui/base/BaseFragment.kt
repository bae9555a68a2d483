/*
 * Base for fragments whose view comes from the constructor's layout id and whose binding is found
 * by reflection. onViewCreated takes VB from the subclass's declared supertype and calls that
 * class's static bind on the inflated view. It then runs initView before initData, so both can use
 * binding.
 */
package com.branevan.relaxbaseui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Shows layoutId, binds it with the VB class named by the subclass, then calls initView and initData.
 */
abstract class BaseFragment<VB : ViewBinding>(layoutId: Int) : Fragment(layoutId) {
    protected lateinit var binding: VB

    abstract fun initView()

    abstract fun initData()

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Works only when the direct subclass names a concrete binding, as in X :
        // BaseFragment<FooBinding>. A subclass of such a subclass makes this cast throw.
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        binding = bindingClass.getMethod("bind", View::class.java).invoke(null, view) as VB
        initView()
        initData()
    }

    /**
     * Uses the host activity's provider, so fragments of one activity share an instance per class.
     * requireActivity throws if the fragment is not attached.
     */
    fun <VM : ViewModel> getActivityScopeViewModel(cls: Class<VM>): VM = ViewModelProvider(requireActivity()).get(cls)
}
