// STAND-IN for the object storage that uploads go to (the Huawei OBS endpoint the storage credential
// names), written for this project: an HTTP server on 127.0.0.1 that keeps each object PUT to
// /<bucket>/<key> in memory and answers 200 with its ETag, and answers a GET or HEAD of a kept object.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StorageServer {

    private final HttpServer server;
    /** The kept objects by "bucket/key". */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    StorageServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The endpoint a credential hands out. */
    String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String method = exchange.getRequestMethod();
        byte[] reply = new byte[0];
        int status = 200;
        if (method.equals("PUT") && !key.isEmpty()) {
            objects.put(key, body);
            exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        } else if (objects.containsKey(key)) {
            reply = method.equals("HEAD") ? reply : objects.get(key);
            exchange.getResponseHeaders().set("ETag", "\"" + md5(objects.get(key)) + "\"");
            // a HEAD gets no body, so the object's size goes in its header
            if (method.equals("HEAD")) {
                exchange.getResponseHeaders().set("Content-Length", Integer.toString(objects.get(key).length));
            }
        } else {
            status = 404;
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static String md5(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
