/*
 * Captures the application Context when Android creates this provider at process start. It exposes
 * that Context through a static field for code that has no Context of its own, such as
 * DataRepository.
 */
package com.branevan.page_xfxty_tab2

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * 用于获取全局Context
 */
class ContextProvider : ContentProvider() {

    companion object {
        /**
         * Reading this before onCreate runs throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
    }

    override fun onCreate(): Boolean {
        // Stores the application context rather than the provider's own, so the static reference
        // is tied to the process.
        appContext = context!!.applicationContext
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        TODO("Not yet implemented")
    }

    override fun getType(uri: Uri): String? {
        TODO("Not yet implemented")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        TODO("Not yet implemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        TODO("Not yet implemented")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        TODO("Not yet implemented")
    }
}
