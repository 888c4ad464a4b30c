// Stand-in of the pay SDK host's ad calls (LDAdService: the mediation config and the ad awards)
// and of the event hosts (the tracking SDK's uploads, LdAnalytics' trace, the login log), written
// for this project from the app's Retrofit interface, requests and beans. The ad config names only networks
// whose SDKs are plain stand-ins in stubs/; awards are counted per device and day, one an interval, and
// credit the diamonds of the user signed in (the uid of the last business call, as one server answers both
// hosts); the events received are kept, in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ad routes of {@link BusinessServer} in the pay SDK host's envelope ({@code code} 200, {@code message}). */
public final class AdsRoutes {

    /** The pay SDK host's success code (LDApi.successCode). */
    static final int CODE_OK = 200;
    /** An award past the day's limit. */
    public static final int CODE_LIMIT = 1001;
    public static final int AWARDS_A_DAY = 5;
    public static final int AWARD_DIAMONDS = 150;
    /** Seconds between two awards (the button's countdown). */
    static final int AWARD_INTERVAL = 60;
    /** The reward position the app loads (AdUnitIdProvider) and the AdMob unit that fills it. */
    public static final String REWARD_POSITION = "YOUR_REWARD_UNIT_ID";
    public static final String REWARD_UNIT = "standin-admob-rewarded";
    /** The splash's app-open position and the banners' position (AdUnitIdProvider). */
    public static final String SPLASH_POSITION = "YOUR_SPLASH_UNIT_ID";
    public static final String BANNER_POSITION = "YOUR_BANNER_UNIT_ID";

    private static final Gson GSON = new Gson();

    /** Awards taken per device on {@link #day}; the awards received, in order. */
    private final Map<String, Integer> awards = new ConcurrentHashMap<>();
    /** The time of each device's last award, for the interval. */
    private final Map<String, Long> lastAward = new ConcurrentHashMap<>();
    private BusinessServer server;
    private WelfareRoutes welfare;
    private LocalDate day = LocalDate.now();
    public final List<JsonObject> received = new ArrayList<>();
    /** The events uploaded by the tracking SDK, sent by LdAnalytics and the login logs, in order. */
    public final List<JsonObject> events = new java.util.concurrent.CopyOnWriteArrayList<>();

    private AdsRoutes() {
    }

    public static AdsRoutes install(BusinessServer server, WelfareRoutes welfare) {
        AdsRoutes routes = new AdsRoutes();
        routes.server = server;
        routes.welfare = welfare;
        server.route("client/ad/poly/config", r -> envelope(CODE_OK, "success", routes.config()));
        server.route("client/ad/award/receive", routes::award);
        server.route("client/ad/award/info", routes::awardInfo);
        // the tracking SDK (its base URL is <server>/track): the events it checks (none: it sends
        // the ones it never checks), then the uploads, a JSON array of events each
        server.route("track/collection/config", r -> envelope(CODE_OK, "success", "[]"));
        server.route("track", r -> {
            for (JsonElement event : GSON.fromJson(r.body, JsonArray.class)) {
                routes.events.add(event.getAsJsonObject());
            }
            return envelope(CODE_OK, "success", "null");
        });
        server.route("analytics/trace", r -> {
            routes.events.add(GSON.fromJson(r.body, JsonObject.class));
            return envelope(CODE_OK, "success", "null");
        });
        // the login log's host (LoginLogReporter, its setting ld.loginLog.url): one log a call
        server.route("user_login_log", r -> {
            routes.events.add(GSON.fromJson(r.body, JsonObject.class));
            return envelope(CODE_OK, "success", "null");
        });
        return routes;
    }

    static String envelope(int code, String message, String dataJson) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":" + dataJson + "}";
    }

    /** AdConfig: the AdMob network and the rewarded, app-open and banner units, each with its AdMob bidder. */
    private String config() {
        return "{\"networks\":[{\"tag\":\"AdMob\",\"appId\":\"standin-admob-app\",\"appKey\":null}],"
                + "\"adUnits\":[" + unit(1, REWARD_POSITION, "rewarded", REWARD_UNIT) + ","
                + unit(2, SPLASH_POSITION, "app_open", "standin-admob-app-open") + ","
                + unit(3, BANNER_POSITION, "banner", "standin-admob-banner") + "]}";
    }

    private static String unit(int id, String position, String type, String bidderUnit) {
        return "{\"id\":\"" + id + "\",\"positionId\":\"" + position + "\",\"adType\":\"" + type + "\","
                + "\"bidders\":[{\"tag\":\"AdMob\",\"adUnitId\":\"" + bidderUnit + "\",\"placementId\":null,\"status\":true}],"
                + "\"strategy\":\"waterfall\",\"frequency\":0}";
    }

    /** A new day clears the awards taken. */
    private void roll() {
        if (!LocalDate.now().equals(day)) {
            day = LocalDate.now();
            awards.clear();
        }
    }

    /** LDAdAwardInfo: the diamonds an award gives and the awards left today on the device. */
    private synchronized String awardInfo(BusinessServer.Request request) {
        JsonObject body = GSON.fromJson(request.body, JsonObject.class);
        roll();
        String device = body != null && body.has("deviceId") ? body.get("deviceId").getAsString() : "";
        return envelope(CODE_OK, "success", "{\"balance\":\"" + AWARD_DIAMONDS + "\",\"limitTime\":" + waitSeconds(device)
                + ",\"rewardTime\":" + (AWARDS_A_DAY - awards.getOrDefault(device, 0)) + "}");
    }

    /** The seconds left of the interval since the device's last award (0: an award may be taken). */
    private long waitSeconds(String device) {
        long since = System.currentTimeMillis() - lastAward.getOrDefault(device, 0L);
        return since >= AWARD_INTERVAL * 1000L ? 0 : (AWARD_INTERVAL * 1000L - since + 999) / 1000;
    }

    /** Counts {@code count} awards of today as taken on {@code device} (a test's own call). */
    public synchronized void awardsTaken(String device, int count) {
        roll();
        awards.put(device, count);
    }

    /** The uid of the last business call that named one: the user signed in on the client. */
    private String signedInUid() {
        List<BusinessServer.Request> calls = server.received();
        for (int i = calls.size() - 1; i >= 0; i--) {
            String uid = calls.get(i).param("uid");
            if (uid != null && !uid.isEmpty()) {
                return uid;
            }
        }
        return "";
    }

    /** LDAwardResult: the diamonds given, the awards left today and the seconds to the next one. */
    private synchronized String award(BusinessServer.Request request) {
        JsonObject body = GSON.fromJson(request.body, JsonObject.class);
        roll();
        String device = body != null && body.has("deviceId") ? body.get("deviceId").getAsString() : "";
        int taken = awards.getOrDefault(device, 0);
        if (taken >= AWARDS_A_DAY) {
            return envelope(CODE_LIMIT, "No more ad rewards today", "null");
        }
        if (waitSeconds(device) > 0) {
            return envelope(CODE_LIMIT, "Next ad reward in " + waitSeconds(device) + " s", "null");
        }
        awards.put(device, taken + 1);
        lastAward.put(device, System.currentTimeMillis());
        received.add(body);
        welfare.earn(signedInUid(), AWARD_DIAMONDS, "VIDEO");
        int left = AWARDS_A_DAY - taken - 1;
        return envelope(CODE_OK, "success", "{\"applyStatus\":1,\"prompt\":null,\"balance\":\"" + AWARD_DIAMONDS
                + "\",\"serialNumber\":\"" + received.size() + "\",\"limitTime\":" + (left > 0 ? AWARD_INTERVAL : 0)
                + ",\"rewardTime\":" + left + "}");
    }
}
