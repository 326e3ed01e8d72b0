/*
 * Maps a chosen server name onto one of three view states for the developer settings screen, and
 * supplies a view whose calls do nothing through createDummyView.
 */
package developersettings

import android.content.Context

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BasePresenter

class DeveloperSettingsPresenter(
    context: Context,
    developerSettingsView: DeveloperSettingsView
) : BasePresenter<DeveloperSettingsView>(context, developerSettingsView) {

    override fun createDummyView(): DeveloperSettingsView = NullDeveloperSettingsView()

    /**
     * Only an exact match with the live or QA resource string counts as known; any other name, an
     * empty one included, shows the custom state.
     */
    fun selectServer(serverName: String) {
        if (context.getString(R.string.developer_settings_server_live) == serverName ||
            context.getString(R.string.developer_settings_server_qa) == serverName
        ) {
            view.showKnownServer()
        } else {
            view.showCustomServer()
        }
    }

    fun resetServer() {
        view.showDefaultServer()
    }

    class NullDeveloperSettingsView : DeveloperSettingsView {
        override fun showDefaultServer() {
            // Do nothing
        }

        override fun showKnownServer() {
            // Do nothing
        }

        override fun showCustomServer() {
            // Do nothing
        }
    }
}
