package com.mitalix.centurypromise.Utils;

public class Constants {
    public static final Boolean SUCCESS = true;
    public static final Boolean FAILURE = false;
    public static final Integer COUNTRY_ID = 1;
    public static final int FROMDATE_ACTION = 1;
    public static final int TODATE_ACTION = 2;

    /**
     * When the system property "server.url" (e.g. "http://127.0.0.1:8089") is set, it replaces the
     * scheme, host and port of url; path and query are kept. Unset, url is returned unchanged.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("server.url");
        if (server == null || server.isEmpty()) return url;
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
