/*
 * Calls the editor's onEditorShowKm on debounced clicks of the show-km view, which has no editor
 * field and is bound only for this click.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowKmClickListener extends DebouncingOnClickListener {
    final FRadarEditor_ViewBinding binding;
    final FRadarEditor editor;

    ShowKmClickListener(FRadarEditor_ViewBinding binding, FRadarEditor editor) {
        this.binding = binding;
        this.editor = editor;
    }

    @Override
    public void doClick(View v) {
        editor.onEditorShowKm();
    }
}
