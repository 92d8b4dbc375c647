// Stand-in for tonyodev Fetch 1.x (com.tonyodev.fetch.Fetch): not served by any registry here; only
// the members this app calls. It really downloads: each request is fetched with HttpURLConnection
// on its own thread into the request's file path, and every live instance's listeners get
// onUpdate on the main looper (status 901 while downloading, 903 when done, 904 on failure).
package com.tonyodev.fetch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tonyodev.fetch.listener.FetchListener;
import com.tonyodev.fetch.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class Fetch {
    private static final String TAG = "Fetch";
    private static final int STATUS_QUEUED = 900;
    private static final int STATUS_DOWNLOADING = 901;
    private static final int STATUS_DONE = 903;
    private static final int STATUS_ERROR = 904;
    private static final int NO_ERROR = -1;
    private static final long ENQUEUE_ERROR_ID = -1;

    private static volatile long updateIntervalMillis = 2000;
    private static volatile boolean logging;

    private static final AtomicLong nextId = new AtomicLong(1);
    /** Downloads are shared by all instances, as the library's own service shares them. */
    private static final Map<Long, Download> downloads = new LinkedHashMap<>();
    private static final List<Fetch> liveInstances = new CopyOnWriteArrayList<>();

    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();

    private Fetch() {
    }

    public static Fetch getInstance(Context context) {
        Fetch fetch = new Fetch();
        liveInstances.add(fetch);
        return fetch;
    }

    public long enqueue(Request request) {
        if (request == null) {
            return ENQUEUE_ERROR_ID;
        }
        // Downloads are kept only in this in-memory map, so a new process knows none of them; the
        // library stores them in its database.
        Download download = new Download(nextId.getAndIncrement(), request);
        synchronized (downloads) {
            downloads.put(download.id, download);
        }
        // Each download gets its own thread straight away; the library runs only up to its
        // concurrent-download limit and leaves the rest queued.
        download.start();
        return download.id;
    }

    public void addFetchListener(FetchListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts a failed download again from the beginning. */
    public void retry(long id) {
        Download download;
        synchronized (downloads) {
            download = downloads.get(id);
        }
        if (download != null && download.status == STATUS_ERROR) {
            download.start();
        }
    }

    /** Stops and forgets every download, deleting their files. */
    public void removeAll() {
        List<Download> removed;
        synchronized (downloads) {
            removed = new ArrayList<>(downloads.values());
            downloads.clear();
        }
        for (Download download : removed) {
            download.cancelled = true;
            new File(download.filePath).delete();
        }
    }

    /** This instance's listeners hear nothing more; downloads go on. */
    public void release() {
        listeners.clear();
        liveInstances.remove(this);
    }

    private static void dispatch(final long id, final int status, final int progress,
                                 final long downloaded, final long size, final int error) {
        if (logging) {
            Log.d(TAG, "download " + id + ": status " + status + ", " + progress + "%");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Fetch fetch : liveInstances) {
                    for (FetchListener listener : fetch.listeners) {
                        listener.onUpdate(id, status, progress, downloaded, size, error);
                    }
                }
            }
        });
    }

    private static final class Download implements Runnable {
        final long id;
        final String url;
        final String filePath;
        volatile int status = STATUS_QUEUED;
        volatile boolean cancelled;

        Download(long id, Request request) {
            this.id = id;
            this.url = request.getUrl();
            this.filePath = request.getFilePath();
        }

        void start() {
            status = STATUS_QUEUED;
            cancelled = false;
            Thread thread = new Thread(this, "fetch-" + id);
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public void run() {
            status = STATUS_DOWNLOADING;
            long downloaded = 0;
            long size = -1;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    fail(code, 0, -1);
                    return;
                }
                size = connection.getContentLengthLong();
                File file = new File(filePath);
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                long lastUpdate = 0;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (cancelled) {
                            return;
                        }
                        out.write(buffer, 0, read);
                        downloaded += read;
                        long now = System.currentTimeMillis();
                        if (now - lastUpdate >= updateIntervalMillis) {
                            lastUpdate = now;
                            dispatch(id, STATUS_DOWNLOADING, percent(downloaded, size), downloaded, size, NO_ERROR);
                        }
                    }
                }
                if (cancelled) {
                    return;
                }
                status = STATUS_DONE;
                dispatch(id, STATUS_DONE, 100, downloaded, size < 0 ? downloaded : size, NO_ERROR);
            } catch (IOException | RuntimeException e) {
                if (logging) {
                    Log.e(TAG, "download " + id + " failed", e);
                }
                fail(0, downloaded, size);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        /** error is the HTTP status the server answered with, or 0 when the transfer failed. */
        private void fail(int error, long downloaded, long size) {
            if (cancelled) {
                return;
            }
            status = STATUS_ERROR;
            // The library reports a failure with its own ERROR_ constants, not with the raw HTTP
            // status or 0 that this stub sends.
            dispatch(id, STATUS_ERROR, percent(downloaded, size), downloaded, size, error);
        }

        private static int percent(long downloaded, long size) {
            return size > 0 ? (int) (downloaded * 100 / size) : 0;
        }
    }

    public static class Settings {
        private long interval = updateIntervalMillis;
        private boolean log = logging;

        public Settings(Context context) {
        }

        /** The network kind is not checked here: every download uses whatever network the host has. */
        public Settings setAllowedNetwork(int network) {
            return this;
        }

        public Settings enableLogging(boolean enabled) {
            log = enabled;
            return this;
        }

        public Settings setOnUpdateInterval(long intervalMillis) {
            interval = intervalMillis;
            return this;
        }

        public void apply() {
            updateIntervalMillis = interval;
            logging = log;
        }
    }
}
