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
        /** When the last reboot or reset began (server time); not part of the bean. */
        transient long busySince;
        transient int busyStatus;
    }

    /** A reboot or a reset keeps a phone busy this long, then it runs again. */
    static final long BUSY_MILLIS = 10_000;

    /** One group, as GroupRsps.DataBean. */
    static final class Group {
        int id;
        String groupName;
        int deviceNum;
        String uid;
        String mtime;
    }

    private static final Gson GSON = new Gson();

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
        server.route("api/rest/cph/device/my-card-type", r -> BusinessServer.ok(GSON.toJson(
                phones.devices.values().stream().map(d -> d.cardType).distinct().toArray())));
        server.route("api/rest/cph/device/batch-reboot", r -> phones.busy(r, 4));
        server.route("api/rest/cph/device/batch-reset", r -> phones.busy(r, 3));
        server.route("api/rest/cph/device/property/batch-root", phones::root);
        server.route("api/rest/cph/command/execute", phones::execute);
        server.route("api/rest/cph/device/group/list", phones::groupList);
        server.route("api/rest/cph/device/group/save", phones::groupSave);
        server.route("api/rest/cph/device/group/del", phones::groupDelete);
        server.route("api/rest/cph/device/group/add-devices", phones::groupAddDevices);
        return phones;
    }

    /** Adds a phone of the user {@code uid}; returns it so a test can set more of it. */
    public Device add(int deviceId, String alias, int cardType, String uid) {
        Device d = new Device();
        d.deviceId = deviceId;
        d.alias = alias;
        d.cardType = cardType;
        d.uid = uid;
        d.area = "SG";
        d.remainTime = 30L * 24 * 60; // minutes
        d.endTime = "2099-12-31 00:00:00";
        devices.put(deviceId, d);
        return d;
    }

    /** The names of the groups, in the order they were made. */
    public List<String> groupNames() {
        List<String> out = new ArrayList<>();
        groups.values().forEach(g -> out.add(g.groupName));
        return out;
    }

    /** One page of the phones: -10001 and -1 ask for all, 0 for the ungrouped, any other id for its group. */
    private String list(BusinessServer.Request r) {
        int groupId = intParam(r, "groupId", -10001);
        int cardType = intParam(r, "cardType", 0);
        int size = Math.max(1, intParam(r, "size", 20));
        int current = Math.max(1, intParam(r, "current", 1));
        List<Device> chosen = new ArrayList<>();
        for (Device d : devices.values()) {
            boolean inGroup = groupId == -10001 || groupId == -1 || d.deviceGroupId == Math.max(groupId, 0);
            if (inGroup && (cardType == 0 || d.cardType == cardType)) {
                chosen.add(status(d));
            }
        }
        int from = Math.min(chosen.size(), (current - 1) * size);
        List<Device> page = chosen.subList(from, Math.min(chosen.size(), from + size));
        Map<String, Object> rsp = new LinkedHashMap<>();
        rsp.put("current", current);
        rsp.put("size", size);
        rsp.put("total", chosen.size());
        rsp.put("pages", (chosen.size() + size - 1) / size);
        rsp.put("searchCount", true);
        rsp.put("records", page);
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
