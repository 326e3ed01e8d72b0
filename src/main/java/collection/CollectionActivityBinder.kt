/*
 * Declares one bind call that receives a CollectionActivity instance.
 */
package collection

import com.evritra.londonguide.feature.collection.CollectionActivity

interface CollectionActivityBinder {
    fun bind(injectFrom: CollectionActivity)
}
