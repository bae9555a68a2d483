package com.branevan.share_library.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates the layout with parent's layout params, not attached: the caller adds it.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> Context.inflate(layout: Int, parent: ViewGroup?): T =
    LayoutInflater.from(this).inflate(layout, parent, false) as T
