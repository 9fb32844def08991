/*
 * onBind gives null here, and RemoteMessage is built from a map rather than a Bundle as in
 * Firebase.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent

// Stand-in for Firebase messaging, whose dependencies don't resolve (see README).
abstract class FirebaseMessagingService : Service() {
  open fun onMessageReceived(remoteMessage: RemoteMessage) {}

  open fun onNewToken(token: String) {}

  override fun onBind(intent: Intent?) = null
}

class RemoteMessage(val data: Map<String, String>)
