/*
 * Builds share links and share intents with Firebase Dynamic Links. Each create...ShareLink method
 * formats a deep-link path from a string resource. buildDynamicLinkUri then wraps that path into a
 * long dynamic-link URI under the configured domain prefix, and the service is asked to shorten
 * it, returning the pending Task. The ...ShareText methods skip shortening and put the formatted
 * path into a message template. The ...ShareIntent methods wrap text in a plain-text ACTION_SEND
 * intent.
 */
package app.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.evritra.londonguide.R

class ShareLinkBuilder {
    /**
     * The category value and tab fill the share-category path template. The returned Task
     * completes once the shortening request succeeds or fails.
     */
    fun createTabShareLink(context: Context, categoryParameterValue: String, tab: String): Task<ShortDynamicLink> {
        val firebaseDynamicLink = FirebaseDynamicLinks.getInstance()
            .createDynamicLink()

        val path = context.getString(R.string.firebase_dynamic_link_share_category,
            categoryParameterValue,
            tab)

        return firebaseDynamicLink
            .setLongLink(buildDynamicLinkUri(path,
                context.getString(R.string.firebase_dynamic_link_domain),
                context.getString(R.string.visit_london_package_name)))
            .buildShortDynamicLink()
    }

    /**
     * Follows the same flow as createTabShareLink, but with the collection path template.
     */
    fun createCollectionShareLink(context: Context, collectionTagCode: String, tab: String): Task<ShortDynamicLink> {
        val firebaseDynamicLink = FirebaseDynamicLinks.getInstance()
            .createDynamicLink()

        return firebaseDynamicLink.setLongLink(
            buildDynamicLinkUri(
                context.getString(R.string.firebase_dynamic_link_share_collection,
                    collectionTagCode,
                    tab),
                context.getString(R.string.firebase_dynamic_link_domain),
                context.getString(R.string.visit_london_package_name)
            )
        ).buildShortDynamicLink()
    }

    /**
     * Builds text from the unshortened collection path, so it needs no network call and returns at
     * once.
     */
    fun getCollectionShareText(context: Context, collectionTagCode: String, tab: String): String {
        return context.getString(R.string.firebase_dynamic_link,
            context.getString(R.string.firebase_dynamic_link_share_collection,
                collectionTagCode, tab))
    }

    /**
     * Only the tab varies in the near-me path.
     */
    fun createNearMeShareLink(context: Context, tab: String): Task<ShortDynamicLink> {
        val firebaseDynamicLink = FirebaseDynamicLinks.getInstance()
            .createDynamicLink()

        return firebaseDynamicLink.setLongLink(
            buildDynamicLinkUri(
                context.getString(R.string.firebase_dynamic_link_share_near_me, tab),
                context.getString(R.string.firebase_dynamic_link_domain),
                context.getString(R.string.visit_london_package_name)
            )
        ).buildShortDynamicLink()
    }

    /**
     * poiId must be non-null, because the !! throws otherwise. The id goes into the POI path in
     * decimal form.
     */
    fun createPoiShareLink(context: Context, poiId: Long?): Task<ShortDynamicLink> {
        val firebaseDynamicLink = FirebaseDynamicLinks.getInstance()
            .createDynamicLink()

        return firebaseDynamicLink.setLongLink(
            buildDynamicLinkUri(
                context.getString(R.string.firebase_dynamic_link_share_poi, poiId!!.toString()),
                context.getString(R.string.firebase_dynamic_link_domain),
                context.getString(R.string.visit_london_package_name)
            )
        ).buildShortDynamicLink()
    }

    /**
     * Uses the same POI path as createPoiShareLink but returns it inside the share message
     * template, with no shortening. poiId must be non-null.
     */
    fun getPoiShareText(context: Context, poiId: Long?): String {
        return context.getString(R.string.firebase_dynamic_link,
            context.getString(R.string.firebase_dynamic_link_share_poi, poiId!!.toString()))
    }

    /**
     * These four public methods differ only in name, and each delegates to createSendTextIntent.
     */
    fun createCategoryShareIntent(extraText: String): Intent? {
        return createSendTextIntent(extraText)
    }

    fun createNearMeShareIntent(extraText: String): Intent? {
        return createSendTextIntent(extraText)
    }

    fun createCollectionShareIntent(extraText: String): Intent? {
        return createSendTextIntent(extraText)
    }

    fun createPoiShareIntent(extraText: String): Intent? {
        return createSendTextIntent(extraText)
    }


    /**
     * Builds a new intent on each call that carries the text as EXTRA_TEXT with MIME type
     * text/plain.
     */
    private fun createSendTextIntent(extraText: String): Intent? {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, extraText)
        shareIntent.type = "text/plain"
        return shareIntent
    }

    /**
     * Uses a builder separate from the caller's, only to compute the long URI locally. The path
     * becomes the target link and default Android parameters are attached. The iOS parameters take
     * bundleId, which the callers supply from a package-name string resource.
     */
    private fun buildDynamicLinkUri(path: String, domainPrefix: String, bundleId: String): Uri {
        return FirebaseDynamicLinks.getInstance()
            .createDynamicLink()
            .setLink(Uri.parse(path))
            .setDomainUriPrefix(domainPrefix)
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .setIosParameters(DynamicLink.IosParameters.Builder(bundleId).build())
            .buildDynamicLink().uri
    }

}
