/*
 * Delegates every client and server certificate check, and the list of accepted issuers, to the
 * platform's default X509 trust manager, which it gets once at construction.
 */
package ru.aldera.hivetaxidriverapp;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager for the central server: checks certificates against the system's trusted CAs.
 */
final class CentralTrustManager implements X509TrustManager {
    private final X509TrustManager system;

    CentralTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust store; building the
        // factory can throw checked exceptions such as NoSuchAlgorithmException.
        factory.init((KeyStore) null);
        // Takes the first manager the factory returns and casts it, so a first manager that is not
        // X509 would throw ClassCastException.
        system = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        system.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        system.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return system.getAcceptedIssuers();
    }
}
