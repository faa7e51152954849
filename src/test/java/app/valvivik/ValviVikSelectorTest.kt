/*
 * Checks how ValviVikSelector picks among an ordered array of hosts. A successful response answers
 * NavTarget.Root and leaves currentIndex at 0. An IOException on host index 0 answers
 * NavTarget.Host for the next host, and rewriteRequest then sends requests there. The same failure
 * reported for the last index answers NavTarget.Root again.
 */
package app.valvivik

import android.app.Application
import java.io.IOException
import nav.target.NavTarget
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValviVikSelectorTest {

    /**
     * Every request starts on the first host, a.example, so any change of host seen later comes
     * from the selector.
     */
    private val request = Request.Builder().url("https://a.example/api/items").build()

    @Test
    fun unreachableHostMovesRequestsToTheBackupHost() {
        val selector = ValviVikSelector(arrayOf("a.example", "b.example"))
        val ok = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
        assertEquals(NavTarget.Root, selector.nextAction(Result.success(ok), 0))
        assertEquals(0, selector.currentIndex)

        // After index 0 fails, index 1 (b.example) is chosen, and the rewritten request's URL
        // carries that host.
        assertEquals(NavTarget.Host("b.example"), selector.nextAction(Result.failure(IOException("down")), 0))
        assertEquals("b.example", selector.rewriteRequest(request).first.url().host())
        // on the last host there is nowhere left to go
        assertEquals(NavTarget.Root, selector.nextAction(Result.failure(IOException("down")), 1))
    }
}
