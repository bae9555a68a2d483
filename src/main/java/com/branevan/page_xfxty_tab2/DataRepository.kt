/*
 * Reads tab2data.json from the app assets on the IO dispatcher, parses it with Gson into TabData
 * and keeps the result in memory, so later calls skip the read. getData then finds the first item
 * whose content matches. A failed read or parse returns null and is not cached, so the next call
 * tries again.
 */
package com.branevan.page_xfxty_tab2

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.branevan.page_xfxty_tab2.model.TabData
import com.branevan.page_xfxty_tab2.model.TabDataItem
import com.branevan.share_library.AssetUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DataRepository {
    private const val DATA_FILE_NAME = "tab2data.json"

    /**
     * Null until a load succeeds, and again after clearCache.
     */
    private var cachedData: TabData? = null

    suspend fun getData(content: String): TabDataItem? = withContext(Dispatchers.IO) {
        getDataList()?.find { it.content == content }
    }

    suspend fun getDataList(): TabData? = withContext(Dispatchers.IO) {
        if (cachedData == null) {
            cachedData = withContext(Dispatchers.IO) {
                val assetManager = ContextProvider.appContext.assets
                var tabData: TabData? = null
                try {
                    val parseResult = AssetUtils.readAsset(assetManager, DATA_FILE_NAME)
                    if (parseResult != null) {
                        Log.d("解析json", parseResult)

                        val gson = Gson()
                        val type = object : TypeToken<TabData>() {}.type
                        tabData = gson.fromJson(parseResult, type)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                tabData
            }
        }
        cachedData
    }

    /**
     * Makes the next getDataList call read and parse the asset again.
     */
    fun clearCache() {
        cachedData = null
    }
}
