package com.branevan.sdkdemo

/**
 * When the return splash may show.
 */
object SplashConfig {
    /**
     * Seconds the app must stay in the background before coming back opens the splash.
     */
    const val intervalSeconds = 30
}
