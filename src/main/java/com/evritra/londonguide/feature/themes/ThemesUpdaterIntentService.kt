/*
 * Downloads the theme list from a Firebase Realtime Database node, removes local theme directories
 * and stored themes that are no longer listed, caches pin and notification icons for each valid
 * theme, and stores a converted copy of each valid theme through LocalDataStore. Callers queue
 * work with start, and onCreate puts the service in the foreground. onHandleWork only registers a
 * one-shot listener. The remaining chain runs from that listener's callback: fetchThemes, then
 * syncThemes, processDownloadedThemes and convertThemes. A successful run records the download
 * time and calls stopForeground and stopSelf, while a cancelled read only stops. Icon saves happen
 * in asynchronous Glide callbacks that can complete after that point.
 */
package com.evritra.londonguide.feature.themes

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.app.JobIntentService
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.evritra.londonguide.core.base.BaseApplication
import com.evritra.londonguide.core.models.network.visitlondon.theme.Theme
import app.helpers.AndroidFrameworkHelper
import app.helpers.FileUtils
import app.helpers.NotificationHelper
import app.helpers.ThemePinPaths
import logging.Logger
import preferences.AppPreferences
import guide.storage.LocalDataStore
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

/**
 * Handles all the themes update stuff.
 *
 */
class ThemesUpdaterIntentService : JobIntentService() {

    init {
        // Injection runs while the service is constructed, before onCreate reads
        // notificationHelper. The lateinit fields below have no initializers, so nothing later
        // overwrites what the component sets.
        BaseApplication.appComponent().injectThemesUpdaterIntentService(this)
    }

    @Inject
    internal lateinit var storageHelper: FileUtils

    @Inject
    internal lateinit var themesHelper: ThemePinPaths

    @Inject
    internal lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    @Inject
    internal lateinit var sharedPreferences: AppPreferences

    @Inject
    internal lateinit var database: LocalDataStore

    @Inject
    internal lateinit var notificationHelper: NotificationHelper

    /**
     * Accepts a colour only if it is non-empty and Color.parseColor accepts it. For example,
     * "#FF0000" passes, but "#FFF" is rejected because parseColor takes only six- or eight-digit
     * hex after the '#' or a known colour name. Null and "" fail before any parsing. Callers copy
     * a colour only when this returns true, so a bad value leaves the target field as it was.
     */
    private fun isValidColour(colourStr: String?): Boolean {
        if (TextUtils.isEmpty(colourStr)) {
            Logger.tag(ThemesUpdaterIntentService::class.java.canonicalName).e(
                "Could not parse colour '%s'!", colourStr)
            return false
        }

        try {
            // The parsed int is discarded; the call serves only as a check that throws
            // IllegalArgumentException on a format it does not know.
            Color.parseColor(colourStr)
        } catch (iae: IllegalArgumentException) {
            Logger.tag(ThemesUpdaterIntentService::class.java.canonicalName).e(
                "Could not parse colour '%s'!", colourStr)
            return false
        }

        return true
    }

    /**
     * When the themes directory does not exist yet, pruning is skipped entirely, including
     * deleteThemesNotIn, but processing still runs. Example: with entries "a" and "b" on disk and
     * getThemeNames returning ["b", "c"], "a" is deleted here and processDownloadedThemes later
     * creates "c".
     */
    private fun syncThemes(themes: List<Theme>) {
        // if we already have themes, we need to check if any of those have been deleted - if so
        // we need to remove them
        val fileUtils = storageHelper
        val context = baseContext
        val themesBaseDir = fileUtils.getThemesDir(context, false)
        if (storageHelper.fileExists(themesBaseDir)) {
            val themeNames = themesHelper.getThemeNames(themes)
            // File.list returns null when the path is not a directory or cannot be read, hence the
            // null check.
            val existingThemes = themesBaseDir.list()
            if (existingThemes != null) {
                for (ex in existingThemes) {
                    // Any entry whose name is absent from the downloaded names is deleted
                    // recursively, so its cached icons go with it.
                    if (!themeNames.contains(ex)) {
                        // doesn't exist in list of downloaded themes - remove it
                        val removed = File(themesBaseDir, ex)
                        storageHelper.deleteRecursively(removed)
                    }
                }
            }
            // delete them from database as well
            database.deleteThemesNotIn(themeNames)
        }

        // process themes next
        processDownloadedThemes(themes)
    }

    /**
     * Fetches the icon images for various pins for the theme to cache locally.
     *
     * @param url     The URL to retrieve the image from.
     * @param dir     The local directory for the theme.
     * @param imgName The image name to cache locally.
     */
    private fun downloadIcon(url: String?, dir: File, imgName: String) {
        // Glide loads in the background and calls onResourceReady later, so downloadIcon returns
        // before any file is written. A null URL or a failed load never reaches onResourceReady
        // and writes nothing.
        Glide.with(baseContext).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            // The target keeps no reference to the bitmap, since it is handed straight to
            // saveBitmap, so there is nothing to release here.
            override fun onLoadCleared(errorDrawable: Drawable?) {
                // no-op
            }

            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                // Writes the bitmap as imgName inside the theme's directory, passing the service's
                // log tag along.
                storageHelper
                    .saveBitmap(tag, dir, imgName, bitmap)
            }
        })
    }

    /**
     * Fetch themes from Firebase database.
     */
    private fun fetchThemes() {
        // The path is fixed. A single-value listener reads the node once and is then removed, so
        // later server changes do not trigger another sync.
        val themeList: Query = FirebaseDatabase.getInstance().getReference("themes/Android")
        themeList.addListenerForSingleValueEvent(object : ValueEventListener {
            // Runs after onHandleWork has returned, so the whole sync executes from this callback
            // rather than from the JobIntentService work call.
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // retrieve themes from snapshot
                val downloadedThemes = ArrayList<Theme>()
                for (ds in dataSnapshot.getChildren()) {
                    // Children that map to null, or to a theme without a name, are skipped rather
                    // than failing the whole list.
                    val t = ds.getValue(Theme::class.java)
                    // This name check is what makes t.name!! in processDownloadedThemes safe to
                    // call. For example, three children where one lacks a name yield a list of
                    // two.
                    if (t != null && t.name != null) {
                        downloadedThemes.add(t)
                    }
                }

                // now sync themes with database etc.
                syncThemes(downloadedThemes)
            }

            // On a failed or denied read nothing is deleted, saved or timestamped; the service
            // only leaves the foreground and stops.
            override fun onCancelled(databaseError: DatabaseError) {
                Logger.tag(tag).error(databaseError.toException())

                // we can't fetch the themes so just stop (nothing can be downloaded)
                stopForeground(true)
                stopSelf()
            }
        })
    }

    /**
     * Takes the latest downloaded themes and processes them, ensuring the latest icons
     * exist, etc.
     *
     * @param themes The list of downloaded themes to process.
     */
    private fun processDownloadedThemes(themes: List<Theme>) {
        val fileUtils = storageHelper
        val context = baseContext
        val baseDir = fileUtils.getThemesDir(context, true)

        // for each theme, given the list of icons, we need to download them and write to file
        val frameworkHelper = androidFrameworkHelper
        // The one qualifier read from the device is used for every getDensity lookup below, so a
        // single URL per icon is fetched.
        val densityQualifier = frameworkHelper.getDensityQualifier(context)
        for (t in themes) {
            // A directory is created for every downloaded theme, valid or not. Invalid themes
            // therefore keep a directory but get no icons.
            val themeDir = File(baseDir, t.name!!)
            // Checking first leaves an existing directory, and any icons already cached in it, in
            // place across runs.
            if (!storageHelper.fileExists(themeDir)) {
                storageHelper.makeDirectory(themeDir)
            }
            // Icons are fetched only for themes whose isValid() is true. Each of the three icons
            // is skipped on its own when its URL for this qualifier is null or empty, so a theme
            // can end up with fewer than three files.
            if (t.isValid()) {
                if (!TextUtils.isEmpty(t.poi!!.pin!!.selected!!.android!!.getDensity(densityQualifier))) {
                    downloadIcon(
                        t.poi!!.pin!!.selected!!.android!!.getDensity(densityQualifier), themeDir,
                        "primary_selected.png")
                }

                if (!TextUtils
                        .isEmpty(t.poi!!.pin!!.unselected!!.android!!.getDensity(densityQualifier))) {
                    downloadIcon(
                        t.poi!!.pin!!.unselected!!.android!!.getDensity(densityQualifier), themeDir,
                        "primary_unselected.png")
                }

                // notification icon if valid
                if (!TextUtils.isEmpty(
                        t
                            .notification!!
                            .notificationIcon!!
                            .android!!
                            .getDensity(densityQualifier))) {
                    downloadIcon(
                        t
                            .notification!!
                            .notificationIcon!!
                            .android!!
                            .getDensity(densityQualifier), themeDir,
                        "notification_icon.png")
                }
            }
        }

        // now convert our downloaded themes into easily usable database themes
        convertThemes(themes)

        // The timestamp is written after convertThemes has handed the themes to the database,
        // independent of whether the icon loads started above have finished.
        sharedPreferences.setLastThemesListDownloadTime(
            Calendar.getInstance().timeInMillis)
        Logger.tag(tag)
            .log("Finished downloading the themes.")
        // Ends the foreground state entered in onCreate and removes its notification, then
        // stopSelf ends the service.
        stopForeground(true)
        stopSelf()
    }

    /**
     * Only themes whose isValid() is true become app themes. The layer, poi and notification
     * sections are each copied only if their own isValid() holds, and each colour only if
     * isValidColour accepts it. Example: a valid theme with card backgroundColour "#FFF" and
     * titleColour "#112233" gets layerCardTitleColour set, while layerCardBackgroundColour keeps
     * the app Theme's default.
     */
    private fun convertThemes(downloaded: List<Theme>) {
        // convert themes
        val converted = ArrayList<com.evritra.londonguide.core.models.app.Theme>()
        for (t in downloaded) {
            if (t.isValid()) {
                // The fully qualified name separates the stored app model from the network Theme
                // imported at the top.
                val theme = com.evritra.londonguide.core.models.app.Theme()
                theme.name = t.name

                val layer = t.layer
                if (layer!!.isValid()) {
                    val card = t.layer!!.card
                    val screen = t.layer!!.screen
                    val saveButtonColours = t.layer!!.screen!!.saveButtonColours

                    // Every assignment in this block follows the same pattern: the target field is
                    // written only when the source string passes isValidColour.
                    if (isValidColour(card!!.backgroundColour))
                        theme.layerCardBackgroundColour = card.backgroundColour
                    if (isValidColour(card.titleColour))
                        theme.layerCardTitleColour = card.titleColour

                    if (isValidColour(screen!!.toolbarColour))
                        theme.layerScreenToolbarColour = screen.toolbarColour
                    if (isValidColour(screen.toolbarTitleColour))
                        theme.layerScreenToolbarTitleColour = screen.toolbarTitleColour
                    if (isValidColour(screen.toolbarIconColour))
                        theme.layerScreenToolbarIconColour = screen.toolbarIconColour

                    if (isValidColour(screen.tabBackgroundColour))
                        theme.layerScreenTabBackgroundColour = screen.tabBackgroundColour
                    if (isValidColour(screen.tabTextColourSelected))
                        theme.layerScreenTabTextColourSelected = screen.tabTextColourSelected
                    if (isValidColour(screen.tabTextColourUnselected))
                        theme.layerScreenTabTextColourUnselected = screen.tabTextColourUnselected
                    if (isValidColour(screen.tabHighlightColour))
                        theme.layerScreenTabHighlightColour = screen.tabHighlightColour

                    if (isValidColour(screen.titleColour))
                        theme.layerScreenTitleColour = screen.titleColour
                    if (isValidColour(screen.bylineColour))
                        theme.layerScreenBylineColour = screen.bylineColour
                    if (isValidColour(screen.textColour))
                        theme.layerScreenTextColour = screen.textColour
                    if (isValidColour(screen.screenBackgroundColour))
                        theme.layerScreenBackgroundColour = screen.screenBackgroundColour
                    if (isValidColour(screen.iconColour))
                        theme.layerScreenIconColour = screen.iconColour

                    if (isValidColour(screen.cardBackgroundColour))
                        theme.layerScreenCardBackgroundColour = screen.cardBackgroundColour
                    if (isValidColour(screen.cardTitleColour))
                        theme.layerScreenCardTitleColour = screen.cardTitleColour

                    if (isValidColour(screen.buttonTextColour))
                        theme.layerScreenButtonTextColour = screen.buttonTextColour
                    if (isValidColour(screen.buttonSubtitleTextColour))
                        theme.layerScreenButtonSubtitleTextColour = screen.buttonSubtitleTextColour
                    if (isValidColour(screen.buttonBackgroundColour))
                        theme.layerScreenButtonBackgroundColour = screen.buttonBackgroundColour

                    if (isValidColour(screen.offerTitleColour))
                        theme.layerScreenOfferTitleColour = screen.offerTitleColour
                    if (isValidColour(screen.offerDescriptionColour))
                        theme.layerScreenOfferDescriptionColour = screen.offerDescriptionColour
                    if (isValidColour(screen.offerBackgroundColour))
                        theme.layerScreenOfferBackgroundColour = screen.offerBackgroundColour

                    // Only the selected icon colour of the layer screen's save button is copied;
                    // no unselected value is read.
                    if (isValidColour(saveButtonColours!!.selected!!.iconColour))
                        theme.layerScreenSaveButtonColoursSelectedIconColour =
                                saveButtonColours.selected!!.iconColour
                }

                val poi = t.poi
                if (poi!!.isValid()) {
                    val buttonColours = t.poi!!.buttonColours
                    val saveButtonColours = t.poi!!.saveButtonColours

                    if (isValidColour(poi.toolbarColour))
                        theme.poiToolbarColour = poi.toolbarColour
                    if (isValidColour(poi.toolbarTitleColour))
                        theme.poiToolbarTitleColour = poi.toolbarTitleColour
                    if (isValidColour(poi.toolbarIconColour))
                        theme.poiToolbarIconColour = poi.toolbarIconColour

                    if (isValidColour(poi.titleColour))
                        theme.poiTitleColour = poi.titleColour
                    if (isValidColour(poi.textColour))
                        theme.poiTextColour = poi.textColour
                    if (isValidColour(poi.screenBackgroundColour))
                        theme.poiScreenBackgroundColour = poi.screenBackgroundColour
                    if (isValidColour(poi.iconColour))
                        theme.poiIconColour = poi.iconColour
                    if (isValidColour(poi.dividerColour))
                        theme.poiDividerColour = poi.dividerColour
                    if (isValidColour(poi.actionIconColour))
                        theme.poiActionIconColour = poi.actionIconColour

                    // As with the layer, only the selected save-button icon colour is taken for
                    // the point-of-interest screen.
                    if (isValidColour(saveButtonColours!!.selected!!.iconColour))
                        theme.poiSaveButtonColoursSelectedIconColour =
                                saveButtonColours.selected!!.iconColour

                    // Primary and secondary button colours are copied field by field in the same
                    // order: text, subtitle, background.
                    if (isValidColour(buttonColours!!.primary!!.textColour))
                        theme.poiButtonPrimaryTextColour = buttonColours.primary!!.textColour
                    if (isValidColour(buttonColours.primary!!.subtitleTextColour))
                        theme.poiButtonPrimarySubtitleTextColour =
                                buttonColours.primary!!.subtitleTextColour
                    if (isValidColour(buttonColours.primary!!.backgroundColour))
                        theme.poiButtonPrimaryBackgroundColour =
                                buttonColours.primary!!.backgroundColour

                    if (isValidColour(buttonColours.secondary!!.textColour))
                        theme.poiButtonSecondaryTextColour = buttonColours.secondary!!.textColour
                    if (isValidColour(buttonColours.secondary!!.subtitleTextColour))
                        theme.poiButtonSecondarySubtitleTextColour =
                                buttonColours.secondary!!.subtitleTextColour
                    if (isValidColour(buttonColours.secondary!!.backgroundColour))
                        theme.poiButtonSecondaryBackgroundColour =
                                buttonColours.secondary!!.backgroundColour

                    if (isValidColour(poi.offerTitleColour))
                        theme.poiOfferTitleColour = poi.offerTitleColour
                    if (isValidColour(poi.offerDescriptionColour))
                        theme.poiOfferDescriptionColour = poi.offerDescriptionColour
                    if (isValidColour(poi.offerBackgroundColour))
                        theme.poiOfferBackgroundColour = poi.offerBackgroundColour
                }

                val notification = t.notification
                // Only the notification colour is stored here; the notification icon was cached as
                // a file in processDownloadedThemes.
                if (notification!!.isValid()) {
                    if (isValidColour(notification.notificationColour))
                        theme.notificationColour = notification.notificationColour
                }

                // A valid theme is added even if none of its colours passed validation, so it
                // still gets an entry that carries only its name.
                converted.add(theme)
            }
        }

        // The whole list goes to saveThemes in one call; when no theme is valid, the list is
        // empty.
        database.saveThemes(converted)
    }

    override fun onCreate() {
        super.onCreate()

        // Enters the foreground as soon as the service is created, before onHandleWork runs. The
        // notification id is the same literal used as the job id in start.
        startForeground(
            22123,
            notificationHelper.buildForegroundNotification().build())
    }

    override fun onHandleWork(intent: Intent) {
        // The intent's contents are never read, so every enqueued request triggers one full fetch
        // and sync.
        fetchThemes()
    }

    companion object {
        /**
         * Serves as the log tag and is also passed to saveBitmap. The !! asserts a canonical name,
         * which a named top-level class always has.
         */
        private val tag = com.evritra.londonguide.feature.themes.ThemesUpdaterIntentService::class.java.canonicalName!!

        /**
         * JobIntentService.enqueueWork expects the same job id on every call for a given service
         * class, and this constant literal provides that.
         */
        fun start(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(
                context,
                com.evritra.londonguide.feature.themes.ThemesUpdaterIntentService::class.java,
                22123,
                intent)
        }
    }
}
