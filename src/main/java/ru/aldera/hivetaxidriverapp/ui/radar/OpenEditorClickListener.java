/*
 * Opens the radar editor through FRadar.openEditor on debounced clicks of the radar screen's add
 * view.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenEditorClickListener extends DebouncingOnClickListener {
    final FRadar_ViewBinding binding;
    final FRadar radar;

    OpenEditorClickListener(FRadar_ViewBinding binding, FRadar radar) {
        this.binding = binding;
        this.radar = radar;
    }

    @Override
    public void doClick(View v) {
        radar.openEditor();
    }
}
