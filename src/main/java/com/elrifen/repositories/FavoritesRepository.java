/*
 * Keeps the user's favorites both on a server and as a JSON list in local storage. Remote calls
 * build Rx observables on the io scheduler and cast the response payload to the expected model.
 * Local calls read the list through getFavorites and filter it synchronously with blockingGet; add
 * and remove then write the whole list back as JSON. findFavorite and the typed checks return null
 * or false for logged-out users. Entries are matched on poi_id, and the typed checks also compare
 * poi_type.
 */
package com.elrifen.repositories;

import android.content.Context;

import com.elrifen.model.DeleteResult;
import com.elrifen.model.favorites.FavoritePoi;
import com.elrifen.model.favorites.FavoriteSpot;
import com.elrifen.network.param.PoiRequest;
import com.elrifen.network.response.PagedResponse;
import com.google.gson.Gson;

import java.util.List;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;


public class FavoritesRepository extends AppRepository {

    /**
     * These are the poi_type values the typed match helpers compare against; a stored favorite
     * with any other type never matches them.
     */
    public final String reservableParkinglotType = "reservable_parkinglot";
    public final String parkinglotType = "parkinglot";
    public final String placeType = "place";

    public FavoritesRepository(Context context) {
        super(context);
    }

    /**
     * Only the server is updated here, and the payload is cast to FavoriteSpot; the local list
     * changes only through a separate addFavorite call.
     */
    public Observable<FavoriteSpot> addFavoriteRemote(String id, String type, String name, String address, double lat, double lng, String tel) {
        return getNetworkService().getApi()
                .addFavorite(new PoiRequest(id, type, name, address, lat, lng, tel))
                .subscribeOn(Schedulers.io())
                .map(FavoritesRepository::extractAddFavorite);
    }

    /**
     * No duplicate check is made, so calling this twice with the same POI stores it twice.
     */
    public void addFavorite(FavoritePoi favoritePoi) {
        List<FavoritePoi> favorites = getFavorites();
        favorites.add(favoritePoi);
        getLocalData()
                .setFavorites(
                        new Gson().toJson(
                                favorites
                        )
                );
    }

    public void removeFavorite(final String id) {
        List<FavoritePoi> favorites = getFavorites();

        List<FavoritePoi> matchedFavorites = Observable.fromIterable(favorites)
                .filter(item -> matchesPoi(id, item))
                .toList()
                .blockingGet();

        // Only the first match is removed, so if the same poi_id was stored twice, one copy
        // remains.
        if (favorites.size() > 0 && matchedFavorites != null && matchedFavorites.size() != 0) {
            favorites.remove(
                    matchedFavorites.get(0)
            );
        }

        // The list is saved even when nothing matched, so the stored JSON is rewritten on every
        // call.
        getLocalData()
                .setFavorites(
                        new Gson().toJson(
                                favorites
                        )
                );
    }

    public FavoritePoi findFavorite(final String id) {
        if (!isLoggedIn()) {
            return null;
        }

        // Matches on poi_id alone, so this returns the first stored favorite with that id,
        // whatever its type.
        List<FavoritePoi> matchedFavorites = Observable.fromIterable(
                getFavorites()
            )
            .filter(item -> matchesPoiIdOnly(id, item))
            .toList()
            .blockingGet();

        if (matchedFavorites == null || matchedFavorites.size() == 0) {
            return null;
        }

        return matchedFavorites.get(0);
    }

    public boolean removePlaceFavorite(final String id) {
        if (!isLoggedIn()) {
            return false;
        }

        List<FavoritePoi> matchedFavorites = Observable.fromIterable(
                getFavorites()
            )
            .filter(item -> matchesPlaceId(id, item))
            .toList()
            .blockingGet();

        boolean found = false;
        if (matchedFavorites != null && matchedFavorites.size() != 0) {
            found = true;
            // Clears only the filtered copy; the stored favorites stay as they are.
            matchedFavorites.clear();
        }
        return found;
    }

    /**
     * Returns true when a stored favorite has this id and the parkinglot type, and false when none
     * does or the user is logged out.
     */
    public boolean removeParkinglotFavorite(final String id) {
        if (!isLoggedIn()) {
            return false;
        }

        List<FavoritePoi> matchedFavorites = Observable.fromIterable(
                getFavorites()
            )
            .filter(item -> matchesParkinglot(id, item))
            .toList()
            .blockingGet();

        boolean found = false;
        if (matchedFavorites != null && matchedFavorites.size() != 0) {
            found = true;
            matchedFavorites.clear();
        }
        return found;
    }

    private boolean matchesParkinglot(String id, FavoritePoi item) {
        return item.poi_id.equals(id) && item.poi_type.equals(parkinglotType);
    }

    /**
     * matchesPlaceType applies the same id-and-place check as matchesPlaceId, so this returns the
     * same result as removePlaceFavorite for any id.
     */
    public boolean removePlaceFavoriteByType(final String id) {
        if (!isLoggedIn()) {
            return false;
        }

        List<FavoritePoi> matchedFavorites = Observable.fromIterable(
                getFavorites()
            )
            .filter(item -> matchesPlaceType(id, item))
            .toList()
            .blockingGet();

        boolean found = false;
        if (matchedFavorites != null && matchedFavorites.size() != 0) {
            found = true;
            matchedFavorites.clear();
        }
        return found;
    }

    /**
     * Same pattern as the other typed checks, matching the reservable_parkinglot type.
     */
    public boolean removeReservableParkinglotFavorite(final String id) {
        if (!isLoggedIn()) {
            return false;
        }

        List<FavoritePoi> matchedFavorites = Observable.fromIterable(
                getFavorites()
            )
            .filter(item -> matchesReservableParkinglot(id, item))
            .toList()
            .blockingGet();

        boolean found = false;
        if (matchedFavorites != null && matchedFavorites.size() != 0) {
            found = true;
            matchedFavorites.clear();
        }
        return found;
    }

    /**
     * passThrough is an identity map, so subscribers get the server's paged response unchanged.
     */
    public Observable<PagedResponse<List<FavoritePoi>>> fetchFavorites() {
        return getNetworkService().getApi()
                .getAllFavorites()
                .subscribeOn(Schedulers.io())
                .map(FavoritesRepository::passThrough);
    }

    /**
     * Calls the delete endpoint with the given numeric id and casts the payload to DeleteResult.
     */
    public Observable<DeleteResult> fetchFavoriteById(int id) {
        return getNetworkService().getApi()
                .deleteFavorite(id)
                .subscribeOn(Schedulers.io())
                .map(FavoritesRepository::extractFavoriteById);
    }

    /**
     * equals is called on the stored item's poi_id, so an entry with a null poi_id throws
     * NullPointerException during filtering.
     */
    private boolean matchesPoi(String poiId, FavoritePoi item) {
        return item.poi_id.equals(poiId);
    }

    private static PagedResponse passThrough(PagedResponse response) {
        return response;
    }

    /**
     * These extractors cast response.data without a check; a payload of another type fails with
     * ClassCastException when the map runs.
     */
    private static DeleteResult extractFavoriteById(PagedResponse response) {
        return (DeleteResult) response.data;
    }

    private static FavoriteSpot extractAddFavorite(PagedResponse response) {
        return (FavoriteSpot) response.data;
    }

    private boolean matchesPlaceType(String _id, FavoritePoi item) {
        return item.poi_id.equals(_id) && item.poi_type.equals(placeType);
    }

    private boolean matchesPlaceId(String id, FavoritePoi item) {
        return item.poi_id.equals(id) && item.poi_type.equals(placeType);
    }

    private boolean matchesPoiIdOnly(String id, FavoritePoi favoritePoi) {
        return favoritePoi.poi_id.equals(id);
    }

    private boolean matchesReservableParkinglot(String _id, FavoritePoi item) {
        return item.poi_id.equals(_id) && item.poi_type.equals(reservableParkinglotType);
    }
}
