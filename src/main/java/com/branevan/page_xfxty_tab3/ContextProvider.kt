/*
 * Holds the application Context in a static field, so code that has no Context of its own, such as
 * DataRepository, can reach the app's assets. When registered, Android creates content providers
 * before Application.onCreate, which sets the field early in process startup. The query, insert,
 * update, delete and getType overrides are required by ContentProvider.
 */
package com.branevan.page_xfxty_tab3

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

class ContextProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // applicationContext is stored instead of the provider's context, so the static field
        // holds the process-wide context.
        appContext = context?.applicationContext!!
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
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

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        TODO("Not yet implemented")
    }

    companion object {
        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
    }
}
