/*
 * Stand-in for the Baidu map SDK (a renderer, not served here): a plain view with no tiles that draws its markers and lines around the
 * map's centre, at the map's zoom.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#E8EEF2"));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here. In the Baidu SDK these calls pause, resume and release the map engine.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Unlike the Baidu map, no tiles are drawn; only polylines and markers are painted, placed
     * linearly around the map's target.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MapStatus status = map.getMapStatus();
        if (status.target == null) {
            return;
        }
        for (OverlayOptions overlay : map.getOverlays()) {
            if (overlay instanceof PolylineOptions && ((PolylineOptions) overlay).points != null) {
                PolylineOptions line = (PolylineOptions) overlay;
                paint.setColor(line.color);
                paint.setStrokeWidth(6);
                for (int i = 1; i < line.points.size(); i++) {
                    float[] a = screen(line.points.get(i - 1), status);
                    float[] b = screen(line.points.get(i), status);
                    canvas.drawLine(a[0], a[1], b[0], b[1], paint);
                }
            } else if (overlay instanceof MarkerOptions) {
                MarkerOptions marker = (MarkerOptions) overlay;
                float[] p = screen(marker.position, status);
                Bitmap icon = BitmapFactory.decodeResource(getResources(), marker.icon.resourceId);
                canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), null);
            }
        }
    }

    private float[] screen(LatLng point, MapStatus status) {
        double pixelsPerDegree = 256 * Math.pow(2, status.zoom) / 360;
        return new float[]{
                (float) (getWidth() / 2.0 + (point.longitude - status.target.longitude) * pixelsPerDegree),
                (float) (getHeight() / 2.0 - (point.latitude - status.target.latitude) * pixelsPerDegree)};
    }
}
