/*
 * Defines the greenDAO schema, version 24, for nineteen entity DAOs, some from this package and
 * some from the network package. The static createAllTables and dropAllTables run each DAO's table
 * DDL. OpenHelper runs the create step when Android first creates the database file, and
 * DevOpenHelper answers a version change by dropping and recreating those nineteen tables. A
 * DaoMaster instance registers each DAO class with its base class, and every DaoSession it makes
 * receives the resulting config map.
 */
package com.evritra.londonguide.core.models.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evritra.londonguide.core.models.network.ButtonDao;
import com.evritra.londonguide.core.models.network.CollectionDao;
import com.evritra.londonguide.core.models.network.DatesDao;
import com.evritra.londonguide.core.models.network.GeofenceDao;
import com.evritra.londonguide.core.models.network.ImageDao;
import com.evritra.londonguide.core.models.network.OfferDao;
import com.evritra.londonguide.core.models.network.PoiDao;
import com.evritra.londonguide.core.models.network.PriceDao;
import com.evritra.londonguide.core.models.network.SitecoreBeaconTrackingDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 24): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version and to the base class in the constructor.
     * Raising it makes Android call onUpgrade on existing installs, and with DevOpenHelper that
     * erases the stored rows.
     */
    public static final int SCHEMA_VERSION = 24;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The same nineteen DAOs appear, in the same order, here, in dropAllTables and in the
        // constructor's registerDaoClass list. An entity added to one list but not the others
        // leaves either a table with no registered DAO or a DAO with no table.
        AppVersionDao.createTable(db, ifNotExists);
        CuratedItineraryDao.createTable(db, ifNotExists);
        FollowedListDao.createTable(db, ifNotExists);
        ItineraryDao.createTable(db, ifNotExists);
        MultiItineraryDao.createTable(db, ifNotExists);
        ScreenViewDao.createTable(db, ifNotExists);
        SearchDao.createTable(db, ifNotExists);
        SearchQueryDao.createTable(db, ifNotExists);
        TflLineDao.createTable(db, ifNotExists);
        ThemeDao.createTable(db, ifNotExists);
        ButtonDao.createTable(db, ifNotExists);
        CollectionDao.createTable(db, ifNotExists);
        DatesDao.createTable(db, ifNotExists);
        GeofenceDao.createTable(db, ifNotExists);
        ImageDao.createTable(db, ifNotExists);
        OfferDao.createTable(db, ifNotExists);
        PoiDao.createTable(db, ifNotExists);
        PriceDao.createTable(db, ifNotExists);
        SitecoreBeaconTrackingDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table that is already absent is skipped instead of failing the
        // statement, so the drop also works on a database that lacks some of these tables.
        AppVersionDao.dropTable(db, ifExists);
        CuratedItineraryDao.dropTable(db, ifExists);
        FollowedListDao.dropTable(db, ifExists);
        ItineraryDao.dropTable(db, ifExists);
        MultiItineraryDao.dropTable(db, ifExists);
        ScreenViewDao.dropTable(db, ifExists);
        SearchDao.dropTable(db, ifExists);
        SearchQueryDao.dropTable(db, ifExists);
        TflLineDao.dropTable(db, ifExists);
        ThemeDao.dropTable(db, ifExists);
        ButtonDao.dropTable(db, ifExists);
        CollectionDao.dropTable(db, ifExists);
        DatesDao.dropTable(db, ifExists);
        GeofenceDao.dropTable(db, ifExists);
        ImageDao.dropTable(db, ifExists);
        OfferDao.dropTable(db, ifExists);
        PoiDao.dropTable(db, ifExists);
        PriceDao.dropTable(db, ifExists);
        SitecoreBeaconTrackingDao.dropTable(db, ifExists);
    }
    
    /**
     * Leaves upgrade handling to subclasses such as DevOpenHelper; both constructors pin the
     * database version to SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Android calls onCreate only for a database that has no version yet, so the tables
            // should not exist and ifNotExists is false; a leftover table makes the CREATE fail
            // instead of being silently kept.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS and then reuses onCreate, whose plain CREATE succeeds because
            // the tables were just removed. Every stored row is lost: moving from version 23 to 24
            // leaves all nineteen tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps the platform SQLiteDatabase in greenDAO's StandardDatabase, so both constructors share
     * one registration path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * registerDaoClass makes AbstractDaoMaster build one DaoConfig per class into daoConfigMap.
     * DaoSession looks up each of these nineteen classes by key, so a class dropped from this list
     * breaks session construction.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppVersionDao.class);
        registerDaoClass(CuratedItineraryDao.class);
        registerDaoClass(FollowedListDao.class);
        registerDaoClass(ItineraryDao.class);
        registerDaoClass(MultiItineraryDao.class);
        registerDaoClass(ScreenViewDao.class);
        registerDaoClass(SearchDao.class);
        registerDaoClass(SearchQueryDao.class);
        registerDaoClass(TflLineDao.class);
        registerDaoClass(ThemeDao.class);
        registerDaoClass(ButtonDao.class);
        registerDaoClass(CollectionDao.class);
        registerDaoClass(DatesDao.class);
        registerDaoClass(GeofenceDao.class);
        registerDaoClass(ImageDao.class);
        registerDaoClass(OfferDao.class);
        registerDaoClass(PoiDao.class);
        registerDaoClass(PriceDao.class);
        registerDaoClass(SitecoreBeaconTrackingDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // With Session scope, a row loaded twice by key within the returned session yields the
        // same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, which runs onCreate or the destructive
        // DevOpenHelper.onUpgrade before the session is built. Only the opened database is kept,
        // not the helper.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

}
