package com.branevan.share_library

import android.content.res.AssetManager
import java.io.IOException

/**
 * The asset's whole text, or null when it can't be read.
 */
fun AssetManager.readAssetText(fileName: String): String? = try {
    open(fileName).bufferedReader().use { it.readText() }
} catch (e: IOException) {
    e.printStackTrace()
    null
}

object AssetUtils {
    fun readAsset(assetManager: AssetManager, fileName: String): String? = assetManager.readAssetText(fileName)

    fun readAssetText(assetManager: AssetManager, fileName: String): String? = assetManager.readAssetText(fileName)
}
