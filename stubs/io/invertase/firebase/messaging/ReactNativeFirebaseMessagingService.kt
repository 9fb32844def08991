/*
 * One static field holds the token for every instance.
 */
package io.invertase.firebase.messaging

import com.google.firebase.messaging.FirebaseMessagingService

// Stand-in for React Native Firebase messaging (see README): keeps the newest token, which the real
// one sends to JS.
class ReactNativeFirebaseMessagingService : FirebaseMessagingService() {
  override fun onNewToken(token: String) {
    newestToken = token
  }

  companion object {
    var newestToken: String? = null
  }
}
