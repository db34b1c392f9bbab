// Stand-in for Google Maps' MapView (map rendering needs Google Play services on a device): a plain
// green field with a red dot for each marker; a drag pans the camera.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(200, 230, 201));
        markerPaint.setColor(Color.rgb(211, 47, 47));
    }

    /**
     * These calls do nothing here. Google Maps' MapView needs each of them forwarded from its
     * host's lifecycle.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LatLng center = map.getCameraPosition().target;
        double step = map.degreesPerPixel();
        for (Marker marker : map.markers) {
            LatLng at = marker.getPosition();
            // Latitude turns into pixels linearly here, unlike Google Maps' Mercator projection,
            // so markers far from the centre sit off their real spot.
            float x = (float) (getWidth() / 2f + (at.longitude - center.longitude) / step);
            float y = (float) (getHeight() / 2f - (at.latitude - center.latitude) / step);
            canvas.drawCircle(x, y, 12, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            map.panBy(event.getX() - lastX, event.getY() - lastY);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
