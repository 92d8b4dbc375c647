/*
 * Debounced listener that calls dialogClose() on FFakeGPS. ButterKnife's base class ignores rapid
 * repeated taps.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FakeGpsCloseClickListener extends DebouncingOnClickListener
{
    final FFakeGPS_ViewBinding binding;
    final FFakeGPS gps;

    FakeGpsCloseClickListener(FFakeGPS_ViewBinding binding, FFakeGPS gps) {
        this.binding = binding;
        this.gps = gps;
    }

    @Override
    public void doClick(View view)
    {
        gps.dialogClose();
    }

}
