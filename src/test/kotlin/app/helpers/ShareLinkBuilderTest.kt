/*
 * Checks ShareLinkBuilder's short links and share texts under Robolectric. Each short-link task is
 * compared with a short link made here by hand. That link is built from a long dynamic link to the
 * expected deep link on the app's link domain, with the same Android and iOS parameters. This
 * fixes the path and tab query of each deep link. Share texts are long dynamic links whose link
 * query parameter holds the deep link.
 */
package app.helpers

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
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

    /** The short link that the link service gives for a dynamic link to [deepLink] on the app's link domain. */
    private fun shortLinkTo(deepLink: String): Uri {
        // The long link carries deepLink as its link query parameter on the
        // link.city-guide.example prefix. For example, /poi/1042 on the site domain becomes that
        // parameter, and the long link is then sent for shortening.
        val longLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(deepLink))
            .setDomainUriPrefix("https://link.city-guide.example")
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .setIosParameters(DynamicLink.IosParameters.Builder("com.evritra.londonguide").build())
            .buildDynamicLink().uri
        return shortLinkOf(FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(longLink).buildShortDynamicLink())
    }

    /**
     * result!! needs the task already finished with a non-null result. Reading a pending or failed
     * task's result throws here.
     */
    private fun shortLinkOf(task: Task<ShortDynamicLink>): Uri = task.result!!.shortLink

    @Test
    fun eachShareLinkIsTheShortLinkToItsDeepLink() {
        // Category and collection links carry the tab as a query, and near-me carries only the
        // tab. A poi link has only its id, so 1042 gives /poi/1042.
        val site = "https://www.city-guide.example"
        assertEquals(shortLinkTo("$site/category/parks?tab=map"),
            shortLinkOf(shareLinkBuilder.createTabShareLink(context, "parks", "map")))
        assertEquals(shortLinkTo("$site/collection/royal-london?tab=list"),
            shortLinkOf(shareLinkBuilder.createCollectionShareLink(context, "royal-london", "list")))
        assertEquals(shortLinkTo("$site/near-me?tab=map"),
            shortLinkOf(shareLinkBuilder.createNearMeShareLink(context, "map")))
        assertEquals(shortLinkTo("$site/poi/1042"),
            shortLinkOf(shareLinkBuilder.createPoiShareLink(context, 1042L)))
    }

    @Test
    fun aCollectionIsSharedAsPlainTextCarryingItsDeepLink() {
        val shareText = shareLinkBuilder.getCollectionShareText(context, "parks", "map")
        // The intent is nullable, but a share text built just above is expected to give one.
        val intent = shareLinkBuilder.createCollectionShareIntent(shareText)!!

        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        // The extra text holds the long link. Its deep link, here /collection/parks?tab=map on the
        // site domain, gives the segments collection and parks and the tab map.
        val deepLink = deepLinkOf(intent.getStringExtra(Intent.EXTRA_TEXT)!!)
        assertEquals(listOf("collection", "parks"), deepLink.pathSegments)
        assertEquals("map", deepLink.getQueryParameter("tab"))
    }

    @Test
    fun aPoiShareTextCarriesThePoiDeepLink() {
        assertEquals(listOf("poi", "1042"), deepLinkOf(shareLinkBuilder.getPoiShareText(context, 1042L)).pathSegments)
    }
}
