/*
 * Each call builds one fresh FmvDebugModule on the given context and returns it as the only module
 * in the list.
 */
package com.raldetix.app

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext

/** Registers [FmvDebugModule] with React Native. */
class FmvDebugPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext) = listOf(FmvDebugModule(reactContext))
}
