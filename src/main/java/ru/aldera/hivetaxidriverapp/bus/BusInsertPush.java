/*
 * Bus event carrying one PushMessage; subscribers read the public field modelObjPushNews, which
 * the constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.ui.push.PushMessage;

/**
 * A push message was stored.
 */
public class BusInsertPush {
    public PushMessage modelObjPushNews;

    public BusInsertPush(PushMessage modelObjPushNews) { this.modelObjPushNews = modelObjPushNews; }
}
