/*
 * Callback that ServerList.loadServers calls with the server list it has built.
 */
package ru.aldera.hivetaxidriverapp;

import java.util.List;

public interface ServerListListener
{
    public void onGotServerList(List<String> servers);
}
