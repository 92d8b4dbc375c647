/*
 * Routes focus changes of a registration field to KeyboardHelper: gaining focus calls finishInput
 * with the view, and losing focus calls disable.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

class RegFieldFocusListener implements View.OnFocusChangeListener {
    final KeyboardHelper owner;

    RegFieldFocusListener(KeyboardHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.finishInput(v);
        } else {
            owner.disable();
        }
    }
}
