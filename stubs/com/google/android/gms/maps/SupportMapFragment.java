// Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Maps SDK, not served).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** Shows a plain view; its map is ready once the view exists, and taps on the view go to the map. */
public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(0xFFE8E4DC);
        GoogleMap created = new GoogleMap(view);
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) created.tap(event.getX(), event.getY());
            return true;
        });
        map = created;
        for (OnMapReadyCallback callback : waiting) getMapAsync(callback);
        waiting.clear();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    /** Calls back on the main looper with the map, at once if the view exists, else once it does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        if (ready == null) waiting.add(callback);
        else main.post(() -> callback.onMapReady(ready));
    }
}
