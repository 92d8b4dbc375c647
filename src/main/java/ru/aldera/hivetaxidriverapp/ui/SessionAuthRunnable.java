/*
 * Runnable that, when executed, makes a WSSessionAuth2.request() call on behalf of the work
 * activity.
 */
package ru.aldera.hivetaxidriverapp.ui;

import ru.aldera.hivetaxidriverapp.network.WSSessionAuth2;

class SessionAuthRunnable implements Runnable
{
    final ActivityWork activity;

    SessionAuthRunnable(ActivityWork activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        WSSessionAuth2.request();
    }

}
