/*
 * Retrofit callback for the login request made from ActivityLogin. On a clean result it moves the
 * activity to login state 1, redraws the screen, and saves the state and phone in the
 * "loginActivity" preferences. An error in the body shows either the wrong-code message or a
 * toast. A transport failure either reports the server as unreachable or goes back through
 * onSendSmsClicked.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.widget.Toast;

import net.uztaxi.driver.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRLoginResult;

    class LoginCallback implements Callback<HRLoginResult> {

        final ActivityLogin login;

        LoginCallback(final ActivityLogin login) {
            this.login = login;
        }

        @Override
        public void success(HRLoginResult hrLoginResult, Response response) {
            handleLoginResult(hrLoginResult, response);
        }

        public void handleLoginResult(HRLoginResult hrLoginResult, Response response) {
            if ( login.isFinishing() )
                return;
            login.hideProgress();
            if (hrLoginResult.error != null) {
                // The codes are compared as strings, with the literal on the left, so a null code
                // falls through to the toast. Only these two values get the wrong-code display;
                // any other code shows the server's message.
                if ("-40833".equals(hrLoginResult.error.code)
                        || "-32001".equals(hrLoginResult.error.code))
                    login.showWrongCodeError();
                else Toast.makeText(login.getBaseContext(), hrLoginResult.error.message, Toast.LENGTH_LONG).show();
                login.setInfoText("", false);
            } else {
                // The state must be updated before the preference write, which reads
                // login.loginState rather than a local value.
                login.loginState = 1;
                login.updateLoginScreen();
                login.getSharedPreferences("loginActivity", Context.MODE_PRIVATE).edit()
                        .putInt("loginState", login.loginState)
                        .putString("phone", login.phone)
                        .apply();
            }
        }

        @Override
        public void failure(final RetrofitError error) {
            // If the session model reports the server unavailable, the user sees an access error.
            // Any other failure calls onSendSmsClicked again, so each such failure repeats that
            // path.
            final boolean offline = ServiceLocator.getSessionModel().isServerUnavailable();
            if ( login.isFinishing() )
                return;
            login.hideProgress();
            if ( offline ) {
                login.setInfoText("", false);
                Toast.makeText(ServiceLocator.getContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
            } else login.onSendSmsClicked();
        }
    }
