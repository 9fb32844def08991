/*
 * The stub ignores context and callMessageListener and reads only three keys of the push, while
 * Twilio's handleMessage parses the whole payload.
 */
package com.twilio.voice

import android.content.Context

// Stand-in for Twilio Voice, whose handleMessage is native code for Android devices (see README).
object Voice {
  fun handleMessage(
    context: Context,
    data: Map<String, String>,
    listener: MessageListener,
    callMessageListener: Call.CallMessageListener,
  ): Boolean {
    val callSid = data["twi_call_sid"]
    when (data["twi_message_type"]) {
      "twilio.voice.call" -> listener.onCallInvite(CallInvite(callSid, data["twi_from"]))
      "twilio.voice.cancel" -> listener.onCancelledCallInvite(CancelledCallInvite(callSid))
      else -> return false
    }
    return true
  }
}

interface MessageListener {
  fun onCallInvite(callInvite: CallInvite)

  fun onCancelledCallInvite(cancelledCallInvite: CancelledCallInvite)
}

class CallInvite(val callSid: String?, val from: String?)

class CancelledCallInvite(val callSid: String?)

class Call {
  interface CallMessageListener
}
