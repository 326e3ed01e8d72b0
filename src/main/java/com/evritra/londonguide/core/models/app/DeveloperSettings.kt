/*
 * Gson model listing servers by name and URL; any field is null when the JSON omits it.
 */
package com.evritra.londonguide.core.models.app

import com.google.gson.annotations.SerializedName

class DeveloperSettings {
    @SerializedName("servers")
    val servers: List<Server>? = null

    inner class Server {
        @SerializedName("name")
        val name: String? = null

        @SerializedName("url")
        val url: String? = null
    }
}
