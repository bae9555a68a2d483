// Stand-in for the business SDK's process helper, done for real: the main process is the one named
// after the package.
package com.branevan.game.business.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessUtil {
    fun isMainProcess(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val name = manager.runningAppProcesses?.find { it.pid == Process.myPid() }?.processName
        return name == context.packageName
    }
}
