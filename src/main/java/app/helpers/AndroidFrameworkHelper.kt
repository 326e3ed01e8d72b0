/*
 * Wraps Android framework calls the app repeats: mapping screen density to a DPI constant or
 * resource qualifier, opening links externally or in an in-app web view, converting HTML text, and
 * checking permissions, SDK level and installed packages. It holds no state, so each result
 * depends only on the arguments and the device.
 */
package app.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.DisplayMetrics
import android.widget.Toast
import androidx.core.content.ContextCompat

import com.evritra.londonguide.feature.webview.WebViewActivity

class AndroidFrameworkHelper {

    /**
     * Compares the display scale factor with strict greater-than checks. A factor of 2.625 gives
     * DENSITY_XXHIGH, and so does exactly 3.0. XXXHIGH is returned only above 3 on KitKat or
     * newer.
     */
    fun getDensityDpi(context: Context): Int {
        val density = context.resources.displayMetrics.density.toDouble()

        return when {
            density > 3 && isSdkAtLeast(Build.VERSION_CODES.KITKAT) -> DisplayMetrics.DENSITY_XXXHIGH
            density > 2 -> DisplayMetrics.DENSITY_XXHIGH
            density > 1.5 -> DisplayMetrics.DENSITY_XHIGH
            density > 1 -> DisplayMetrics.DENSITY_HIGH
            else -> DisplayMetrics.DENSITY_DEFAULT
        }
    }

    /**
     * Does nothing for a null or finishing activity. Otherwise it starts ACTION_VIEW only when an
     * installed activity resolves it and the URL is non-empty; if not, it shows a short toast when
     * the fallback message has text.
     */
    fun openLink(activity: Activity?, url: String, fallbackMessage: String?) {
        if (activity == null || activity.isFinishing()) return

        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        if (viewIntent.resolveActivity(activity.applicationContext.packageManager) != null && !TextUtils.isEmpty(url)) {
            ContextCompat.startActivity(activity, viewIntent, null)
        } else if (!TextUtils.isEmpty(fallbackMessage)) {
            Toast.makeText(
                activity.applicationContext,
                fallbackMessage,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * An empty URL shows the fallback toast, and any other URL goes to the web view screen's
     * launcher intent.
     */
    fun openInWebView(activity: Activity?, url: String, fallbackMessage: String?) {
        if (activity != null && !activity.isFinishing()) {
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(activity.applicationContext, fallbackMessage, Toast.LENGTH_SHORT)
                    .show()
            } else {
                val webViewIntent = WebViewActivity.Launcher.createIntent(activity, url)
                activity.startActivity(webViewIntent)
            }
        }
    }

    /**
     * Null or empty input yields an empty span. Newlines become <br /> tags because HTML parsing
     * treats a raw newline as plain whitespace.
     */
    fun fromHtml(text: String?): Spanned {
        return if (text == null || (text.length == 0)) {
            SpannableStringBuilder()
        } else {
            val formattedText = text.replace("\n", "<br />")
            if (isSdkAtLeast(Build.VERSION_CODES.N)) {
                Html.fromHtml(formattedText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(formattedText)
            }
        }
    }

    /**
     * True when at least one entry is PERMISSION_GRANTED; an empty array counts as not granted.
     */
    fun isAnyGranted(grantResults: IntArray): Boolean {
        return if (grantResults.isEmpty()) {
            false
        } else {
            grantResults.any { grantResult -> grantResult == PackageManager.PERMISSION_GRANTED }
        }
    }

    /**
     * Returns "equal to or greater than" in the current android framework versions.
     */
    fun isSdkAtLeast(sdkMinVersion: Int): Boolean {
        return android.os.Build.VERSION.SDK_INT >= sdkMinVersion
    }

    /**
     * Uses the same thresholds as getDensityDpi but has no SDK check, so 1.5 maps to "hdpi" and
     * 3.5 maps to "xxxhdpi".
     */
    fun getDensityQualifier(context: Context): String {
        val density = context.resources.displayMetrics.density.toDouble()
        return when {
            density > 3 -> "xxxhdpi"
            density > 2 -> "xxhdpi"
            density > 1.5 -> "xhdpi"
            density > 1 -> "hdpi"
            else -> "mdpi"
        }
    }

    fun hasPermission(context: Context?, permission: String): Boolean {
        // The context must be non-null, because the !! throws otherwise.
        return ContextCompat.checkSelfPermission(context!!, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, and that exception
     * becomes false.
     */
    fun isPackageInstalled(packageManager: PackageManager, packageIdentifier: String): Boolean =
        try {
            packageManager.getPackageInfo(packageIdentifier, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
