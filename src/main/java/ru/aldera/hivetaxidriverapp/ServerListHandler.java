/*
 * Picks the next startup step once servers are known. It loads countries when no city list is held
 * yet, and otherwise calls routeByRegistration.
 */
package ru.aldera.hivetaxidriverapp;

import java.util.List;

/** Список серверов получен - продолжаем запуск */
class ServerListHandler implements ServerListListener
{
    final ActivityStart activity;

    ServerListHandler(final ActivityStart activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGotServerList(final List<String> servers)
    {
        if (ServiceLocator.getCities() == null) {
            activity.loadCountries();
        }
        else {
            activity.routeByRegistration();
        }
    }
}
