/*
 * Upgrades a greenDAO database by applying, in ascending version order, every schema migration
 * newer than the stored version. createMigrations builds the full list and sorts it by each
 * migration's getVersion. onUpgrade walks that list, calling migrate on each step whose version is
 * above oldVersion. The order of the add calls does not decide run order; only the versions do.
 */
package app.database.migration

import android.content.Context
import app.database.migrations.AppVersionMessageMigration
import app.database.migrations.AppVersionTableMigration
import app.database.migrations.ButtonTableMigration
import app.database.migrations.CollectionTableMigration
import app.database.migrations.EmptyMigration
import app.database.migrations.GeofenceAndroidMinimumTestVersionMigration
import app.database.migrations.GeofenceMakePublicMigration
import app.database.migrations.GeofenceTableMigration
import app.database.migrations.GeofenceThemeMigration
import app.database.migrations.ImageTableMigration
import app.database.migrations.ItineraryMigration
import app.database.migrations.MultiItineraryTableMigration
import app.database.migrations.PoiAccessibilityUrlMigration
import app.database.migrations.PoiCaptionMigration
import app.database.migrations.PoiDatesMigration
import app.database.migrations.PoiImportantInformationMigration
import app.database.migrations.PoiLastUpdatedMigration
import app.database.migrations.PoiThemeColumnMigration
import app.database.migrations.ScreenViewCountCopyMigration
import app.database.migrations.SearchQuerySreenViewBeaconTableMigration
import app.database.migrations.SitecoreBeaconColumnsMigration
import app.database.migrations.ThemeColourColumnsMigration
import app.database.migrations.TflLineTableMigration
import com.evritra.londonguide.core.models.app.DaoMaster
import org.greenrobot.greendao.database.Database
import java.util.ArrayList
import java.util.Collections

/**
 * The context and name go straight to the greenDAO open helper; of its behaviour, this class
 * replaces only the upgrade step.
 */
internal class MigratingOpenHelper(context: Context, name: String) : DaoMaster.OpenHelper(context, name) {
    /**
     * Builds new instances on every call, so no migration object outlives one upgrade. A migration
     * that is not added here never runs.
     */
    private fun createMigrations(): List<Migration> {
        val migrations = ArrayList<Migration>()

        migrations.add(GeofenceTableMigration())
        migrations.add(PoiThemeColumnMigration())
        migrations.add(PoiImportantInformationMigration())
        migrations.add(GeofenceMakePublicMigration())
        migrations.add(GeofenceAndroidMinimumTestVersionMigration())
        migrations.add(EmptyMigration())
        migrations.add(GeofenceThemeMigration())
        migrations.add(PoiDatesMigration())
        migrations.add(PoiCaptionMigration())
        migrations.add(AppVersionTableMigration())
        migrations.add(CollectionTableMigration())
        migrations.add(TflLineTableMigration())
        migrations.add(ThemeColourColumnsMigration())
        migrations.add(AppVersionMessageMigration())
        migrations.add(SearchQuerySreenViewBeaconTableMigration())
        migrations.add(SitecoreBeaconColumnsMigration())
        migrations.add(PoiAccessibilityUrlMigration())
        migrations.add(ScreenViewCountCopyMigration())
        migrations.add(ImageTableMigration())
        migrations.add(ItineraryMigration())
        migrations.add(ButtonTableMigration())
        migrations.add(MultiItineraryTableMigration())
        migrations.add(PoiLastUpdatedMigration())

        // Sorts ascending by version, so versions added as 7, 3, 5 run as 3, 5, 7;
        // Collections.sort is stable, so equal versions keep their add order.
        Collections.sort(migrations) { m1, m2 -> m1.getVersion().compareTo(m2.getVersion()) }

        return migrations
    }

    override fun onUpgrade(database: Database, oldVersion: Int, newVersion: Int) {
        for (migration in createMigrations()) {
            // The comparison is strict: with oldVersion 5, a version-5 migration is skipped and
            // versions 6 and up run, lowest first, all on the same database, so each step sees the
            // changes made before it.
            if (oldVersion < migration.getVersion()) {
                migration.migrate(database)
            }
        }
    }
}
