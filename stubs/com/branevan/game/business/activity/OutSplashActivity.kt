// Stand-in for the business SDK's return-splash ad screen: it shows no ad and closes at once.
package com.branevan.game.business.activity

import android.app.Activity
import android.os.Bundle

class OutSplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
