/*
 * Holds build constants: the application id, the server hosts, and the map, geocoder and language
 * options.
 */
package ru.aldera.hivetaxidriverapp;

public final class Config
{
    // Значения, не заданные в этой сборке
    public static final String reservedKeyE = null;
    /**
     * Like reservedKeyE, every reserved key here is null, including the array reservedKeyH, so
     * each reader must handle null.
     */
    public static final String reservedKeyF = null;
    public static final String[] reservedKeyH = null;
    public static final String reservedKeyI = null;
    public static final String reservedKeyJ = null;
    public static final String reservedKeyK = null;
    public static final String reservedKeyL = null;
    public static final String reservedKeyM = null;
    public static final String reservedKeyN = null;
    public static final String reservedKeyO = null;
    /**
     * appId is a boxed Long, so comparing it with another Long needs equals rather than ==.
     */
    public static final Long appId = 63000000001125L;
    public static final String[] serverHosts = {"api.fleet.example:3443"};
    public static final String[] mapProviders = {"OSM", "Google"};
    public static final String[] geocoderProviders = {"Google", "OSM", "Yandex"};
    public static final String[] supportedLanguages = {"sys", "ru", "ca", "az", "en", "tr", "ka", "ro", "ky", "md", "pl"};
}
