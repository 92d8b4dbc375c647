/*
 * Forwards the keyboard's send action to ActivityLogin.onMainButtonClicked. It always returns
 * false, so the action is not marked handled and the TextView still runs its own default handling.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final ActivityLogin login;

    LoginEditorActionListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND)
            login.onMainButtonClicked();
        return false;
    }
}
