package app.helpers

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShareLinkBuilderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val shareLinkBuilder = ShareLinkBuilder()

    /** The deep link that a long dynamic link (the share text) carries. */
    private fun deepLinkOf(shareText: String): Uri = Uri.parse(Uri.parse(shareText).getQueryParameter("link"))

    @Test
    fun aCollectionIsSharedAsPlainTextCarryingItsDeepLink() {
        val shareText = shareLinkBuilder.getCollectionShareText(context, "parks", "map")
        val intent = shareLinkBuilder.createCollectionShareIntent(shareText)!!

        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        val deepLink = deepLinkOf(intent.getStringExtra(Intent.EXTRA_TEXT)!!)
        assertEquals(listOf("collection", "parks"), deepLink.pathSegments)
        assertEquals("map", deepLink.getQueryParameter("tab"))
    }

    @Test
    fun aPoiShareTextCarriesThePoiDeepLink() {
        assertEquals(listOf("poi", "1042"), deepLinkOf(shareLinkBuilder.getPoiShareText(context, 1042L)).pathSegments)
    }
}
