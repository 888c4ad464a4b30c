// Stand-in for the business server's cloud-phone calls (the BIZ API's api/rest/cph/device/*),
// written for this project from the app's Retrofit interfaces (ApiHomeService, IDeviceApi) and the
// beans they return (PhoneRsp, GroupRsps.DataBean). No copy of the real server: it keeps the user's
// phones and groups in memory and changes them as the calls ask.
package standin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The phones of the signed-in user and their groups, with the calls that list and change them. */
public final class PhonesRoutes {

    /** One cloud phone, with the PhoneRsp.RecordsBean fields the lists and actions read. */
    public static final class Device {
        public int deviceId;
        public String alias;
        public String note;
        public int cardType;
        public String area;
        public String endTime;
        public long remainTime;
        public int deviceGroupId;
        public int root;
        public int deviceStatus = 2;
        public int useStatus = 1;
        public String os = "10";
        public String publicIp = "127.0.0.1";
        public String accessPort = "5555";
        public String uid;
        /** 1: a subscription phone, which renews itself (PhoneRsp.isSubsDevice). */
        public int autopay;
        /** When the last reboot or reset began (server time); not part of the bean. */
        transient long busySince;
        transient int busyStatus;
    }

    /** A reboot or a reset keeps a phone busy this long, then it runs again. */
    static final long BUSY_MILLIS = 10_000;

    /** One timer task, as RemoteTaskBean: phones and week days are comma-joined, status 1 runs. */
    static final class Task {
        int id;
        String name;
        String runTime;
        String deviceId;
        String plan;
        int status;
        transient String uid;
    }

    /** One transfer, as TransferHistoryRecord (status 2: done, as the history shows it). */
    static final class Transfer {
        int id;
        String sellerUid;
        String buyerUid;
        String deviceId;
        String ctime;
        String mtime;
        int operator;
        int status = 2;
    }

    /** One lend, as AuthorizePhoneRsp: a phone of lenderUid that uid may use until endTime. */
    static final class Lend {
        int lendId;
        int deviceId;
        String alias;
        String note;
        Integer cardType;
        String lenderUid;
        String uid;
        String startTime;
        String endTime;
        String expireTime;
        int useStatus = 1;
    }

    /** One ended lend, as AuthorizeHistoryBean (status 2: ended). */
    static final class History {
        long id;
        String deviceId;
        String lenderUid;
        String borrowerUid;
        int hours;
        String ctime;
        int status = 2;
    }

    /** The trade-password check's error code (DeviceTransferLambda shows its dialog on it). */
    public static final int WRONG_TRADE_PASSWORD = 1001;

    /** Each user's trade password (set here by a test; the app sets it through add-trade-pwd). */
    public final Map<String, String> tradePasswords = new LinkedHashMap<>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private final List<Transfer> transfers = new ArrayList<>();
    private final List<Lend> lends = new ArrayList<>();
    private final List<History> history = new ArrayList<>();
    private int nextId = 1;

    /** One group, as GroupRsps.DataBean. */
    static final class Group {
        int id;
        String groupName;
        int deviceNum;
        String uid;
        String mtime;
    }

    private static final Gson GSON = new Gson();
    /** The times of a lend, as the app reads them. */
    private static final java.time.format.DateTimeFormatter TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The phones, by id, in the order they were given. */
    public final Map<Integer, Device> devices = new LinkedHashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private int nextGroupId = 1;

    private PhonesRoutes() {
    }

    /** Answers the phone calls on {@code server}; returns the state, so a test can give phones. */
    public static PhonesRoutes install(BusinessServer server) {
        PhonesRoutes phones = new PhonesRoutes();
        BusinessServer.Route list = phones::list;
        server.route("api/rest/cph/device/my-device", list);
        server.route("api/rest/cph/device/all-device", list);
        server.route("api/rest/cph/device/info", r -> {
            Device d = phones.devices.get(intParam(r, "deviceId", -1));
            return d == null ? BusinessServer.error(1, "no such device") : BusinessServer.ok(GSON.toJson(phones.status(d)));
        });
        server.route("api/rest/cph/device/edit", phones::edit);
        // the user's phones that run out within a day (the home card's renew prompt shows below 1440 minutes)
        server.route("api/rest/cph/device/count", r -> BusinessServer.ok("{\"expiredCount\":" + phones.devices.values().stream()
                .filter(d -> d.uid.equals(r.param("uid")) && d.remainTime > 0 && d.remainTime < 1440).count() + "}"));
        server.route("api/rest/cph/device/my-card-type", r -> BusinessServer.ok(GSON.toJson(phones.devices.values().stream()
                .filter(d -> d.uid.equals(r.param("uid"))).map(d -> d.cardType).distinct().toArray())));
        server.route("api/rest/cph/device/batch-reboot", r -> phones.busy(r, 4));
        server.route("api/rest/cph/device/batch-reset", r -> phones.busy(r, 3));
        server.route("api/rest/cph/device/property/batch-root", phones::root);
        server.route("api/rest/cph/command/execute", phones::execute);
        server.route("api/rest/cph/device/task/list", phones::taskList);
        server.route("api/rest/cph/device/task/start", phones::taskStart);
        server.route("api/rest/cph/device/task/change", phones::taskStart);
        server.route("api/rest/cph/device/task/stop", phones::taskStop);
        server.route("api/rest/cph/device/task/remove", phones::taskRemove);
        server.route("api/rest/cph/device/task/check-devices", phones::taskCheck);
        server.route("api/rest/user/check-trade-pwd", r -> phones.tradePasswordRight(r)
                ? BusinessServer.ok("null") : BusinessServer.error(WRONG_TRADE_PASSWORD, "wrong trade password"));
        server.route("api/rest/user/add-trade-pwd", r -> {
            phones.tradePasswords.put(r.param("uid"), r.param("tradePwd"));
            return BusinessServer.ok("true");
        });
        server.route("api/rest/cph/device/transfer", phones::transfer);
        server.route("api/rest/cph/device/transfer/history", phones::transferHistory);
        server.route("api/rest/cph/device/lend", phones::lend);
        server.route("api/rest/cph/device/lend/cancel", phones::lendCancel);
        server.route("api/rest/cph/device/lend/add-time", phones::lendAddTime);
        server.route("api/rest/cph/device/lend/list", r -> phones.lendList(r, true));
        server.route("api/rest/cph/device/borrow/list", r -> phones.lendList(r, false));
        server.route("api/rest/cph/device/lend/history", r -> phones.lendHistory(r, true));
        server.route("api/rest/cph/device/borrow/history", r -> phones.lendHistory(r, false));
        server.route("api/rest/cph/device/borrow-device", phones::borrowed);
        server.route("api/rest/cph/device/group/list", phones::groupList);
        server.route("api/rest/cph/device/group/save", phones::groupSave);
        server.route("api/rest/cph/device/group/del", phones::groupDelete);
        server.route("api/rest/cph/device/group/add-devices", phones::groupAddDevices);
        server.route("api/rest/cph/device/batch-replace", r -> phones.replace(r, server));
        return phones;
    }

    /** Adds a phone of the user {@code uid}; returns it so a test can set more of it. */
    public Device add(int deviceId, String alias, int cardType, String uid) {
        Device d = new Device();
        d.deviceId = deviceId;
        d.alias = alias;
        d.cardType = cardType;
        d.uid = uid;
        d.area = "sg";
        d.remainTime = 30L * 24 * 60; // minutes
        d.endTime = "2099-12-31 00:00:00";
        devices.put(deviceId, d);
        return d;
    }

    /** A running timer task of {@code uid}; returns its id. */
    public int addTask(String uid, String deviceIds, String runTime, String plan) {
        Task t = new Task();
        t.id = nextId++;
        t.uid = uid;
        t.deviceId = deviceIds;
        t.runTime = runTime;
        t.plan = plan;
        t.name = "";
        t.status = 1;
        tasks.put(t.id, t);
        return t.id;
    }

    /** A group of {@code uid} holding the given phones; returns its id. */
    public int addGroup(String uid, String name, int... deviceIds) {
        Group g = new Group();
        g.id = nextGroupId++;
        g.uid = uid;
        g.groupName = name;
        groups.put(g.id, g);
        for (int id : deviceIds) {
            devices.get(id).deviceGroupId = g.id;
        }
        return g.id;
    }

    /** The accounts phone {@code deviceId} is lent to. */
    public List<String> lendsOf(int deviceId) {
        List<String> out = new ArrayList<>();
        lends.stream().filter(l -> l.deviceId == deviceId).forEach(l -> out.add(l.uid));
        return out;
    }

    /** The end ("yyyy-MM-dd HH:mm:ss") of the lends of phone {@code deviceId}. */
    public List<String> lendEnds(int deviceId) {
        List<String> out = new ArrayList<>();
        lends.stream().filter(l -> l.deviceId == deviceId).forEach(l -> out.add(l.endTime));
        return out;
    }

    /** The ids of the timer tasks kept. */
    public List<Integer> taskIds() {
        return new ArrayList<>(tasks.keySet());
    }

    /** The status of timer task {@code id}: 1 running, 0 stopped. */
    public int taskStatus(int id) {
        return tasks.get(id).status;
    }

    /** The names of the groups, in the order they were made. */
    public List<String> groupNames() {
        List<String> out = new ArrayList<>();
        groups.values().forEach(g -> out.add(g.groupName));
        return out;
    }

    /**
     * One page of the phones: -10001 and -1 ask for all, 0 for the ungrouped, any other id for its
     * group; orderby sorts them by the name shown (1, -1: the note, else the alias) or by the time
     * left (2, -2), ascending or descending.
     */
    String list(BusinessServer.Request r) {
        int groupId = intParam(r, "groupId", -10001);
        int cardType = intParam(r, "cardType", 0);
        List<Device> chosen = new ArrayList<>();
        for (Device d : devices.values()) {
            boolean inGroup = groupId == -10001 || groupId == -1 || d.deviceGroupId == Math.max(groupId, 0);
            boolean mine = r.param("uid") == null || r.param("uid").equals(d.uid);
            // no card type, or a negative one (the Root page's DeviceApiConfig.errorCode), asks for every type
            if (mine && inGroup && (cardType <= 0 || d.cardType == cardType)) {
                chosen.add(status(d));
            }
        }
        int orderBy = intParam(r, "orderby", 0);
        java.util.Comparator<Device> order = Math.abs(orderBy) == 2
                ? java.util.Comparator.comparingLong(d -> d.remainTime)
                : java.util.Comparator.comparing(d -> d.note != null && !d.note.isEmpty() ? d.note : d.alias);
        if (orderBy != 0) {
            chosen.sort(orderBy > 0 ? order : order.reversed());
        }
        Map<String, Object> rsp = page(chosen, r);
        rsp.put("searchCount", true);
        rsp.put("recentOrders", new ArrayList<>());
        return BusinessServer.ok(GSON.toJson(rsp));
    }

    /** Renames a phone (alias) and sets its note; both are optional. */
    private String edit(BusinessServer.Request r) {
        Device d = devices.get(intParam(r, "deviceId", -1));
        if (d == null) {
            return BusinessServer.error(1, "no such device");
        }
        if (r.param("alias") != null) {
            d.alias = r.param("alias");
        }
        if (r.param("note") != null) {
            d.note = r.param("note");
        }
        return BusinessServer.ok("null");
    }

    /** A phone with its state of now: restarting (4) or resetting (3) for a while after the call. */
    private Device status(Device d) {
        if (d.busySince > 0) {
            if (System.currentTimeMillis() - d.busySince < BUSY_MILLIS) {
                d.deviceStatus = d.busyStatus;
            } else {
                d.busySince = 0;
                d.deviceStatus = 2;
            }
        }
        return d;
    }

    /** Batch reboot (4) or factory reset (3) of the phones in deviceIds; a reset also ends root. */
    private String busy(BusinessServer.Request r, int status) {
        List<Device> chosen = new ArrayList<>();
        for (int id : ids(r.param("deviceIds"))) {
            Device d = devices.get(id);
            if (d == null) {
                return BusinessServer.error(1, "no such device: " + id);
            }
            chosen.add(d);
        }
        for (Device d : chosen) {
            d.busySince = System.currentTimeMillis();
            d.busyStatus = status;
            d.deviceStatus = status;
            if (status == 3) {
                d.root = 0;
            }
        }
        return BusinessServer.ok("null");
    }

    /** Root on (1) or off (0) for the phones in deviceIds (a form body). */
    private String root(BusinessServer.Request r) {
        int root = intParam(r, "root", -1);
        if (root != 0 && root != 1) {
            return BusinessServer.error(1, "root is 0 or 1");
        }
        for (int id : ids(r.param("deviceIds"))) {
            Device d = devices.get(id);
            if (d != null) {
                d.root = root;
            }
        }
        return BusinessServer.ok("null");
    }

    /** An ADB command on the phones in deviceIds: one line a phone, naming the phone and the command. */
    private String execute(BusinessServer.Request r) {
        List<String> out = new ArrayList<>();
        for (int id : ids(r.param("deviceIds"))) {
            out.add(id + (devices.containsKey(id) ? ": " + r.param("command") + " " + r.param("content") : ": no such device"));
        }
        return BusinessServer.ok(GSON.toJson(out));
    }

    private String groupList(BusinessServer.Request r) {
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values()) {
            if (!java.util.Objects.equals(g.uid, r.param("uid"))) {
                continue;
            }
            g.deviceNum = (int) devices.values().stream().filter(d -> d.deviceGroupId == g.id).count();
            out.add(g);
        }
        return BusinessServer.ok(GSON.toJson(out));
    }

    /** A new group, or a new name for group {@code id}; a name is needed. */
    private String groupSave(BusinessServer.Request r) {
        String name = r.param("groupName");
        if (name == null || name.trim().isEmpty()) {
            return BusinessServer.error(1, "group name is empty");
        }
        int id = intParam(r, "id", 0);
        Group g = groups.get(id);
        if (g == null) {
            g = new Group();
            g.id = nextGroupId++;
            g.uid = r.param("uid");
            groups.put(g.id, g);
        }
        g.groupName = name;
        g.mtime = Long.toString(System.currentTimeMillis());
        return BusinessServer.ok("null");
    }

    /** Deletes a group; its phones become ungrouped. */
    private String groupDelete(BusinessServer.Request r) {
        int id = intParam(r, "groupId", -1);
        if (groups.remove(id) == null) {
            return BusinessServer.error(1, "no such group");
        }
        for (Device d : devices.values()) {
            if (d.deviceGroupId == id) {
                d.deviceGroupId = 0;
            }
        }
        return BusinessServer.ok("null");
    }

    /** Moves the phones named in deviceIds ("1,2") into a group (0: out of every group). */
    private String groupAddDevices(BusinessServer.Request r) {
        int id = intParam(r, "groupId", -1);
        if (id != 0 && !groups.containsKey(id)) {
            return BusinessServer.error(1, "no such group");
        }
        for (int deviceId : ids(r.param("deviceIds"))) {
            Device d = devices.get(deviceId);
            if (d != null) {
                d.deviceGroupId = id;
            }
        }
        return BusinessServer.ok("null");
    }

    // ── timer tasks ──

    private String taskList(BusinessServer.Request r) {
        List<Task> out = new ArrayList<>();
        for (Task t : tasks.values()) {
            if (t.uid == null || t.uid.equals(r.param("uid"))) {
                out.add(t);
            }
        }
        return BusinessServer.ok(GSON.toJson(out));
    }

    /** A new task (no id), or a changed one; phones and a time are needed. It runs at once. */
    private String taskStart(BusinessServer.Request r) {
        String deviceId = r.param("deviceId");
        String runTime = r.param("runTime");
        if (deviceId == null || deviceId.isEmpty() || runTime == null || runTime.isEmpty()) {
            return BusinessServer.error(1, "devices and run time are needed");
        }
        Task t = tasks.get(intParam(r, "id", -1));
        if (t == null) {
            t = new Task();
            t.id = nextId++;
            t.uid = r.param("uid");
            tasks.put(t.id, t);
        }
        t.deviceId = deviceId;
        t.runTime = runTime;
        t.plan = r.param("plan");
        Device first = devices.get(ids(deviceId).get(0));
        t.name = first == null ? "" : first.note != null && !first.note.isEmpty() ? first.note : first.alias;
        t.status = 1;
        return BusinessServer.ok("true");
    }

    private String taskStop(BusinessServer.Request r) {
        Task t = tasks.get(intParam(r, "id", -1));
        if (t == null) {
            return BusinessServer.error(1, "no such task");
        }
        t.status = 0;
        return BusinessServer.ok("true");
    }

    private String taskRemove(BusinessServer.Request r) {
        for (String id : all(r, "ids")) {
            tasks.remove(Integer.parseInt(id));
        }
        return BusinessServer.ok("true");
    }

    /** True when none of the phones is in a running task (a transfer may go on). */
    private String taskCheck(BusinessServer.Request r) {
        List<Integer> asked = ids(r.param("deviceId"));
        for (Task t : tasks.values()) {
            if (t.status == 1 && ids(t.deviceId).stream().anyMatch(asked::contains)) {
                return BusinessServer.ok("false");
            }
        }
        return BusinessServer.ok("true");
    }

    // ── transfer ──

    private boolean tradePasswordRight(BusinessServer.Request r) {
        String kept = tradePasswords.get(r.param("uid"));
        return kept != null && kept.equals(r.param("tradePwd"));
    }

    /** Gives the seller's phones in deviceIds to the buyer, once the trade password is right. */
    private String transfer(BusinessServer.Request r) {
        if (!tradePasswordRight(r)) {
            return BusinessServer.error(WRONG_TRADE_PASSWORD, "wrong trade password");
        }
        String seller = r.param("uid");
        String buyer = r.param("buyer");
        if (buyer == null || buyer.isEmpty() || buyer.equals(seller)) {
            return BusinessServer.error(1, "no such receiving account");
        }
        List<Integer> chosen = ids(r.param("deviceIds"));
        for (int id : chosen) {
            Device d = devices.get(id);
            if (d == null || !seller.equals(d.uid)) {
                return BusinessServer.error(1, "not your device: " + id);
            }
        }
        String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        for (int id : chosen) {
            Device d = devices.get(id);
            d.uid = buyer;
            d.deviceGroupId = 0;
        }
        // one history row for the transfer, its phones comma-joined
        Transfer t = new Transfer();
        t.id = nextId++;
        t.sellerUid = seller;
        t.buyerUid = buyer;
        t.deviceId = r.param("deviceIds");
        t.ctime = now;
        t.mtime = now;
        transfers.add(t);
        // the transfer's number, as the result screen shows it
        return BusinessServer.ok("\"" + t.id + "\"");
    }

    private String transferHistory(BusinessServer.Request r) {
        String uid = r.param("uid");
        List<Transfer> mine = new ArrayList<>();
        for (Transfer t : transfers) {
            if (t.sellerUid.equals(uid) || t.buyerUid.equals(uid)) {
                mine.add(t);
            }
        }
        return BusinessServer.ok(GSON.toJson(page(mine, r)));
    }

    // ── change (batch-replace) ──

    /** The unpaid change orders, by order id: the phones and the card type and area they change to. */
    private final Map<String, Object[]> changes = new LinkedHashMap<>();
    private boolean payJoined;
    /** What changing one phone costs, in cents. */
    static final long CHANGE_PRICE = 100;

    /**
     * A change order for the user's phones in deviceIds (as ChangeDeviceRsp); a phone that isn't
     * theirs goes to failList. A change costs {@link #CHANGE_PRICE} a phone: the wallet's part is
     * payAmount, what it does not cover combineOrderBalance (paid by another channel). Paying the
     * order (wallet/pay) takes the wallet's part and gives the phones their new card type and area.
     */
    private synchronized String replace(BusinessServer.Request r, BusinessServer server) {
        String uid = r.param("uid");
        List<Integer> ok = new ArrayList<>();
        List<Map<String, Object>> failed = new ArrayList<>();
        for (int id : ids(r.param("deviceIds"))) {
            Device d = devices.get(id);
            if (d != null && uid.equals(d.uid)) {
                ok.add(id);
            } else {
                failed.add(Map.of("id", id));
            }
        }
        if (ok.isEmpty()) {
            return BusinessServer.error(1, "no device to change");
        }
        if (!payJoined) {
            payJoined = true;
            // wallet/pay (PayRoutes) settles the change orders, and the others as before
            BusinessServer.Route pay = server.routeOf("api/rest/wallet/pay");
            server.route("api/rest/wallet/pay", q -> changes.containsKey(q.param("orderId")) ? payChange(q, PayRoutes.of(server)) : pay.answer(q));
        }
        String id = "C" + nextId++;
        long price = CHANGE_PRICE * ok.size();
        long wallet = Math.min(price, PayRoutes.of(server).balance(uid));
        changes.put(id, new Object[] {uid, ok, intParam(r, "cardType", 0), r.param("area"), wallet});
        Map<String, Object> rsp = new LinkedHashMap<>();
        rsp.put("id", id);
        rsp.put("uid", uid);
        rsp.put("deviceId", r.param("deviceIds"));
        rsp.put("num", ok.size());
        rsp.put("payAmount", wallet);
        rsp.put("combineOrderBalance", price - wallet);
        rsp.put("failList", failed);
        rsp.put("msg", "");
        return BusinessServer.ok(GSON.toJson(rsp));
    }

    @SuppressWarnings("unchecked")
    private synchronized String payChange(BusinessServer.Request r, PayRoutes pay) {
        Object[] change = changes.get(r.param("orderId"));
        if (!change[0].equals(r.param("uid"))) {
            return BusinessServer.error(404, "no such order");
        }
        long wallet = (Long) change[4];
        if (pay.balance(r.param("uid")) < wallet) {
            return BusinessServer.error(PayRoutes.WALLET_NOT_ENOUGH, "wallet balance is insufficient");
        }
        pay.setBalance(r.param("uid"), pay.balance(r.param("uid")) - wallet);
        changes.remove(r.param("orderId"));
        for (int id : (List<Integer>) change[1]) {
            Device d = devices.get(id);
            d.cardType = (Integer) change[2];
            d.area = change[3] == null ? d.area : (String) change[3];
        }
        return BusinessServer.ok("null");
    }

    // ── lending ──

    /** Lends the user's phones in deviceIds to the borrower for some hours. */
    private String lend(BusinessServer.Request r) {
        String borrower = r.param("borrower");
        int hours = intParam(r, "hours", 0);
        if (borrower == null || borrower.isEmpty() || hours <= 0) {
            return BusinessServer.error(1, "a borrower and the hours are needed");
        }
        java.time.LocalDateTime now = java.time.LocalDateTime.now().withNano(0);
        for (int id : ids(r.param("deviceIds"))) {
            Device d = devices.get(id);
            if (d == null || !d.uid.equals(r.param("uid"))) {
                return BusinessServer.error(1, "not your device: " + id);
            }
            Lend l = new Lend();
            l.lendId = nextId++;
            l.deviceId = id;
            l.alias = d.alias;
            l.note = d.note;
            l.cardType = d.cardType;
            l.lenderUid = d.uid;
            l.uid = borrower;
            l.startTime = TIME.format(now);
            l.endTime = TIME.format(now.plusHours(hours));
            // the lend can be extended up to the phone's own expiry
            l.expireTime = d.endTime;
            lends.add(l);
        }
        return BusinessServer.ok("null");
    }

    private String lendCancel(BusinessServer.Request r) {
        List<String> cancelled = all(r, "deviceIds");
        for (Lend l : lends) {
            if (l.lenderUid.equals(r.param("uid")) && cancelled.contains(Integer.toString(l.deviceId))) {
                History h = new History();
                h.id = l.lendId;
                h.deviceId = Integer.toString(l.deviceId);
                h.lenderUid = l.lenderUid;
                h.borrowerUid = l.uid;
                h.hours = (int) java.time.Duration.between(java.time.LocalDateTime.parse(l.startTime.replace(' ', 'T')),
                        java.time.LocalDateTime.parse(l.endTime.replace(' ', 'T'))).toHours();
                h.ctime = l.startTime;
                history.add(h);
            }
        }
        lends.removeIf(l -> l.lenderUid.equals(r.param("uid")) && cancelled.contains(Integer.toString(l.deviceId)));
        return BusinessServer.ok("null");
    }

    /** The ended lends of the user, as lender ({@code lent}) or as borrower, a page at a time. */
    private String lendHistory(BusinessServer.Request r, boolean lent) {
        List<History> out = new ArrayList<>();
        for (History h : history) {
            if (r.param("uid") != null && r.param("uid").equals(lent ? h.lenderUid : h.borrowerUid)) {
                out.add(h);
            }
        }
        return BusinessServer.ok(GSON.toJson(page(out, r)));
    }

    private String lendAddTime(BusinessServer.Request r) {
        int hours = intParam(r, "hours", 0);
        List<String> chosen = all(r, "deviceIds");
        for (Lend l : lends) {
            if (l.lenderUid.equals(r.param("uid")) && chosen.contains(Integer.toString(l.deviceId))) {
                l.endTime = TIME.format(java.time.LocalDateTime.parse(l.endTime, TIME).plusHours(hours));
            }
        }
        return BusinessServer.ok("null");
    }

    /** The phones the user lent out (lent) or was lent (borrowed). */
    private String lendList(BusinessServer.Request r, boolean lent) {
        String uid = r.param("uid");
        List<Lend> out = new ArrayList<>();
        for (Lend l : lends) {
            if (uid == null || uid.equals(lent ? l.lenderUid : l.uid)) {
                out.add(l);
            }
        }
        return BusinessServer.ok(GSON.toJson(out));
    }

    /** The home list's "lent to me" group: the borrowed phones as devices. */
    private String borrowed(BusinessServer.Request r) {
        List<Device> out = new ArrayList<>();
        for (Lend l : lends) {
            Device d = devices.get(l.deviceId);
            if (d != null && l.uid.equals(r.param("uid"))) {
                out.add(status(d));
            }
        }
        return BusinessServer.ok(GSON.toJson(page(out, r)));
    }

    /** One page of {@code rows} as the API's page beans give it (current, size, total, pages, records). */
    static Map<String, Object> page(List<?> rows, BusinessServer.Request r) {
        int size = Math.max(1, intParam(r, "size", 20));
        int current = Math.max(1, intParam(r, "current", 1));
        int from = Math.min(rows.size(), (current - 1) * size);
        Map<String, Object> rsp = new LinkedHashMap<>();
        rsp.put("current", current);
        rsp.put("size", size);
        rsp.put("total", rows.size());
        rsp.put("pages", (rows.size() + size - 1) / size);
        rsp.put("records", rows.subList(from, Math.min(rows.size(), from + size)));
        return rsp;
    }

    /** Every value of a parameter given once a value ("ids=1&ids=2") or comma-joined. */
    static List<String> all(BusinessServer.Request r, String name) {
        List<String> out = new ArrayList<>();
        for (String source : new String[] {r.query, r.body}) {
            for (String pair : source.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && java.net.URLDecoder.decode(pair.substring(0, eq), java.nio.charset.StandardCharsets.UTF_8).equals(name)) {
                    for (String v : java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8).split(",")) {
                        if (!v.trim().isEmpty()) {
                            out.add(v.trim());
                        }
                    }
                }
            }
        }
        return out;
    }

    /** The ids of a "1,2,3" parameter. */
    static List<Integer> ids(String joined) {
        List<Integer> out = new ArrayList<>();
        if (joined != null) {
            for (String part : joined.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(Integer.parseInt(part.trim()));
                }
            }
        }
        return out;
    }

    static int intParam(BusinessServer.Request r, String name, int fallback) {
        String value = r.param(name);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
