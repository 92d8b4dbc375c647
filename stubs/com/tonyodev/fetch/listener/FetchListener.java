// Stand-in for tonyodev Fetch 1.x's FetchListener: not served by any registry here; only the member
// this app implements.
package com.tonyodev.fetch.listener;

public interface FetchListener {
    void onUpdate(long id, int status, int progress, long downloadedBytes, long fileSize, int error);
}
