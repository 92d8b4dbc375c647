/*
 * Keeps the checked radio button styled on each change. It first resets the previously checked
 * button, whose id the editor keeps in selectedRadioId, to normal weight and the theme's main text
 * color. It then stores the new id and makes that button bold and white.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.graphics.Typeface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class EditorRadioListener implements RadioGroup.OnCheckedChangeListener {
    final FRadarEditor editor;

    EditorRadioListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // selectedRadioId must name a button inside this group before the first change, or
        // findViewById returns null here.
        final RadioButton prevRadio = group.findViewById(editor.selectedRadioId);
        prevRadio.setTextColor(editor.getColorCompat(ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.night_text_main)));
        prevRadio.setTypeface(Typeface.DEFAULT);

        editor.selectedRadioId = checkedId;

        final RadioButton checkedRadio = group.findViewById(checkedId);
        checkedRadio.setTextColor(editor.getColorCompat(R.color.night_text_white));
        checkedRadio.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
