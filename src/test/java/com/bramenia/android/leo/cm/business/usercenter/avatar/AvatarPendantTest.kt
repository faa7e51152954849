/*
 * Covers avatar and pendant changes against a test server whose state the test seeds directly. One
 * owned pendant, star, goes into the account's owned map, and a blue PNG is stored as its upload.
 * The avatar page is opened by UrlRouter from a bare Activity while the Me tab waits behind it. It
 * receives an album pick through receiveResult, using a PNG written to the cache directory. The
 * test checks the uploaded avatar id against the server, wears the pendant through confirm, and
 * finally draws the Me header's pendant view to read its centre pixel.
 */
package com.bramenia.android.leo.cm.business.usercenter.avatar

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.router2.UrlRouter
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.me.MineHeader
import com.bramenia.android.leo.cm.common.widget.user.AvatarView
import com.bramenia.android.leo.cm.user.UserDataStore
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.mePage
import testsupport.openMeTabBehind
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.withStubServer
import ui.adapter.MultiTypeAdapter
import user.frame.avatarFrame
import java.io.File

/**
 * Avatar and decoration: /selectAvatar opens AvatarSelectActivity through the app's UrlRouter;
 * a picture picked from the album is uploaded and saved as the avatar, the page lists the default
 * pendant and the ones the server says the user owns, and the confirm button wears the tapped one
 * through consume/use. The user kept on the device then has the new avatar and pendant, and so has the Me tab
 * on return.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarPendantTest {

    @Test
    fun pickedAvatarAndWornPendantAreKept() {
        val app = RuntimeEnvironment.getApplication()
        withStubServer("line-token-16") { server ->
            // The user owns one pendant (as the points exchange gives it).
            val star = JsonObject().apply {
                addProperty("id", 7); addProperty("goodsKey", "star"); addProperty("goodsName", "Star")
                // The image URL points back at the server's upload path, so the pendant can later
                // be loaded and drawn from the bytes stored below.
                addProperty("goodsImgUrl", server.baseUrl() + "/stub/uploads/star")
            }
            // Owned goods are kept under the server's only user (single() fails if there is more
            // than one) and then under key 1; the star becomes that whole list.
            server.account.owned.getOrPut(server.account.users.keys.single()) { java.util.concurrent.ConcurrentHashMap() }[1] = mutableListOf(star)
            server.misc.uploads["star"] = java.io.ByteArrayOutputStream().also { // a blue picture
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray()
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            val home = openMeTabBehind(host) // open behind the avatar page
            val header = { mePage(home.get())!!.findViewById<AvatarView>(R.id.iv_avatar) }
            assertTrue(UrlRouter.open(host, "native://checkmath/selectAvatar"))
            val page = Robolectric.buildActivity(AvatarSelectActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()

            // A picture from the album becomes the avatar.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            // The tap is expected to start an ACTION_GET_CONTENT Intent, which the next lines read
            // back.
            tap(page.findViewById(R.id.iv_avatar))
            val pick = shadowOf(page).nextStartedActivity
            assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
            // Writes a real 64×64 PNG, so the page has a decodable picture; the result below
            // carries its file Uri.
            val picture = File(app.cacheDir, "avatar.png").apply {
                outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            // Delivers the pick result back to the page for the Intent it started, as the picker
            // would.
            shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            // The upload and save run asynchronously; a non-empty avatarUrl marks that both have
            // finished.
            waitForMainLooper { UserDataStore.avatarUrl.isNotEmpty() }
            // Reads the avatarId that the server stored on the user's userVO after the save.
            val avatarId = server.account.users.values.single().getAsJsonObject("userVO").get("avatarId").asString
            // The id must name an upload held by the server, which shows the picture was uploaded
            // before it was set.
            assertTrue(avatarId, avatarId.isNotEmpty() && server.misc.uploads.containsKey(avatarId))
            // The stored URL ends with that id, so it points at the uploaded picture.
            assertTrue(UserDataStore.avatarUrl, UserDataStore.avatarUrl.endsWith("/$avatarId"))

            // The owned pendant, tapped and worn.
            val list = page.findViewById<RecyclerView>(R.id.recycler_view)
            // Read again on each call, because the adapter's items arrive from the server after
            // the page opens.
            val items = { (list.adapter as MultiTypeAdapter<*>).items.orEmpty() }
            waitForMainLooper { items().any { it is AvatarPendant && it.goodsKey == "star" } }
            // The row is found by goodsKey, so its position does not depend on where the default
            // pendant sits.
            tap(list.findViewHolderForAdapterPosition(items().indexOfFirst { it is AvatarPendant && it.goodsKey == "star" })!!.itemView)
            tap(page.findViewById(R.id.confirm))
            // Wearing goes through the server; avatarFrame is set once the answer arrives.
            waitForMainLooper { UserDataStore.avatarFrame != null }
            assertTrue(server.requestLog.contains("POST /leo-cm-reward/android/consume/use"))
            assertEquals("star", UserDataStore.avatarFrame?.goodsKey)
            // headUrl holds the goods image URL, which serves the blue upload.
            assertEquals(star["goodsImgUrl"].asString, UserDataStore.avatarFrame?.headUrl)

            // Back on the Me tab, its header is bound to the new avatar (its image host is no stand-in's, so it is not
            // drawn here) and draws the blue pendant.
            home.resume()
            // Draws the pendant view into a bitmap of the view's own size and samples the pixel at
            // its centre.
            val pendant = { header().findViewById<View>(R.id.iv_avatar_pendant).let { v ->
                Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }.getPixel(v.width / 2, v.height / 2)
            } }
            // The pendant image loads asynchronously, so the test polls until the centre pixel
            // turns blue.
            waitForMainLooper { Color.blue(pendant()) > 200 }
            // Strong blue with little red matches the picture filled by eraseColor(Color.BLUE) for
            // the star.
            assertTrue(Color.blue(pendant()) > 200 && Color.red(pendant()) < 60)
            val shown = (mePage(home.get())!!.findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeAdapter<*>).items.orEmpty()
            // The Me tab's single header item carries the same avatarUrl as the stored user.
            assertEquals(UserDataStore.avatarUrl, shown.filterIsInstance<MineHeader>().single().avatarUrl)
        }
    }
}
