/*
 * Both hooks are abstract here; React Native gives defaults.
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for React Native (see README); Java, so Kotlin reads mainComponentName as a property. */
public abstract class ReactActivity extends Activity {
  protected abstract String getMainComponentName();

  protected abstract ReactActivityDelegate createReactActivityDelegate();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    createReactActivityDelegate().loadApp();
  }
}
