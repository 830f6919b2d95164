package org.ixvanix.emulator.manager.network;

import org.ixvanix.emulator.manager.vms.exception.VMWorkerException;

/**
 * The host's proxy, from the environment variables http_proxy and https_proxy.
 */
public class NetworkProxy {

    private static final String[] PROXY_VARIABLES = { "http_proxy", "https_proxy" }; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Returns "http_proxy=host:port https_proxy=host:port" with only those set, or "" when none is.
     */
    public static String getHostProxy() throws VMWorkerException {
        StringBuilder proxies = new StringBuilder();
        for (String variable : PROXY_VARIABLES) {
            String value = System.getenv(variable);
            if (value == null || value.isEmpty()) {
                continue;
            }
            String hostPort = value.replaceFirst("^[a-zA-Z]+://", "").replaceFirst("/$", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            if (hostPort.indexOf(':') < 0) {
                throw new VMWorkerException("The proxy has no port: " + value); //$NON-NLS-1$
            }
            proxies.append(proxies.length() == 0 ? "" : " ").append(variable).append('=').append(hostPort); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return proxies.toString();
    }
}
