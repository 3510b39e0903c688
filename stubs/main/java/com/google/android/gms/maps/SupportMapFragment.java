// Plain stand-in for Google Maps (com.google.android.gms.maps), written for this project.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a plain green area instead of map tiles (nothing is fetched). Markers are drawn as red
 * circles, and a tap is mapped linearly onto a fixed area around Salzgitter.
 */
public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<OnMapReadyCallback>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PlaceholderView view = new PlaceholderView(inflater.getContext());
        map = new GoogleMap(view);
        view.map = map;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : pendingCallbacks) {
            callback.onMapReady(map);
        }
        pendingCallbacks.clear();
    }

    // Calls back right away once the view exists, otherwise when it is created
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            callback.onMapReady(map);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    static class PlaceholderView extends View {
        // Shown area: top/bottom latitude, left/right longitude
        private static final double LAT_TOP = 52.30;
        private static final double LAT_BOTTOM = 52.00;
        private static final double LNG_LEFT = 10.20;
        private static final double LNG_RIGHT = 10.50;

        private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        GoogleMap map;
        // Last touch point as a fraction of width/height; the centre until the first touch
        private float touchX = 0.5f;
        private float touchY = 0.5f;

        PlaceholderView(Context context) {
            super(context);
            setBackgroundColor(0xFFCCEECC);
            markerPaint.setColor(Color.RED);
            setClickable(true);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchX = getWidth() > 0 ? event.getX() / getWidth() : 0.5f;
                touchY = getHeight() > 0 ? event.getY() / getHeight() : 0.5f;
                performClick();
            }
            return true;
        }

        @Override
        public boolean performClick() {
            super.performClick();
            map.click(new LatLng(LAT_TOP + (LAT_BOTTOM - LAT_TOP) * touchY, LNG_LEFT + (LNG_RIGHT - LNG_LEFT) * touchX));
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float radius = 8 * getResources().getDisplayMetrics().density;
            for (Marker marker : map.markers) {
                LatLng position = marker.getPosition();
                float x = (float) ((position.longitude - LNG_LEFT) / (LNG_RIGHT - LNG_LEFT) * getWidth());
                float y = (float) ((position.latitude - LAT_TOP) / (LAT_BOTTOM - LAT_TOP) * getHeight());
                canvas.drawCircle(x, y, radius, markerPaint);
            }
        }
    }
}
