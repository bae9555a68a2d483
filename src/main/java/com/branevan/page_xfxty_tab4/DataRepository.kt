/*
 * Loads tab data once from a JSON asset on the IO dispatcher and keeps it in memory. getDataList
 * returns the cached value until clearCache resets it, and the next call then parses the asset
 * again. A missing asset or a parse error leaves the result null, so nothing is cached and every
 * later call retries the load.
 */
package com.branevan.page_xfxty_tab4

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.branevan.page_xfxty_tab4.model.TabData
import com.branevan.share_library.readAssetText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DataRepository {
    private const val fileName = "tab4data.json"
    // tab data
    private var cachedData: TabData? = null

    suspend fun getDataList(): TabData? = withContext(Dispatchers.IO) {
        if (null == cachedData) {
            cachedData = withContext(Dispatchers.IO) {
                return@withContext loadTabData()
            }
        }
        return@withContext cachedData
    }

    /**
     * Depends on ContextProvider.appContext having been set before it runs.
     */
    private fun loadTabData(): TabData? {
        var result: TabData? = null
        val assetManager = ContextProvider.appContext.assets
        try {
            val jsonStr: String? = assetManager.readAssetText(fileName)
            if (null != jsonStr) {
                Log.d("解析json", jsonStr)
                result = Gson().fromJson<TabData>(jsonStr, object : TypeToken<TabData>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun clearCache() {
        cachedData = null
    }
}
