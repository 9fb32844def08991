/*
 * Drives FmvDebugModule as JS would, fetching it from the application's React Native host by its
 * JS name and collecting every promise result in call order.
 */
package com.raldetix.app

import com.facebook.react.bridge.Promise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FmvDebugModuleTest {
  /**
   * Holds, in order, the values from the first read, the clear and the second read.
   */
  private val resolved = mutableListOf<Any?>()
  private val promise = object : Promise {
    override fun resolve(value: Any?) {
      resolved += value
    }

    // A rejected call rethrows its cause, so any rejection fails the test instead of being
    // recorded.
    override fun reject(code: String, message: String?, throwable: Throwable) = throw throwable
  }

  @Test
  fun jsReadsThenClearsThePushLog() {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    FmvDebugLog.append(app, "first")
    FmvDebugLog.append(app, "second")

    // The lookup is keyed by the module's getName, so it finds the module only if that returns
    // FmvDebug.
    val module = app.reactNativeHost.getNativeModule("FmvDebug") as FmvDebugModule
    module.getPushLog(promise)
    module.clearPushLog(promise)
    module.getPushLog(promise)

    val lines = resolved[0] as List<*>
    assertEquals(2, lines.size)
    // A line is three two-digit groups split by colons, a dot, three digits, two spaces and then
    // the message, with the oldest line first.
    assertTrue(Regex("\\d\\d:\\d\\d:\\d\\d\\.\\d{3}  first").matches(lines[0].toString()))
    assertTrue(lines[1].toString().endsWith("  second"))
    // clearPushLog resolves true, and a read after it resolves an empty list.
    assertEquals(listOf(true, emptyList<Any>()), resolved.drop(1))
  }
}
