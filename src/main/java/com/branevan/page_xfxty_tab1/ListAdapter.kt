/*
 * Binds each InfoData to a row of the given layout by writing its title into item_title. convert
 * runs for every row that is bound or rebound on scroll.
 */
package com.branevan.page_xfxty_tab1

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The selected category's items, each by its title.
 */
class ListAdapter(layoutResId: Int, data: MutableList<InfoData>) :
    BaseQuickAdapter<InfoData, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: InfoData) {
        holder.setText(R.id.item_title, item.title)
    }
}
