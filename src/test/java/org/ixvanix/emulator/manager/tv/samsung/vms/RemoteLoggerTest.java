/*
 * Checks which VM state changes send a usage log to the log server named in the SDK's
 * tools/log-server.conf. A local HTTP server records each request path and query for the
 * assertions.
 */
package org.ixvanix.emulator.manager.tv.samsung.vms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import org.ixvanix.emulator.manager.TestVMs;
import org.ixvanix.emulator.manager.vms.VMProperty;
import org.ixvanix.emulator.manager.vms.VMProperty.State;
import org.junit.jupiter.api.Test;

class RemoteLoggerTest {

    @Test
    void stoppedTvVMReportsItsRuntime() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which the config file then names.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().toString());
            // A length of -1 sends the 200 status with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Path sdk = Files.createTempDirectory("sdk");
        Files.createDirectories(sdk.resolve("tools"));
        // the last URL line wins, and only its scheme and host are kept
        Files.writeString(sdk.resolve("tools/log-server.conf"), "URL: http://unused.invalid/\n"
                + "URL: http://localhost:" + server.getAddress().getPort() + "/any/path\n");
        System.setProperty("sdk.path", sdk.toString());

        SVMWorker worker = new SVMWorker();
        VMProperty mobile = TestVMs.create("mobile", "profile=mobile");
        // A mobile VM going from RUNNING to READY sends no log, so the single request that follows
        // comes only from the tv VM.
        mobile.setState(State.RUNNING);
        mobile.setState(State.READY);
        VMProperty tv = TestVMs.create("tv", "profile=tv");
        tv.setState(State.RUNNING);
        tv.setState(State.READY);
        assertEquals("/cgi-bin/emulog.pl?d=0&c=public", received.poll(10, TimeUnit.SECONDS));
        // Nothing else has arrived, so exactly one request was sent for the two state changes.
        assertNull(received.poll());

        // After start and stop, at least one request reaches the server with the same path and
        // query.
        worker.sendRemoteLog("start");
        worker.sendRemoteLog("stop");
        assertEquals("/cgi-bin/emulog.pl?d=0&c=public", received.poll(10, TimeUnit.SECONDS));
        server.stop(0);
    }
}
