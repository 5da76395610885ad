package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Stand-in for the customer's server that the verification SDK calls, which is not part of this
 * code. It answers a form POST of a method and its params with the method, the params it was sent
 * and a request number, as JSON; a call with no method gets 400.
 */
public class TopServer {

    private final HttpServer server;
    private int requests;

    public TopServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/top", this::handle);
        server.start();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JSONObject params = new JSONObject();
        try (InputStream in = exchange.getRequestBody(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            for (String pair : (scanner.hasNext() ? scanner.next() : "").split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        Object method = params.remove("method");
        byte[] body = method == null ? new byte[0] : JSON.toJSONString(new JSONObject().fluentPut("method", method)
                .fluentPut("params", params).fluentPut("requestNo", ++requests)).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(method == null ? 400 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18091;
        new TopServer(port);
        System.out.println("TOP server on port " + port);
    }
}
