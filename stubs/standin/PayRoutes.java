// Stand-in routes of the business server for buying, renewing and paying (the shop's strategy and
// price calls, orders, the wallet and its transfers, the trade password), written for this project
// from the app's Retrofit interfaces (DeviceApi, ApiHomeService, ApiPayService, WalletApi) and their
// beans. In-memory state only: plans and prices, the custom devices, balances in cents, orders, the
// trade password and who bought a newbie offer or claimed a free trial; the phones bought and renewed
// are those of the phone list (PhonesRoutes).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The shop sells one category ("VIP", card type 1, Android 10, in Singapore) in two plans, besides
 * the newbie offers, the recall package and the custom devices' plans. A purchase (device/buy) or a
 * renewal (device/renew) makes an unpaid order, which wallet/pay pays from the wallet: a purchase
 * adds its phones to the user's list (device/my-device), a renewal moves their expiry. Nothing is
 * charged when the order is made, except a free trial, which the purchase delivers. A balance
 * smaller than the order makes it combined (the balance and another channel), no balance answers
 * {@link #WALLET_NOT_ENOUGH}. A transfer needs the trade password: {@link #SECONDARY_PASSWORD_ERROR}
 * when it is wrong.
 */
public final class PayRoutes {

    /** Codes the app handles (com.ld.pay.entity.TransferSecurityCode). */
    public static final int WALLET_NOT_ENOUGH = 3001;
    public static final int SECONDARY_PASSWORD_ERROR = 1001;

    /** A second free-trial claim: any code but 0 fails the claim, whose popup shows the message. */
    static final int TRIAL_CLAIMED = 1;

    static final int CARD_TYPE = 1;
    /** The card type that the recall page asks the price list for. */
    static final int RECALL_CARD_TYPE = 34;
    /** Order states as the order list shows them (RechargeListAdapter); a cancelled one is no longer listed. */
    static final int ORDER_UNPAID = 0, ORDER_DONE = 2, ORDER_CANCELLED = 3;
    /** The code that the app handles as a wrong e-mail code (CommonErrorCode.VerifyCodeError). */
    public static final int VERIFY_CODE_ERROR = -5;
    static final long DAY = 24L * 3600 * 1000;

    private static final Map<BusinessServer, PayRoutes> INSTALLED = new WeakHashMap<>();
    private static final Gson GSON = new Gson();

    private final Map<String, Long> balances = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final Map<Integer, String[]> transfers = new ConcurrentHashMap<>();
    /** Each user's wallet movements, oldest first (RecordHistory: top-ups, transfers, purchases, renewals). */
    private final Map<String, List<JsonObject>> history = new ConcurrentHashMap<>();
    /** The confirmed transfers, oldest first (TransferRecordBean). */
    private final List<JsonObject> transferRecords = new ArrayList<>();
    /** Pay-centre orders (the rest of a combined order by another channel) and the order each pays. */
    private final Map<String, JsonObject> payCenter = new ConcurrentHashMap<>();
    private String baseUrl;
    private final Map<Integer, JsonObject> plans = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> newbie = new LinkedHashMap<>();
    private final JsonObject recall = plan(301, "60 Days", 1299, 60);
    /** The users who bought a newbie offer (no longer offered on the home list) or claimed a free trial. */
    private final java.util.Set<String> newbieBuyers = ConcurrentHashMap.newKeySet(), trialClaims = ConcurrentHashMap.newKeySet();
    /** The custom devices: a game's phone with its plans per area (CustomAppBean). */
    private final JsonArray customDevices = new JsonArray();
    /** The custom-device wishes sent (game, area, card category), in order. */
    public final List<JsonObject> wishes = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Each user's trade email (global-data's tradeAccount) and the codes mailed to an email. */
    private final Map<String, String> tradeAccounts = new ConcurrentHashMap<>();
    private final Map<String, String> emailCodes = new ConcurrentHashMap<>();
    private int nextOrder = 1;
    private int nextDevice = 9001;
    /** The user's phone list (device/my-device), where a purchase adds its phones and a renewal moves their expiry. */
    private PhonesRoutes phones;
    private Map<String, String> tradePasswords;

    private PayRoutes() {
        plans.put(101, plan(101, "1 Day", 199, 1));
        plans.put(102, plan(102, "30 Days", 2999, 30));
        // the newbie offers: a trial (category 1) and one for new users only (category 3)
        newbie.put(201, plan(201, "Trial 3 Days", 99, 3));
        newbie.get(201).addProperty("category", 1);
        newbie.put(202, plan(202, "New user 7 Days", 199, 7));
        newbie.get(202).addProperty("category", 3);
        // the offer's card names the plan and the phone it gives
        for (JsonObject p : newbie.values()) {
            p.addProperty("description", p.get("name").getAsString());
            p.addProperty("deviceInfo", "VIP | Android 10 | Singapore");
        }
        // the recall page's package for a returning user (RecallBody), bought like a plan (device/buy)
        recall.addProperty("cornerMarker", "50%");
        recall.addProperty("originalPrice", 2598);
        recall.addProperty("area", "sg");
        customDevices.add(customDevice(11, "Emberwyrm Saga", plan(401, "Custom 30 Days", 3999, 30), 1));
        customDevices.add(customDevice(12, "Turnip Hollow", plan(402, "Custom 7 Days", 999, 7), 0));
        // the first game's subscription, which the custom tab shows in its own section above the plans
        JsonObject monthly = plan(403, "Custom Monthly", 999, 30);
        monthly.addProperty("autopay", 1);
        monthly.addProperty("displayStyle", 1);
        customDevices.get(0).getAsJsonObject().getAsJsonArray("areaPriceList").get(0).getAsJsonObject().getAsJsonArray("priceList").add(monthly);
    }

    /** A custom device for the game {@code storeAppId}, sold in Singapore at {@code plan}. */
    private static JsonObject customDevice(int storeAppId, String game, JsonObject plan, int selected) {
        JsonObject area = new JsonObject();
        area.addProperty("area", "sg");
        area.addProperty("selected", selected);
        area.add("priceList", new JsonArray());
        area.getAsJsonArray("priceList").add(plan);
        JsonObject app = new JsonObject();
        app.addProperty("storeAppId", storeAppId);
        app.addProperty("name", game);
        app.addProperty("icon", "");
        app.addProperty("cardType", CARD_TYPE);
        app.add("areaPriceList", new JsonArray());
        app.getAsJsonArray("areaPriceList").add(area);
        return app;
    }

    /** The routes of {@code server}'s pay state (null before install). */
    public static synchronized PayRoutes of(BusinessServer server) {
        return INSTALLED.get(server);
    }

    static void install(BusinessServer server) {
        PayRoutes pay = new PayRoutes();
        pay.phones = server.phones;
        pay.baseUrl = server.baseUrl();
        // one trade password a user, the one the phone transfers check
        pay.tradePasswords = server.phones.tradePasswords;
        synchronized (PayRoutes.class) {
            INSTALLED.put(server, pay);
        }
        server.route("api/rest/cph/cardTypeConfig/list", r -> BusinessServer.ok(pay.cardTypes()));
        server.route("api/rest/cph/price/order", r -> BusinessServer.ok(pay.priceOrder()));
        server.route("api/rest/cph/price/attr", r -> BusinessServer.ok(pay.priceAttr()));
        server.route("api/rest/cph/price/list", r -> BusinessServer.ok(pay.prices(r)));
        server.route("api/rest/cph/price/customList", r -> BusinessServer.ok("{\"appList\":" + pay.customDevices + "}"));
        BusinessServer.Route allDevices = server.routeOf("api/rest/cph/device/all-device");
        server.route("api/rest/cph/device/all-device", r -> pay.withNewbieCard(r, allDevices.answer(r)));
        server.route("api/rest/cph/device/buy", pay::buy);
        server.route("api/rest/cph/device/renew", pay::renew);
        server.route("api/rest/wallet/pay", pay::walletPay);
        server.route("api/rest/wallet/my", r -> BusinessServer.ok(pay.balanceJson(r)));
        server.route("api/en/wallet/my", r -> BusinessServer.ok(pay.balanceJson(r)));
        server.route("api/en/wallet/transfer/create", pay::createTransfer);
        server.route("api/en/wallet/transfer/confirm", pay::confirmTransfer);
        server.route("api/en/wallet/transfer/record", pay::transferRecords);
        server.route("api/rest/cph/order/my", pay::myOrders);
        server.route("api/rest/wallet/history", r -> BusinessServer.ok(page(pay.history.getOrDefault(r.param("uid"), List.of()), r)));
        // the phone list as the my-devices page asks for it (api/{language}/…)
        server.route("api/en/cph/device/my-device", server.routeOf("api/rest/cph/device/my-device"));
        server.route("api/en/wallet/paycenter/price/list", r -> BusinessServer.ok(pay.channels(r)));
        server.route("api/en/wallet/paycenter/buy", pay::payCenterBuy);
        server.route("api/rest/wallet/paycenter/price/list", r -> BusinessServer.ok(topUps()));
        server.route("api/rest/wallet/price/plt-list", r -> BusinessServer.ok(payTypes()));
        server.route("api/rest/wallet/paycenter/buy", pay::topUp);
        server.route("api/rest/wallet/order-status", r -> BusinessServer.ok(Boolean.toString(pay.payCenterPaid(r))));
        server.route("cashier", pay::cashier);
        server.route("cashier/pay", pay::cashierPay);
        server.route("api/rest/cph/order/cancel", pay::cancelOrder);
        server.route("api/rest/cph/custom-device-wish/save", r -> {
            pay.wishes.add(GSON.fromJson(r.body, JsonObject.class));
            return BusinessServer.ok("null");
        });
        String globalData = server.data("api/rest/sys/global-data");
        server.route("api/rest/sys/global-data", r -> {
            JsonObject data = GSON.fromJson(globalData, JsonObject.class);
            data.addProperty("tradeAccount", pay.tradeAccounts.getOrDefault(String.valueOf(r.param("uid")), ""));
            data.addProperty("hasTradePwd", pay.tradePasswords.containsKey(String.valueOf(r.param("uid"))) ? 1 : 0);
            if (pay.trialClaims.contains(String.valueOf(r.param("uid")))) {
                data.addProperty("isTrialQualified", 0);
            }
            return BusinessServer.ok(data.toString());
        });
        server.route("api/rest/user/add-trade-pwd", pay::addTradePassword);
        server.route("api/rest/user/verify/email-code", r -> pay.codeMatches(r.param("tradeAccount"), r.param("code"))
                ? BusinessServer.ok("null") : BusinessServer.error(VERIFY_CODE_ERROR, "wrong verification code"));
        server.route("api/rest/user/update-trade-account", pay::updateTradeAccount);
        server.route("api/tw/cph/client/ovs-layout/visibility", r -> BusinessServer.ok(
                "{\"active_code\":{\"active_code_plan\":{\"display\":true},\"active_code_manager\":{\"display\":true}}}"));
    }

    /** Adds a plan of the shop; a free trial is priceType 2 at price 0. */
    public synchronized void addPlan(int id, String name, int cents, int days, int priceType) {
        plans.put(id, plan(id, name, cents, days));
        plans.get(id).addProperty("priceType", priceType);
    }

    /** Sets {@code uid}'s wallet balance, in cents. */
    public void setBalance(String uid, long cents) {
        balances.put(uid, cents);
    }

    public long balance(String uid) {
        return balances.getOrDefault(uid, 0L);
    }

    /** Sets {@code uid}'s trade password, with a trade email, as add-trade-pwd sets both. */
    public void setTradePassword(String uid, String password) {
        tradePasswords.put(uid, password);
        tradeAccounts.putIfAbsent(uid, uid + "@mail.example");
    }

    /** The phones {@code uid} holds, as device/my-device lists them. */
    public List<PhonesRoutes.Device> devices(String uid) {
        List<PhonesRoutes.Device> out = new ArrayList<>();
        phones.devices.values().stream().filter(d -> uid.equals(d.uid)).forEach(out::add);
        return out;
    }

    /** Adds a phone of card type 1 in {@code area} to {@code uid}'s list, ending after {@code days}. */
    public synchronized PhonesRoutes.Device addDevice(String uid, String area, int days) {
        int id = nextDevice++;
        PhonesRoutes.Device d = phones.add(id, "VIP-" + id, CARD_TYPE, uid);
        d.area = area;
        setEnd(d, System.currentTimeMillis() + days * DAY);
        return d;
    }

    /** Sets a phone's expiry and the time left, which the phone list counts in minutes. */
    private static void setEnd(PhonesRoutes.Device d, long end) {
        d.endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(end));
        d.remainTime = (end - System.currentTimeMillis()) / 60_000;
    }

    private static JsonObject plan(int id, String name, int cents, int days) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("priceId", id);
        p.addProperty("name", name);
        p.addProperty("cardType", CARD_TYPE);
        p.addProperty("cardTypeDesc", "VIP");
        p.addProperty("price", cents);
        p.addProperty("originalPrice", cents);
        p.addProperty("duration", days);
        p.addProperty("payType", 3);
        p.addProperty("priceType", 1);
        p.addProperty("minNum", 1);
        return p;
    }

    private String cardTypes() {
        JsonObject c = new JsonObject();
        c.addProperty("id", 1);
        c.addProperty("cardType", CARD_TYPE);
        c.addProperty("cardName", "VIP");
        c.addProperty("cardCategory", "VIP");
        c.addProperty("cardImage", "");
        c.addProperty("core", "8");
        c.addProperty("os", "Android 10");
        c.addProperty("sdkVersion", 29);
        c.addProperty("ramM", "4");
        c.addProperty("ramV", "");
        c.addProperty("rom", "64");
        c.addProperty("resolution", "720x1280");
        c.addProperty("fps", "30");
        c.addProperty("bitrate", "2000");
        c.addProperty("supportGame", "");
        c.addProperty("sort", 1);
        c.addProperty("replaceWeight", 1);
        c.addProperty("videoDefaultLevel", 1);
        JsonArray list = new JsonArray();
        list.add(c);
        return list.toString();
    }

    private String priceOrder() {
        JsonObject os = new JsonObject();
        os.addProperty("os", "Android 10");
        os.addProperty("cardName", "VIP");
        os.addProperty("cardType", CARD_TYPE);
        os.addProperty("selected", 1);
        os.addProperty("sellout", 0);
        JsonArray types = new JsonArray();
        types.add(os);
        JsonObject area = new JsonObject();
        area.addProperty("area", "sg");
        area.add("types", types);
        area.addProperty("selected", 1);
        area.addProperty("sellout", 0);
        JsonArray areas = new JsonArray();
        areas.add(area);
        JsonObject group = new JsonObject();
        group.addProperty("name", "VIP");
        group.add("areas", areas);
        group.addProperty("selected", 1);
        group.addProperty("sellout", 0);
        JsonArray list = new JsonArray();
        list.add(group);
        return list.toString();
    }

    private String priceAttr() {
        JsonObject attrs = new JsonObject();
        attrs.addProperty("core", "8");
        attrs.addProperty("os", "Android 10");
        attrs.addProperty("ram_m", "4");
        attrs.addProperty("ram_v", "0");
        attrs.addProperty("rom", "64");
        attrs.addProperty("supportGame", "");
        JsonObject a = new JsonObject();
        a.add("attrs", attrs);
        a.addProperty("cardName", "VIP");
        a.addProperty("cardType", CARD_TYPE);
        JsonArray list = new JsonArray();
        list.add(a);
        return list.toString();
    }

    /** The plans of the asked card type, with the asked area; the newbie offers of the asked categories ("1,2,3"). */
    private synchronized String prices(BusinessServer.Request r) {
        JsonArray list = new JsonArray();
        String type = r.param("cardType");
        if (r.param("category") != null) {
            for (JsonObject p : newbie.values()) {
                if (("," + r.param("category") + ",").contains("," + p.get("category").getAsInt() + ",")) {
                    list.add(p);
                }
            }
        } else if (type != null && Integer.parseInt(type) == RECALL_CARD_TYPE) {
            // the recall page's package for a returning user (RecallBody): a VIP phone, whose card type it names
            list.add(recall);
        } else if (type == null || Integer.parseInt(type) == CARD_TYPE) {
            for (JsonObject p : plans.values()) {
                JsonObject copy = p.deepCopy();
                copy.addProperty("area", r.param("area") == null ? "sg" : r.param("area"));
                list.add(copy);
            }
        }
        return list.toString();
    }

    /**
     * The home list's first page (the all-phones group, in pages; the pickers ask for all phones at
     * once) of a user with phones who has bought no newbie offer gets the newbie offer's guide card.
     */
    private String withNewbieCard(BusinessServer.Request r, String answer) {
        JsonObject reply = GSON.fromJson(answer, JsonObject.class);
        JsonArray records = reply.getAsJsonObject("data").getAsJsonArray("records");
        String uid = r.param("uid");
        if ("1".equals(r.param("current")) && "-10001".equals(r.param("groupId")) && r.param("size") != null
                && Integer.parseInt(r.param("size")) < 1000 && uid != null && !newbieBuyers.contains(uid)
                && phones.devices.values().stream().anyMatch(d -> uid.equals(d.uid))) {
            JsonObject card = new JsonObject();
            card.addProperty("isGuide", true);
            card.addProperty("cardPosition", 0);
            records.add(card);
        }
        return reply.toString();
    }

    /** The wallet's pay types as plt-list gives them (ApiPayTypeList): a card with the top-up amounts, in cents. */
    private static String payTypes() {
        JsonArray amounts = new JsonArray();
        for (long cents : TOP_UP_CENTS) {
            JsonObject amount = new JsonObject();
            amount.addProperty("id", Long.toString(cents));
            amount.addProperty("price", cents);
            amount.addProperty("quantity", cents);
            amount.addProperty("name", "US$" + java.math.BigDecimal.valueOf(cents, 2));
            amount.addProperty("currency", "USD");
            amount.addProperty("isSelect", amounts.size() == 0);
            amounts.add(amount);
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", "1");
        card.addProperty("name", "Card");
        card.addProperty("icon", "");
        card.add("priceList", amounts);
        JsonArray list = new JsonArray();
        list.add(card);
        return list.toString();
    }

    private String balanceJson(BusinessServer.Request r) {
        return "{\"usableMoney\":" + balance(r.param("uid")) + ",\"isWhiteUser\":0,\"limitMoney\":100000}";
    }

    /** A purchase order of {@code num} phones of one plan; unpaid until wallet/pay. */
    private synchronized String buy(BusinessServer.Request r) {
        JsonObject plan = planOf(r.param("priceId"));
        if (plan == null) {
            return BusinessServer.error(404, "no such price");
        }
        int num = r.param("num") == null ? 1 : Integer.parseInt(r.param("num"));
        String uid = r.param("uid");
        if (plan.get("priceType").getAsInt() == 2 && trialClaims.contains(uid)) {
            return BusinessServer.error(TRIAL_CLAIMED, "free trial already claimed");
        }
        if (balance(uid) <= 0 && plan.get("price").getAsLong() > 0) {
            return BusinessServer.error(WALLET_NOT_ENOUGH, "wallet balance is insufficient");
        }
        JsonObject order = order(uid, plan, num);
        order.addProperty("area", r.param("area") == null ? "sg" : r.param("area"));
        return settle(uid, order);
    }

    /**
     * A balance smaller than the order makes it combined, whose balance part the app shows and whose
     * rest another channel pays (PopPaymentMethod); a free trial is delivered at once.
     */
    private String settle(String uid, JsonObject order) {
        if (balance(uid) < order.get("payAmount").getAsLong()) {
            order.addProperty("combineOrderBalance", balance(uid));
        } else if (planOf(order.get("priceId").getAsString()).get("priceType").getAsInt() == 2) {
            pay(uid, order);
        }
        return BusinessServer.ok(order.toString());
    }

    /** A renewal order of the listed phones ("1,2") for one plan. */
    private synchronized String renew(BusinessServer.Request r) {
        JsonObject plan = planOf(r.param("priceId"));
        String ids = r.param("deviceIds");
        if (plan == null || ids == null || ids.isEmpty()) {
            return BusinessServer.error(404, "no such price or device");
        }
        String uid = r.param("uid");
        if (balance(uid) <= 0) {
            return BusinessServer.error(WALLET_NOT_ENOUGH, "wallet balance is insufficient");
        }
        JsonObject order = order(uid, plan, ids.split(",").length);
        order.addProperty("deviceIds", ids);
        return settle(uid, order);
    }

    private JsonObject planOf(String priceId) {
        try {
            if (priceId != null && Integer.parseInt(priceId) == recall.get("id").getAsInt()) {
                return recall;
            }
            // a custom device's plan (price/customList)
            for (com.google.gson.JsonElement app : customDevices) {
                for (com.google.gson.JsonElement area : app.getAsJsonObject().getAsJsonArray("areaPriceList")) {
                    for (com.google.gson.JsonElement p : area.getAsJsonObject().getAsJsonArray("priceList")) {
                        if (priceId != null && p.getAsJsonObject().get("id").getAsString().equals(priceId)) {
                            return p.getAsJsonObject();
                        }
                    }
                }
            }
            return priceId == null ? null : plans.getOrDefault(Integer.parseInt(priceId), newbie.get(Integer.parseInt(priceId)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonObject order(String uid, JsonObject plan, int num) {
        JsonObject order = new JsonObject();
        order.addProperty("id", Integer.toString(nextOrder++));
        order.addProperty("uid", uid);
        order.addProperty("priceId", plan.get("id").getAsString());
        order.addProperty("cardType", CARD_TYPE);
        order.addProperty("cardTypeDesc", "VIP");
        order.addProperty("num", num);
        order.addProperty("payAmount", plan.get("price").getAsLong() * num);
        order.addProperty("orderType", 1);
        order.addProperty("priceName", plan.get("name").getAsString());
        order.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        order.addProperty("status", ORDER_UNPAID);
        orders.put(order.get("id").getAsString(), order);
        return order;
    }

    /** Pays an order from the wallet: takes the balance, then adds or renews the phones. */
    private synchronized String walletPay(BusinessServer.Request r) {
        String uid = r.param("uid");
        JsonObject order = orders.get(String.valueOf(r.param("orderId")));
        if (order == null || !order.get("uid").getAsString().equals(uid) || order.has("paid")) {
            return BusinessServer.error(404, "no such order");
        }
        long amount = order.get("payAmount").getAsLong();
        if (balance(uid) < amount) {
            return BusinessServer.error(WALLET_NOT_ENOUGH, "wallet balance is insufficient");
        }
        pay(uid, order);
        return BusinessServer.ok("null");
    }

    /** Takes the order's amount from the balance, then adds or renews its phones. */
    private void pay(String uid, JsonObject order) {
        balances.put(uid, balance(uid) - order.get("payAmount").getAsLong());
        record(uid, order.has("deviceIds") ? 5 : 4, order.get("payAmount").getAsLong(), uid);
        order.addProperty("paid", true);
        order.addProperty("status", ORDER_DONE);
        JsonObject plan = planOf(order.get("priceId").getAsString());
        if (plan.get("priceType").getAsInt() == 2) {
            trialClaims.add(uid);
        } else if (newbie.containsValue(plan)) {
            newbieBuyers.add(uid);
        }
        int days = plan.get("duration").getAsInt();
        if (order.has("deviceIds")) {
            for (String id : order.get("deviceIds").getAsString().split(",")) {
                PhonesRoutes.Device d = phones.devices.get(Integer.parseInt(id.trim()));
                if (d != null && uid.equals(d.uid)) {
                    setEnd(d, System.currentTimeMillis() + d.remainTime * 60_000 + days * DAY);
                }
            }
        } else {
            for (int i = 0; i < order.get("num").getAsInt(); i++) {
                addDevice(uid, order.get("area").getAsString(), days);
            }
        }
    }

    /** A transfer of {@code money} cents to another user, to be confirmed with the trade password. */
    private synchronized String createTransfer(BusinessServer.Request r) {
        String uid = r.param("uid");
        long cents = new java.math.BigDecimal(r.param("money")).longValue();
        if (cents <= 0 || uid.equals(r.param("receiveUid"))) {
            return BusinessServer.error(3101, "transfer refused");
        }
        if (balance(uid) < cents) {
            return BusinessServer.error(WALLET_NOT_ENOUGH, "wallet balance is insufficient");
        }
        int id = nextOrder++;
        transfers.put(id, new String[] {uid, r.param("receiveUid"), Long.toString(cents), r.param("note")});
        return BusinessServer.ok(Integer.toString(id));
    }

    /** Moves the balance of a created transfer when the trade password is right. */
    private synchronized String confirmTransfer(BusinessServer.Request r) {
        String uid = r.param("uid");
        String[] t = transfers.get(Integer.parseInt(r.param("transferId")));
        if (t == null || !t[0].equals(uid)) {
            return BusinessServer.error(3101, "no such transfer");
        }
        String password = tradePasswords.get(uid);
        if (password == null || !password.equals(r.param("tradePwd"))) {
            return BusinessServer.error(SECONDARY_PASSWORD_ERROR, "wrong trade password");
        }
        long cents = Long.parseLong(t[2]);
        if (balance(uid) < cents) {
            return BusinessServer.error(WALLET_NOT_ENOUGH, "wallet balance is insufficient");
        }
        transfers.remove(Integer.parseInt(r.param("transferId")));
        balances.put(uid, balance(uid) - cents);
        balances.put(t[1], balance(t[1]) + cents);
        record(uid, 3, cents, t[1]);
        record(t[1], 2, cents, uid);
        JsonObject record = new JsonObject();
        record.addProperty("id", Integer.parseInt(r.param("transferId")));
        record.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        record.addProperty("money", cents);
        record.addProperty("note", t[3]);
        record.addProperty("receiveUid", t[1]);
        record.addProperty("status", 1);
        record.addProperty("transferUid", uid);
        transferRecords.add(record);
        return BusinessServer.ok(r.param("transferId"));
    }

    /** The user's transfers of the month {@code date} (yyyy-MM), newest first. */
    private synchronized String transferRecords(BusinessServer.Request r) {
        JsonArray out = new JsonArray();
        for (int i = transferRecords.size() - 1; i >= 0; i--) {
            JsonObject t = transferRecords.get(i);
            String date = r.param("date");
            if (t.get("transferUid").getAsString().equals(r.param("uid"))
                    && (date == null || date.isEmpty() || t.get("ctime").getAsString().startsWith(date))) {
                out.add(t);
            }
        }
        return BusinessServer.ok(out.toString());
    }

    /** The user's orders, newest first, a page of {@code size} at {@code current} (RechargeRsp). */
    private synchronized String myOrders(BusinessServer.Request r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (o.get("uid").getAsString().equals(r.param("uid"))) {
                mine.add(0, o);
            }
        }
        return BusinessServer.ok(page(mine, r));
    }

    /** The page of {@code size} at {@code current} of a list given newest first (LdDataPage). */
    private static String page(List<JsonObject> list, BusinessServer.Request r) {
        int size = Integer.parseInt(r.param("size")), current = Integer.parseInt(r.param("current"));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(list.size(), current * size); i++) {
            records.add(list.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", list.size());
        page.addProperty("pages", (list.size() + size - 1) / size);
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.add("records", records);
        return page.toString();
    }

    /** Keeps a movement of {@code cents} in {@code uid}'s wallet history, with the other user of a transfer, newest first. */
    void record(String uid, int incomeType, long cents, String other) {
        JsonObject h = new JsonObject();
        List<JsonObject> mine = history.computeIfAbsent(uid, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        h.addProperty("id", uid + "-" + (mine.size() + 1));
        h.addProperty("uid", other);
        h.addProperty("incomeType", incomeType);
        h.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        h.addProperty("payAmount", cents);
        h.addProperty("giveAmount", 0);
        h.addProperty("walletAmount", balance(uid));
        h.addProperty("currency", "US$");
        mine.add(0, h);
    }

    /** Cancels an unpaid order of the user. */
    private synchronized String cancelOrder(BusinessServer.Request r) {
        JsonObject order = orders.get(String.valueOf(r.param("id")));
        if (order == null || !order.get("uid").getAsString().equals(r.param("uid"))
                || order.get("status").getAsInt() != ORDER_UNPAID) {
            return BusinessServer.error(404, "no such unpaid order");
        }
        order.addProperty("status", ORDER_CANCELLED);
        return BusinessServer.ok("null");
    }

    /** The user's newest combined order that is not paid yet (the one the payment methods are for), or null. */
    private JsonObject combinedOrder(String uid) {
        JsonObject last = null;
        for (JsonObject o : orders.values()) {
            if (o.get("uid").getAsString().equals(uid) && o.has("combineOrderBalance") && !o.has("paid")
                    && (last == null || o.get("id").getAsInt() > last.get("id").getAsInt())) {
                last = o;
            }
        }
        return last;
    }

    /**
     * The payment methods of each region for the rest of the user's combined order (its amount less
     * the balance part): a card and Google Play in "us", a bank transfer in "sg". The app keeps those
     * of the user's region.
     */
    private synchronized String channels(BusinessServer.Request r) {
        JsonArray list = new JsonArray();
        JsonObject order = combinedOrder(GSON.fromJson(r.body, JsonObject.class).get("uid").getAsString());
        if (order == null) {
            return list.toString();
        }
        long total = order.get("payAmount").getAsLong();
        long rest = total - order.get("combineOrderBalance").getAsLong();
        JsonObject us = region("us", channel("card", "Card", rest));
        JsonObject grade = channel(null, null, total);
        grade.addProperty("gradeChannelTypeId", 1);
        grade.addProperty("googleProductId", "cph_" + total);
        JsonArray grades = new JsonArray();
        grades.add(grade);
        JsonObject google = channel("google_play", "Google Play", total);
        google.add("supportGrades", grades);
        us.add("googleGrades", google);
        list.add(us);
        list.add(region("sg", channel("bank_sg", "Bank transfer", rest)));
        return list.toString();
    }

    /** The wallet's top-up amounts, in cents. */
    private static final long[] TOP_UP_CENTS = {500, 1000};

    /** The wallet's top-up amounts (5.00 and 10.00) of each region with its payment methods (as channels()). */
    private static String topUps() {
        JsonArray list = new JsonArray();
        for (String code : new String[] {"us", "sg"}) {
            JsonArray grades = new JsonArray();
            for (long cents : TOP_UP_CENTS) {
                JsonObject grade = region(code, code.equals("us") ? channel("card", "Card", cents)
                        : channel("bank_sg", "Bank transfer", cents)).getAsJsonArray("grades").get(0).getAsJsonObject();
                if (code.equals("us")) {
                    JsonObject google = channel("google_play", "Google Play", cents);
                    google.addProperty("inAppPurchaseType", "google");
                    grade.getAsJsonArray("supportPayChannels").add(google);
                }
                grade.addProperty("price", java.math.BigDecimal.valueOf(cents, 2).toPlainString());
                grade.addProperty("decimalPrice", cents / 100f);
                grade.addProperty("dollarPrice", java.math.BigDecimal.valueOf(cents, 2).toPlainString());
                grade.addProperty("googleProductId", "cph_wallet_" + cents);
                grades.add(grade);
            }
            JsonObject region = region(code, null);
            region.add("grades", grades);
            list.add(region);
        }
        return list.toString();
    }

    private static JsonObject region(String code, JsonObject channel) {
        JsonArray channels = new JsonArray();
        channels.add(channel);
        JsonObject grade = new JsonObject();
        grade.add("supportPayChannels", channels);
        JsonArray grades = new JsonArray();
        grades.add(grade);
        JsonObject region = new JsonObject();
        region.addProperty("countryCode", code);
        region.addProperty("currencyUnit", "US$");
        region.addProperty("currencyLogo", "");
        region.add("grades", grades);
        return region;
    }

    private static JsonObject channel(String code, String name, long cents) {
        JsonObject c = new JsonObject();
        c.addProperty("payChannelCode", code);
        c.addProperty("payChannelType", name);
        c.addProperty("name", name);
        c.addProperty("icon", "");
        c.addProperty("decimalTotalAmount", java.math.BigDecimal.valueOf(cents, 2));
        c.addProperty("currencyUnit", "US$");
        c.addProperty("localAmount", java.math.BigDecimal.valueOf(cents, 2).toPlainString());
        c.addProperty("localCurrencyUnit", "US$");
        // no method here charges a fee on top
        c.addProperty("additionalFee", "0");
        c.addProperty("localAdditionalFee", "0.00");
        return c;
    }

    /**
     * A pay-centre order for the rest of a combined order, by the chosen channel. A channel of the
     * web cashier gets the cashier page's address on the pay host (the pay host setting, else this
     * server); Google Play's is paid in the app.
     */
    private synchronized String payCenterBuy(BusinessServer.Request r) {
        JsonObject body = GSON.fromJson(r.body, JsonObject.class);
        JsonObject order = body.has("combineOrderId") && !body.get("combineOrderId").isJsonNull()
                ? orders.get(body.get("combineOrderId").getAsString()) : null;
        if (order == null || !order.get("uid").getAsString().equals(body.get("uid").getAsString()) || order.has("paid")) {
            return BusinessServer.error(404, "no such order");
        }
        String id = Integer.toString(nextOrder++);
        payCenter.put(id, order);
        long rest = order.get("payAmount").getAsLong() - order.get("combineOrderBalance").getAsLong();
        JsonObject c = new JsonObject();
        c.addProperty("id", Integer.parseInt(id));
        c.addProperty("orderId", id);
        c.addProperty("payCenterOrderId", "PC" + id);
        c.addProperty("appId", "cph");
        c.addProperty("uid", order.get("uid").getAsString());
        c.addProperty("num", order.get("num").getAsInt());
        c.addProperty("os", "android");
        c.addProperty("priceId", order.get("priceId").getAsString());
        c.addProperty("productName", order.get("priceName").getAsString());
        c.addProperty("currency", "USD");
        c.addProperty("payAmount", java.math.BigDecimal.valueOf(rest, 2));
        boolean google = body.has("gradeChannelTypeId") && !body.get("gradeChannelTypeId").isJsonNull();
        c.addProperty("pltType", google ? "google_play" : body.get("payChannelCode").getAsString());
        if (!google) {
            c.addProperty("cashierUrl", System.getProperty("ld.pay.baseUrl", baseUrl) + "cashier?orderId=" + id);
        }
        return BusinessServer.ok(c.toString());
    }

    /** A wallet top-up of {@code amount} cents by the chosen method, paid on the web cashier (OrderData). */
    private synchronized String topUp(BusinessServer.Request r) {
        JsonObject body = GSON.fromJson(r.body, JsonObject.class);
        long cents = body.get("amount").getAsLong();
        if (cents <= 0) {
            return BusinessServer.error(404, "no such amount");
        }
        int id = nextOrder++;
        JsonObject order = new JsonObject();
        order.addProperty("uid", body.get("uid").getAsString());
        order.addProperty("priceName", "Wallet top-up");
        order.addProperty("payAmount", cents);
        order.addProperty("combineOrderBalance", 0);
        order.addProperty("topUp", cents);
        payCenter.put(Integer.toString(id), order);
        JsonObject o = new JsonObject();
        o.addProperty("appId", 1);
        o.addProperty("id", id);
        o.addProperty("orderId", id);
        o.addProperty("payCenterOrderId", id);
        o.addProperty("uid", body.get("uid").getAsString());
        o.addProperty("num", 1);
        o.addProperty("os", "android");
        o.addProperty("pltType", 0);
        o.addProperty("priceId", 0);
        o.addProperty("productId", "");
        o.addProperty("productName", "Wallet top-up");
        o.addProperty("currency", "USD");
        o.addProperty("payAmount", cents);
        o.addProperty("cashierUrl", System.getProperty("ld.pay.baseUrl", baseUrl) + "cashier?orderId=" + id);
        o.addProperty("inAppPurchaseType", "");
        o.addProperty("payChannelName", body.get("payChannelName").getAsString());
        return BusinessServer.ok(o.toString());
    }

    /** Whether the order behind a pay-centre order (a combined order or a top-up) is paid. */
    private synchronized boolean payCenterPaid(BusinessServer.Request r) {
        JsonObject order = payCenter.get(r.param("orderId"));
        return order != null && order.has("paid");
    }

    /** The web cashier's page of a pay-centre order: its amount and a pay button. */
    private synchronized String cashier(BusinessServer.Request r) {
        JsonObject order = payCenter.get(r.param("orderId"));
        if (order == null) {
            return "<html><body>No such order</body></html>";
        }
        long rest = order.get("payAmount").getAsLong() - order.get("combineOrderBalance").getAsLong();
        return "<html><body><p>" + order.get("priceName").getAsString() + ": US$ " + java.math.BigDecimal.valueOf(rest, 2)
                + "</p><form method=post action=\"cashier/pay?orderId=" + r.param("orderId")
                + "\"><button>Pay</button></form></body></html>";
    }

    /** The cashier's pay button: the channel pays the rest, the wallet its part, and the order is delivered. */
    private synchronized String cashierPay(BusinessServer.Request r) {
        JsonObject order = payCenter.get(r.param("orderId"));
        if (order == null || order.has("paid")) {
            return "<html><body>No such order</body></html>";
        }
        String uid = order.get("uid").getAsString();
        if (order.has("topUp")) {
            balances.put(uid, balance(uid) + order.get("topUp").getAsLong());
            record(uid, 1, order.get("topUp").getAsLong(), uid);
            order.addProperty("paid", true);
            return "<html><body>Paid</body></html>";
        }
        // what the channel brought in, then the whole amount as a wallet purchase takes it
        balances.put(uid, balance(uid) + order.get("payAmount").getAsLong() - order.get("combineOrderBalance").getAsLong());
        pay(uid, order);
        return "<html><body>Paid</body></html>";
    }

    /** Adds an order of one phone of plan {@code priceId} for {@code uid}, paid or not; returns its id. */
    public synchronized String addOrder(String uid, int priceId, boolean paid) {
        JsonObject order = order(uid, plans.get(priceId), 1);
        order.addProperty("area", "sg");
        if (paid) {
            order.addProperty("paid", true);
            order.addProperty("status", ORDER_DONE);
        }
        return order.get("id").getAsString();
    }

    /** A six-digit code mailed to {@code email}, as the account SDK's send-email asks; returns it. */
    public String issueEmailCode(String email) {
        String code = String.format(Locale.US, "%06d", new java.util.Random().nextInt(1_000_000));
        emailCodes.put(email, code);
        return code;
    }

    boolean codeMatches(String email, String code) {
        return email != null && code != null && code.equals(emailCodes.get(email));
    }

    /** The code last mailed to {@code email}, as the user reads it in the mail; null if none is open. */
    public String mailedCode(String email) {
        return emailCodes.get(email);
    }

    /** Closes the code of {@code email} once it did its work. */
    void useCode(String email) {
        emailCodes.remove(email);
    }

    /** Sets the trade password and its email when the code mailed to that email is given. */
    private String addTradePassword(BusinessServer.Request r) {
        String email = r.param("tradeAccount");
        if (!codeMatches(email, r.param("code"))) {
            return BusinessServer.error(VERIFY_CODE_ERROR, "wrong verification code");
        }
        emailCodes.remove(email);
        tradePasswords.put(r.param("uid"), r.param("tradePwd"));
        tradeAccounts.put(r.param("uid"), email);
        return BusinessServer.ok("true");
    }

    /** Moves the user's trade email to a new one, given the code mailed to the new one. */
    private String updateTradeAccount(BusinessServer.Request r) {
        String email = r.param("tradeAccount");
        if (!codeMatches(email, r.param("code"))) {
            return BusinessServer.error(VERIFY_CODE_ERROR, "wrong verification code");
        }
        emailCodes.remove(email);
        tradeAccounts.put(r.param("uid"), email);
        return BusinessServer.ok("null");
    }

    /** The trade email of {@code uid}, or null. */
    public String tradeAccount(String uid) {
        return tradeAccounts.get(uid);
    }

    /** The trade password {@code uid} set, or null. */
    public String tradePassword(String uid) {
        return tradePasswords.get(uid);
    }
}
