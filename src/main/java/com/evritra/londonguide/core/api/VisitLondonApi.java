package com.evritra.londonguide.core.api;

import com.evritra.londonguide.core.models.network.Collection;
import com.evritra.londonguide.core.models.network.Poi;
import com.google.gson.JsonArray;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The content API: collections, categories and POIs. Its base URL is the server setting
 * (AppPreferences.getServer), see NetworkModule.provideRetrofit.
 */
public interface VisitLondonApi {

    @GET("collections")
    Single<List<Collection>> getCollections();

    /** The collections including those not yet published (developer settings' preview content). */
    @GET("collections/preview")
    Single<List<Collection>> getPreviewCollections();

    /** A collection's POIs, or its sub-collections (objects with a tag_code); a category's POIs. */
    @GET("collections/{tagCode}/items")
    Single<JsonArray> collectionPois(@Path("tagCode") String tagCodeOrCategory);

    /** The collections of a category, or its POIs when it has none. */
    @GET("categories/{category}/items")
    Single<JsonArray> categoryLayersOrPois(@Path("category") String category);

    @GET("pois/{poiId}")
    Single<Poi> pois(@Path("poiId") String poiId);

    @GET("pois/{poiId}/nearby")
    Single<List<Poi>> poisNearPoi(@Path("poiId") String poiId);

    @GET("nearby")
    Single<List<Poi>> nearBy(@Query("latitude") String latitude, @Query("longitude") String longitude);

    @GET("search")
    Single<List<Poi>> searchPois(@Query("query") String query, @Query("limit") int limit, @Query("offset") int offset,
                                 @Query("latitude") double latitude, @Query("longitude") double longitude);

    /** Several POIs at once: their ids joined by commas. */
    @GET("pois")
    Single<List<Poi>> multiplePois(@Query("ids") String ids);
}
