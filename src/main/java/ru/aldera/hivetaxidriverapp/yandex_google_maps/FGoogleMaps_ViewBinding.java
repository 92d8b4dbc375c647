/*
 * Connects the map-style button of an FGoogleMaps fragment to a click listener and later removes
 * that connection. unbind may run only once: after the first call target is null, so a second call
 * throws.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FGoogleMaps_ViewBinding implements Unbinder {
  private FGoogleMaps target;

  private View styleMapsView;

  public FGoogleMaps_ViewBinding(final FGoogleMaps target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bm_style_maps, "method 'updUIMapType'");
    styleMapsView = view;
    view.setOnClickListener(new MapTypeClickListener(this, target));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    styleMapsView.setOnClickListener(null);
    styleMapsView = null;
  }
}
