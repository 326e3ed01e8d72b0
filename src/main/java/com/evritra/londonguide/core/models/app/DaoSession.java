/*
 * Holds, for one unit of work, one live DAO for each of the nineteen entity types in DaoMaster's
 * schema. The constructor copies each entry of DaoMaster's per-class config map and gives the copy
 * its own identity scope of the requested type. It then builds the DAO around that copy and
 * registers it under its entity class. The getters hand out those fixed DAO instances, and clear()
 * empties the nineteen identity scopes without touching the database. DaoMaster.newSession and
 * newDevSession build sessions this way, passing the master's database and map.
 */
package com.evritra.londonguide.core.models.app;

import com.evritra.londonguide.core.models.network.Button;
import com.evritra.londonguide.core.models.network.ButtonDao;
import com.evritra.londonguide.core.models.network.Collection;
import com.evritra.londonguide.core.models.network.CollectionDao;
import com.evritra.londonguide.core.models.network.Dates;
import com.evritra.londonguide.core.models.network.DatesDao;
import com.evritra.londonguide.core.models.network.Geofence;
import com.evritra.londonguide.core.models.network.GeofenceDao;
import com.evritra.londonguide.core.models.network.Image;
import com.evritra.londonguide.core.models.network.ImageDao;
import com.evritra.londonguide.core.models.network.Offer;
import com.evritra.londonguide.core.models.network.OfferDao;
import com.evritra.londonguide.core.models.network.Poi;
import com.evritra.londonguide.core.models.network.PoiDao;
import com.evritra.londonguide.core.models.network.Price;
import com.evritra.londonguide.core.models.network.PriceDao;
import com.evritra.londonguide.core.models.network.SitecoreBeaconTracking;
import com.evritra.londonguide.core.models.network.SitecoreBeaconTrackingDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * AbstractDaoSession's generic entity methods rely on the registerDao calls made at the end of the
 * constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs, and each holds this session's identity
     * scope, so two sessions from the same DaoMaster cache entities separately.
     */
    private final DaoConfig appVersionDaoConfig;
    private final DaoConfig curatedItineraryDaoConfig;
    private final DaoConfig followedListDaoConfig;
    private final DaoConfig itineraryDaoConfig;
    private final DaoConfig multiItineraryDaoConfig;
    private final DaoConfig screenViewDaoConfig;
    private final DaoConfig searchDaoConfig;
    private final DaoConfig searchQueryDaoConfig;
    private final DaoConfig tflLineDaoConfig;
    private final DaoConfig themeDaoConfig;
    private final DaoConfig buttonDaoConfig;
    private final DaoConfig collectionDaoConfig;
    private final DaoConfig datesDaoConfig;
    private final DaoConfig geofenceDaoConfig;
    private final DaoConfig imageDaoConfig;
    private final DaoConfig offerDaoConfig;
    private final DaoConfig poiDaoConfig;
    private final DaoConfig priceDaoConfig;
    private final DaoConfig sitecoreBeaconTrackingDaoConfig;

    /**
     * Each DAO is built from the config field of the same name and kept for the session's
     * lifetime; the getters return these instances and never new ones.
     */
    private final AppVersionDao appVersionDao;
    private final CuratedItineraryDao curatedItineraryDao;
    private final FollowedListDao followedListDao;
    private final ItineraryDao itineraryDao;
    private final MultiItineraryDao multiItineraryDao;
    private final ScreenViewDao screenViewDao;
    private final SearchDao searchDao;
    private final SearchQueryDao searchQueryDao;
    private final TflLineDao tflLineDao;
    private final ThemeDao themeDao;
    private final ButtonDao buttonDao;
    private final CollectionDao collectionDao;
    private final DatesDao datesDao;
    private final GeofenceDao geofenceDao;
    private final ImageDao imageDao;
    private final OfferDao offerDao;
    private final PoiDao poiDao;
    private final PriceDao priceDao;
    private final SitecoreBeaconTrackingDao sitecoreBeaconTrackingDao;

    /**
     * daoConfigMap must contain an entry for each of the nineteen DAO classes, because get returns
     * null for a missing key and the following clone then throws NullPointerException. The type
     * argument decides the caching; DaoMaster.newSession() passes IdentityScopeType.Session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so initIdentityScope below changes only the
        // copy and the master's map stays reusable for later sessions.
        appVersionDaoConfig = daoConfigMap.get(AppVersionDao.class).clone();
        // Creates the cache this DAO consults when loading by key; with IdentityScopeType.None no
        // cache is kept.
        appVersionDaoConfig.initIdentityScope(type);

        curatedItineraryDaoConfig = daoConfigMap.get(CuratedItineraryDao.class).clone();
        curatedItineraryDaoConfig.initIdentityScope(type);

        followedListDaoConfig = daoConfigMap.get(FollowedListDao.class).clone();
        followedListDaoConfig.initIdentityScope(type);

        itineraryDaoConfig = daoConfigMap.get(ItineraryDao.class).clone();
        itineraryDaoConfig.initIdentityScope(type);

        multiItineraryDaoConfig = daoConfigMap.get(MultiItineraryDao.class).clone();
        multiItineraryDaoConfig.initIdentityScope(type);

        screenViewDaoConfig = daoConfigMap.get(ScreenViewDao.class).clone();
        screenViewDaoConfig.initIdentityScope(type);

        searchDaoConfig = daoConfigMap.get(SearchDao.class).clone();
        searchDaoConfig.initIdentityScope(type);

        searchQueryDaoConfig = daoConfigMap.get(SearchQueryDao.class).clone();
        searchQueryDaoConfig.initIdentityScope(type);

        tflLineDaoConfig = daoConfigMap.get(TflLineDao.class).clone();
        tflLineDaoConfig.initIdentityScope(type);

        themeDaoConfig = daoConfigMap.get(ThemeDao.class).clone();
        themeDaoConfig.initIdentityScope(type);

        buttonDaoConfig = daoConfigMap.get(ButtonDao.class).clone();
        buttonDaoConfig.initIdentityScope(type);

        collectionDaoConfig = daoConfigMap.get(CollectionDao.class).clone();
        collectionDaoConfig.initIdentityScope(type);

        datesDaoConfig = daoConfigMap.get(DatesDao.class).clone();
        datesDaoConfig.initIdentityScope(type);

        geofenceDaoConfig = daoConfigMap.get(GeofenceDao.class).clone();
        geofenceDaoConfig.initIdentityScope(type);

        imageDaoConfig = daoConfigMap.get(ImageDao.class).clone();
        imageDaoConfig.initIdentityScope(type);

        offerDaoConfig = daoConfigMap.get(OfferDao.class).clone();
        offerDaoConfig.initIdentityScope(type);

        poiDaoConfig = daoConfigMap.get(PoiDao.class).clone();
        poiDaoConfig.initIdentityScope(type);

        priceDaoConfig = daoConfigMap.get(PriceDao.class).clone();
        priceDaoConfig.initIdentityScope(type);

        sitecoreBeaconTrackingDaoConfig = daoConfigMap.get(SitecoreBeaconTrackingDao.class).clone();
        sitecoreBeaconTrackingDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, because each DAO takes
        // its scope from the config it receives when constructed; building one earlier would leave
        // it without the cache.
        appVersionDao = new AppVersionDao(appVersionDaoConfig, this);
        curatedItineraryDao = new CuratedItineraryDao(curatedItineraryDaoConfig, this);
        followedListDao = new FollowedListDao(followedListDaoConfig, this);
        itineraryDao = new ItineraryDao(itineraryDaoConfig, this);
        multiItineraryDao = new MultiItineraryDao(multiItineraryDaoConfig, this);
        screenViewDao = new ScreenViewDao(screenViewDaoConfig, this);
        searchDao = new SearchDao(searchDaoConfig, this);
        searchQueryDao = new SearchQueryDao(searchQueryDaoConfig, this);
        tflLineDao = new TflLineDao(tflLineDaoConfig, this);
        themeDao = new ThemeDao(themeDaoConfig, this);
        buttonDao = new ButtonDao(buttonDaoConfig, this);
        collectionDao = new CollectionDao(collectionDaoConfig, this);
        datesDao = new DatesDao(datesDaoConfig, this);
        geofenceDao = new GeofenceDao(geofenceDaoConfig, this);
        imageDao = new ImageDao(imageDaoConfig, this);
        offerDao = new OfferDao(offerDaoConfig, this);
        poiDao = new PoiDao(poiDaoConfig, this);
        priceDao = new PriceDao(priceDaoConfig, this);
        sitecoreBeaconTrackingDao = new SitecoreBeaconTrackingDao(sitecoreBeaconTrackingDaoConfig, this);

        // Maps each entity class to its DAO so that AbstractDaoSession's class-based calls, such
        // as insert on a Poi entity, are routed to poiDao. An entity class left out here stays
        // usable through its getter but not through those generic calls.
        registerDao(AppVersion.class, appVersionDao);
        registerDao(CuratedItinerary.class, curatedItineraryDao);
        registerDao(FollowedList.class, followedListDao);
        registerDao(Itinerary.class, itineraryDao);
        registerDao(MultiItinerary.class, multiItineraryDao);
        registerDao(ScreenView.class, screenViewDao);
        registerDao(Search.class, searchDao);
        registerDao(SearchQuery.class, searchQueryDao);
        registerDao(TflLine.class, tflLineDao);
        registerDao(Theme.class, themeDao);
        registerDao(Button.class, buttonDao);
        registerDao(Collection.class, collectionDao);
        registerDao(Dates.class, datesDao);
        registerDao(Geofence.class, geofenceDao);
        registerDao(Image.class, imageDao);
        registerDao(Offer.class, offerDao);
        registerDao(Poi.class, poiDao);
        registerDao(Price.class, priceDao);
        registerDao(SitecoreBeaconTracking.class, sitecoreBeaconTrackingDao);
    }
    
    /**
     * Empties each config's identity scope, so earlier-loaded objects are no longer served from
     * cache and the next load by key reads the row from the database again. Stored rows and entity
     * objects already held by callers are left unchanged.
     */
    public void clear() {
        appVersionDaoConfig.clearIdentityScope();
        curatedItineraryDaoConfig.clearIdentityScope();
        followedListDaoConfig.clearIdentityScope();
        itineraryDaoConfig.clearIdentityScope();
        multiItineraryDaoConfig.clearIdentityScope();
        screenViewDaoConfig.clearIdentityScope();
        searchDaoConfig.clearIdentityScope();
        searchQueryDaoConfig.clearIdentityScope();
        tflLineDaoConfig.clearIdentityScope();
        themeDaoConfig.clearIdentityScope();
        buttonDaoConfig.clearIdentityScope();
        collectionDaoConfig.clearIdentityScope();
        datesDaoConfig.clearIdentityScope();
        geofenceDaoConfig.clearIdentityScope();
        imageDaoConfig.clearIdentityScope();
        offerDaoConfig.clearIdentityScope();
        poiDaoConfig.clearIdentityScope();
        priceDaoConfig.clearIdentityScope();
        sitecoreBeaconTrackingDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO fixed in the constructor, so repeated calls give the same instance, bound to
     * this session's identity scope.
     */
    public AppVersionDao getAppVersionDao() {
        return appVersionDao;
    }

    public CuratedItineraryDao getCuratedItineraryDao() {
        return curatedItineraryDao;
    }

    public FollowedListDao getFollowedListDao() {
        return followedListDao;
    }

    public ItineraryDao getItineraryDao() {
        return itineraryDao;
    }

    public MultiItineraryDao getMultiItineraryDao() {
        return multiItineraryDao;
    }

    public ScreenViewDao getScreenViewDao() {
        return screenViewDao;
    }

    public SearchDao getSearchDao() {
        return searchDao;
    }

    public SearchQueryDao getSearchQueryDao() {
        return searchQueryDao;
    }

    public TflLineDao getTflLineDao() {
        return tflLineDao;
    }

    public ThemeDao getThemeDao() {
        return themeDao;
    }

    public ButtonDao getButtonDao() {
        return buttonDao;
    }

    public CollectionDao getCollectionDao() {
        return collectionDao;
    }

    public DatesDao getDatesDao() {
        return datesDao;
    }

    public GeofenceDao getGeofenceDao() {
        return geofenceDao;
    }

    public ImageDao getImageDao() {
        return imageDao;
    }

    public OfferDao getOfferDao() {
        return offerDao;
    }

    public PoiDao getPoiDao() {
        return poiDao;
    }

    public PriceDao getPriceDao() {
        return priceDao;
    }

    /**
     * Like the other getters, returns the instance built in the constructor, which shares this
     * session's lifetime and its clear() behaviour with the other eighteen DAOs.
     */
    public SitecoreBeaconTrackingDao getSitecoreBeaconTrackingDao() {
        return sitecoreBeaconTrackingDao;
    }

}
