/* Stand-in for the report server that Util.postSomething posts to: listens on 127.0.0.1 on a free
 * port, keeps each form-encoded report it receives in {@link #reports} and prints it. */
package reportserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ReportServer {
    public final BlockingQueue<Map<String, String>> reports = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public ReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                Map<String, String> report = parse(new String(in.readAllBytes(), "UTF-8"));
                System.out.println("report server received " + report);
                reports.add(report);
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    /**
     * The address to set as XMADConfig.XMAD_REPORT_URL.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> parse(String body) throws UnsupportedEncodingException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
