/*
 * Starts MainActivity through Robolectric and checks that its content view shows a ReactRootView
 * for the JS module RaldeTix on the same host object that the application holds.
 */
package com.raldetix.app

import android.view.ViewGroup
import com.facebook.react.ReactRootView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun showsTheRaldeTixRootViewOnTheAppsHost() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    // android.R.id.content is the frame that setContentView fills, so its first child is the view
    // that loadApp set.
    val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ReactRootView
    assertEquals("RaldeTix", root.jsModuleName)
    assertSame((RuntimeEnvironment.getApplication() as MainApplication).reactNativeHost, root.reactNativeHost)
  }
}
