/*
 * Builds an osmand.api URI from an action name and query parameters, and carries the flags and
 * extras that OsmandLauncher copies onto the Android intent it starts.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.net.Uri;

import java.util.Map;

class OsmandIntent {

    final String action;
    Map<String, String> params;
    Map<String, String> extras;
    int flags;

    public OsmandIntent(String action) {
        super();
        this.action = action;
    }

    private static String buildUri(String action, Map<String, String> params) {
        StringBuilder res = new StringBuilder();
        res.append("osmand.api://");
        res.append(action);
        if (params != null && params.size() > 0) {
            res.append("?");
            for (String key : params.keySet()) {
                res.append(key);
                res.append("=");
                res.append(Uri.encode(params.get(key)));
                res.append("&");
            }
            // remove the extra &
            res.delete(res.length() - 1, res.length());
        }
        return res.toString();
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public OsmandIntent setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public Uri getUri() {
        return Uri.parse(buildUri(action, params));
    }


    public Map<String, String> getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }
}
