/*
 * Passes touches on the editor's seek bar to editor.onTouch and returns its result. A true result
 * consumes the event, so the seek bar's own dragging does not see it.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.MotionEvent;
import android.view.View;

class EditorTouchListener implements View.OnTouchListener {
    final FRadarEditor_ViewBinding binding;
    final FRadarEditor editor;

    EditorTouchListener(FRadarEditor_ViewBinding binding, FRadarEditor editor) {
        this.binding = binding;
        this.editor = editor;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return editor.onTouch(view, motionEvent);
    }
}
