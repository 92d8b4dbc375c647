/*
 * Builds the session authorization parameters from stored preferences, the current locale and the
 * app version, and attaches a freshly computed signature block. Every value is read in the
 * constructor, so each new request carries the state current at that moment.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.util.AppUtils;

public class WSSessionAuth2$Request$AParams extends WSRequest$Params {
    @SerializedName("owner")
    public String owner;
    @SerializedName("onBehalfWorkerId")
    public Long onBehalfWorkerId;
    @SerializedName("locale")
    public String locale;
    @SerializedName("version")
    public String version;
    @SerializedName("mac")
    public WSSessionAuth2$Request$MacHive mac;

    public WSSessionAuth2$Request$AParams() {
        owner = "driver";
        owner = ServiceLocator.getPreferenceStore().getOther();
        // A stored owner equal to "driver" is still sent with this request, but it is then cleared
        // in preferences, so later requests read the emptied value.
        if ("driver".equals(owner))
            ServiceLocator.getPreferenceStore().setOther("");
        onBehalfWorkerId = ServiceLocator.getPreferenceStore().getOnBehalfWorkerId();
        locale = ServiceLocator.getLocale().toString();
        version = AppUtils.getAppVersionName();
        mac = new WSSessionAuth2$Request$MacHive();
    }
}
