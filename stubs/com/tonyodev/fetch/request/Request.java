// Stand-in for tonyodev Fetch 1.x's Request: not served by any registry here; only the members this
// app calls (and the two getters the Fetch stand-in reads).
package com.tonyodev.fetch.request;

import java.io.File;

public class Request {
    private final String url;
    private final String filePath;

    public Request(String url, String dirPath, String fileName) {
        if (url == null || dirPath == null || fileName == null) {
            throw new NullPointerException("url, dirPath and fileName must not be null");
        }
        this.url = url;
        this.filePath = new File(dirPath, fileName).getAbsolutePath();
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }
}
