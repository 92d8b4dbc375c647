/*
 * Base activity that prepares theme, locale and country data before the subclass's content is
 * created. onCreate refreshes the automatic theme, applies the app theme and locale, and only then
 * calls super.onCreate, then requests the country list if it is not yet loaded. The helpers show
 * long toasts and open a video either in an app or in a browser.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.util.AppSettings;

public class ActivityBase extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedState) {
		AppSettings settings = ServiceLocator.getFileStore();

		settings.updateAutoTheme();
		// The theme has to be set before super.onCreate so that views created afterwards use it.
		setTheme(settings.getAppThemeRes());

		// Below API 17 (JELLY_BEAN_MR1) the base locale is updated; newer versions use
		// applyLocale.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			App.instance.updateBaseLocale();
		} else {
			App.instance.applyLocale();
		}

		Configuration config = new Configuration();
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());

		super.onCreate(savedState);
		loadCountries();
	}

	private void loadCountries() {
		HRApi api = ServiceLocator.getHrApi();
		// The request runs only while no cities are loaded and an API client exists; otherwise
		// nothing is sent.
		if (ServiceLocator.getCities() == null && api != null) {
			api.getCountries(new RegistrationResponseCallback(this));
		}
	}

	void showToast(String value) {
		// Uses the application context, so the toast does not depend on this activity still being
		// alive.
		Context c = ServiceLocator.getContext();
		Toast.makeText(c, value, Toast.LENGTH_LONG).show();
	}

	public void openYoutube(String videoId) {
		// The "vnd.youtube:" URI targets an installed app; if no activity can handle it, the web
		// URL is opened instead.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
		Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			startActivity(intent2);
		}
	}

}
