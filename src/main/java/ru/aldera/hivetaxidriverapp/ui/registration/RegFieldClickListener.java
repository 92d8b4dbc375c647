/*
 * Passes each click on a registration field to KeyboardHelper.finishInput, with the clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

class RegFieldClickListener implements View.OnClickListener {
    final KeyboardHelper owner;

    RegFieldClickListener(KeyboardHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finishInput(view);
    }
}
