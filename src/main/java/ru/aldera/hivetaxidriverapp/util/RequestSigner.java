/*
 * Builds HMAC-SHA256 authentication headers for an HTTP request from the identity and Base64
 * secret kept in the preference store. sign checks its inputs and creates a signer holding an
 * initialised Mac. buildHeaders then signs the method, URI, current RFC 822 date and a random
 * nonce. It returns a Date header and an Authentication header of the form "hmac
 * keyId:nonce:signature".
 */
package ru.aldera.hivetaxidriverapp.util;

import android.util.Base64;
import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class RequestSigner {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Mac mac;
    private final String keyId;

    public RequestSigner(String keyId, Mac mac) {
        this.mac = mac;
        this.keyId = keyId;
    }

    private static RequestSigner createSigner(String keyId, byte[] hashKeyBytes) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(hashKeyBytes, "HmacSHA256"));
        return new RequestSigner(keyId, mac);
    }

    /**
     * Returns null when the method, URI, identity or secret is missing, or when the Mac cannot be
     * set up, so callers must handle a null map.
     */
    public static Map<String, String> sign(String httpMethod, String uri) {
        if (httpMethod == null || uri == null)
            return null;

        String keyId = ServiceLocator.getPreferenceStore().getIdentity();
        String hashKeyBase64 = ServiceLocator.getPreferenceStore().getSecret();

        if (keyId == null || hashKeyBase64 == null) {
            return null;
        }
        try {
            RequestSigner signer = createSigner(String.valueOf(keyId), Base64.decode(hashKeyBase64, Base64.NO_WRAP));
            return signer.buildHeaders(httpMethod, uri);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String generateNonce() {
        SecureRandom random = new SecureRandom();
        // 48 random bits printed in hex give at most 12 digits, and fewer when the leading bits
        // are zero.
        String nonce = new BigInteger(48, random).toString(16);
        Log.d("test_new_api", "nonce="+nonce);
        return nonce;
    }

    private Map<String, String> buildHeaders(String httpMethod, String uri) {
        String date = ServiceLocator.getSettingsStore().config.getRfc822Time();
        String nonce = generateNonce();
        // The parts are joined with no separator, so the signature covers method, URI, date and
        // nonce in exactly this order.
        String stringToSign = httpMethod + uri + date + nonce;
        mac.reset();
        byte[] bytes = mac.doFinal(stringToSign.getBytes(UTF_8));
        String signatureBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);

        String authenticationString = String.format("hmac %s:%s:%s", keyId, nonce, signatureBase64);

        Map<String, String> headers = new HashMap<>();
        headers.put("Date", date);
        headers.put("Authentication", authenticationString);
        return headers;
    }
}
