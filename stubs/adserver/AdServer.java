/*
 * Local replacement for the app's ad server, on 127.0.0.1. It answers the three POSTs the app
 * makes, from the data files given at start:
 *   /localadservice/getalladsnew.php      {"success":1,"data":<apps file>}
 *   /adservice/get_native.php             {"success":1,"data":<native file>}
 *   /localadservice/updatedownloadcount.php  {"success":<posts so far for that packagename>}
 * The apps file is a JSON array of {app_name, package_name, app_icon, privacypolicy, moreapps}; the
 * native file one of {check_native, packagename, native_url}.
 * Run: java stubs/adserver/AdServer.java PORT APPS_JSON NATIVE_JSON
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class AdServer {

    public static HttpServer start(int port, String apps, String nativeAds) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Map<String, Integer> downloads = new HashMap<>();
        server.createContext("/localadservice/getalladsnew.php",
                exchange -> answer(exchange, "{\"success\":1,\"data\":" + apps + "}"));
        server.createContext("/adservice/get_native.php",
                exchange -> answer(exchange, "{\"success\":1,\"data\":" + nativeAds + "}"));
        server.createContext("/localadservice/updatedownloadcount.php", exchange -> {
            String packageName = formValue(exchange, "packagename");
            int count;
            synchronized (downloads) {
                count = downloads.merge(packageName, 1, Integer::sum);
            }
            answer(exchange, "{\"success\":" + count + "}");
        });
        server.start();
        return server;
    }

    private static String formValue(HttpExchange exchange, String name) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], "UTF-8").equals(name)) {
                return URLDecoder.decode(parts[1], "UTF-8");
            }
        }
        return "";
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port, Files.readString(Paths.get(args[1])), Files.readString(Paths.get(args[2])));
        System.out.println("Ad server on http://127.0.0.1:" + port);
    }
}
