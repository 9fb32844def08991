/*
 * ReactRootView here takes its host and module name in its constructor; React Native starts the
 * module through startReactApplication.
 */
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

// Stand-in for React Native, whose runtime is native code that the JVM can't load: no JS runs.
interface ReactApplication {
  val reactNativeHost: ReactNativeHost
}

interface ReactPackage {
  fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>
}

abstract class ReactNativeHost(private val application: Application) {
  protected abstract fun getPackages(): List<ReactPackage>

  private val nativeModules by lazy {
    val reactContext = ReactApplicationContext(application)
    getPackages().flatMap { it.createNativeModules(reactContext) }.associateBy { it.getName() }
  }

  /** The module that JS reaches as NativeModules.<name>. */
  fun getNativeModule(name: String) = nativeModules[name]
}

class ReactRootView(context: Context, val reactNativeHost: ReactNativeHost, val jsModuleName: String) :
  FrameLayout(context)

open class ReactActivityDelegate(private val activity: Activity, private val mainComponentName: String) {
  fun loadApp() {
    val host = (activity.application as ReactApplication).reactNativeHost
    activity.setContentView(ReactRootView(activity, host, mainComponentName))
  }
}
