/*
 * Forwards a debounced click to FSettingsDrivers.onNavi; the ButterKnife base class lets only the
 * first of several quick taps reach the handler.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NaviButtonClickListener extends DebouncingOnClickListener {
    final FSettingsDrivers_ViewBinding binding;
    final FSettingsDrivers settings;

    NaviButtonClickListener(FSettingsDrivers_ViewBinding view, FSettingsDrivers settings) {
        this.binding = view;
        this.settings = settings;
    }

    @Override
    public void doClick(View v) {
        settings.onNavi();
    }
}
