/*
 * Lets an EditText handle touches normally, moving the cursor and taking focus, while the soft
 * keyboard stays closed. It may be attached only to EditText views, because of the casts.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class RegFieldTouchListener implements View.OnTouchListener {
    final KeyboardHelper owner;

    RegFieldTouchListener(KeyboardHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) { // скрываем виртуальную клавиатуру
        int currentInputType = ((EditText) v).getInputType(); // запрещаем показ виртуальной клиавиатуры
        ((EditText) v).setInputType(InputType.TYPE_NULL);
        ((EditText) v).onTouchEvent(motionEvent);
        ((EditText) v).setInputType(currentInputType);
        // Returning true consumes the event, so no other touch handling runs for it.
        return true;
    }
}
