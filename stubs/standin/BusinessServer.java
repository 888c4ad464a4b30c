// Stand-in for the app's business REST server (the BIZ API), written for this project from the
// app's Retrofit interfaces (GlobalApi, ApiMainService, WalletApi, DeviceApi) and their beans. It is
// no copy of the real server: it answers the calls that the start and the main tabs make, from its
// own in-memory state, on 127.0.0.1 only.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * A local business server.
 *
 * <pre>
 *   BusinessServer server = BusinessServer.start(0);   // 0: any free port
 *   System.setProperty("ld.api.baseUrl", server.baseUrl());
 *   ...
 *   server.stop();
 * </pre>
 *
 * Every answer is the API's envelope {@code {"code":0,"msg":"success","data":…}} except the version
 * check, which returns its bean bare, as ApiMainService.appUpdateVersion expects. An unknown path
 * gets HTTP 404 with code 404 in the envelope. {@link #setData} replaces the data of one path, and
 * {@link #requests} lists the paths called so far, in order.
 */
public final class BusinessServer {

    /** Success code of the business API (ApiResponse.isSuccess, LDResultWrapper.isOk). */
    public static final int CODE_OK = 0;

    private final HttpServer server;
    private final Map<String, String> data = new ConcurrentHashMap<>();
    private final Map<String, String> bare = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final List<Request> received = new CopyOnWriteArrayList<>();

    /** One call as the server received it: method, path (no leading slash), query and body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        /** The request's headers (names as sent). */
        public final com.sun.net.httpserver.Headers headers = new com.sun.net.httpserver.Headers();

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query == null ? "" : query;
            this.body = body;
        }

        /** A parameter of the query string or of a form body ("a=1&b=2"), or null. */
        public String param(String name) {
            for (String source : new String[] {query, body}) {
                for (String pair : source.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                        return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    }
                }
            }
            return null;
        }
    }

    /** Answers one path from the server's state: returns the whole reply (see {@link #ok}, {@link #error}). */
    public interface Route {
        String answer(Request request) throws IOException;
    }

    /** The user's cloud phones and groups (PhonesRoutes): a test gives phones through it. */
    public final PhonesRoutes phones;

    /** The pay SDK host's ad config and awards (AdsRoutes). */
    public final AdsRoutes ads;

    private BusinessServer(HttpServer server) {
        this.server = server;
        seed();
        WelfareRoutes welfare = WelfareRoutes.install(this);
        phones = PhonesRoutes.install(this);
        // after the phone list: the proxies' device list (all-device) is answered from it
        FilesRoutes.install(this);
        HelpRoutes.install(this);
        PayRoutes.install(this);
        AccountRoutes.install(this);
        ads = AdsRoutes.install(this, welfare);
    }

    /** Starts on 127.0.0.1 at {@code port}; 0 picks a free port. */
    public static BusinessServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BusinessServer stand = new BusinessServer(http);
        http.createContext("/", stand::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "business-standin");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return stand;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL in the form the app's settings take (ends with a slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
        synchronized (this) {
            if (storage != null) {
                storage.stop();
            }
        }
    }

    /** The object storage that the upload credentials name, started with the first of them. */
    private StorageServer storage;

    synchronized StorageServer storage() throws IOException {
        if (storage == null) {
            storage = new StorageServer();
        }
        return storage;
    }

    /** Replaces what {@code path} answers (a route or a bare answer too) with this {@code data} member (for example "api/en/wallet/my"). */
    public void setData(String path, String json) {
        routes.remove(trim(path));
        bare.remove(trim(path));
        data.put(trim(path), json);
    }

    /** Answers {@code path} with {@code route}, ahead of the fixed data. */
    public void route(String path, Route route) {
        routes.put(trim(path), route);
    }

    /** What {@code path} is routed to now, or null (a route class may hand on to another's). */
    public Route routeOf(String path) {
        return routes.get(trim(path));
    }

    /** The {@code data} member answered for {@code path}, or null. */
    String data(String path) {
        return data.get(trim(path));
    }

    /** The calls received so far, with their bodies, in order. */
    public List<Request> received() {
        return Collections.unmodifiableList(new ArrayList<>(received));
    }

    /** The envelope of a success carrying {@code dataJson}. */
    public static String ok(String dataJson) {
        return envelope(CODE_OK, "success", dataJson);
    }

    /** The envelope of a failure with the API's {@code code}. */
    public static String error(int code, String msg) {
        return envelope(code, msg, "null");
    }

    /** Paths requested so far, without the leading slash or query. */
    public List<String> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    private void seed() {
        // 全局配置: no ads, a new user in the SG region, no lock-screen ad, uploads of game logs off.
        data.put("api/rest/sys/global-data", "{\"isShowAd\":0,\"isNewUser\":1,\"enableAppRate\":0,"
                + "\"lockScreen\":0,\"isTrialQualified\":1,\"registReward\":0,\"areaOrderExt\":[],"
                + "\"areaSellout\":[],\"areaOrder\":\"\",\"regionCode\":\"SG\",\"rate\":1,"
                + "\"currency\":\"USD\",\"defaultCardTypes\":[],\"tradeAccount\":\"\","
                + "\"uploadLog\":{\"flag\":-1},\"disableOutsideWebp\":false}");
        // Cards: the launcher ad (page START) and the activity cards; none by default.
        data.put("api/reset/content/card/list", "[]");
        data.put("api/rest/sys/msg/list", "[]");
        data.put("api/en/wallet/my", "{\"usableMoney\":0.00,\"isWhiteUser\":0,\"limitMoney\":0.00}");
        data.put("api/rest/cph/device/my-device", "{\"buyUsers\":0,\"current\":1,\"pages\":0,"
                + "\"searchCount\":true,\"size\":20,\"total\":0,\"records\":[],\"recentOrders\":[]}");
        data.put("api/rest/cph/device/group/list", "[]");
        data.put("api/rest/cph/device/count", "{\"expiredCount\":0}");
        // Start of the main screen (MainActivity.loadStartupData): device error blacklist of this
        // model (none); the home page's custom list is PayRoutes', its upload token FilesRoutes'.
        data.put("api/rest/cph/device/error/list", "[]");
        // The version check answers its bean without the envelope: the installed version is current.
        bare.put("api/en/sys/version-json", "{\"version_code\":1,\"version_name\":\"1.0.0\","
                + "\"update_content\":\"\",\"app_update_mode\":0,\"minimumVersion\":0,"
                + "\"download_url\":\"\",\"update_time\":\"\",\"isShowWelfare\":0}");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String sent;
        try (InputStream in = exchange.getRequestBody()) {
            sent = drain(in);
        }
        String path = trim(exchange.getRequestURI().getPath());
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), sent);
        request.headers.putAll(exchange.getRequestHeaders());
        received.add(request);
        requests.add(path);
        int status = 200;
        String body;
        if (routes.containsKey(path)) {
            body = routes.get(path).answer(request);
        } else if (path.equals("api/rest/getSystemTimestampMillis")) {
            body = envelope(CODE_OK, "success", Long.toString(System.currentTimeMillis()));
        } else if (bare.containsKey(path)) {
            body = bare.get(path);
        } else if (data.containsKey(path)) {
            body = envelope(CODE_OK, "success", data.get(path));
        } else {
            status = 404;
            body = envelope(404, "no such api: " + path, "null");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String envelope(int code, String msg, String dataJson) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg.replace("\\", "\\\\").replace("\"", "\\\"")
                + "\",\"data\":" + dataJson + "}";
    }

    private static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    private static String drain(InputStream in) throws IOException {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            sink.write(buffer, 0, n);
        }
        return sink.toString(StandardCharsets.UTF_8);
    }

    /** Runs the stand-in until the process is stopped; the port is the first argument (default: any). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BusinessServer stand = start(port);
        System.out.println("business stand-in at " + stand.baseUrl());
        Thread.currentThread().join();
    }
}
