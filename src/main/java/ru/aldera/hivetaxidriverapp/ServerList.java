package ru.aldera.hivetaxidriverapp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServerList
{
    private List<String> servers;

    /**
     * Can grow past the end of the list. The URL getters wrap it back to 0.
     */
    public int serverIndex = 0;     // какая ссылка из списка используется


    public void setServers(ArrayList<String> array)
    {
        // Stores the caller's list itself, so later changes by the caller show through.
        servers = array;
    }

    public void loadServers(ServerListListener listener)
    {
        // When no local servers are configured, nothing is loaded and the listener is never
        // called. serverIndex is not reset on load.
        if (App.instance.settings.localServers != null) {
            servers = new ArrayList<>();
            Collections.addAll(servers, App.instance.settings.localServers);
            // Servers stored by a login or an organisation code take the place of the built-in ones.
            List<String> stored = ServiceLocator.getPreferenceStore().getLocalServers();
            if (stored != null && !stored.isEmpty()) servers = stored;
            if (listener != null) {
                listener.onGotServerList(servers);
            }
        }
    }

    public String getWebSocketUrl()
    {
        if (servers == null) {
            return null;
        }
        synchronized (this) {
            // Wraps to the first server. For example, with 2 servers and index 2, it becomes 0.
            // The list must not be empty, or get(0) throws.
            if (serverIndex > servers.size() - 1) {
                // если номер очередной ссылки больше количества ссылок в списке
                serverIndex = 0;
            }
            // Зависимости формируется ссылка
            return "wss://" + servers.get(serverIndex) + "/api/driver-app/1.0/websocket";
        }
    }

    public String getHttpsUrl()
    {
        if (servers == null) {
            return null;
        }
        synchronized (this) {
            // Same wrap rule as getWebSocketUrl.
            if (serverIndex > servers.size() - 1) {
                // если номер очередной ссылки больше количества ссылок в списке
                serverIndex = 0;
            }
            // Зависимости формируется ссылка
            return "https://" + servers.get(serverIndex);
        }
    }
    /**
     * Переключатель сервера для WebSocket
     * @return  true, если все варианты перебраны, false, если ещё есть возможность перебора
     */
    public boolean switchServer()
    {
        boolean isAllChecked;

        synchronized (this) {
            // The index advances even when there is no list.
            serverIndex++;
            if (servers == null) {
                return true;
            }
            // Example with 3 servers: index 1 or 2 gives false and a reconnect; index 3 gives
            // true. The next URL call wraps it to 0.
            isAllChecked = (serverIndex > servers.size() - 1);
        }
        // Перепривязываемся к другому серверу по каждому не-true
        if (!isAllChecked) {
            // Reconnect runs outside the lock, so no lock is held during it.
            ServiceLocator.getWsConnector().reconnect(true);
        }
        return isAllChecked;
    }

    public void setServers(List<String> servers) {
        this.servers = servers;
    }

    /**
     * For REST calls that failed: moves on to the next server and tells whether every server has
     * been tried (the URL getters then wrap to the first one). The WebSocket is not touched.
     */
    public boolean isServerUnavailable() {
        synchronized (this) {
            serverIndex++;
            return servers == null || serverIndex > servers.size() - 1;
        }
    }
}
