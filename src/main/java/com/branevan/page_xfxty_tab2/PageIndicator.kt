/*
 * Draws a row of dot images for a pager. Setting indicatorCount rebuilds the dots, and selectPage
 * marks the one matching dot as selected so its drawable can change.
 */
package com.branevan.page_xfxty_tab2

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children

class PageIndicator(context: Context, attributeSet: AttributeSet) :LinearLayout(context,attributeSet) {


    var indicatorCount:Int =0
    set(value) {
        field=value
        updateDots()
    }


    private fun createDot()=ImageView(context).apply {
        setImageResource(R.drawable.page_inshap)
    }

    private fun updateDots(){
        removeAllViews()
        repeat(indicatorCount){
            addView(createDot())
        }
    }

    fun selectPage(position: Int){
        // A position outside 0 until indicatorCount leaves the current selection as it is.
        if(position<0||position>=indicatorCount) return
        val dots=children.toList()
        dots.forEachIndexed { index, it ->
            it.isSelected=position==index
        }

    }
}
