/*
 * Here WritableNativeArray is a plain list; React Native's is native-backed.
 */
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

// Stand-in for React Native's bridge (see README).
interface NativeModule {
  fun getName(): String
}

class ReactApplicationContext(base: Context) : ContextWrapper(base)

abstract class ReactContextBaseJavaModule(reactContext: ReactApplicationContext) : NativeModule

annotation class ReactMethod

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?, throwable: Throwable)
}

class WritableNativeArray : ArrayList<String?>() {
  fun pushString(value: String?) = add(value)
}
