/*
 * Stores a capped log of timestamped messages as one JSON array string in private
 * SharedPreferences. append does a read-modify-write of that array, readLines formats it and clear
 * resets it. All three are synchronized on the object, so these cycles do not interleave within
 * the process.
 */
package com.raldetix.app

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Tiny persistent ring-buffer of inbound-call/FCM diagnostic lines, stored
 * in SharedPreferences (`commit`-free, `apply`). Keeps at most [MAX] entries.
 */
object FmvDebugLog {
  private const val PREFS = "fmv_debug"
  private const val KEY = "push_log"
  private const val MAX = 50

  /**
   * Shared formatter that is only used inside the synchronized append.
   */
  private val fmt = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

  @Synchronized
  fun append(context: Context, msg: String) {
    try {
      val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
      val raw = prefs.getString(KEY, "[]")
      // An unparseable stored value starts a fresh array, which drops the old entries.
      val arr = try {
        JSONArray(raw)
      } catch (_: Exception) {
        JSONArray()
      }
      val entry = JSONObject()
      entry.put("ts", fmt.format(Date()))
      entry.put("msg", msg)
      arr.put(entry)
      // At 50 stored entries, appending gives 51, and one removal of index 0 keeps the newest 50.
      while (arr.length() > MAX) {
        arr.remove(0)
      }
      prefs.edit().putString(KEY, arr.toString()).apply()
    } catch (_: Exception) {
      // Diagnostic logging must never crash the push path it is observing.
    }
  }

  @Synchronized
  fun readLines(context: Context): List<String> {
    return try {
      val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
      val arr = JSONArray(prefs.getString(KEY, "[]"))
      (0 until arr.length()).mapNotNull { i ->
        val obj: JSONObject? = arr.optJSONObject(i)
        // Non-object entries are skipped, and missing fields print as empty text.
        if (obj == null) null else "${obj.optString("ts")}  ${obj.optString("msg")}"
      }
    } catch (_: Exception) {
      emptyList()
    }
  }

  @Synchronized
  fun clear(context: Context) {
    try {
      context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        .edit().putString(KEY, "[]").apply()
    } catch (_: Exception) {
    }
  }
}
