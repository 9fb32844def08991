/*
 * Delivers data pushes to FmvFirebaseMessagingService and checks the lines it logs. A Twilio call
 * push must reach the Voice stub, file an invite and leave a wake lock held. Other pushes are
 * logged as not Twilio, and an empty push stops after one line. A new token must reach the
 * RNFirebase stub whole while only its tail is logged.
 */
package com.raldetix.app

import android.os.PowerManager
import com.google.firebase.messaging.RemoteMessage
import com.twiliovoicereactnative.VoiceFirebaseMessagingService.MessageHandler
import io.invertase.firebase.messaging.ReactNativeFirebaseMessagingService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock

@RunWith(RobolectricTestRunner::class)
class FmvFirebaseMessagingServiceTest {
  private val service = Robolectric.buildService(FmvFirebaseMessagingService::class.java).create().get()

  private fun log() = FmvDebugLog.readLines(service).map { it.substringAfter("  ") }

  private fun push(interactive: Boolean, vararg data: Pair<String, String>) {
    // Sets whether the screen counts as on before the push arrives; interactive false means the
    // screen is off.
    shadowOf(service.getSystemService(PowerManager::class.java)).turnScreenOn(interactive)
    service.onMessageReceived(RemoteMessage(mapOf(*data)))
  }

  @Test
  fun twilioCallPushWakesTheScreenAndReachesTheVoiceSdk() {
    push(false, "twi_message_type" to "twilio.voice.call", "twi_call_sid" to "CA1", "twi_from" to "+1")

    // The keys are logged sorted and comma-joined whatever order the pairs came in; the second
    // test passes b before a and expects a,b.
    assertEquals("onMessageReceived: data keys=[twi_call_sid,twi_from,twi_message_type]", log()[0])
    assertTrue(log()[1].startsWith("Voice.handleMessage → true"))
    // The caller +1 must have travelled through the Voice stub into the invite filed under call
    // SID CA1.
    assertEquals("+1", MessageHandler.pendingInvites["CA1"]?.from)
    // The call push came with the screen off, so it has to leave a wake lock that is still held.
    assertTrue(getLatestWakeLock().isHeld)
  }

  @Test
  fun otherPushIsNotTwilioAndEmptyPushGoesNoFurther() {
    push(true, "b" to "2", "a" to "1")
    push(false)

    val other = listOf("onMessageReceived: data keys=[a,b]", "Voice.handleMessage → false (NOT a Twilio push — handled by RNFirebase)")
    assertEquals(other + "onMessageReceived: EMPTY data (keys=<none>) — ignored", log())
    // Neither push took a wake lock, not even the empty one sent with the screen off.
    assertNull(getLatestWakeLock())
  }

  @Test
  fun newTokenLogsOnlyItsLastSixCharactersAndReachesRnFirebase() {
    // From secret-abc123 only the last six characters, abc123, go into the log after an ellipsis,
    // while RNFirebase gets the whole token.
    service.onNewToken("secret-abc123")

    assertEquals(listOf("onNewToken (…abc123)"), log())
    assertEquals("secret-abc123", ReactNativeFirebaseMessagingService.newestToken)
  }
}
