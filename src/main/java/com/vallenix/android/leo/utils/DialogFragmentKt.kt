/*
 * Shows, finds and removes dialog fragments in the support fragment manager, keyed by the class
 * name plus an optional suffix tag. getOrShowDialog returns the fragment already stored under that
 * key, or adds a new instance. It then registers the key with DialogRegistrar, so a copy restored
 * after recreation is dismissed. isDialogShowing and dismissDialog build the same key, so callers
 * must pass the same tag to each.
 */
package com.vallenix.android.leo.utils

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun <T : DialogFragment> FragmentActivity.isDialogShowing(clazz: Class<T>, tag: String = ""): Boolean {
    return try {
        if (isDestroyed) return false
        val fragment =
            supportFragmentManager.findFragmentByTag(clazz.name + tag)
        // This is true only for the exact class, not for a subclass stored under the key.
        fragment != null && fragment::class.java == clazz
    } catch (ignored: Exception) {
        false
    }
}

fun <T : DialogFragment> FragmentActivity.getOrShowDialog(
    clazz: Class<T>,
    bundle: Bundle = Bundle(),
    tag: String = "",
): T? {
    return try {
        val name = "${clazz.name}$tag"
        val fragment = supportFragmentManager.findFragmentByTag(name)
        if (fragment != null) return fragment as? T
        clazz.newInstance().apply {
            this.arguments = bundle
            supportFragmentManager.beginTransaction()
                .add(
                    this,
                    name
                )
                .commitAllowingStateLoss()
            // Runs the add at once, so a second call finds the fragment by its tag.
            supportFragmentManager.executePendingTransactions()
            DialogRegistrar.register(this@getOrShowDialog, name)
        }
    } catch (e: Exception) {
        Log.e("leo-debug", e.message ?: "")
        null
    }
}

fun <T : DialogFragment> Fragment.getOrShowDialogFromFragment(
    clazz: Class<T>,
    bundle: Bundle = Bundle(),
    tag: String = "",
): T? {
    return activity?.getOrShowDialog(clazz, bundle, tag)
}

fun <T : DialogFragment> FragmentActivity.dismissDialog(clazz: Class<T>, tag: String) {
    try {
        val name = clazz.name + tag
        supportFragmentManager.findFragmentByTag(name)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
        }
    } catch (ignored: Exception) {
    }
}
