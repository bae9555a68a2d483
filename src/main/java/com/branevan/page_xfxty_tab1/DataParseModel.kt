package com.branevan.page_xfxty_tab1

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.branevan.share_library.readAssetText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DataParseModel : ViewModel() {
    private val dataFileName = "tab1data.json"

    /**
     * The categories read by the last successful initData.
     */
    val listData: MutableList<ListInfoData> = ArrayList()

    /**
     * True once listData holds the asset's categories; false when it could not be read or parsed.
     */
    val mListDataResult = MutableLiveData<Boolean>()

    fun initData(context: Context) {
        val data: List<ListInfoData>? = try {
            context.assets.readAssetText(dataFileName)?.let {
                Log.d("解析json", it)
                Gson().fromJson<List<ListInfoData>>(it, object : TypeToken<List<ListInfoData>>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (data != null) {
            listData.clear()
            listData.addAll(data)
        }
        mListDataResult.value = data != null
    }
}
