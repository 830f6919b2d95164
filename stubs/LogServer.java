// Stand-in for the log server that takes the runtime reports: it answers every request with 200
// and prints its path and query. Run: java stubs/LogServer.java [port] (8580, as
// stubs/sdk/tools/log-server.conf names, by default).

import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class LogServer {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8580;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            System.out.println(exchange.getRequestURI());
            byte[] body = "OK\n".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("log server on port " + port);
    }
}
