/*
 * A plain class here, not a Firebase messaging service as in Twilio's SDK.
 */
package com.twiliovoicereactnative

import com.twilio.voice.Call
import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite
import com.twilio.voice.MessageListener

// Stand-in for Twilio's React Native Voice SDK, which builds only against the real packages (see README).
class VoiceFirebaseMessagingService {
  /** Keeps the pending invites by call SID, which the real SDK rings and hands to JS. */
  class MessageHandler : MessageListener {
    override fun onCallInvite(callInvite: CallInvite) {
      pendingInvites[callInvite.callSid] = callInvite
    }

    override fun onCancelledCallInvite(cancelledCallInvite: CancelledCallInvite) {
      pendingInvites.remove(cancelledCallInvite.callSid)
    }

    companion object {
      val pendingInvites = mutableMapOf<String?, CallInvite>()
    }
  }
}

class CallMessageListenerProxy : Call.CallMessageListener
