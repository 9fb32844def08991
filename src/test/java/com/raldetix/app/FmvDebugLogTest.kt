/*
 * Tests FmvDebugLog's cap on kept lines and its recovery from a malformed stored value, reading
 * the lines back through readLines.
 */
package com.raldetix.app

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FmvDebugLogTest {
  private val context = RuntimeEnvironment.getApplication()

  /**
   * Each stored line starts with a stamp followed by two spaces, so cutting through the first two
   * spaces leaves only the message.
   */
  private fun lines() = FmvDebugLog.readLines(context).map { it.substringAfter("  ") }

  @Test
  fun keepsOnlyTheNewest50() {
    (1..51).forEach { FmvDebugLog.append(context, "m$it") }

    // After 51 appends under a cap of 50, m1, the oldest, is gone and m2 through m51 remain in
    // order.
    assertEquals((2..51).map { "m$it" }, lines())
  }

  @Test
  fun corruptStoredValueRestartsTheLog() {
    // Writes a malformed value straight into the preferences file and key that the log reads, so
    // the next append has to start a new log.
    context.getSharedPreferences("fmv_debug", 0).edit().putString("push_log", "{bad").commit()
    FmvDebugLog.append(context, "after")

    assertEquals(listOf("after"), lines())
  }
}
