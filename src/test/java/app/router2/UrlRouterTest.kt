/*
 * Tests UrlRouter with PathRouter, a router that matches one exact URI path, records every URI it
 * receives and answers a fixed result. Registering the same path twice shows that dispatch stops
 * at the first router that both matches and accepts. dispatchAny moves to the next link when a
 * matching router returns false.
 */
package app.router2

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlRouterTest {

    /**
     * PathRouter matches on Uri.path alone, so scheme and host do not matter; the routed list
     * shows which instance received each link.
     */
    private class PathRouter(val path: String, val result: Boolean) : Router {
        val routed = mutableListOf<Uri>()
        override fun matches(uri: Uri) = uri.path == path
        override fun route(context: RouterContext, uri: Uri): Boolean {
            routed += uri
            return result
        }
    }

    private val context = object : RouterContext {}

    @Test
    fun linkReachesTheFirstRouterThatMatchesIt() {
        val wrongBook = PathRouter("/wrongBook", true)
        val home = PathRouter("/home", true)
        val homeAgain = PathRouter("/home", true)
        // addRouter returns the router itself, which lets the three registrations chain in order.
        UrlRouter.addRouter(wrongBook).addRouter(home).addRouter(homeAgain)

        // The link carries spaces on both sides, so dispatch succeeding shows the string is
        // trimmed before it is parsed into a Uri.
        assertTrue(UrlRouter.dispatch(context, " native://checkmath/home?tabName=me "))
        assertEquals("me", home.routed.single().getQueryParameter("tabName"))
        // homeAgain matches the same path but must receive nothing, because home came first and
        // accepted.
        assertTrue(wrongBook.routed.isEmpty() && homeAgain.routed.isEmpty())
        // canHandle is false when no registered router matches the path.
        assertFalse(UrlRouter.canHandle("native://checkmath/unknown"))
    }

    @Test
    fun dispatchAnyFallsThroughARouterThatRefuses() {
        val refusing = PathRouter("/refuse", false)
        val accepting = PathRouter("/accept", true)
        UrlRouter.addRouter(refusing).addRouter(accepting)

        // The refusing router gets its link and returns false, so dispatchAny tries the second
        // link, whose router accepts.
        assertTrue(UrlRouter.dispatchAny(context, listOf("dev://checkmath/refuse", "dev://checkmath/accept")))
        assertEquals(1, refusing.routed.size)
        assertEquals(1, accepting.routed.size)
        // An empty link reaches no router and yields false.
        assertFalse(UrlRouter.dispatch(context, ""))
    }
}
