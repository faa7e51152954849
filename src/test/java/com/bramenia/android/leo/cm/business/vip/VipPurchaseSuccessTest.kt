/*
 * Checks the login check on the purchase success page through its web bridge, with a test server
 * and no sign-in at first. successPage opens the route, confirms that the link's subscribeType
 * reached the WebView's URL, and makes the page call CheckMath_VipPurchaseSuccess_CheckLogin. The
 * test runs it twice, in order. As a guest, a LeoAlertDialog shows and the page stays; after
 * signIn, the page finishes.
 */
package com.bramenia.android.leo.cm.business.vip

import android.webkit.WebView
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.firstView
import testsupport.openRoute
import testsupport.pageCalls
import testsupport.signIn
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * The purchase's success page: /vipPurchaseSuccess loads the success page with the link's
 * parameters; when the page checks the login, a guest is asked to sign in, and a signed-in user's
 * page closes.
 */
@RunWith(RobolectricTestRunner::class)
class VipPurchaseSuccessTest {

    /**
     * Returns the page and its WebView after the page has already run its login check, so callers
     * only look at the outcome.
     */
    private fun successPage(): Pair<VipPurchaseSuccessActivity, WebView> {
        val screen = openRoute("native://checkmath/vipPurchaseSuccess?subscribeType=vip_1month", VipPurchaseSuccessActivity::class.java)
        val web = firstView<WebView>(screen.window.decorView)!!
        assertTrue(shadowOf(web).lastLoadedUrl.contains("subscribeType=vip_1month"))
        pageCalls(web, "CheckMath_VipPurchaseSuccess_CheckLogin", emptyMap())
        return screen to web
    }

    @Test
    fun guestIsAskedToSignInAndSignedInUserLeaves() = withStubServer {
        val (guest, _) = successPage()
        waitWhileTimePasses { guest.supportFragmentManager.fragments.any { it is LeoAlertDialog } }
        assertTrue(!guest.isFinishing && guest.supportFragmentManager.fragments.any { it is LeoAlertDialog })
        // Signing in is the only change between the two runs, so the second page's different
        // outcome comes from the login state.
        signIn("line-token-17s")
        val (user, _) = successPage()
        // No wait here: in the signed-in case the page finishes during the bridge call itself.
        assertTrue(user.isFinishing)
    }
}
