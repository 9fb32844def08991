/*
 * Bridges the log to JavaScript as the module "FmvDebug". Each method calls into FmvDebugLog and
 * settles the given promise, resolving with the result or rejecting with a fixed error code.
 */
package com.raldetix.app

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeArray

/**
 * Exposes [FmvDebugLog] to JS so the push log can be read and cleared
 * from the app itself.
 */
class FmvDebugModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName() = "FmvDebug"

  @ReactMethod
  fun getPushLog(promise: Promise) {
    try {
      val lines = FmvDebugLog.readLines(reactContext)
      val arr = WritableNativeArray()
      // An empty or unreadable log resolves to an empty array, because readLines returns an empty
      // list instead of throwing.
      lines.forEach { arr.pushString(it) }
      promise.resolve(arr)
    } catch (e: Exception) {
      promise.reject("FMV_DEBUG_READ", e.message, e)
    }
  }

  @ReactMethod
  fun clearPushLog(promise: Promise) {
    try {
      FmvDebugLog.clear(reactContext)
      promise.resolve(true)
    } catch (e: Exception) {
      promise.reject("FMV_DEBUG_CLEAR", e.message, e)
    }
  }
}
