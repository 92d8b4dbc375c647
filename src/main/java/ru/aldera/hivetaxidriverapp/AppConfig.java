/*
 * Holds the app's runtime settings with built-in defaults and replaces them from a remote text
 * file. loadConfigFromDrive starts a ConfigLoadTask, which calls download on a background thread
 * and passes the text to parse. parse reads Gradle-style buildConfigField lines into a fresh
 * AppConfig, caches it through the preference store and returns it. cleanBuildConfigLine reduces
 * each line to a key:::value form, and the small helpers turn values into booleans, longs or
 * '####'-separated arrays. Fields without a matching key keep their initializer values.
 */
package ru.aldera.hivetaxidriverapp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Every field is public and mutable; App.instance.settings holds the active instance, and
 * ConfigLoadTask replaces that reference wholesale on each load instead of updating fields in
 * place.
 */
public class AppConfig {
    /**
     * isDebug, packageName, buildType, flavor, versionCode and versionName have no case in parse,
     * so every parsed config keeps these initializer values.
     */
    public boolean isDebug = false;
    public String packageName = "net.acmecab.driver";
    public String buildType = "release";
    public String flavor = "acmecab";
    public int versionCode = 2753;
    public String versionName = "2.15.0.2753";
    //url
    public String driveDownloadUrl = "https://drive.google.com/uc?export=download&id=CONFIG_FILE_ID";
    //currency
    public String currencySymbol = "\u0441.";
    //other
    public Long depId = Config.appId;
    /**
     * Array defaults come from Config constants; parse replaces them with the value split on
     * '####', so a cleaned value a####b becomes the two-element array {a, b}.
     */
    public String[] localServers = Config.serverHosts;
    public String ownerSwName = "ACMECAB";
    public String ownerUrl = "https://acmecab.example/ru";
    public String ownerUserAgreement = "https://acmecab.example/user-agreement-for-client";
    public boolean showCents = true;
    public String urlPrivacyPolicy = "https://acmecab.example/app-client-privacy-policy";
    public boolean doNotConsiderProtectedIdleTime = false;
    public String loginServer = Config.reservedKeyE;
    public String updServerApp = Config.reservedKeyF;
    public String versionPath = "android";
    public String[] availableLanguages = Config.supportedLanguages;
    public String[] centralServerList = Config.reservedKeyH;
    public boolean checkFakeGps = true;
    public String defaultIdNavigator = "xxx";
    public boolean directRegistration = true;
    public boolean disabledButtonDischarging = false;
    public boolean enableDebugWindow = true;
    public boolean enableReconnectNonFatalEvent = false;
    public boolean hardcoreGps = false;
    public boolean isVisibilityCopyrightBanner = true;
    public boolean isVisibleMonitorGps = false;
    public String linkKnowledgeBase = "http://help.dispatch-vendor.example";
    public String linkVideoInstructions = "https://www.youtube.com/playlist?list=PLAYLIST_ID";
    public String[] mapTitleSourceArray = Config.mapProviders;
    public String[] reverseGeocodingArray = Config.geocoderProviders;
    public boolean showNews = true;
    /**
     * Lets the taximeter switch itself back into waiting after a recalculation.
     */
    public boolean autoWaitEnabled = true;
    public String supportButtonUrl = Config.reservedKeyI;
    public String tinkoffCommission = Config.reservedKeyJ;
    public String tinkoffOfertaLinkUrl = Config.reservedKeyK;
    public String tinkoffPassword = Config.reservedKeyL;
    public String tinkoffPublicKey = Config.reservedKeyM;
    public String tinkoffTerminalKey = Config.reservedKeyN;
    /**
     * No parse case sets this; ServiceLocator.getTinkoffApi reads it as its endpoint when it first
     * builds its client.
     */
    public String tinkoffUrl = "https://securepay.tinkoff.ru";
    public String urlStopListApp = "http://stoplist-host.example/stopListAcmecabDriver.txt";
    public String testUrl = Config.reservedKeyO;
    // registration screens: offer the entry of a registration code
    public boolean regCodeEnabled = false;

    public AppConfig() { }

    /**
     * Returns at once, while the download and parse finish on an AsyncTask. App.instance.settings
     * must already be non-null, because its driveDownloadUrl selects the file to fetch.
     */
    static void loadConfigFromDrive() {
        ConfigLoadTask configLoadTask = new ConfigLoadTask();
        configLoadTask.execute(App.instance.settings.driveDownloadUrl);
    }

    /**
     * Expects newline-separated text. Lines are handled in order, so a repeated key ends with its
     * last value. Any exception thrown while reading a line leaves the cache untouched.
     */
    static AppConfig parse(String result) {
        AppConfig config = new AppConfig();
        // Splitting on \n leaves a trailing \r on CRLF text; the trim at the end of
        // cleanBuildConfigLine removes it.
        for (String line : result.split("\\n")) {
            // The test is exact, so a line with leading whitespace or other text before the prefix
            // is skipped.
            if (line.startsWith("buildConfigField")) {
                // The -1 limit keeps an empty value as keyValue[1]. A line that has no ':::' after
                // cleaning yields only keyValue[0], and reading keyValue[1] then throws
                // ArrayIndexOutOfBoundsException.
                String[] keyValue = cleanBuildConfigLine(line).split(":::", -1);
                String value = keyValue[1];
                // Keys match case-sensitively against the exact strings below, several of which
                // are spelled differently from the field they set. Keys with no case fall through
                // to default and are ignored.
                switch (keyValue[0]) {
                    case "depId":
                        // A value such as 123L becomes 123; any other non-digit text makes
                        // parseLong throw NumberFormatException out of parse.
                        config.depId = parseLong(value);
                        break;
                    case "localServers":
                        config.localServers = parseStringArray(value);
                        break;
                    case "ownerSwName":
                        config.ownerSwName = value;
                        break;
                    case "ownerURL":
                        config.ownerUrl = value;
                        break;
                    case "ownerUserAgreement":
                        config.ownerUserAgreement = value;
                        break;
                    case "urlPrivacyPolicy":
                        config.urlPrivacyPolicy = value;
                        break;
                    case "DoNotConsiderProtectedIdleTime":
                        config.doNotConsiderProtectedIdleTime = parseBoolean(value);
                        break;
                    case "LOGIN_SERVER":
                        config.loginServer = value;
                        break;
                    case "UPD_SERVER_APP":
                        config.updServerApp = value;
                        break;
                    case "VERSION_PATH":
                        config.versionPath = value;
                        break;
                    case "availableLanguages":
                        config.availableLanguages = parseStringArray(value);
                        break;
                    case "centralServerList":
                        config.centralServerList = parseStringArray(value);
                        break;
                    case "defaultIdNavigator":
                        config.defaultIdNavigator = value;
                        break;
                    case "directRegistration":
                        config.directRegistration = parseBoolean(value);
                        break;
                    case "disabledButtonDischarging":
                        config.disabledButtonDischarging = parseBoolean(value);
                        break;
                    case "enableDebugWindow":
                        config.enableDebugWindow = parseBoolean(value);
                        break;
                    case "enableReconectNonFatalEvent":
                        config.enableReconnectNonFatalEvent = parseBoolean(value);
                        break;
                    case "hardcoreGPS":
                        config.hardcoreGps = parseBoolean(value);
                        break;
                    case "isVisibilityCopyrightBanner":
                        config.isVisibilityCopyrightBanner = parseBoolean(value);
                        break;
                    case "isVisibleMonitorGPS":
                        config.isVisibleMonitorGps = parseBoolean(value);
                        break;
                    case "currency_short":
                        config.currencySymbol = value;
                        break;
                    case "linkKnowledgeBase":
                        config.linkKnowledgeBase = value;
                        break;
                    case "linkVidioInstructions":
                        config.linkVideoInstructions = value;
                        break;
                    case "reverseGeocodingArray":
                        config.reverseGeocodingArray = parseStringArray(value);
                        break;
                    case "showCents":
                        config.showCents = parseBoolean(value);
                        break;
                    case "mapTitleSourceArray":
                        config.mapTitleSourceArray = parseStringArray(value);
                        break;
                    case "showNews":
                        config.showNews = parseBoolean(value);
                        break;
                    case "supportButtonURL":
                        config.supportButtonUrl = value;
                        break;
                    case "tinkoffCommission":
                        config.tinkoffCommission = value;
                        break;
                    case "tinkoffOfertaLinkURL":
                        config.tinkoffOfertaLinkUrl = value;
                        break;
                    case "tinkoffPassword":
                        config.tinkoffPassword = value;
                        break;
                    case "tinkoffTerminalKey":
                        config.tinkoffTerminalKey = value;
                        break;
                    case "tinkoffPublicKey":
                        config.tinkoffPublicKey = value;
                        break;
                    case "checkFakeGPS":
                        config.checkFakeGps = parseBoolean(value);
                        break;
                    case "test":
                        config.testUrl = value;
                        break;
                    case "urlStopListApp":
                        config.urlStopListApp = value;
                        break;
                    default:
                        break;
                }
            }
        }
        // Stores the parsed config so that ConfigLoadTask can restore it through getHashBC when a
        // later download returns null.
        ServiceLocator.getPreferenceStore().setHashBC(config);
        return config;
    }

    /**
     * Only the exact lowercase text true gives true; True, TRUE or a value with surrounding spaces
     * gives false.
     */
    private static boolean parseBoolean(String input) {
        return "true".equals(input);
    }

    /**
     * A value with no '####' separator yields a one-element array holding the whole value.
     */
    private static String[] parseStringArray(String input) {
        return input.split("####");
    }

    /**
     * Removes every 'L' before parsing, so 2500L parses to 2500.
     */
    private static long parseLong(String line) {
        return Long.parseLong(line.replace("L", ""));
    }

    /**
     * The order of replacements matters: the escaped-quote pair separator must become '####'
     * before lone escaped quotes are stripped. Example: buildConfigField "String", "ownerSwName",
     * "\"ACMECAB\"" loses its prefix and type token. The ', ' between name and value becomes
     * ':::', and the escaped and plain quotes are removed. trim then leaves ownerSwName:::ACMECAB.
     * An array value "{\"a\", \"b\"}" ends as a####b.
     */
    private static String cleanBuildConfigLine(String input) {
        return input.replace("buildConfigField", "")
                .replace("\"String\",", "")
                .replace("\"String[]\",", "")
                .replace("\"boolean\",", "")
                .replace("\"Long\",", "")
                .replace("\", \"", ":::")
                .replace("\\\", \\\"", "####")
                .replace("\\\"", "")
                .replace("new String[]", "")
                .replace("{", "")
                .replace("}", "")
                .replace("\"", "")
                .trim();
    }

    /**
     * Returns the body as text only for HTTP 200. Any other status, a malformed URL, or an I/O
     * error while connecting or reading is logged and yields null. Only closing the stream in
     * finally can throw the declared IOException.
     */
    static String download(String url) throws IOException {
        HttpURLConnection conn = null;
        InputStream is = null;
        String content = null;
        try {
            URL url2 = new URL(url);
            conn = (HttpURLConnection) url2.openConnection();
            conn.setReadTimeout(10000); // milliseconds
            conn.setConnectTimeout(10000); // milliseconds
            conn.setRequestMethod("GET");
            conn.setInstanceFollowRedirects(true);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            // Starts the query
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Read the response
                is = conn.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Reads a single byte per call until read returns -1 at end of stream.
                for (; ; ) {
                    int b = is.read();
                    if (b == -1) {
                        break;
                    }
                    baos.write(b);
                }

                byte[] bytes = baos.toByteArray();
                baos.close();
                // Decodes with the platform default charset, so the remote file's encoding must
                // match it.
                content = new String(bytes);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                is.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return content;
    }
}
