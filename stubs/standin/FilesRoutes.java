// Stand-in routes of the business server for the user's IP proxies (IProxyApi: save, page, del,
// detect, bind and unbind) and cloud disk (ApiHomeService: user/storage/mine, user/file/mine,
// user/file/del, user/file/check, user/file/upload), and the upload credentials, written for this
// project from the app's Retrofit interfaces and beans.
// State is kept in memory, for each user the request carries (the proxy calls' X-Uid header, else
// the uid parameter). Detection opens a TCP connection to the proxy's host and port (a bought
// proxy's is this server's own; a test points an added one at a local socket); nothing else is
// contacted.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class FilesRoutes {

    /** Code the stand-in answers for a request the server refuses (a malformed proxy address). */
    static final int CODE_BAD_REQUEST = 400;

    private static final Gson GSON = new Gson();

    private final BusinessServer server;
    /** Each user's proxies and stored files, by the user's id. */
    private final Map<String, Map<Integer, JsonObject>> proxies = new LinkedHashMap<>();
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);
    private final Map<String, Map<Integer, JsonObject>> files = new LinkedHashMap<>();
    /** Proxy orders not paid yet, by order id. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    /** The user's cloud disk: 10 GB. */
    static final long DISK_SIZE = 10L << 30;

    private FilesRoutes(BusinessServer server) {
        this.server = server;
    }

    /** The user the request carries: the proxy calls' X-Uid header, else the uid parameter. */
    private static String uid(BusinessServer.Request request) {
        String header = request.headers.getFirst("X-Uid");
        return header != null ? header : String.valueOf(request.param("uid"));
    }

    private Map<Integer, JsonObject> proxiesOf(BusinessServer.Request request) {
        return proxies.computeIfAbsent(uid(request), k -> new LinkedHashMap<>());
    }

    private Map<Integer, JsonObject> filesOf(BusinessServer.Request request) {
        return files.computeIfAbsent(uid(request), k -> new LinkedHashMap<>());
    }

    static void install(BusinessServer server) {
        FilesRoutes routes = new FilesRoutes(server);
        server.route("api/rest/cph/ip-proxy/save", routes::save);
        server.route("api/rest/cph/ip-proxy/page", routes::page);
        server.route("api/rest/cph/ip-proxy/detect/async", routes::detect);
        server.route("api/rest/cph/ip-proxy/detect/batch/async", routes::detectBatch);
        server.route("api/rest/cph/ip-proxy/detect/result", routes::taskResult);
        server.route("api/rest/cph/ip-proxy/bind/batch", request -> routes.bind(request, true));
        server.route("api/rest/cph/ip-proxy/unbind/batch", request -> routes.bind(request, false));
        server.route("api/rest/cph/ip-proxy/bind-unbind/result", routes::taskResult);
        server.route("api/rest/cph/device/all-device", routes::devices);
        server.route("api/rest/cph/ip-proxy-price/query", routes::priceOptions);
        server.route("api/rest/cph/ip-proxy-price/list", routes::prices);
        server.route("api/rest/cph/ip-proxy-price/buy", request -> routes.order(request, false));
        server.route("api/rest/cph/ip-proxy-price/renew", request -> routes.order(request, true));
        server.route("api/rest/cph/user/storage/mine", routes::storage);
        server.route("api/rest/cph/user/file/mine", routes::files);
        server.route("api/rest/cph/user/file/del", routes::deleteFile);
        server.route("api/rest/cph/user/file/check", routes::checkFile);
        server.route("api/rest/cph/user/file/upload", routes::saveFile);
        server.route("api/rest/storage/getCredential", routes::credential);
        server.route("api/rest/aliyun/oss/token", routes::ossToken);
        System.setProperty(app.util.AttributeDeleteCallback.PUBLIC_KEY_PROPERTY, CREDENTIAL_PUBLIC_KEY);
    }

    /**
     * The storage-credential key pair of this stand-in, made for this project: the app reads the
     * public half from its setting (app.util.AttributeDeleteCallback), which the routes set.
     */
    private static final String CREDENTIAL_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9UhiVMtDn4H3EFRvNf14XdkmVcQpdplqKD/6FhOgJeJSES3RRLMOt2s2Q5NE/cceZMgCvY4ysfyefSpWgN6YHv59WtiSUu5fX6ZZ7ujDY9czuqQ18Z9is35oT8oJ3XwlveNBTQSvC4xyeR1GhkltBjUg0J6RZ8A+/sn7LxTcHbwIDAQAB";
    private static final String CREDENTIAL_PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAL1SGJUy0OfgfcQVG81/Xhd2SZVxCl2mWooP/oWE6Al4lIRLdFEsw63azZDk0T9xx5kyAK9jjKx/J59KlaA3pge/n1a2JJS7l9fplnu6MNj1zO6pDXxn2KzfmhPygndfCW940FNBK8LjHJ5HUaGSW0GNSDQnpFnwD7+yfsvFNwdvAgMBAAECgYA2Xo5KwrY18UWM+1bptCtMZ58IONd2P6D+x0scAyg0GBnmyFiWO1nS4uRoOR5SrxVYTIDf3aH3o+i4GU5RHcojLs97faDyKsklKBOULaugvATzi5an/Eou6/tHLN5W5WJdXOVvbwoQV10P6EUa+5BMMdCbI6sJQiYcpwCg7n+hoQJBAOsSy/yuXaKqBvVzyBtyRBU7oD0JHqKXTv8VKphDnSnJR/ohi8yHMKw56QKh/xX6lq1IywKQYItqre5hHiZa2nECQQDOLJ4h/GLtFgYluz4fxib6r/iE4OKJ6IRF0qhOfI2wGUigF3DRsyWqfuFtzeG5qeOwNB5RRJoKtFjSClZZeC/fAkB7+/AHF9hfIRqGf0i94Sizoj1Ds/mqe++4bmuG37KXBYinDuZzO6KaU/jn4JVv/DlYsBoTAh9JqTyPjD2gsS6hAkEAwUt9ejmIeeTzIH7a8KkzNEa0xcedPFRdZqTonKUTpa0etNElOcUupBlOukaSwSGxUSqb3e9mSHDq8Qk2Ca2vmwJAEuO+SMG3zyfvQwCvDVb7wjjKjbOYZc2esgtm97p6vMlC1F8hihRaJmrUmdxjLN5bAZ0daL7o0HhdEWsGSpxGAg==";

    /**
     * A storage credential: the AES key of X-Encrypt-Key (RSA) decrypts the body's policy request,
     * and the same key encrypts the answer (AES/CBC, the IV ahead of the cipher text, Base64).
     */
    private synchronized String credential(BusinessServer.Request request) throws IOException {
        try {
            javax.crypto.Cipher rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(javax.crypto.Cipher.DECRYPT_MODE, java.security.KeyFactory.getInstance("RSA").generatePrivate(
                    new java.security.spec.PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(CREDENTIAL_PRIVATE_KEY))));
            javax.crypto.spec.SecretKeySpec key = new javax.crypto.spec.SecretKeySpec(
                    rsa.doFinal(java.util.Base64.getDecoder().decode(request.headers.getFirst("X-Encrypt-Key"))), "AES");
            byte[] sent = java.util.Base64.getDecoder().decode(text(body(request), "encryptData"));
            javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            javax.crypto.spec.IvParameterSpec iv = new javax.crypto.spec.IvParameterSpec(java.util.Arrays.copyOf(sent, 16));
            aes.init(javax.crypto.Cipher.DECRYPT_MODE, key, iv);
            String policy = text(GSON.fromJson(new String(aes.doFinal(sent, 16, sent.length - 16),
                    java.nio.charset.StandardCharsets.UTF_8), JsonObject.class), "policyId");
            if (!"userFile".equals(policy)) {
                return BusinessServer.error(CODE_BAD_REQUEST, "no such policy");
            }
            StorageServer storage = server.storage();
            JsonObject credential = new JsonObject();
            credential.addProperty("ak", "standin-ak");
            credential.addProperty("sk", "standin-sk");
            credential.addProperty("token", "standin-token");
            credential.addProperty("endPoint", storage.endpoint());
            credential.addProperty("bucket", "userfiles");
            credential.addProperty("cdn", storage.endpoint());
            credential.addProperty("validSecond", 3600);
            aes.init(javax.crypto.Cipher.ENCRYPT_MODE, key, iv);
            byte[] sealed = aes.doFinal(credential.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            byte[] answer = java.util.Arrays.copyOf(iv.getIV(), 16 + sealed.length);
            System.arraycopy(sealed, 0, answer, 16, sealed.length);
            return BusinessServer.ok(GSON.toJson(java.util.Base64.getEncoder().encodeToString(answer)));
        } catch (java.security.GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            return BusinessServer.error(CODE_BAD_REQUEST, "credential refused");
        }
    }

    /**
     * The comment images' upload token (ConfigServerImpl caches it at start): the object storage
     * on this machine, where PopPostComment puts the image under the bucket and the comment shows
     * it from the Cdn address.
     */
    private String ossToken(BusinessServer.Request request) throws IOException {
        String endpoint = server.storage().endpoint();
        return BusinessServer.ok("{\"AccessKeyId\":\"standin\",\"AccessKeySecret\":\"standin\","
                + "\"SecurityToken\":\"standin\",\"Expiration\":\"2099-12-31T00:00:00Z\","
                + "\"Bucket\":\"comments\",\"Endpoint\":\"" + endpoint + "\",\"Cdn\":\"" + endpoint + "/comments\"}");
    }

    private static JsonObject body(BusinessServer.Request request) {
        JsonObject body = request.body.isEmpty() ? null : GSON.fromJson(request.body, JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A host of letters, digits, dots and dashes, and a port of 1 to 65535. */
    private static boolean wellFormed(String host, Integer port) {
        return host != null && host.matches("[A-Za-z0-9.-]+") && port != null && port > 0 && port < 65536;
    }

    /** Whether the proxy answers a TCP connection within a second. */
    private static boolean reachable(String host, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static Integer port(JsonObject o) {
        JsonElement e = o.get("serverPort");
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    private synchronized String save(BusinessServer.Request request) {
        JsonObject in = body(request);
        String host = text(in, "serverHost");
        Integer port = port(in);
        if (!wellFormed(host, port)) {
            return BusinessServer.error(CODE_BAD_REQUEST, "invalid proxy address");
        }
        JsonElement idElement = in.get("id");
        JsonObject proxy;
        if (idElement == null || idElement.isJsonNull()) {
            int id = ids.incrementAndGet();
            proxy = new JsonObject();
            proxy.addProperty("id", id);
            proxy.addProperty("boundDeviceCount", 0);
            proxy.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            proxiesOf(request).put(id, proxy);
            server.route("api/rest/cph/ip-proxy/del/" + id, this::delete);
        } else {
            proxy = proxiesOf(request).get(idElement.getAsInt());
            if (proxy == null) {
                return BusinessServer.error(CODE_BAD_REQUEST, "no such proxy");
            }
        }
        for (String key : new String[] {"proxyName", "proxyType", "proxyProtocol", "proxyMode", "serverHost",
                "serverPort", "username", "password", "country", "city"}) {
            if (in.has(key)) {
                proxy.add(key, in.get(key));
            }
        }
        proxy.addProperty("status", reachable(host, port) ? 1 : 0);
        return BusinessServer.ok(proxy.get("id").toString());
    }

    private synchronized String page(BusinessServer.Request request) {
        JsonObject in = body(request);
        String name = text(in, "proxyName");
        String country = text(in, "country");
        String status = text(in, "status");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : proxiesOf(request).values()) {
            if (name != null && (text(p, "proxyName") == null || !text(p, "proxyName").contains(name))) continue;
            if (country != null && !country.equals(text(p, "country"))) continue;
            if (status != null && !status.equals(text(p, "status"))) continue;
            hits.add(p);
        }
        int size = in.has("size") ? in.get("size").getAsInt() : 100;
        int current = in.has("current") ? in.get("current").getAsInt() : 1;
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i >= 0 && i < hits.size() && i < current * size; i++) {
            records.add(hits.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("current", current);
        page.addProperty("size", size);
        page.addProperty("total", hits.size());
        page.addProperty("pages", (hits.size() + size - 1) / size);
        page.add("records", records);
        return BusinessServer.ok(page.toString());
    }

    private synchronized String delete(BusinessServer.Request request) {
        int id = Integer.parseInt(request.path.substring(request.path.lastIndexOf('/') + 1));
        if (proxiesOf(request).remove(id) == null) {
            return BusinessServer.error(CODE_BAD_REQUEST, "no such proxy");
        }
        return BusinessServer.ok("true");
    }

    /** A finished task: status 2, with its results or its device ids. */
    private String task(JsonObject task) {
        String taskNo = "task-" + (tasks.size() + 1);
        task.addProperty("taskNo", taskNo);
        task.addProperty("status", 2);
        tasks.put(taskNo, task);
        return BusinessServer.ok(GSON.toJson(taskNo));
    }

    private static JsonObject detectOne(int proxyId, String host, Integer port) {
        JsonObject result = new JsonObject();
        result.addProperty("proxyId", proxyId);
        result.addProperty("status", wellFormed(host, port) && reachable(host, port) ? 1 : 0);
        return result;
    }

    private synchronized String detect(BusinessServer.Request request) {
        JsonObject in = body(request);
        JsonElement id = in.get("proxyId");
        JsonArray results = new JsonArray();
        results.add(detectOne(id == null || id.isJsonNull() ? 0 : id.getAsInt(), text(in, "serverHost"), port(in)));
        JsonObject task = new JsonObject();
        task.add("results", results);
        return task(task);
    }

    private synchronized String detectBatch(BusinessServer.Request request) {
        JsonArray results = new JsonArray();
        for (JsonElement id : body(request).getAsJsonArray("proxyIds")) {
            JsonObject proxy = proxiesOf(request).get(id.getAsInt());
            if (proxy == null) continue;
            JsonObject result = detectOne(id.getAsInt(), text(proxy, "serverHost"), port(proxy));
            proxy.add("status", result.get("status"));
            results.add(result);
        }
        JsonObject task = new JsonObject();
        task.add("results", results);
        return task(task);
    }

    /** Binds or unbinds the devices to each proxy; the devices are counted per proxy. */
    private synchronized String bind(BusinessServer.Request request, boolean bind) {
        JsonObject in = body(request);
        JsonArray devices = in.has("deviceIds") && !in.get("deviceIds").isJsonNull()
                ? in.getAsJsonArray("deviceIds") : new JsonArray();
        JsonArray done = new JsonArray();
        for (JsonElement id : in.getAsJsonArray("proxyIds")) {
            JsonObject proxy = proxiesOf(request).get(id.getAsInt());
            if (proxy == null) continue;
            JsonArray bound = proxy.has("devices") ? proxy.getAsJsonArray("devices") : new JsonArray();
            for (JsonElement device : devices) {
                if (bind && !bound.contains(device)) bound.add(device);
                if (!bind) bound.remove(device);
                if (!done.contains(device)) done.add(device.getAsInt());
            }
            if (!bind && devices.isEmpty()) {
                done.addAll(bound);
                bound = new JsonArray();
            }
            proxy.add("devices", bound);
            proxy.addProperty("boundDeviceCount", bound.size());
        }
        JsonObject task = new JsonObject();
        task.add("successDeviceIds", done);
        return task(task);
    }

    /**
     * The user's devices (the user's phones of the phone list, PhonesRoutes); with isBindProxy=1
     * only those bound to the proxies in proxyIds.
     */
    private synchronized String devices(BusinessServer.Request request) {
        // the user's phones as the phone list gives them: its page, in the order asked for (orderby)
        JsonArray all = new JsonArray();
        for (com.google.gson.JsonElement d : GSON.fromJson(server.phones.list(request), JsonObject.class)
                .getAsJsonObject("data").getAsJsonArray("records")) {
            if (d.getAsJsonObject().has("uid") && uid(request).equals(d.getAsJsonObject().get("uid").getAsString())) {
                all.add(d);
            }
        }
        JsonArray records = new JsonArray();
        String proxyIds = request.param("proxyIds");
        JsonArray bound = new JsonArray();
        if ("1".equals(request.param("isBindProxy")) && proxyIds != null) {
            for (String id : proxyIds.split(",")) {
                JsonObject proxy = proxiesOf(request).get(Integer.parseInt(id.trim()));
                if (proxy != null && proxy.has("devices")) bound.addAll(proxy.getAsJsonArray("devices"));
            }
        }
        for (JsonElement device : all) {
            JsonElement id = device.getAsJsonObject().get("deviceId");
            if (proxyIds == null || bound.contains(new com.google.gson.JsonPrimitive(id.getAsString()))) {
                records.add(device);
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("current", 1);
        page.addProperty("size", records.size());
        page.addProperty("total", records.size());
        page.addProperty("pages", 1);
        page.add("records", records);
        return BusinessServer.ok(page.toString());
    }

    private synchronized String storage(BusinessServer.Request request) {
        long used = 0;
        for (JsonObject file : filesOf(request).values()) {
            used += file.get("size").getAsLong();
        }
        JsonObject disk = new JsonObject();
        disk.addProperty("id", 1);
        disk.addProperty("status", 1);
        disk.addProperty("size", DISK_SIZE);
        disk.addProperty("used", used);
        return BusinessServer.ok(disk.toString());
    }

    /** The stored files, newest first, one page of them. */
    private synchronized String files(BusinessServer.Request request) {
        List<JsonObject> all = new ArrayList<>(filesOf(request).values());
        java.util.Collections.reverse(all);
        int size = request.param("size") == null ? 20 : Integer.parseInt(request.param("size"));
        int current = request.param("current") == null ? 1 : Integer.parseInt(request.param("current"));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i >= 0 && i < all.size() && i < current * size; i++) {
            records.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("current", current);
        page.addProperty("size", size);
        page.addProperty("total", all.size());
        page.addProperty("pages", (all.size() + size - 1) / size);
        page.add("records", records);
        return BusinessServer.ok(page.toString());
    }

    private synchronized String deleteFile(BusinessServer.Request request) {
        String fid = request.param("fid");
        for (String id : fid == null ? new String[] {""} : fid.split(",")) {
            if (id.isEmpty() || filesOf(request).remove(Integer.parseInt(id)) == null) {
                return BusinessServer.error(CODE_BAD_REQUEST, "no such file");
            }
        }
        return BusinessServer.ok("true");
    }

    /** The stored file with this md5 (an upload that is already on the disk), or no data. */
    private synchronized String checkFile(BusinessServer.Request request) {
        for (JsonObject file : filesOf(request).values()) {
            if (file.get("md5").getAsString().equals(request.param("md5"))) {
                return BusinessServer.ok(file.toString());
            }
        }
        return BusinessServer.ok("null");
    }

    /** Records an uploaded object on the disk; refused when the disk has no room for it. */
    private synchronized String saveFile(BusinessServer.Request request) {
        long size = Long.parseLong(request.param("size"));
        long used = 0;
        for (JsonObject file : filesOf(request).values()) {
            used += file.get("size").getAsLong();
        }
        if (used + size > DISK_SIZE) {
            return BusinessServer.error(CODE_BAD_REQUEST, "not enough storage space");
        }
        JsonObject file = new JsonObject();
        int id = ids.incrementAndGet();
        file.addProperty("id", id);
        for (String key : new String[] {"md5", "appName", "path", "icon", "packageName", "version", "fileName"}) {
            file.addProperty(key, request.param(key));
        }
        String type = request.param("fileType");
        file.addProperty("fileType", type == null ? 0 : Integer.parseInt(type));
        file.addProperty("size", size);
        file.addProperty("status", 1);
        file.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        filesOf(request).put(id, file);
        return BusinessServer.ok(Integer.toString(id));
    }

    /** The proxy line sold, its static residential IPs and their countries. */
    private String priceOptions(BusinessServer.Request request) {
        JsonArray countries = GSON.fromJson("[{\"text\":\"United States\",\"value\":\"US\"},"
                + "{\"text\":\"Singapore\",\"value\":\"SG\"}]", JsonArray.class);
        JsonObject countryOptions = new JsonObject();
        countryOptions.add("en", countries);
        countryOptions.add("cn", countries);
        JsonObject ipType = new JsonObject();
        ipType.addProperty("text", "Static residential");
        ipType.addProperty("value", "1");
        ipType.add("countryOptions", countryOptions);
        JsonObject provider = new JsonObject();
        provider.addProperty("text", "Line A");
        provider.addProperty("value", "line-a");
        provider.add("bandWidth", GSON.fromJson("[\"10M\"]", JsonArray.class));
        JsonArray ipTypes = new JsonArray();
        ipTypes.add(ipType);
        provider.add("ipTypeOptions", ipTypes);
        JsonArray providers = new JsonArray();
        providers.add(provider);
        JsonObject options = new JsonObject();
        options.add("providerOptions", providers);
        return BusinessServer.ok(options.toString());
    }

    /** Packages of 30 and 90 days for the asked country (price in cents). */
    private String prices(BusinessServer.Request request) {
        JsonObject in = body(request);
        String country = text(in, "country") == null ? "US" : text(in, "country");
        JsonArray list = new JsonArray();
        int[][] packages = {{1, 30, 500}, {2, 90, 1350}};
        for (int[] p : packages) {
            JsonObject item = new JsonObject();
            item.addProperty("id", p[0]);
            item.addProperty("country", country);
            item.addProperty("duration", p[1]);
            item.addProperty("ipType", 1);
            item.addProperty("name", p[1] + " days");
            item.addProperty("price", p[2]);
            item.addProperty("priceType", 1);
            item.addProperty("provider", "line-a");
            item.addProperty("bandWidth", "10M");
            item.addProperty("status", 1);
            list.add(item);
        }
        return BusinessServer.ok(list.toString());
    }

    /** An unpaid order for a purchase or renewal; the app's pay flow pays it. */
    private synchronized String order(BusinessServer.Request request, boolean renew) {
        JsonObject in = body(request);
        JsonElement priceId = in.get("priceId");
        if (priceId == null || priceId.isJsonNull() || priceId.getAsInt() < 1 || priceId.getAsInt() > 2) {
            return BusinessServer.error(CODE_BAD_REQUEST, "no such price");
        }
        int count = renew ? in.getAsJsonArray("proxyIds").size() : in.has("num") ? in.get("num").getAsInt() : 1;
        long unit = priceId.getAsInt() == 1 ? 500 : 1350;
        String orderId = "ipp-" + ids.incrementAndGet();
        JsonObject pay = new JsonObject();
        pay.addProperty("id", orderId);
        pay.addProperty("payOrderId", orderId);
        pay.addProperty("payAmount", unit * count / 100f);
        pay.addProperty("unitPrice", unit);
        pay.addProperty("num", count);
        pay.addProperty("priceName", priceId.getAsInt() == 1 ? "30 days" : "90 days");
        pay.addProperty("orderType", 4);
        pay.addProperty("isIpProxyOrder", true);
        pay.addProperty("renew", renew);
        pay.add("proxyIds", renew ? in.getAsJsonArray("proxyIds") : new JsonArray());
        pay.addProperty("cents", unit * count);
        pay.addProperty("country", text(in, "country") == null ? "US" : text(in, "country"));
        if (orders.isEmpty()) {
            BusinessServer.Route others = server.routeOf("api/rest/wallet/pay");
            server.route("api/rest/wallet/pay", r -> orders.containsKey(r.param("orderId")) ? pay(r) : others.answer(r));
            // an unpaid proxy order is cancelled as a phone order is (PayRoutes keeps those)
            BusinessServer.Route cancel = server.routeOf("api/rest/cph/order/cancel");
            server.route("api/rest/cph/order/cancel", r -> orders.remove(r.param("id")) != null ? BusinessServer.ok("null") : cancel.answer(r));
        }
        orders.put(orderId, pay);
        return BusinessServer.ok(pay.toString());
    }

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);

    private static long expiry(JsonObject proxy) {
        try {
            return TIME.parse(proxy.get("expireTime").getAsString()).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /**
     * Pays a proxy order from the wallet (PayRoutes keeps the balance): a purchase adds its proxies
     * to the list, a renewal lengthens the chosen ones.
     */
    private synchronized String pay(BusinessServer.Request request) {
        PayRoutes wallet = PayRoutes.of(server);
        String uid = request.param("uid");
        JsonObject order = orders.get(request.param("orderId"));
        long cents = order.get("cents").getAsLong();
        if (wallet.balance(uid) < cents) {
            return BusinessServer.error(PayRoutes.WALLET_NOT_ENOUGH, "wallet balance is insufficient");
        }
        wallet.setBalance(uid, wallet.balance(uid) - cents);
        // in the user's wallet history as the phones' purchases and renewals are
        wallet.record(uid, order.get("renew").getAsBoolean() ? 5 : 4, cents, uid);
        orders.remove(request.param("orderId"));
        int days = order.get("priceName").getAsString().startsWith("30") ? 30 : 90;
        if (order.get("renew").getAsBoolean()) {
            for (JsonElement id : order.getAsJsonArray("proxyIds")) {
                JsonObject proxy = proxiesOf(request).get(id.getAsInt());
                if (proxy != null) {
                    long from = Math.max(System.currentTimeMillis(), proxy.has("expireTime") ? expiry(proxy) : 0);
                    proxy.addProperty("expireTime", TIME.format(new Date(from + days * 86_400_000L)));
                }
            }
            return BusinessServer.ok("null");
        }
        for (int i = 0; i < order.get("num").getAsInt(); i++) {
            int id = ids.incrementAndGet();
            JsonObject proxy = new JsonObject();
            proxy.addProperty("id", id);
            proxy.addProperty("proxyName", "line-a " + id);
            proxy.addProperty("proxyType", 1);
            // the line's address: this server's own listener on this machine
            proxy.addProperty("serverHost", "127.0.0.1");
            proxy.addProperty("serverPort", server.port());
            proxy.addProperty("status", 1);
            proxy.addProperty("provider", "line-a");
            proxy.addProperty("ipType", 1);
            proxy.add("country", order.get("country"));
            proxy.addProperty("orderId", request.param("orderId"));
            proxy.addProperty("expireTime", TIME.format(new Date(System.currentTimeMillis() + days * 86_400_000L)));
            proxy.addProperty("boundDeviceCount", 0);
            proxy.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            proxiesOf(request).put(id, proxy);
            server.route("api/rest/cph/ip-proxy/del/" + id, this::delete);
        }
        return BusinessServer.ok("null");
    }

    private synchronized String taskResult(BusinessServer.Request request) {
        JsonObject task = tasks.get(request.param("taskNo"));
        return task == null ? BusinessServer.error(CODE_BAD_REQUEST, "no such task") : BusinessServer.ok(task.toString());
    }
}
