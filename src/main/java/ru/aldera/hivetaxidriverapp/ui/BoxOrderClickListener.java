/*
 * Opens the box-order dialog on FSettingsDrivers when the bound view is clicked; the debouncing
 * base class keeps a quick double tap from opening two dialogs.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BoxOrderClickListener extends DebouncingOnClickListener {
    final FSettingsDrivers_ViewBinding binding;
    final FSettingsDrivers settings;

    BoxOrderClickListener(FSettingsDrivers_ViewBinding view, FSettingsDrivers settings) {
        this.binding = view;
        this.settings = settings;
    }

    @Override
    public void doClick(View v) {
        settings.showBoxOrderDialog();
    }
}
