// Stand-in for the country-check server that the splash asks: a JDK-only HTTP server on
// 127.0.0.1 answering GET /pridalio/index.php with {"country":"CODE"}; the app reaches it
// through http.proxyHost=127.0.0.1 and http.proxyPort=PORT.
package countrycheck;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;

public class CountryCheckServer {

    public static HttpServer start(String code, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/pridalio/index.php", exchange -> {
            byte[] body = ("{\"country\":\"" + code + "\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
