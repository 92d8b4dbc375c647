/*
 * Computes the signature block sent with session authorization. It is an HMAC-SHA256 over the
 * driver PIN, then the ISO time from the settings config, then a random nonce, keyed by the
 * Base64-decoded stored secret. The result is Base64-encoded without line wraps, and the fresh
 * nonce makes two signatures differ even within the same second.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

// signature = base64(hmac-sha256(macPrefix + datetime + nonce, key))
class WSSessionAuth2$Request$MacHive {
    @SerializedName("identity")
    public String identity;
    @SerializedName("datetime")
    public String datetime;
    @SerializedName("nonce")
    public String nonce;
    @SerializedName("signature")
    public String signature;

    WSSessionAuth2$Request$MacHive() {
        identity = ServiceLocator.getPreferenceStore().getIdentity();
        byte decodedBytes[] = Base64.decode(ServiceLocator.getPreferenceStore().getSecret(), Base64.NO_WRAP);
        datetime = ServiceLocator.getSettingsStore().config.getIsoTime();
        SecureRandom random = new SecureRandom();
        // 48 random bits give a value from 0 to 2^48-1, written as lowercase hex without leading
        // zeros, so up to 12 characters; for example 255 becomes "ff".
        nonce = new BigInteger(48, random).toString(16);
        // The three strings are joined with no separators in this order; changing the order or
        // adding separators changes the signature.
        String mac_str = ServiceLocator.getPreferenceStore().getDriverPin() + datetime + nonce;
        try
        {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(decodedBytes, "HmacSHA256");
            sha256_HMAC.init(secret_key);
            byte[] bytes = sha256_HMAC.doFinal(mac_str.getBytes("UTF-8"));

            signature = Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
