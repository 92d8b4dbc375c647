/*
 * Forwards debounced clicks on the km plus button to onClickPlusAndMinusKm, the same handler the
 * minus button uses, with the clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KmPlusClickListener extends DebouncingOnClickListener {
    final FRadarEditor_ViewBinding binding;
    final FRadarEditor editor;

    KmPlusClickListener(FRadarEditor_ViewBinding binding, FRadarEditor editor) {
        this.binding = binding;
        this.editor = editor;
    }

    @Override
    public void doClick(View v) {
        editor.onClickPlusAndMinusKm(v);
    }
}
