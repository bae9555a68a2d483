package com.branevan.page_xfxty_tab3

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.branevan.page_xfxty_tab3.databinding.ItemCaiBinding
import com.branevan.page_xfxty_tab3.model.CaiXi
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CaiListAdapter : RecyclerView.Adapter<CaiListAdapter.CaiVH>() {

    class CaiVH(val binding: ItemCaiBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemCaiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Assigning a new list redraws every row. No item-level diffing is done.
     */
    var data: CaiXi? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Null data or a null item list both show as an empty list.
     */
    override fun getItemCount() = data?.item?.size ?: 0

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CaiVH, position: Int) {
        data?.item?.get(position)?.let { cai ->
            holder.binding.root.text = cai.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CaiVH {
        val vh = CaiVH(parent)

        // The listener is set once per holder. The clicked item is looked up by the holder's
        // position at click time, because holders are rebound to other rows; a tap while the
        // holder has no position (-1) opens nothing.
        vh.itemView.setOnClickListener {
            data?.item?.getOrNull(vh.adapterPosition)?.let { cai ->
                CaiActivity.start(vh.itemView.context, cai)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        return vh
    }
}
