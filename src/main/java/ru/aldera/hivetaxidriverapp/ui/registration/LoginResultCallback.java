/*
 * Retrofit callback for the final login step. On a clean result it saves the identity, the first
 * organization's connections as local servers, and the secret into AppPrefs. It then launches
 * ActivityStart and closes the login screen. An error in the body or a transport failure hides
 * progress, clears the info text and shows a toast.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Intent;
import android.widget.Toast;

import net.uztaxi.driver.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRLoginResult;
import ru.aldera.hivetaxidriverapp.util.AppPrefs;

    class LoginResultCallback implements Callback<HRLoginResult> {

            final ActivityLogin login;

            LoginResultCallback(final ActivityLogin login) {
                this.login = login;
            }

            @Override
            public void success(HRLoginResult result, Response response) {
                handleLoginResult(result, response);
            }

            public void handleLoginResult(HRLoginResult result, Response response) {
                if (result.error != null) {
                    if ( login.isFinishing() )
                        return;
                    login.hideProgress();
                    login.setInfoText("", false);
                    Toast.makeText(login.getBaseContext(), result.error.message, Toast.LENGTH_LONG).show();
                } else {
                    final AppPrefs preferenceStore = ServiceLocator.getPreferenceStore();
                    // The credentials are stored before the isFinishing check, so they are kept
                    // even if the user has already left the login screen; only the navigation is
                    // skipped.
                    preferenceStore.setIdentity(result.result.identity);
                    // Only the first organization's connections are stored, and an empty
                    // organizations list makes get(0) throw IndexOutOfBoundsException.
                    preferenceStore.setLocalServers(result.result.organizations.get(0).connections);
                    preferenceStore.setSecret(result.result.secret);
                    if ( login.isFinishing() )
                        return;
                    login.hideProgress();
                    // ActivityStart is launched while this activity is still alive, and finish()
                    // then removes the login screen from the back stack.
                    login.startActivity(new Intent(login, ActivityStart.class));
                    login.finish();
                }
            }

            @Override
            public void failure(final RetrofitError error) {
                if ( login.isFinishing() )
                    return;
                login.hideProgress();
                login.setInfoText("", false);
                Toast.makeText(ServiceLocator.getContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
            }
        }
