package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSAddressGetRoute;
import ru.aldera.hivetaxidriverapp.network.rest.modern.GpsPosition;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

/**
 * Base of the map fragments: inflates the layout given by withLayout, binds the views, registers
 * on the bus while the view exists, and holds what both maps share (the order, the mode, the
 * route start flag, the last location, the marker pictures and the route request).
 */
public abstract class BaseMapFragment extends Fragment {

    long orderId;
    String mode;
    /**
     * True when the first routed waypoint is the driver's position.
     */
    boolean includeStart;
    Location currentLocation;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getArguments().getInt("layoutId"), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        App.instance.getBus().register(this);
    }

    @Override
    public void onDestroyView() {
        App.instance.getBus().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    private Bundle arguments() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        return args;
    }

    public BaseMapFragment withString(String key, String value) {
        Bundle args = arguments();
        args.putString(key, value);
        setArguments(args);
        return this;
    }

    public BaseMapFragment withLong(String key, long value) {
        Bundle args = arguments();
        args.putLong(key, value);
        setArguments(args);
        return this;
    }

    public BaseMapFragment withLayout(int layoutId) {
        Bundle args = arguments();
        args.putInt("layoutId", layoutId);
        setArguments(args);
        return this;
    }

    /**
     * The parent fragment when it is a map host, otherwise the activity.
     */
    public MapCallbacks getMapHost() {
        Fragment parent = getParentFragment();
        if (parent instanceof MapCallbacks) {
            return (MapCallbacks) parent;
        }
        return (MapCallbacks) getActivity();
    }

    Location getLocation() {
        return ServiceLocator.getLocation();
    }

    /**
     * Asks the server for the road route through the waypoints, one leg per consecutive pair.
     */
    void requestRoute(List<LatLng> waypoints) {
        if (waypoints.size() > 1) {
            ArrayList<GpsPosition> points = new ArrayList<>();
            for (LatLng latLng : waypoints) {
                if (latLng == null) {
                    continue;
                }
                points.add(new GpsPosition(latLng.latitude, latLng.longitude));
            }
            WSAddressGetRoute.request(points);
        }
    }

    int resolveColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    int dpToPixels(int dp) {
        return FormatUtils.dpToPx(dp);
    }

    /**
     * Minutes with the minute unit, e.g. "9 min".
     */
    String formatDuration(int minutes) {
        return minutes + " " + getString(R.string.min_string);
    }

    /**
     * A round marker for an order's pick-up point.
     */
    Bitmap createOrderMarkerBitmap() {
        int size = dpToPixels(20);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(resolveColor(R.color.button_primary));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - dpToPixels(3), paint);
        return bitmap;
    }

    /**
     * A label with the queue of a stand; the driver's own stand gets its own colour.
     */
    Bitmap createStandMarkerBitmap(boolean own, String text) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dpToPixels(14));
        textPaint.setFakeBoldText(true);
        int padding = dpToPixels(6);
        int width = (int) textPaint.measureText(text) + padding * 2;
        int height = (int) (textPaint.descent() - textPaint.ascent()) + padding * 2;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(resolveColor(own ? R.color.stroke_color_private : R.color.stroke_color_def));
        canvas.drawRoundRect(new RectF(0, 0, width, height), padding, padding, paint);
        canvas.drawText(text, padding, padding - textPaint.ascent(), textPaint);
        return bitmap;
    }

    /**
     * A round marker in the given colour with a number in the middle.
     */
    Bitmap createNumberMarkerBitmap(int color, String number, int textColor) {
        int size = dpToPixels(28);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(dpToPixels(14));
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(number, size / 2f, size / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        return bitmap;
    }
}
