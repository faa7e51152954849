/*
 * Gives every subclass the host2 value checkmath, so subclasses supply only their path.
 */
package com.bramenia.android.leo.cm.common.router

import app.router.BaseRouter

abstract class CheckmathRouterItem(path: String) : BaseRouter(path){

    override fun host2(): String {
        return "checkmath"
    }
}
