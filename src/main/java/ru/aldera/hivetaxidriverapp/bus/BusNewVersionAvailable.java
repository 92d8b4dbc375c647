package ru.aldera.hivetaxidriverapp.bus;

/**
 * The server requires another app version.
 */
public class BusNewVersionAvailable {
    public String version;
    public boolean forceUpdate;

    public BusNewVersionAvailable(String version, boolean forceUpdate) { this.version = version; this.forceUpdate = forceUpdate; }
}
