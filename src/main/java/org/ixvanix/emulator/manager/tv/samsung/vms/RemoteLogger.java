/*
 * Reports emulator run time to a remote log server. A "start" message records a timestamp, and a
 * later "stop" message sends the elapsed whole minutes as an HTTP GET query and then clears both
 * timestamps. The server address is read once, at class load, from a config file under the SDK
 * path, with a built-in default as fallback, and the script path is appended to it. Before a
 * report is sent, the host proxy settings are copied into JVM system properties, once per process.
 * The timestamps are static fields shared by all callers.
 */
package org.ixvanix.emulator.manager.tv.samsung.vms;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.logging.Level;

import org.ixvanix.emulator.manager.logging.EMLogger;
import org.ixvanix.emulator.manager.network.NetworkProxy;
import org.ixvanix.emulator.manager.resources.FilePathResources;
import org.ixvanix.emulator.manager.vms.exception.VMWorkerException;

public class RemoteLogger {

    private static final String SERVER_URL_FILE_PATH = "tools" + File.separator //$NON-NLS-1$
            + "log-server.conf"; //$NON-NLS-1$

    private static final String DEFAULT_SERVER_URL = "https://sdk-logs.example"; //$NON-NLS-1$

    private static final String LOG_SCRIPT_PATH = "/cgi-bin/emulog.pl"; //$NON-NLS-1$

    /**
     * Resolved once during class initialization. The result is never empty, because an empty host
     * is replaced by the default before the script path is appended.
     */
    private static final String LOG_SCRIPT_URL = getLogScriptURL();

    private static final String URL_TITLE = "URL: "; //$NON-NLS-1$

    /**
     * Epoch milliseconds of the last start, or 0 when no start is pending; the stop branch checks
     * for this 0.
     */
    private static long START_TIME = 0;
    private static long STOP_TIME = 0;
    /**
     * Milliseconds applied to both the connect timeout and the read timeout of the report request.
     */
    private static final int LOG_SERVER_TIMEOUT = 3000;

    /**
     * Scans every line for the "URL: " prefix, and the last matching line wins.
     */
    private static String getLogScriptURL() {
        String url = ""; //$NON-NLS-1$
        BufferedReader br = null;
        try {
            // A missing file only logs a warning and leaves br null, so the default host is used.
            br = new BufferedReader(new FileReader(FilePathResources.getTizenSDKPath()
                    + File.separator + SERVER_URL_FILE_PATH));
        } catch (FileNotFoundException e) {
            EMLogger.getLogger().warning(e.getMessage());
        }

        if (br != null) {
            try {
                String sCurrentLine;
                while ((sCurrentLine = br.readLine()) != null) {
                    if (sCurrentLine.startsWith(URL_TITLE)) {
                        url = sCurrentLine.substring(URL_TITLE.length());

                        // keep only scheme and host part
                        int from = url.indexOf("//"); //$NON-NLS-1$
                        from = url.indexOf('/', from + 2);
                        if (from >= 0) {
                            url = url.substring(0, from);
                        }
                    }
                }
            } catch (IOException e) {
                EMLogger.getLogger().warning(e.getMessage());
                // A read error discards any partial result, so the default host is used.
                url = ""; //$NON-NLS-1$
            } finally {
                try {
                    br.close();
                } catch (IOException e) {
                    EMLogger.getLogger().warning(e.getMessage());
                }
            }
        }
        if (url.isEmpty()) {
            url = DEFAULT_SERVER_URL;
        }

        url += LOG_SCRIPT_PATH;
        EMLogger.getLogger().log(Level.INFO, "Logger URL : " + url); //$NON-NLS-1$

        return url;
    }

    /**
     * Messages other than "start" and "stop" do nothing.
     */
    public static void log(String msg) {
        if ("start".equals(msg)) { //$NON-NLS-1$
            // A repeated start overwrites the earlier timestamp and so restarts the measured
            // interval.
            START_TIME = System.currentTimeMillis();
            return;
        } else if ("stop".equals(msg)) { //$NON-NLS-1$
            // No start since the last report (reset below) leaves no runtime to send.
            if (START_TIME == 0) {
                return;
            }
            // Proxy properties are set before the connection is opened so the request can use the
            // host proxy.
            setProxy();

            STOP_TIME = System.currentTimeMillis();

            InputStreamReader in = null;
            BufferedReader br = null;
            HttpURLConnection conn = null;

            if (LOG_SCRIPT_URL != "") { //$NON-NLS-1$
                try {
                // connect and read
                if (LOG_SCRIPT_URL.equals("")) { //$NON-NLS-1$
                    return;
                }

                // Example: 150 seconds between start and stop gives d=2, so the query is
                // '?d=2&c=public'.
                URL url = new URL(LOG_SCRIPT_URL + "?d=" //$NON-NLS-1$
                        + getRuntimeDuration() + "&c=public"); //$NON-NLS-1$
                conn = (HttpURLConnection)url.openConnection();
                conn.setConnectTimeout(LOG_SERVER_TIMEOUT);
                conn.setReadTimeout(LOG_SERVER_TIMEOUT);
                StringBuffer sb = new StringBuffer();

                 in = new InputStreamReader(conn.getInputStream());
                 br = new BufferedReader(in);
                 String line;

                // The response is read to the end, and each line is logged at INFO.
                while ((line = br.readLine()) != null) {
                    sb.append(line).append("\n"); //$NON-NLS-1$
                    EMLogger.getLogger().log(Level.INFO, "get: " + line); //$NON-NLS-1$
                }
                } catch (Exception e) {
                    // Any failure, including a timeout, is printed and swallowed; the finally
                    // block still resets the timestamps.
                    e.printStackTrace();
                } finally {
                    try {
                        if (br != null) {
                            br.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                    } catch (Exception e) {
                    }

                    // init variable
                    START_TIME = 0;
                    // Reset after every attempted report, whether it succeeded or not, so a second
                    // stop without a new start sends nothing.
                    STOP_TIME = 0;
                }
            }
        }
    }

    /**
     * Truncates twice, milliseconds to whole seconds and then seconds to whole minutes, so a run
     * under 60 seconds reports 0.
     */
    public static int getRuntimeDuration(){
        long duration = (STOP_TIME - START_TIME)/1000L;
        return (int)(duration / 60L);
    }

    /**
     * Set to true after the first call whether or not a proxy was found, so later reports skip
     * proxy detection.
     */
    private static boolean isSetProxy = false;
    public static void setProxy() {
        if (isSetProxy) {
            return;
        }

        String hostProxy = ""; //$NON-NLS-1$
        try {
            hostProxy = NetworkProxy.getHostProxy();
        } catch (VMWorkerException e) {
            // When the lookup fails, hostProxy stays empty, which is handled the same as having no
            // proxy.
            EMLogger.getLogger().warning(e.getMessage());
        }

        if (hostProxy.isEmpty()) {
            isSetProxy = true;
            return;
        }

        // Expects space-separated entries of the form name=host:port. Entries that don't start
        // with "http" are skipped.
        String[] proxies = hostProxy.split(" "); //$NON-NLS-1$

        for (String proxy : proxies) {
            if (proxy.startsWith("http")) {
                EMLogger.getLogger().fine(proxy);
                String proxy_value = proxy.substring(proxy.indexOf('=') + 1);

                // Example: 'http_proxy=proxyhost:3128' gives ip 'proxyhost' and port '3128', split
                // at the first colon after the '='.
                String ip = proxy_value.substring(0, proxy_value.indexOf(':'));
                String port = proxy_value.substring(proxy_value.indexOf(':') + 1);

                /**
                 * Provides JVM Network options
                 */
                if (proxy.startsWith("https")) {
                    // Entries starting with "https" set the https.* properties; other "http"
                    // entries set http.*.
                    System.setProperty("https.proxyHost", ip);
                    System.setProperty("https.proxyPort", port);
                } else {
                    System.setProperty("http.proxyHost", ip);
                    System.setProperty("http.proxyPort", port);
                }
            }
        }

        isSetProxy = true;
    }
}
