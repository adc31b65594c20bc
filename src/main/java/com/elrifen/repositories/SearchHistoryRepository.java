package com.elrifen.repositories;

import android.content.Context;

import com.elrifen.search.HistoryPlace;
import com.elrifen.search.Place;
import com.elrifen.util.TextUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import io.reactivex.Observable;


public class SearchHistoryRepository extends AppRepository {

    public SearchHistoryRepository(Context context) {
        super(context);
    }

    /**
     * Keeps at most five places, newest first, one per id.
     */
    public void saveSearchPlace(Place place) {
        List<Place> places = new ArrayList<>();

        String localData = getLocalData().getSearchPlaceHistory();
        if (!TextUtil.isEmpty(localData)) {
            places.addAll(
                    new Gson().fromJson(localData, new TypeToken<List<Place>>() { }.getType())
            );
            // The stored history is cleared here and fully replaced below once the new list is
            // built.
            getLocalData().setSearchPlaceHistory("");
        }

        // The new place is stamped now and put ahead of the stored entries.
        place.created = new Date().getTime();
        places.add(0, place);
        // distinct keeps the first place seen for each id, which is the new place, so a
        // repeated place takes the new created time. With six distinct ids, the oldest one is
        // dropped.
        List<Place> sortedUniquePlaces = Observable.fromIterable(places)
                .distinct(SearchHistoryRepository::getPlaceId)
                .toSortedList(SearchHistoryRepository::comparePlaceCreated)
                .flatMapObservable(Observable::fromIterable)
                .take(5)
                .toList()
                .blockingGet();

        getLocalData().setSearchPlaceHistory(new Gson().toJson(sortedUniquePlaces));
    }

    /**
     * Rewrites the history with every entry except the ones whose id equals placeId.
     */
    public void removeSearchPlace(final String placeId) {

        List<HistoryPlace> removed = Observable.fromIterable(getSearchPlaceHistory()).filter(item -> isNotSamePlace(placeId, item)).toList().blockingGet();

        getLocalData().setSearchPlaceHistory(new Gson().toJson(removed));
    }

    private static boolean isNotSamePlace(String placeId, HistoryPlace item) {
        return !item.id.equals(placeId);
    }

    private static int comparePlaceCreated(Place a, Place b) {
        // Arguments are swapped so that larger created times sort first.
        return Long.compare(b.created, a.created);
    }

    private static String getPlaceId(Place x) {
        return x.id;
    }
}
