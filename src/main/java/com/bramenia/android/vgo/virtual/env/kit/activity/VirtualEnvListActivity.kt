/*
 * Shows the virtual environment kit fragment in an activity with no title bar.
 */
package com.bramenia.android.vgo.virtual.env.kit.activity

import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import app.virtualenv.VirtualEnvKitLayoutIds
import app.virtualenv.VirtualEnvKitViewIds
import app.virtualenv2.VirtualEnvKitFragment

class VirtualEnvListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, or Android throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(VirtualEnvKitLayoutIds.virtual_env_kit_activity_fragment_container)
        val fragment = VirtualEnvKitFragment()
        // Places the fragment inside the container view that the layout above inflated.
        supportFragmentManager.beginTransaction().replace(VirtualEnvKitViewIds.fragment_container, fragment).commit()
    }
}
