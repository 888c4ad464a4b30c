// Stand-in of the business server's reward calls (WelfareApi: check-in, diamonds, ad and share
// rewards, the exchange pool and records, KOC codes), of the store's commodity list (LdShopApi) and
// of the reward wall's offers on the pay SDK host (the growing SDK's LDGrowingService),
// written for this project from the app's Retrofit interfaces and beans. Each user's diamonds, check-in days, rewards and exchanges are kept
// in memory for the server's life.
package standin;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The reward routes of {@link BusinessServer}, with one state per uid. */
public final class WelfareRoutes {

    /** A second check-in the same day, too few diamonds, an unknown prize. */
    public static final int CODE_REFUSED = 1001;
    /** A KOC code that does not exist, or that this user has used (PopCpiExchange's codes). */
    static final int CODE_KOC_UNKNOWN = -11;
    static final int CODE_KOC_USED = -12;
    /** The new-user reward's status (RewardStateBean): granted, or already received (the app's -1). */
    static final int REGIST_GRANTED = 1;
    static final int REGIST_RECEIVED = -1;

    /** Diamonds of the seven check-in days, and the multiple shown on each. */
    static final int[] SIGN_DIAMONDS = {10, 10, 20, 20, 30, 30, 50};
    static final int VIDEO_DIAMONDS = 150;
    static final int VIDEO_DIAMONDS_VIP = 250;
    static final int VIDEOS_A_DAY = 5;
    static final int SHARE_DIAMONDS = 50;
    /** The one KOC code the stand-in knows, worth 500 diamonds once a user. */
    public static final String KOC_CODE = "KOC500";

    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The exchange pool: id, face value, unit (0 min, 1 hour, 2 day), diamonds, name. */
    static final Object[][] POOL = {
        {1, "30", 0, 300, "30 min"},
        {2, "2", 1, 1000, "2 hours"},
        {3, "1", 2, 5000, "1 day"},
    };

    static final class State {
        long diamonds;
        int signedDays;
        LocalDate lastSign;
        boolean adSignDone;
        LocalDate day = LocalDate.now();
        int videos;
        boolean shareRewarded;
        int shareId;
        boolean kocUsed;
        boolean registRewarded;
        /** The reward wall: the offers' events reported (package to its events), the awards taken (package to serial). */
        final Map<String, java.util.Set<String>> cpiEvents = new ConcurrentHashMap<>();
        final Map<String, String> cpiAwards = new ConcurrentHashMap<>();
        final List<Map<String, Object>> details = new ArrayList<>();
        final List<Map<String, Object>> exchanges = new ArrayList<>();

        /** Starts a new day's counters; a streak broken by a missed day, or a full week, restarts. */
        void roll() {
            LocalDate today = LocalDate.now();
            if (!today.equals(day)) {
                day = today;
                videos = 0;
                adSignDone = false;
                shareRewarded = false;
            }
            boolean signedToday = today.equals(lastSign);
            if (!signedToday && (lastSign == null || !lastSign.plusDays(1).equals(today) || signedDays >= 7)) {
                signedDays = 0;
            }
        }

        boolean signedToday() {
            return LocalDate.now().equals(lastSign);
        }

        void earn(long amount, String type) {
            diamonds += amount;
            record(amount, type);
        }

        void record(long amount, String type) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ctime", LocalDateTime.now().format(TIME));
            row.put("diamondNum", String.valueOf(amount));
            row.put("prizeType", type);
            details.add(0, row);
        }
    }

    /** The reward wall's offers (LDGameInfo): offer id, package, title, diamonds. */
    public static final Object[][] OFFERS = {
        {101, "com.standin.puzzle", "Glimmerknot", 300},
        {102, "com.standin.racer", "Rustlane Rally", 500},
    };
    /** LDAwardResult.applyStatus: granted, refused (already taken, task not done), offer gone. */
    static final int APPLY_OK = 1;
    static final int APPLY_REFUSED = 2;
    static final int APPLY_OFFLINE = 4;

    private final Map<String, State> users = new ConcurrentHashMap<>();

    private WelfareRoutes() {
    }

    /** The state of the uid the request names. */
    State of(BusinessServer.Request request) {
        String uid = request.param("uid");
        State state = users.computeIfAbsent(uid == null ? "" : uid, k -> new State());
        state.roll();
        return state;
    }

    /** The state of the growing SDK's user (the JSON body's userId) and that body. */
    private State cpiUser(com.google.gson.JsonObject body) {
        String uid = body.has("userId") ? body.get("userId").getAsString() : "";
        State state = users.computeIfAbsent(uid, k -> new State());
        state.roll();
        return state;
    }

    /** Adds {@code amount} diamonds to the user {@code uid} (an ad award on the pay SDK host). */
    synchronized void earn(String uid, long amount, String type) {
        State state = users.computeIfAbsent(uid, k -> new State());
        state.roll();
        state.earn(amount, type);
    }

    public static WelfareRoutes install(BusinessServer server) {
        WelfareRoutes routes = new WelfareRoutes();
        // the reward wall on the pay SDK host (LDGrowingService, its envelope: code 200)
        server.route("client/cpi/ad/list", r -> routes.cpi(r, "list"));
        server.route("client/cpi/event/report", r -> routes.cpi(r, "report"));
        server.route("client/cpi/award/receive", r -> routes.cpi(r, "receive"));
        server.route("client/cpi/award/receive/batch", r -> routes.cpi(r, "batch"));
        server.route("client/cpi/award/result", r -> routes.cpi(r, "result"));
        server.route("api/rest/user/reward/regist", r -> routes.registReward(server, routes.of(r), r.param("uid")));
        server.route("api/rest/user/reward/signin/diamonds", r -> routes.signList(routes.of(r)));
        server.route("api/rest/user/reward/time", r -> routes.timesLeft(routes.of(r), r.param("rewardType")));
        server.route("api/rest/user/reward/signin", r -> routes.signIn(routes.of(r)));
        server.route("api/rest/user/reward/signin/ad", r -> routes.adSignIn(routes.of(r)));
        server.route("api/rest/user/reward/video", r -> routes.video(routes.of(r)));
        server.route("api/rest/reward/diamond/my", r -> BusinessServer.ok(
                "{\"usableDiamond\":" + routes.of(r).diamonds + ",\"vipStandard\":1699,\"isVip\":false}"));
        server.route("api/rest/reward/diamond/details", r -> BusinessServer.ok(GSON.toJson(routes.of(r).details)));
        server.route("api/rest/prize/pool/list", r -> routes.pool());
        server.route("api/rest/prize/log/list", r -> BusinessServer.ok(GSON.toJson(routes.of(r).exchanges)));
        server.route("api/rest/reward/diamond/exchange", r -> routes.exchange(routes.of(r), r.param("prizeId"), r.param("deviceId")));
        server.route("api/rest/user/reward/koc/diamond", r -> routes.koc(routes.of(r), r.param("kocCode")));
        server.route("api/rest/user/reward/share/commit", r -> routes.shareCommit(routes.of(r)));
        server.route("api/rest/user/reward/share/diamond", r -> routes.shareReward(routes.of(r), r.param("id")));
        // the store's categories (code 200, as the store answers): the top-up category 10025 with
        // one hot recommendation and three commodities, and a card category
        server.route("api/distributes/union/v2/categoryCommodity", r -> "{\"code\":200,\"msg\":\"success\",\"data\":["
                + "{\"categoryName\":\"Top-up\",\"categoryId\":10025,\"hotRecommendList\":[" + commodity(1, "Game Coins", 1)
                + "],\"commodityList\":[" + commodity(2, "Gems", 1) + "," + commodity(3, "Battle Pass", 1) + ","
                + commodity(4, "Gold Pack", 1) + "]},"
                + "{\"categoryName\":\"Cards\",\"categoryId\":10026,\"commodityList\":[" + commodity(5, "Gift Card", 0) + "]}]}");
        return routes;
    }

    /** One store commodity (LdShopCommodity): a top-up (type 1) or a card (type 0). */
    private static String commodity(int id, String name, int type) {
        return "{\"commodityId\":" + id + ",\"language\":\"en\",\"commodityName\":\"" + name + "\",\"commoditySeo\":\"item-" + id
                + "\",\"icon\":\"icon-" + id + ".png\",\"type\":" + type + ",\"maxDiscount\":\"10%\",\"minPrice\":" + id
                + ".99,\"currency\":\"USD\",\"localizedCurrencyPrice\":\"US$" + id + ".99\",\"distributionState\":1}";
    }

    /** The new user's reward (global data's registReward, in cents) goes to the wallet once. */
    private synchronized String registReward(BusinessServer server, State state, String uid) {
        if (state.registRewarded) {
            return BusinessServer.ok("{\"status\":" + REGIST_RECEIVED + "}");
        }
        state.registRewarded = true;
        long cents = GSON.fromJson(server.data("api/rest/sys/global-data"), com.google.gson.JsonObject.class)
                .get("registReward").getAsLong();
        PayRoutes.of(server).setBalance(uid, PayRoutes.of(server).balance(uid) + cents);
        return BusinessServer.ok("{\"status\":" + REGIST_GRANTED + "}");
    }

    private String signList(State state) {
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < SIGN_DIAMONDS.length; i++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("day", String.valueOf(i + 1));
            day.put("diamond", String.valueOf(SIGN_DIAMONDS[i]));
            day.put("multiple", i == SIGN_DIAMONDS.length - 1 ? "2" : "1");
            day.put("signin", i < state.signedDays ? 1 : 0);
            days.add(day);
        }
        return BusinessServer.ok(GSON.toJson(days));
    }

    /** How many of a reward the user may still take today. */
    private String timesLeft(State state, String type) {
        int left;
        if ("SIGNIN".equals(type)) {
            left = state.signedToday() ? 0 : 1;
        } else if ("AD_SIGNIN".equals(type)) {
            left = state.signedToday() && !state.adSignDone ? 1 : 0;
        } else if ("VIDEO".equals(type)) {
            left = VIDEOS_A_DAY - state.videos;
        } else {
            left = 0;
        }
        return BusinessServer.ok(String.valueOf(left));
    }

    private static String reward(long amount, int left) {
        return BusinessServer.ok("{\"usableDiamond\":" + amount + ",\"rewardTime\":" + left + ",\"limitTime\":0}");
    }

    private String signIn(State state) {
        if (state.signedToday()) {
            return BusinessServer.error(CODE_REFUSED, "Already checked in today");
        }
        int amount = SIGN_DIAMONDS[state.signedDays];
        state.signedDays++;
        state.lastSign = LocalDate.now();
        state.earn(amount, "SIGNIN");
        return reward(amount, 0);
    }

    /** The ad check-in pays the day's check-in diamonds again, once, after the check-in. */
    private String adSignIn(State state) {
        if (!state.signedToday() || state.adSignDone) {
            return BusinessServer.error(CODE_REFUSED, "No ad check-in reward now");
        }
        state.adSignDone = true;
        int amount = SIGN_DIAMONDS[state.signedDays - 1];
        state.earn(amount, "AD_SIGNIN");
        return reward(amount, 0);
    }

    private String video(State state) {
        if (state.videos >= VIDEOS_A_DAY) {
            return BusinessServer.error(CODE_REFUSED, "No more ad rewards today");
        }
        state.videos++;
        state.earn(VIDEO_DIAMONDS, "VIDEO");
        return reward(VIDEO_DIAMONDS, VIDEOS_A_DAY - state.videos);
    }

    private String pool() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object[] prize : POOL) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", prize[0]);
            row.put("faceValue", prize[1]);
            row.put("durationUnit", prize[2]);
            row.put("diamondNum", String.valueOf(prize[3]));
            row.put("prizeName", prize[4]);
            rows.add(row);
        }
        return BusinessServer.ok(GSON.toJson(rows));
    }

    /** Takes the prize's diamonds for each device and records the time given to each. */
    private String exchange(State state, String prizeId, String deviceIds) {
        Object[] prize = null;
        for (Object[] p : POOL) {
            if (String.valueOf(p[0]).equals(prizeId)) {
                prize = p;
            }
        }
        if (prize == null || deviceIds == null || deviceIds.isEmpty()) {
            return BusinessServer.error(CODE_REFUSED, "No such prize or device");
        }
        String[] devices = deviceIds.split(",");
        long cost = (int) prize[3] * (long) devices.length;
        if (state.diamonds < cost) {
            return BusinessServer.error(CODE_REFUSED, "Not enough diamonds");
        }
        state.diamonds -= cost;
        state.record(cost, "EXCHANGE");
        for (String device : devices) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("faceValue", prize[1]);
            row.put("deviceId", device);
            row.put("ctime", LocalDateTime.now().format(TIME));
            row.put("durationUnit", prize[2]);
            state.exchanges.add(0, row);
        }
        return BusinessServer.ok("{\"diamondNum\":" + cost + ",\"faceValue\":" + prize[1] + ",\"id\":" + prize[0]
                + ",\"status\":1}");
    }

    private String koc(State state, String code) {
        if (!KOC_CODE.equalsIgnoreCase(code)) {
            return BusinessServer.error(CODE_KOC_UNKNOWN, "No such code");
        }
        if (state.kocUsed) {
            return BusinessServer.error(CODE_KOC_USED, "Code already used");
        }
        state.kocUsed = true;
        state.earn(500, "KOC_CODE");
        return BusinessServer.ok("{\"usableDiamond\":500,\"rewardName\":\"Creator Code Reward\"}");
    }

    /** A share earns a share id once a day; 0 when today's share reward was taken. */
    private String shareCommit(State state) {
        state.shareId = state.shareRewarded ? 0 : state.shareId + 1;
        return BusinessServer.ok(String.valueOf(state.shareId));
    }

    private String shareReward(State state, String id) {
        if (state.shareRewarded || state.shareId == 0 || !String.valueOf(state.shareId).equals(id)) {
            return BusinessServer.error(CODE_REFUSED, "No share reward");
        }
        state.shareRewarded = true;
        state.earn(SHARE_DIAMONDS, "SHARE");
        return BusinessServer.ok("{\"usableDiamond\":" + SHARE_DIAMONDS + "}");
    }

    /**
     * The reward wall: lists the offers the user has not been awarded; keeps the events the SDK
     * reports; grants an offer's diamonds once, after its app was reported launched.
     */
    private synchronized String cpi(BusinessServer.Request r, String call) {
        com.google.gson.JsonObject body = GSON.fromJson(r.body, com.google.gson.JsonObject.class);
        State state = cpiUser(body);
        String data;
        if (call.equals("list")) {
            List<Map<String, Object>> ads = new ArrayList<>();
            for (Object[] offer : OFFERS) {
                if (!state.cpiAwards.containsKey(offer[1])) {
                    Map<String, Object> ad = new LinkedHashMap<>();
                    ad.put("offerId", offer[0]);
                    ad.put("packageName", offer[1]);
                    ad.put("titleName", offer[2]);
                    ad.put("awardAmount", String.valueOf(offer[3]));
                    ad.put("iconUrl", "icon-" + offer[0] + ".png");
                    ad.put("isAndroidUrl", "");
                    ad.put("partner", "standin");
                    ad.put("regionCode", "US");
                    ads.add(ad);
                }
            }
            data = "{\"ads\":" + GSON.toJson(ads) + "}";
        } else if (call.equals("report")) {
            state.cpiEvents.computeIfAbsent(body.get("packageName").getAsString(), k -> new java.util.HashSet<>())
                    .add(body.get("event").getAsString());
            data = "{\"status\":1,\"prompt\":null}";
        } else if (call.equals("batch")) {
            List<Map<String, Object>> results = new ArrayList<>();
            for (com.google.gson.JsonElement game : body.getAsJsonArray("games")) {
                String pkg = game.getAsJsonObject().get("packageName").getAsString();
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("partner", "standin");
                status.put("regionCode", "US");
                status.put("packageName", pkg);
                status.put("applyStatus", cpiAward(state, pkg));
                results.add(status);
            }
            data = "{\"serialNumber\":\"" + state.details.size() + "\",\"balance\":\"" + state.diamonds
                    + "\",\"results\":" + GSON.toJson(results) + "}";
        } else {
            String pkg = body.get("packageName").getAsString();
            int status = call.equals("receive") ? cpiAward(state, pkg)
                    : state.cpiAwards.containsKey(pkg) ? APPLY_OK : APPLY_REFUSED;
            String prompt = status == APPLY_OK ? null : state.cpiAwards.containsKey(pkg) ? "Reward already received"
                    : status == APPLY_OFFLINE ? "Offer ended" : "Open the app to finish the task";
            data = "{\"applyStatus\":" + status + ",\"prompt\":" + (prompt == null ? "null" : "\"" + prompt + "\"")
                    + ",\"balance\":" + (status == APPLY_OK ? "\"" + state.diamonds + "\"" : "null")
                    + ",\"serialNumber\":\"" + state.cpiAwards.getOrDefault(pkg, "") + "\",\"limitTime\":0,\"rewardTime\":0}";
        }
        return AdsRoutes.envelope(AdsRoutes.CODE_OK, "success", data);
    }

    /** Grants the offer of {@code pkg} once its app was launched: the applyStatus of the claim. */
    private static int cpiAward(State state, String pkg) {
        for (Object[] offer : OFFERS) {
            if (offer[1].equals(pkg)) {
                if (state.cpiAwards.containsKey(pkg)
                        || !state.cpiEvents.getOrDefault(pkg, java.util.Set.of()).contains("launched")) {
                    return APPLY_REFUSED;
                }
                state.earn((int) offer[3], "DOWNLOAD");
                state.cpiAwards.put(pkg, String.valueOf(state.details.size()));
                return APPLY_OK;
            }
        }
        return APPLY_OFFLINE;
    }
}
