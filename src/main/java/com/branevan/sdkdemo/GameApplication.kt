/*
 * Initializes the business SDK and shows a return splash ad when the app comes back to the
 * foreground after staying in background long enough, all only in the main process. Lifecycle
 * callbacks count started activities. When that count falls to zero, a Main-dispatcher coroutine
 * waits the configured interval and then sets splashReady. The next resume with one started
 * activity launches OutSplashActivity if every splash check passes. Each resume cancels the
 * pending wait and clears splashReady, so a quick return shows no splash.
 */
package com.branevan.sdkdemo

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.branevan.game.business.activity.OutSplashActivity
import com.branevan.game.business.api.GameBusinessSdk
import com.branevan.game.business.util.ProcessUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdDisplayState

class GameApplication : Application() {
    /**
     * Activities started minus stopped in the main process; zero means the app is in background.
     */
    private var activityCount: Int = 0
    private var splashReady: Boolean = false
    /**
     * Pending background timer; it is cancelled on resume and before a new one starts, so at most
     * one runs.
     */
    private var delayJob: Job? = null
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        // Application.onCreate runs in every process of the app, so the SDK setup and lifecycle
        // tracking are limited to the main one.
        if (ProcessUtil.isMainProcess(this)) {
            registerLifecycleCallbacks()
            initBusinessSdk()
        }
    }

    private fun initBusinessSdk() {
        val businessConfig = GameBusinessSdk.Builder().appName(getString(R.string.app_name)).versionCode(1000)
                .versionName("1.0.0")
                .debug(false)
                .testEnvironment(false)
                .logEnabled(false)
                .productId("260203")
                .channel("61")
                .serverUrl("")
                .rsaPublicKey("MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALyxMfPpNma9/uJRo0vWI1wrKIa7Gb5pTwqt5A9DPKGPGHP67iD4Vhde1Vx7ltuiBpjdj/ZT79bU5ut1lSGnSj0CAwEAAQ==")
                .statisticsAppKey("YOUR_STATISTICS_APP_KEY")
                .statisticsSecret("")
                .wechatAppId("YOUR_WECHAT_APP_ID")
                .wechatAppSecret("YOUR_WECHAT_APP_SECRET")
                .adAppId("")
                .adAppKey("")
                .splashAdId("")
                .rewardAdId("")
                .interstitialAdId("")
                .encryptKey("YOUR_ENCRYPT_KEY")
                .auditMode(false)
        GameBusinessSdk.init(businessConfig, this)
    }

    /**
     * Class names are matched by substring on localClassName; a null activity gives an empty name,
     * so only the other checks decide.
     */
    private fun shouldShowSplashOn(activity: Activity?) = ProcessUtil.isMainProcess(this) &&
            !AdDisplayState.isShowing() &&
            splashReady &&
            !(activity?.localClassName ?: "").contains("OnePixelActivity") &&
            !(activity?.localClassName ?: "").contains("BannerDialogActivity") &&
            !(activity?.localClassName ?: "").contains("OutSplashActivity")

    private fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity?) {
                if (ProcessUtil.isMainProcess(this@GameApplication)) {
                    activityCount++
                }
            }

            override fun onActivityResumed(activity: Activity?) {
                if (ProcessUtil.isMainProcess(this@GameApplication)) {
                    delayJob?.cancel()
                    // A count of 1 at resume means a return from background: stop took it from 1
                    // to 0, then start took it from 0 to 1.
                    if (activityCount == 1 && shouldShowSplashOn(activity)) {
                        val intent = Intent(activity, OutSplashActivity::class.java)
                        val sceneId = "21"
                        intent.putExtra("ad_position", sceneId)
                        activity?.startActivity(intent)
                    }
                    // Cleared on every main-process resume, whether or not the splash started, so
                    // the next splash needs another full background interval.
                    splashReady = false
                }
            }

            override fun onActivityPaused(activity: Activity?) {}
            override fun onActivityStopped(activity: Activity?) {
                if (ProcessUtil.isMainProcess(this@GameApplication)) {
                    activityCount--
                    if (activityCount == 0) {
                        delayJob?.cancel()
                        // The return splash is only allowed once the app has stayed in background for the configured interval.
                        delayJob = scope.launch {
                            // intervalSeconds is in seconds; for 5 the wait is 5000 ms.
                            delay(SplashConfig.intervalSeconds * 1000L)
                            splashReady = true
                        }
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}
            override fun onActivityDestroyed(activity: Activity?) {}
        })
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Set here, before onCreate, so the companion getter works from the first callback;
        // reading application earlier throws because the field is lateinit.
        mApplication = this
    }

    companion object {

        private lateinit var mApplication: Application

        val application: Application
            get() = mApplication

    }
}
