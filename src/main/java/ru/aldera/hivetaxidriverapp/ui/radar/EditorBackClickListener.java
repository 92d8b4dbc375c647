/*
 * Sends debounced clicks on the editor screen's back image to the editor's onBack. FRadar binds a
 * view with the same id to its own back handler.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditorBackClickListener extends DebouncingOnClickListener {
    final FRadarEditor_ViewBinding binding;
    final FRadarEditor editor;

    EditorBackClickListener(FRadarEditor_ViewBinding binding, FRadarEditor editor) {
        this.binding = binding;
        this.editor = editor;
    }

    @Override
    public void doClick(View v) {
        editor.onBack();
    }
}
