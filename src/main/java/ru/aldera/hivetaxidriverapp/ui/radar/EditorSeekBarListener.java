/*
 * Copies seek bar progress into the editor's km text field; only progress changes are handled.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.widget.SeekBar;

class EditorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FRadarEditor editor;

    EditorSeekBarListener(FRadarEditor editor) {
        this.editor = editor;
    }

    /**
     * Example: progress 1250 gives 12.5, which is cast to 12 and written as 1200. fromUser is not
     * checked, so programmatic progress changes rewrite the text too.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Rounds the progress down to whole hundreds
        editor.editorKmEditText.setText(String.valueOf((int) (progress / 100.0) * 100));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
