package com.raldetix.app

import android.content.Context
import android.os.PowerManager
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.twilio.voice.Voice
import com.twiliovoicereactnative.CallMessageListenerProxy
import com.twiliovoicereactnative.VoiceFirebaseMessagingService
import io.invertase.firebase.messaging.ReactNativeFirebaseMessagingService

/**
 * FCM entry point: records each push in [FmvDebugLog], wakes the device if it is
 * not interactive, and hands the payload to the Twilio Voice SDK via
 * Voice.handleMessage. New tokens are delegated to RNFirebase's messaging service.
 */
class FmvFirebaseMessagingService : FirebaseMessagingService() {

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    val data = remoteMessage.data
    // Sorting the keys gives a stable summary, so log lines from different pushes compare directly
    // whatever the map order.
    val keysSummary = if (data.isEmpty()) "<none>" else data.keys.sorted().joinToString(",")

    // Record that a push reached this process at all, straight from the raw FCM callback.
    if (data.isEmpty()) {
      // Empty-data pushes return here, before any wake lock or Twilio hand-off.
      FmvDebugLog.append(this, "onMessageReceived: EMPTY data (keys=<none>) — ignored")
      return
    }
    FmvDebugLog.append(this, "onMessageReceived: data keys=[$keysSummary]")

    // When the device is not interactive, wake the screen for up to 30 s so the
    // hand-off to Twilio's native SDK can complete. The lock times out on its own.
    try {
      val pm = getSystemService(Context.POWER_SERVICE) as? PowerManager
      if (pm != null && !pm.isInteractive) {
        // ACQUIRE_CAUSES_WAKEUP only turns the screen on with a screen-level lock. That is why
        // this uses the deprecated dim lock and not a partial one.
        @Suppress("DEPRECATION")
        pm.newWakeLock(
          PowerManager.SCREEN_DIM_WAKE_LOCK or
            PowerManager.ACQUIRE_CAUSES_WAKEUP,
          "FmvFirebaseMessagingService:notificationLock"
        ).acquire(30_000)
      }
    } catch (e: Exception) {
      Log.w(TAG, "wake lock failed: ${e.message}")
    }

    try {
      // Returns true only when the SDK recognizes the payload as a Twilio Voice message. The SDK
      // then reports it through the supplied listeners.
      val isTwilioMsg = Voice.handleMessage(
        this,
        data,
        VoiceFirebaseMessagingService.MessageHandler(),
        CallMessageListenerProxy()
      )
      // Records whether Twilio's SDK recognized this payload as one of its own.
      FmvDebugLog.append(
        this,
        "Voice.handleMessage → $isTwilioMsg" +
          if (isTwilioMsg) " (Twilio Voice push — SDK should raise CallInvite)"
          else " (NOT a Twilio push — handled by RNFirebase)",
      )

      // Non-Twilio payloads are only logged here. Nothing else in this method acts on them.
      if (!isTwilioMsg) {
        Log.d(TAG, "FCM message was not a Twilio Voice payload (handled elsewhere by RNFirebase)")
      }
    } catch (t: Throwable) {
      // Catch Throwable, not just Exception, so nothing escapes the push callback.
      FmvDebugLog.append(this, "Voice.handleMessage THREW: ${t.message}")
      Log.e(TAG, "Voice.handleMessage threw: ${t.message}", t)
    }
  }

  override fun onNewToken(token: String) {
    // Only the last six characters are persisted, so the stored buffer never holds the full token.
    FmvDebugLog.append(this, "onNewToken (…${token.takeLast(6)})")
    // Delegate to RNFirebase's service so its token-refresh handling still runs.
    try {
      ReactNativeFirebaseMessagingService().onNewToken(token)
      Log.d(TAG, "onNewToken delegated to RNFirebase")
    } catch (e: Exception) {
      Log.e(TAG, "Failed to delegate onNewToken to RNFirebase: ${e.message}", e)
    }
  }

  companion object {
    private const val TAG = "FmvFcmService"
  }
}
