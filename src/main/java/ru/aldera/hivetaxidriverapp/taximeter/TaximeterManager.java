/*
 * Keeps the live meters in a map keyed by label and mirrors them in the "TaximeterList"
 * preferences: a "taximeterIds" set of labels, an "I"+label tariff payload per meter, and
 * "A"+label+item values written by the meters themselves. create and remove2 update both the map
 * and those keys. getInstance(true), when it creates the instance, runs loadSaved, which rebuilds
 * each meter by feeding its values to matches and then calling isRunning. Every instance method
 * locks on the manager.
 */
package ru.aldera.hivetaxidriverapp.taximeter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import ru.aldera.hivetaxidriverapp.App;

public class TaximeterManager {

	/**
	 * Insertion-ordered map from label to meter, read and written only under the manager lock.
	 */
	private LinkedHashMap<String, TariffRunner> taximeters;
	private static TaximeterManager instance;

	private TaximeterManager(boolean loadFromStorage) {
		taximeters = new LinkedHashMap<>();
		if (loadFromStorage) {
			loadSaved();
		}
	}

	/**
	 * The no-argument form never loads storage; if it runs first, a later getInstance(true) finds
	 * the instance already made and skips loadSaved.
	 */
	public static TaximeterManager getInstance() {
		if(instance == null) {
			instance = new TaximeterManager(false);
		}
		return instance;
	}

	/**
	 * Returns null when the label is already taken; otherwise the runner from fare.createTariff is
	 * registered, and its label and tariff payload are saved so loadSaved can rebuild it.
	 */
	public synchronized TariffRunner create(String label, Tariff fare) {
		if (taximeters.containsKey(label)) {
			return null;
		}

		Log.e("iioio", "startNewTaximeter = ");

		TariffRunner instance = fare.createTariff();
		instance.setLabel(label);
		taximeters.put(label, instance);

		final String key = "taximeterIds";
		SharedPreferences p = App.instance.getSharedPreferences("TaximeterList", Context.MODE_PRIVATE);
		// the returned set must not be modified in place
		Set<String> keys = new HashSet<>(p.getStringSet(key, new HashSet<String>()));
		keys.add(label);

		TariffPayload payload = new TariffPayload(fare);
		p.edit().putStringSet(key, keys).putString("I" + label, payload.toJson()).apply();
		return instance;
	}

	/**
	 * Copy used by clearAll, because stop calls remove2, which removes entries from the map while
	 * it is being walked.
	 */
	private synchronized List<TariffRunner> snapshot() {
		List<TariffRunner> snapshot = new ArrayList<>(taximeters.size());
		snapshot.addAll(taximeters.values());
		return snapshot;
	}

	public synchronized TariffRunner get(String moduleSystemLabel) {
		return taximeters.get(moduleSystemLabel);
	}

	/**
	 * Removes the label from the map and the id set, then its payload and every key starting with
	 * "A"+label, in one apply. Unknown labels are ignored.
	 */
	public synchronized void remove2(String label) {
		if (!taximeters.containsKey(label)) {
			return;
		}

		taximeters.remove(label);

		final String key = "taximeterIds";
		SharedPreferences p = App.instance.getSharedPreferences("TaximeterList", Context.MODE_PRIVATE);
		// the returned set must not be modified in place
		Set<String> keys = new HashSet<>(p.getStringSet(key, new HashSet<String>()));
		keys.remove(label);

		SharedPreferences.Editor edit = p.edit().putStringSet(key, keys).remove("I" + label);

		final String prefix = "A" + label;

		final Set<String> allKeys = p.getAll().keySet();

		for (String thisKey : allKeys) {
			if (thisKey.startsWith(prefix))
				edit.remove(thisKey);
		}

		edit.apply();
	}

	private synchronized void register(TariffRunner taximeter) { taximeters.put(taximeter.getLabel(), taximeter); }

	public synchronized void saveValue(String label, String item, String value) {
		App.instance.getSharedPreferences("TaximeterList", Context.MODE_PRIVATE).edit().putString("A" + label + item,
						value).apply();
	}

	public synchronized void removeValue(String label, String item) {
		App.instance.getSharedPreferences("TaximeterList", Context.MODE_PRIVATE).edit().remove("A" + label + item).apply();
	}

	/**
	 * Labels without a payload, or whose tariff fails to parse, are skipped. A meter is registered
	 * only if matches accepts each of its values and isRunning returns true; App.instance.active
	 * is set during loading and reset when no labels exist or a meter is registered.
	 */
	private synchronized void loadSaved() {
		Log.e("iioio", "loadTaximeterList = ");

		App.instance.active = true;
		SharedPreferences p = App.instance.getSharedPreferences("TaximeterList", Context.MODE_PRIVATE);
		Set<String> labels = p.getStringSet("taximeterIds", new HashSet<String>());
		if (labels.size() == 0) {
			App.instance.active = false;
			return;
		}
		for (String label : labels) {
			String payload = p.getString("I" + label, null);
			if (payload == null) {
				continue;
			}

			TariffPayload tp = TariffPayload.fromJson(payload);
			Tariff fare = Tariff.parse(tp.description, tp.json);
			if (fare == null) {
				continue;
			}

			TariffRunner taximeter = fare.createTariff();
			taximeter.setLabel(label);

			boolean mismatch = false;
			final String prefix = "A" + label;
			final Set<String> keys = p.getAll().keySet();
			for (String key : keys) {
				if (key.startsWith(prefix)) {
					if (!taximeter.matches(key.substring(prefix.length()), p.getString(key, null))) {
						mismatch = true;
						break;
					}
				}
			}
			if (!mismatch && taximeter.isRunning()) {
				register(taximeter);
				App.instance.active = false;
			}
		}
	}

	/**
	 * Stops each meter from a snapshot, then empties the map and every TaximeterList preference.
	 */
	public synchronized void clearAll() {
		List<TariffRunner> snapshot = snapshot();
		for (TariffRunner off : snapshot) {
			off.stop();
		}
		taximeters.clear();
		App.instance.getSharedPreferences("TaximeterList", Context.MODE_PRIVATE).edit().clear().apply();
	}

	/**
	 * Passing false wipes all meters and stored state even when the instance already exists; true
	 * loads storage only if this call creates the instance.
	 */
	public static TaximeterManager getInstance(boolean loadFromStorage) {
		if(instance == null) {
			instance = new TaximeterManager(loadFromStorage);
		}
		if (!loadFromStorage) {
			instance.clearAll();
		}
		return instance;
	}
}
