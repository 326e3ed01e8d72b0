package com.evritra.londonguide.core.views

import android.text.method.LinkMovementMethod

/**
 * Makes the links of a text view's HTML text tappable. LinkMovementMethod keeps no state of its
 * own between touches, so every text view shares one instance.
 */
class VisitLondonLinkMovementMethod : LinkMovementMethod() {

    companion object {
        private val instance = VisitLondonLinkMovementMethod()

        @JvmStatic
        fun getInstance(): VisitLondonLinkMovementMethod = instance
    }
}
