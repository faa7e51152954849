package stubserver

import app.hosts.HostConfig
import com.bramenia.cm.network.RetrofitFactoryV2
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's own HTTP client, pointed at the stub server by StubServerLink, gets the server's answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StubServerLinkTest {

    @Test
    fun theAppsClientReachesTheStubServer() {
        testsupport.withStubServer { server ->
            val url = "https://" + HostConfig.getApiDomain() + "/leo-cm-exercise/android/home/math/units?exerciseType=2"
            RetrofitFactoryV2.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use {
                assertEquals(200, it.code())
                assertTrue(it.body()!!.string().contains("\"typeName\":\"Division\""))
            }
            assertTrue(server.requestLog.contains("GET /leo-cm-exercise/android/home/math/units"))
        }
    }
}
