/*
 * Downloads the remote config on a background thread, then, on the main thread, installs either
 * the parsed result or the cached copy as App.instance.settings and announces the change on the
 * app bus.
 */
package ru.aldera.hivetaxidriverapp;

import android.os.AsyncTask;

import java.io.IOException;

import ru.aldera.hivetaxidriverapp.bus.BusHashBuildConfig;

class ConfigLoadTask extends AsyncTask<String, Void, String> {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		return download(params);
	}

	protected String download(String... params) {
		String result = null;
		try {
			result = AppConfig.download(params[0]);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		onConfigLoaded(result);
	}

	/**
	 * settings is assigned before BusHashBuildConfig is posted, so subscribers read the new
	 * values. A null result, from any download failure, restores the config that AppConfig.parse
	 * last cached.
	 */
	protected void onConfigLoaded(String result) {
		if (result == null) {
			App.instance.settings = ServiceLocator.getPreferenceStore().getHashBC();
		} else {
			App.instance.settings = AppConfig.parse(result);
		}
		App.instance.getBus().post(new BusHashBuildConfig());
		super.onPostExecute(result);
	}
}
