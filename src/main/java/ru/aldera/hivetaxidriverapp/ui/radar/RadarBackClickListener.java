/*
 * Routes debounced clicks on the radar screen's back image, bound to the idit_image_back id, to
 * FRadar.onBack.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RadarBackClickListener extends DebouncingOnClickListener {
    final FRadar_ViewBinding binding;
    final FRadar radar;

    RadarBackClickListener(FRadar_ViewBinding binding, FRadar radar) {
        this.binding = binding;
        this.radar = radar;
    }

    @Override
    public void doClick(View v) {
        radar.onBack();
    }
}
