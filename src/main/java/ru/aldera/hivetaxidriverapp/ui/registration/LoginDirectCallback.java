/*
 * Retrofit callback for the direct login request. Any successful response goes unchecked to
 * ActivityLogin.processDirectLogin, so errors in the body are left to that method. On a transport
 * failure it shows a server-access error when the session model reports the server unavailable,
 * and otherwise calls onMainButtonClicked again.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.widget.Toast;

import net.uztaxi.driver.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRDirectLoginResult;

    class LoginDirectCallback implements Callback<HRDirectLoginResult> {

            final ActivityLogin login;

            LoginDirectCallback(final ActivityLogin login) {
                this.login = login;
            }

            @Override
            public void success(HRDirectLoginResult result, Response response) {
                handleDirectLogin(result, response);
            }

            public void handleDirectLogin(HRDirectLoginResult result, Response response) {
                login.processDirectLogin(result);
            }

            @Override
            public void failure(final RetrofitError error) {
                final boolean offline = ServiceLocator.getSessionModel().isServerUnavailable();
                // Nothing is touched on an activity that is already finishing; only the
                // availability flag above has been read by then.
                if ( login.isFinishing() )
                    return;
                login.hideProgress();
                if ( offline ) {
                    login.setInfoText("", false);
                    Toast.makeText(ServiceLocator.getContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
                } else login.onMainButtonClicked();
            }
        }
