/*
 * Retrofit callback for the request-a-call login request, reporting the outcome on ActivityLogin.
 * success hands the body to handleCallLoginResult, which hides progress and shows either the
 * server's error message or the requested-call info text. A transport failure shows a generic
 * server-access error instead.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import net.uztaxi.driver.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.HRCallLoginResult;

    class CallLoginCallback implements Callback<HRCallLoginResult> {

            final ActivityLogin login;

            CallLoginCallback(final ActivityLogin login) {
                this.login = login;
            }

            @Override
            public void success(HRCallLoginResult hrCallLoginResult, Response response) {
                handleCallLoginResult(hrCallLoginResult, response);
            }

            public void handleCallLoginResult(HRCallLoginResult hrCallLoginResult, Response response) {
                login.hideProgress();
                // A non-null error in the body means the server rejected the request even though
                // HTTP succeeded. The info text is cleared so the old hint does not stay next to
                // the error.
                if (hrCallLoginResult.error != null) {
                    login.setInfoText("", false);
                    login.showError(hrCallLoginResult.error.message);
                } else login.setInfoText(login.getString(R.string.requested_call_info), true);
            }

            @Override
            public void failure(final RetrofitError error) {
                // UI updates are skipped once the activity is finishing, because the response can
                // arrive after the user has left the screen.
                if ( login.isFinishing() )
                    return;
                login.hideProgress();
                login.showError(login.getString(R.string.central_server_access_error));
            }
        }
