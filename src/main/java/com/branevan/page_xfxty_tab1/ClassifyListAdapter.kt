package com.branevan.page_xfxty_tab1

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The categories, each by its name; the row at selectPosition shows as selected.
 */
class ClassifyListAdapter(layoutResId: Int, data: MutableList<ListInfoData>) :
    BaseQuickAdapter<ListInfoData, BaseViewHolder>(layoutResId, data) {
    var selectPosition = 0

    override fun convert(holder: BaseViewHolder, item: ListInfoData) {
        holder.setText(R.id.classify_name, item.name)
        holder.itemView.isSelected = holder.layoutPosition == selectPosition
    }
}
