/*
 * Loads TabData from the bundled JSON asset. getDataList reads the asset text through
 * ContextProvider.appContext on the IO dispatcher, parses it with Gson and keeps the object in
 * cachedData. A call after clearCachedData reads and parses the file again.
 */
package com.branevan.page_xfxty_tab3

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.branevan.page_xfxty_tab3.model.TabData
import com.branevan.share_library.AssetUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DataRepository {

    private const val dataFileName = "tab3data.json"

    private var cachedData: TabData? = null

    // Parses the asset file once and keeps the result until cleared
    suspend fun getDataList(): TabData? = withContext(Dispatchers.IO) {
        if (cachedData == null) {
            cachedData = withContext(Dispatchers.IO) {
                try {
                    // If readAssetText returns null, the let block is skipped and the result is
                    // null.
                    AssetUtils.readAssetText(ContextProvider.appContext.assets, dataFileName)?.let {
                        Log.d("解析json", it)
                        // The TypeToken supplies the full type for Gson's generic fromJson.
                        Gson().fromJson<TabData>(
                            it, object : TypeToken<TabData>() {}.type
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any read or parse exception is printed and turned into null, and since null
                    // is not kept as cached, the next call tries again.
                    null
                }
            }
        }
        cachedData
    }

    fun clearCachedData() {
        cachedData = null
    }
}
