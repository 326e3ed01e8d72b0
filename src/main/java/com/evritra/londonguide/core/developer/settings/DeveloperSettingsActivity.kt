/*
 * Developer settings screen that reads a server list from the developer_settings.json asset, shows
 * the named servers in a spinner with the stored server preselected, and offers a preview-content
 * checkbox. Picking a server records its URL and tells the presenter, whose showKnownServer and
 * showCustomServer callbacks toggle the checkbox. The save menu item asks the presenter to reset
 * the server. The showDefaultServer callback then stores the chosen URL and preview flag, clears
 * the HTTP cache, shows a restart toast and closes the screen.
 */
package com.evritra.londonguide.core.developer.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import butterknife.BindView
import butterknife.OnItemSelected
import timber.log.Timber
import com.google.gson.Gson
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.models.app.DeveloperSettings
import developersettings.DeveloperSettingsPresenter
import developersettings.DeveloperSettingsView
import developersettings.DeveloperSettingsViewHolder
import app.di.AppComponent
import app.helpers.UiHelper
import java.io.IOException
import javax.inject.Inject
import okhttp3.Cache
import preferences.AppPreferences

class DeveloperSettingsActivity : BaseToolbarActivity(), DeveloperSettingsView {

    @BindView(R.id.developer_settings_server_spinner)
    lateinit var server: Spinner

    @BindView(R.id.developer_settings_preview_content_checkbox)
    lateinit var previewContent: CheckBox

    @Inject
    lateinit var developerSettingsPresenter: DeveloperSettingsPresenter

    @Inject
    lateinit var sharedPreferences: AppPreferences

    @Inject
    lateinit var viewHelper: UiHelper

    @Inject
    lateinit var cache: Cache

    private var settings: DeveloperSettings? = null
    private var selectedUrl: String? = null

    /**
     * Builds a developer settings subcomponent around a view holder that wraps this activity, then
     * injects the annotated fields.
     */
    override fun injectComponent(appComponent: AppComponent) {
        appComponent.developerSettingsComponent(
            DeveloperSettingsViewHolder(
                this
            )
        )
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the asset cannot be read or lists no servers, the screen closes at once.
        settings = loadDeveloperSettings()
        // This local copy of the mutable property allows the null checks below to smart-cast.
        val settings = this.settings
        if (null == settings || null == settings.servers) {
            finish()
            return
        }
        val serverNames = getServerNames()
        val spinnerAdapter =
            ArrayAdapter(
                this,
                R.layout.layout_spinner_item,
                serverNames
            )
        spinnerAdapter.setDropDownViewResource(R.layout.layout_spinner_dropdown_item)
        server!!.adapter = spinnerAdapter
        val server = sharedPreferences.getServer()
        // When the stored URL matches no named server, index 0 is used, so the first named server
        // is selected.
        val serverIndex = findServerIndex(server!!)
        this.server.setSelection(serverIndex)
        val previewContent = sharedPreferences.isDeveloperSettingsPreviewContent()
        this.previewContent.isChecked = previewContent
    }

    override fun onDestroy() {
        super.onDestroy()
        developerSettingsPresenter.clearView()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the save item is handled; returning false leaves any other item to default
        // handling.
        val handled = item.itemId == R.id.save
        if (handled) {
            developerSettingsPresenter.resetServer()
        }
        return handled
    }

    private fun loadDeveloperSettings(): DeveloperSettings? {
        var developerSettings: DeveloperSettings? = null
        try {
            // The whole asset is read into one buffer and decoded as UTF-8 for Gson; an
            // IOException is logged and the method returns null.
            val inputStream = assets.open("developer_settings.json")
            val data = ByteArray(inputStream.available())
            inputStream.read(data)
            inputStream.close()
            val content = String(data, Charsets.UTF_8)
            developerSettings =
                Gson().fromJson(content, DeveloperSettings::class.java)
        } catch (e: IOException) {
            Timber.tag(DeveloperSettingsActivity::class.java.canonicalName)
                .e("Could not parse developer_settings.json", e)
        }
        return developerSettings
    }

    /**
     * The search runs over the list with nameless servers removed, so its indices match the
     * spinner entries. For servers A (named), B (no name) and C (named), the spinner shows A and
     * C, and C's URL gives index 1.
     */
    private fun findServerIndex(server: String): Int {
        val servers = settings!!.servers?.filter { null != it.name }
        if (null != servers) {
            for (i in servers.indices) {
                if (server == servers[i].url) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Returns the URL at the given spinner position in the named-only list, or null when the
     * position is out of range.
     */
    private fun getServerUrl(index: Int): String? {
        val servers = settings!!.servers?.filter { null != it.name }
        if (null != servers) {
            for (i in servers.indices) {
                if (index == i) {
                    return servers[i].url
                }
            }
        }
        return null
    }

    /**
     * Keeps list order and skips nameless servers, which matches the filtered lists used for
     * indices.
     */
    private fun getServerNames(): ArrayList<String> {
        val names = ArrayList<String>()
        val servers = settings!!.servers
        if (null != servers) {
            for (server in servers) {
                val name = server.name
                if (null != name) {
                    names.add(name!!)
                }
            }
        }
        return names
    }

    override fun showDefaultServer() {
        // The server is saved and the OkHttp cache deleted only when a non-empty URL was selected;
        // a failed delete is only logged.
        if (!TextUtils.isEmpty(selectedUrl)) {
            sharedPreferences.setServer(selectedUrl)
            try {
                cache.delete()
            } catch (e: IOException) {
                Timber.tag(DeveloperSettingsActivity::class.java.canonicalName)
                    .w("Could not clear cache!")
            }
        }
        // This is stored as true only when the checkbox is visible, meaning a known server, and
        // checked; when it is hidden for a custom server, false is stored.
        sharedPreferences.setDeveloperSettingsPreviewContent(
            previewContent.visibility == View.VISIBLE && previewContent.isChecked)
        viewHelper.showToast(this, R.string.developer_settings_changed_restart_app, Toast.LENGTH_LONG)
        finish()
    }

    override fun showKnownServer() {
        previewContent.visibility = View.VISIBLE
    }

    override fun showCustomServer() {
        previewContent.visibility = View.GONE
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_developer_settings
    }

    override fun getMenuResource(): Int {
        return R.menu.menu_developer_settings
    }

    override fun getNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return menuListener
    }

    override fun hasMenu(): Boolean {
        return true
    }

    override fun getTitleText(): String? {
        return getString(R.string.developer_settings_title)
    }

    override fun onNavigationClicked() {
        finish()
    }

    @OnItemSelected(R.id.developer_settings_server_spinner)
    internal fun onServerSelected(position: Int) {
        this.selectedUrl = getServerUrl(position)
        val servers = settings!!.servers?.filter { null != it.name }
        if (null != servers) {
            val server = servers[position]
            val serverName = server.name
            developerSettingsPresenter.selectServer(serverName!!)
        }
    }

    private val menuListener: Toolbar.OnMenuItemClickListener =
        Toolbar.OnMenuItemClickListener { item: MenuItem -> onMenuItemClick(item) }

    companion object {
        /**
         * start launches this intent with no options bundle.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, DeveloperSettingsActivity::class.java)
        }

        fun start(activity: FragmentActivity) {
            ContextCompat.startActivity(activity, createIntent(activity), null)
        }
    }
}
