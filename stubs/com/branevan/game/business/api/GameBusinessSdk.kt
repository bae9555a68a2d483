// Stand-in for the maker's business/ad SDK, which can't be had: takes the settings and does nothing
// with them (no network, no ads, no statistics).
package com.branevan.game.business.api

import android.app.Application

object GameBusinessSdk {
    class Builder {
        fun appName(value: String) = this
        fun versionCode(value: Int) = this
        fun versionName(value: String) = this
        fun debug(value: Boolean) = this
        fun testEnvironment(value: Boolean) = this
        fun logEnabled(value: Boolean) = this
        fun productId(value: String) = this
        fun channel(value: String) = this
        fun serverUrl(value: String) = this
        fun rsaPublicKey(value: String) = this
        fun statisticsAppKey(value: String) = this
        fun statisticsSecret(value: String) = this
        fun wechatAppId(value: String) = this
        fun wechatAppSecret(value: String) = this
        fun adAppId(value: String) = this
        fun adAppKey(value: String) = this
        fun splashAdId(value: String) = this
        fun rewardAdId(value: String) = this
        fun interstitialAdId(value: String) = this
        fun encryptKey(value: String) = this
        fun auditMode(value: Boolean) = this
    }

    fun init(builder: Builder, application: Application) {}
}
