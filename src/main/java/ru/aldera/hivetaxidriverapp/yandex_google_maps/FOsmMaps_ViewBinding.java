/*
 * Finds the fragment's osmdroid MapView and assigns it to target.mapView. It also attaches touch
 * listeners to the touch overlay and the style button, which forward to onToushMap and
 * updUIMapType. unbind clears the field and both listeners and may run only once; a second call
 * throws because target is already null.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import org.osmdroid.views.MapView;

public class FOsmMaps_ViewBinding implements Unbinder {
  private FOsmMaps target;

  private View styleMapsView;

  private View mapTouchView;

  @SuppressLint("ClickableViewAccessibility")
  public FOsmMaps_ViewBinding(final FOsmMaps target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_osm_fragment, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.map_tush, "method 'onToushMap'");
    mapTouchView = view;
    view.setOnTouchListener(new MapTouchListener(this, target));
    view = Utils.findRequiredView(source, R.id.bm_style_maps, "method 'updUIMapType'");
    styleMapsView = view;
    view.setOnTouchListener(new MapTypeTouchListener(this, target));
  }

  @Override
  public void unbind() {
    FOsmMaps target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's map reference is cleared together with the listeners, so its handlers that
    // check mapView skip drawing afterwards.
    target.mapView = null;

    mapTouchView.setOnTouchListener(null);
    mapTouchView = null;
    styleMapsView.setOnTouchListener(null);
    styleMapsView = null;
  }
}
