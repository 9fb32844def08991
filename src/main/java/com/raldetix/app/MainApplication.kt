/*
 * The host is built once, when the application is created, and then kept, so every read of
 * reactNativeHost returns the same instance, which MainActivityTest checks by identity.
 */
package com.raldetix.app

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost

/** Runs MainActivity's React Native host, with the app's native packages. */
class MainApplication : Application(), ReactApplication {
  override val reactNativeHost: ReactNativeHost =
    object : ReactNativeHost(this) {
      override fun getPackages() = listOf(FmvDebugPackage())
    }
}
