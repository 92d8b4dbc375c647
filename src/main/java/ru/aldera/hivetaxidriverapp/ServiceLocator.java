/*
 * Serves as a static registry that lazily creates and caches the app's shared stores, trackers and
 * REST clients, so callers fetch them through getters instead of constructing them. setContext
 * must be called before the context-based stores or the typeface are first requested, because they
 * capture getContext() when built. Each REST getter wraps an OkHttpClient with a 5-second connect
 * timeout, a 15-second read timeout and HTTP/1.1 only in a Retrofit adapter with its own request
 * interceptor. Most cache the result, while getCentralApi builds a new one per call. getHrApi and
 * getTrackApi take their endpoint from the ServerList returned by getSessionModel.
 */
package ru.aldera.hivetaxidriverapp;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

import ru.aldera.hivetaxidriverapp.data.DriverState;
import ru.aldera.hivetaxidriverapp.data.CountryCodes;
import ru.aldera.hivetaxidriverapp.util.SoundPlayer;
import ru.aldera.hivetaxidriverapp.gps.GpsStatusTracker;
import ru.aldera.hivetaxidriverapp.network.WSConnector;
import ru.aldera.hivetaxidriverapp.network.rest.ApiCentral;
import ru.aldera.hivetaxidriverapp.network.rest.GoogleRouteApi;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.network.rest.TinkoffRouteApi;
import ru.aldera.hivetaxidriverapp.network.rest.TrackApi;
import ru.aldera.hivetaxidriverapp.revers_geocode.OSMApi;
import ru.aldera.hivetaxidriverapp.revers_geocode.YaApi;
import ru.aldera.hivetaxidriverapp.ui.registration.c.Country;
import ru.aldera.hivetaxidriverapp.util.AppPrefs;
import ru.aldera.hivetaxidriverapp.util.AppSettings;
import ru.aldera.hivetaxidriverapp.util.DriverTracker;
import ru.aldera.hivetaxidriverapp.data.TrackRecorder;

public class ServiceLocator {

    /**
     * Used as the log tag here and as the prefix of the tags written by TinkoffLogger and
     * TrackLogger.
     */
    final static String TAG = "ru.aldera.hivetaxidriverapp.q";
    public static LatLng latLng;

    private static WSConnector wsConnector;
    /**
     * The map point last picked or reported by a map screen; the reverse geocoder falls back to it.
     */
    public static LatLng currentLocation;
    private static SoundPlayer profileStore;
    private static DriverState settingsStore;
    private static AppSettings fileStore;
    /**
     * Holds only the filtered list stored by setCities; it is null until setCities runs.
     */
    private static List<Country> cities;
    private static HRApi hrApi;
    private static TrackApi trackApi;
    private static DriverTracker cacheStore;
    private static GoogleRouteApi googleRouteApi;
    private static TinkoffRouteApi tinkoffRouteApi;
    private static OSMApi osmApi;
    private static Context appContext;
    private static String hrBaseUrl;
    private static ServerList session;
	private static AppPrefs preferenceStore;
    private static GpsStatusTracker gpsTracker;
    private static Typeface typeface;

	private static TrackRecorder sessionModel;
	private static YaApi yandexApi;

    public ServiceLocator() {
    }

    public static List<Country> getCities() {
        return cities;
    }

    /**
     * Keeps only countries whose lowercased ISO code CountryCodes.isPhoneCountryIso accepts, and
     * changes those Country objects in place: isoCode becomes lowercase and each 'X' in phoneMask
     * becomes '#'. For example, an entry with isoCode RU and mask +7 XXX is stored as ru and +7
     * ### if ru is accepted. A null list or a null isoCode throws NullPointerException.
     */
    public static void setCities(List<Country> cities) {
        List<Country> filtered = new ArrayList<>();
        for (Country c : cities) {
            // Lowercases with a fixed locale, so the result does not depend on the device
            // language.
            String iso = c.isoCode.toLowerCase(Locale.ENGLISH);
            if (CountryCodes.isPhoneCountryIso(iso)) {
                if (c.phoneMask != null) {
                    c.phoneMask = c.phoneMask.replace("X", "#");
                }
                c.isoCode = iso;
                filtered.add(c);
            }
        }
        ServiceLocator.cities = filtered;
    }

	/**
	 * Creates the tracker and registers it on the app bus in one synchronized step, so concurrent
	 * first calls cannot create two registered trackers.
	 */
	public static synchronized GpsStatusTracker getGpsTracker() {
		if (ServiceLocator.gpsTracker == null) {
			ServiceLocator.gpsTracker = new GpsStatusTracker();
			App.instance.getBus().register(gpsTracker);
		}
		return ServiceLocator.gpsTracker;
	}

	/**
	 * Unregisters and drops the tracker, so the next getGpsTracker call creates and registers a
	 * new one.
	 */
	public static void stopGpsTracker() {
		App.instance.getBus().unregister(gpsTracker);
		ServiceLocator.gpsTracker = null;
	}

	/**
	 * Built once against a fixed HTTP endpoint; every request passes through YandexInterceptor.
	 */
	public static YaApi getYandexApi() {
		if (ServiceLocator.yandexApi == null) {
			YandexInterceptor yandexInterceptor = new YandexInterceptor();
			OkHttpClient client = new OkHttpClient();
			client.setConnectTimeout(5, TimeUnit.SECONDS);
			client.setReadTimeout(15, TimeUnit.SECONDS);
			client.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
			RestAdapter restAdapter = new RestAdapter.Builder()
					.setEndpoint("http://geocode-maps.yandex.ru")
					.setRequestInterceptor(yandexInterceptor)
					.setClient(new OkClient(client))
					.build();
			ServiceLocator.yandexApi = restAdapter.create(YaApi.class);
		}
		return ServiceLocator.yandexApi;
	}

	public static OSMApi getOsmApi() {
		if (ServiceLocator.osmApi == null) {
			OsmInterceptor osmInterceptor = new OsmInterceptor();
			OkHttpClient client = new OkHttpClient();
			client.setConnectTimeout(5, TimeUnit.SECONDS);
			client.setReadTimeout(15, TimeUnit.SECONDS);
			client.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
			RestAdapter restAdapter = new RestAdapter.Builder()
					.setEndpoint("https://nominatim.openstreetmap.org")
					.setRequestInterceptor(osmInterceptor)
					.setClient(new OkClient(client))
					.build();
			ServiceLocator.osmApi = restAdapter.create(OSMApi.class);
		}
		return ServiceLocator.osmApi;
	}

    public static Context getContext() {
        return appContext;
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * Loads the font from assets once and reuses it; getContext() supplies the asset manager, so
     * setContext must run first.
     */
    public static Typeface getTypeface() {
        if (ServiceLocator.typeface == null) {
            ServiceLocator.typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto/Roboto-Regular.ttf");
        }
        return ServiceLocator.typeface;
    }

    public static synchronized DriverState getSettingsStore() {
        if (ServiceLocator.settingsStore == null) {
            ServiceLocator.settingsStore = new DriverState();
        }
        return ServiceLocator.settingsStore;
    }

    /**
     * The context is captured at first creation. A call before setContext builds the store with a
     * null context, and this class never replaces that store.
     */
    public static synchronized AppSettings getFileStore() {
        if (ServiceLocator.fileStore == null) {
            ServiceLocator.fileStore = new AppSettings(getContext());
        }
        return ServiceLocator.fileStore;
    }

    public static synchronized AppPrefs getPreferenceStore() {
        if (ServiceLocator.preferenceStore == null) {
            ServiceLocator.preferenceStore = new AppPrefs(getContext());
        }
        return ServiceLocator.preferenceStore;
    }

    public static DriverTracker getCacheStore() {
        if (ServiceLocator.cacheStore == null) {
            ServiceLocator.cacheStore = new DriverTracker();
        }
        return ServiceLocator.cacheStore;
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * Returns null while the session has no HTTPS URL. Otherwise the cached client is reused only
     * while hrBaseUrl equals the current URL. When the session moves from server A to server B,
     * the adapter is rebuilt against B. Full request and response logging goes to
     * RetrofitDebugLogger.
     */
    public static HRApi getHrApi() {
        String httpsUrl = getSessionModel().getHttpsUrl();
        if (httpsUrl == null || "".equals(httpsUrl)) {
            return null;
        }
        if (ServiceLocator.hrApi == null || ServiceLocator.hrBaseUrl == null || !ServiceLocator.hrBaseUrl.equals(httpsUrl)) {
            ServiceLocator.hrBaseUrl = httpsUrl;
            Log.d(TAG, "Creating REST service");
            RestInterceptor restInterceptor = new RestInterceptor();
            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(5, TimeUnit.SECONDS);
            client.setReadTimeout(15, TimeUnit.SECONDS);
            client.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(httpsUrl).setLogLevel(RestAdapter.LogLevel.FULL).setLog(new RetrofitDebugLogger()).setRequestInterceptor(restInterceptor).setClient(new OkClient(client)).build();
            ServiceLocator.hrApi = restAdapter.create(HRApi.class);
        }
        return ServiceLocator.hrApi;
    }

    /**
     * Builds a fresh adapter on every call, using prefix as its endpoint, so a caller that wants
     * to reuse it must keep the returned instance. TLS uses a context initialised with
     * CentralTrustManager; if that setup throws, the error is logged and the client keeps its
     * default socket factory.
     */
    public static ApiCentral getCentralApi(String prefix){
        Log.d(TAG, "Creating REST service");
        CentralInterceptor centralInterceptor = new CentralInterceptor();
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(5, TimeUnit.SECONDS);
        client.setReadTimeout(15, TimeUnit.SECONDS);
        client.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] { new CentralTrustManager() }, new SecureRandom());
            client.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            Log.e("test", "", e);
        }
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(prefix)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new RetrofitLogger())
                .setRequestInterceptor(centralInterceptor)
                .setClient(new OkClient(client))
                .build();
        return restAdapter.create(ApiCentral.class);
    }

	/**
	 * The endpoint is read from App.instance.settings.tinkoffUrl only at the first call, so a
	 * later settings reload does not rebuild this cached client.
	 */
	public static TinkoffRouteApi getTinkoffApi() {
        if (ServiceLocator.tinkoffRouteApi == null) {
            TinkoffInterceptor tinkoffInterceptor = new TinkoffInterceptor();
            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(5, TimeUnit.SECONDS);
            client.setReadTimeout(15, TimeUnit.SECONDS);
            client.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            ServiceLocator.tinkoffRouteApi = new RestAdapter.Builder()
                    .setEndpoint(App.instance.settings.tinkoffUrl)
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setLog(new TinkoffLogger())
                    .setRequestInterceptor(tinkoffInterceptor)
                    .setClient(new OkClient(client))
                    .build()
                    .create(TinkoffRouteApi.class);
        }
        return ServiceLocator.tinkoffRouteApi;
    }

	/**
	 * The endpoint is the session HTTPS URL at the first call and is kept after that. getHrApi, by
	 * contrast, rebuilds when that URL changes.
	 */
	public static TrackApi getTrackApi() {
		if (ServiceLocator.trackApi == null) {
			TrackInterceptor trackInterceptor = new TrackInterceptor();
			OkHttpClient client = new OkHttpClient();
			client.setConnectTimeout(5, TimeUnit.SECONDS);
			client.setReadTimeout(15, TimeUnit.SECONDS);
			client.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
			String httpsUrl = getSessionModel().getHttpsUrl();
			ServiceLocator.trackApi = new RestAdapter.Builder()
					.setEndpoint(httpsUrl)
					.setLogLevel(RestAdapter.LogLevel.FULL)
					.setLog(new TrackLogger())
					.setRequestInterceptor(trackInterceptor)
					.setClient(new OkClient(client))
					.build()
					.create(TrackApi.class);
		}
		return ServiceLocator.trackApi;
	}

    public static WSConnector getWsConnector() {
        if (ServiceLocator.wsConnector == null) {
            ServiceLocator.wsConnector = new WSConnector();
        }
        return ServiceLocator.wsConnector;
    }

    public static synchronized SoundPlayer getProfileStore() {
        if (ServiceLocator.profileStore == null) {
            ServiceLocator.profileStore = new SoundPlayer();
        }
        return ServiceLocator.profileStore;
    }

    /**
     * Returns null when there is no location source or the source has no location yet; otherwise
     * it asks the source again for the value it returns.
     */
    public static Location getLocation() {
        if (App.instance.getLocationSource() == null || App.instance.getLocationSource().getLocation() == null) {
            return null;
        } else {
            return App.instance.getLocationSource().getLocation();
        }
    }

    public static LatLng getLatLng() {
        if (App.instance.getLocationSource() == null || App.instance.getLocationSource().getLatLng() == null) {
            return null;
        } else {
            return App.instance.getLocationSource().getLatLng();
        }
    }

    public static int getZoom() {
        if (App.instance.getLocationSource() == null) {
            return 0;
        } else {
            return App.instance.getLocationSource().getSpeed();
        }
    }

	/**
	 * Returns the TrackRecorder singleton, which is separate from the ServerList that
	 * getSessionModel returns.
	 */
	public static synchronized TrackRecorder getSession() {
		if (ServiceLocator.sessionModel == null) {
			ServiceLocator.sessionModel = new TrackRecorder();
		}
		return ServiceLocator.sessionModel;
	}

    /**
     * Supplies the HTTPS URL that getHrApi and getTrackApi use; it is created with its no-argument
     * constructor on first use.
     */
    public static ServerList getSessionModel() {
        if (ServiceLocator.session == null) {
            ServiceLocator.session = new ServerList();
        }
        return ServiceLocator.session;
    }
}
