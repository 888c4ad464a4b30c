// Stand-in for the business server's help-area calls (articles and their categories, likes,
// comments and replies, comment reports, H5 games, system and comment messages), written for this
// project from the app's Retrofit interfaces (ApiDiscoveryService, CommentApi, GameApi,
// ApiMessageService) and their beans. It keeps its own in-memory state; no copy of the real server.
package standin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The help area's routes of {@link BusinessServer}. */
public final class HelpRoutes {

    /** The API's code for a call without a valid sign-in. */
    static final int CODE_NOT_SIGNED_IN = 1001;
    /** The API's code for a request that names no such record or has no content. */
    static final int CODE_BAD_REQUEST = 400;

    private static final Gson GSON = new Gson();

    private final Map<Integer, Map<String, Object>> articles = new LinkedHashMap<>();
    private final Map<Integer, Set<String>> articleLikes = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> comments = new LinkedHashMap<>();
    private final Map<String, Set<String>> commentLikes = new LinkedHashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final List<Map<String, Object>> games = new ArrayList<>();
    private final Map<Long, Integer> gameViews = new LinkedHashMap<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final List<Map<String, Object>> cards = new ArrayList<>();
    private final Map<Integer, Integer> cardClicks = new LinkedHashMap<>();
    private int nextCommentId = 1;

    private static final Map<BusinessServer, HelpRoutes> INSTALLED = new java.util.WeakHashMap<>();

    /** The help routes of {@code server} (null before install): a test gives cards through it. */
    public static synchronized HelpRoutes of(BusinessServer server) {
        return INSTALLED.get(server);
    }

    private final String base;

    private HelpRoutes(String base) {
        this.base = base;
        // Categories as the discover page's defaults name them: notice 22, tutorial 21, news 24, FAQ 23.
        article(101, 21, "How to start a cloud phone", "2026-12-01 10:00:00");
        article(102, 21, "Installing apps on a cloud phone", "2026-12-02 10:00:00");
        article(103, 22, "Maintenance on Sunday", "2026-12-03 10:00:00");
        article(104, 24, "New regions open", "2026-12-04 10:00:00");
        article(105, 23, "Why is my phone offline?", "2026-12-05 10:00:00");
        game(1, "Stackle Tower", "Stack the blocks");
        game(2, "Plumfall", "Catch the fruit");
        message(1, 1, "Welcome", "Your account is ready.", 1, base + "web/mobile/welcome");
        message(2, 1, "Maintenance", "The servers rest on Sunday.", 4, "103");
        message(3, 5, "Double rewards", "Rewards count twice this week.", 0, "");
    }

    static void install(BusinessServer server) {
        HelpRoutes help = new HelpRoutes(server.baseUrl());
        synchronized (HelpRoutes.class) {
            INSTALLED.put(server, help);
        }
        server.route("api/rest/content/category/list", r -> BusinessServer.ok(GSON.toJson(List.of(
                category(22, "Notice"), category(21, "Tutorial"), category(24, "News"), category(23, "FAQ")))));
        server.route("api/rest/content/article/list", help::articleList);
        server.route("api/rest/content/article", help::articleDetail);
        server.route("api/rest/content/article/action/thumbup", r -> help.likeArticle(r, true));
        server.route("api/rest/content/article/action/cancel-thumbup", r -> help.likeArticle(r, false));
        server.route("api/rest/content/comment/list", help::commentList);
        server.route("api/rest/content/comment/save", help::saveComment);
        server.route("api/rest/content/comment/del", help::deleteComment);
        server.route("api/rest/content/comment/action/thumbup", r -> help.likeComment(r, true));
        server.route("api/rest/content/comment/action/cancel-thumbup", r -> help.likeComment(r, false));
        server.route("api/rest/content/comment-report/save", help::report);
        server.route("api/reset/content/card/click", help::cardClick);
        server.route("api/rest/content/card/click", help::cardClick);
        // The cards (activity notices, ads of a page); the start's calls use the misspelled path.
        server.route("api/rest/content/card/list", help::cardList);
        server.route("api/reset/content/card/list", help::cardList);
        server.route("api/en/discovery/game/list", help::gameList);
        server.route("api/rest/discovery/game/view", help::gameView);
        server.route("api/rest/sys/msg/list", help::messageList);
        server.route("api/rest/content/action-msg/list", help::actionMessages);
        // The page of an H5 game (the game itself is not part of the app).
        server.route("game/play", r -> "<html><body>game " + r.param("id") + "</body></html>");
        // A web page under the web base (ld.web.baseUrl points there in a run).
        server.route("web/mobile/welcome", r -> "<html><body>Welcome</body></html>");
    }

    private void article(int id, int category, String title, String ctime) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("category", category);
        a.put("type", "RTEXT");
        a.put("title", title);
        a.put("author", "Nimbus");
        a.put("ctime", ctime);
        a.put("content", "<p>" + title + "</p>");
        a.put("views", 0);
        articles.put(id, a);
        articleLikes.put(id, new LinkedHashSet<>());
    }

    private void game(long id, String name, String description) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", id);
        g.put("name", name);
        g.put("description", description);
        g.put("icon", "");
        g.put("gameUrl", base + "game/play?id=" + id);
        games.add(g);
    }

    private void message(int id, int type, String title, String content, int linkType, String link) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("msgLogId", (long) id);
        m.put("msgType", type);
        m.put("msgCategory", type);
        m.put("msgTitle", title);
        m.put("msgContent", content);
        m.put("linkType", linkType);
        m.put("msgLink", link);
        m.put("msgImgUrl", "");
        // sent a few days ago, the later ids later: the app lists the last 14 days' messages
        m.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() - (5 - id) * 86_400_000L)));
        messages.add(m);
    }

    /** Adds a card of {@code page} and {@code type} (the home notice is page CPH, type FULL). */
    public synchronized void card(int id, String page, String type, String title, String img) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("title", title);
        c.put("img", img);
        c.put("url", "");
        c.put("page", page);
        c.put("type", type);
        c.put("linkType", 0);
        c.put("endTime", "2099-12-31 00:00:00");
        cards.add(c);
    }

    /** How often card {@code id} was tapped. */
    public synchronized int cardClicks(int id) {
        return cardClicks.getOrDefault(id, 0);
    }

    private synchronized String cardList(BusinessServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : cards) {
            if (c.get("page").equals(r.param("page")) && (r.param("type") == null || c.get("type").equals(r.param("type")))) {
                list.add(c);
            }
        }
        return BusinessServer.ok(GSON.toJson(list));
    }

    private synchronized String cardClick(BusinessServer.Request r) {
        cardClicks.merge(intParam(r, "id", -1), 1, Integer::sum);
        return BusinessServer.ok("null");
    }

    private static Map<String, Object> category(int id, String name) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("name", name);
        c.put("sort", id);
        c.put("status", 1);
        return c;
    }

    private static int intParam(BusinessServer.Request r, String name, int fallback) {
        String value = r.param(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean signedIn(BusinessServer.Request r, String uidName) {
        String uid = r.param(uidName);
        String token = r.param("token");
        return uid != null && !uid.isEmpty() && token != null && !token.isEmpty();
    }

    /** One page of {@code records} in the API's page shape (current, pages, size, total, records). */
    private static String page(List<?> all, int size, int current) {
        int from = Math.min(all.size(), Math.max(0, (current - 1) * size));
        int to = Math.min(all.size(), from + size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("current", current);
        page.put("size", size);
        page.put("total", all.size());
        page.put("pages", size <= 0 ? 0 : (all.size() + size - 1) / size);
        page.put("optimizeCountSql", true);
        page.put("searchCount", true);
        page.put("orders", List.of());
        page.put("records", new ArrayList<>(all.subList(from, to)));
        return GSON.toJson(page);
    }

    /** The article as a list or detail record, with its counts and the caller's like. */
    private synchronized Map<String, Object> view(Map<String, Object> a, String uid) {
        int id = (Integer) a.get("id");
        Map<String, Object> out = new LinkedHashMap<>(a);
        Set<String> likes = articleLikes.get(id);
        out.put("thumbup", likes.size());
        out.put("isThumbup", uid != null && likes.contains(uid) ? 1 : 0);
        out.put("comments", (int) comments.values().stream().filter(c -> c.get("aid").equals(String.valueOf(id))).count());
        out.put("favorite", 0);
        out.put("isFavorite", 0);
        return out;
    }

    private synchronized String articleList(BusinessServer.Request r) {
        int category = intParam(r, "category", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : articles.values()) {
            if (category == 0 || a.get("category").equals(category)) {
                list.add(view(a, r.param("uid")));
            }
        }
        return BusinessServer.ok(page(list, intParam(r, "size", 10), intParam(r, "current", 1)));
    }

    private synchronized String articleDetail(BusinessServer.Request r) {
        Map<String, Object> a = articles.get(intParam(r, "id", -1));
        if (a == null) {
            return BusinessServer.error(CODE_BAD_REQUEST, "no such article");
        }
        a.put("views", (Integer) a.get("views") + 1);
        return BusinessServer.ok(GSON.toJson(view(a, r.param("uid"))));
    }

    /** A like counts once a user; taking it back removes that user's like. */
    private synchronized String likeArticle(BusinessServer.Request r, boolean like) {
        if (!signedIn(r, "uid")) {
            return BusinessServer.error(CODE_NOT_SIGNED_IN, "please sign in");
        }
        Set<String> likes = articleLikes.get(intParam(r, "aid", -1));
        if (likes == null) {
            return BusinessServer.error(CODE_BAD_REQUEST, "no such article");
        }
        if (like) {
            likes.add(r.param("uid"));
        } else {
            likes.remove(r.param("uid"));
        }
        return BusinessServer.ok("null");
    }

    private synchronized String commentList(BusinessServer.Request r) {
        String aid = r.param("aid");
        String uid = r.param("uid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : comments.values()) {
            if (c.get("aid").equals(aid)) {
                Map<String, Object> out = new LinkedHashMap<>(c);
                Set<String> likes = commentLikes.get((String) c.get("id"));
                out.put("thumbup", likes.size());
                out.put("isThumbup", uid != null && likes.contains(uid) ? 1 : 0);
                list.add(0, out);
            }
        }
        return BusinessServer.ok(page(list, intParam(r, "size", 10), intParam(r, "current", 1)));
    }

    /** A first-level comment (no cid) lists under its article; a reply (cid) lists under its comment. */
    @SuppressWarnings("unchecked")
    private synchronized String saveComment(BusinessServer.Request r) {
        if (!signedIn(r, "author")) {
            return BusinessServer.error(CODE_NOT_SIGNED_IN, "please sign in");
        }
        String content = r.param("content");
        String aid = r.param("aid");
        if (content == null || content.trim().isEmpty() || aid == null || !articles.containsKey(intParam(r, "aid", -1))) {
            return BusinessServer.error(CODE_BAD_REQUEST, "no content");
        }
        String author = r.param("author");
        String id = String.valueOf(nextCommentId++);
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis()));
        String cid = r.param("cid");
        if (cid != null && !cid.isEmpty()) {
            Map<String, Object> parent = comments.get(cid);
            if (parent == null) {
                return BusinessServer.error(CODE_BAD_REQUEST, "no such comment");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("id", id);
            reply.put("authorUid", author);
            reply.put("authorUname", "user" + author);
            reply.put("content", content);
            reply.put("ctime", now);
            reply.put("ctimeStr", now);
            reply.put("portrait", "");
            reply.put("replyUid", r.param("reply"));
            ((List<Object>) parent.get("replyList")).add(reply);
        } else {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", id);
            c.put("aid", aid);
            c.put("author", "user" + author);
            c.put("authorUname", "user" + author);
            c.put("authorUid", author);
            c.put("content", content);
            c.put("picture", r.param("picture"));
            c.put("ctime", now);
            c.put("ctimeStr", now);
            c.put("portrait", "");
            c.put("type", r.param("type"));
            c.put("replyList", new ArrayList<>());
            comments.put(id, c);
            commentLikes.put(id, new LinkedHashSet<>());
        }
        return BusinessServer.ok("{\"id\":\"" + id + "\",\"author\":\"" + author + "\"}");
    }

    private synchronized String deleteComment(BusinessServer.Request r) {
        Map<String, Object> c = comments.get(r.param("cid"));
        if (!signedIn(r, "uid") || c == null || !c.get("authorUid").equals(r.param("uid"))) {
            return BusinessServer.error(CODE_BAD_REQUEST, "no such comment of this user");
        }
        comments.remove(r.param("cid"));
        return BusinessServer.ok("{\"id\":\"" + r.param("cid") + "\",\"author\":\"" + r.param("uid") + "\"}");
    }

    private synchronized String likeComment(BusinessServer.Request r, boolean like) {
        Set<String> likes = commentLikes.get(r.param("cid"));
        if (!signedIn(r, "uid") || likes == null) {
            return BusinessServer.error(CODE_BAD_REQUEST, "no such comment");
        }
        if (like) {
            likes.add(r.param("uid"));
        } else {
            likes.remove(r.param("uid"));
        }
        return BusinessServer.ok("null");
    }

    /** A comment or a reply (a reply lists under its comment) can be reported. */
    @SuppressWarnings("unchecked")
    private synchronized String report(BusinessServer.Request r) {
        String id = r.param("commentId");
        boolean known = comments.containsKey(id) || comments.values().stream().anyMatch(c ->
                ((List<Map<String, Object>>) c.get("replyList")).stream().anyMatch(reply -> reply.get("id").equals(id)));
        if (!known) {
            return BusinessServer.error(CODE_BAD_REQUEST, "no such comment");
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("commentId", r.param("commentId"));
        report.put("type", r.param("type"));
        reports.add(report);
        return BusinessServer.ok("null");
    }

    private synchronized String gameList(BusinessServer.Request r) {
        return BusinessServer.ok(page(games, intParam(r, "size", 10), intParam(r, "current", 1)));
    }

    private synchronized String gameView(BusinessServer.Request r) {
        long id = intParam(r, "id", -1);
        gameViews.merge(id, 1, Integer::sum);
        return BusinessServer.ok("null");
    }

    /** msgType 3 asks for every type (MessageSyncJob); another type lists only its own messages. */
    private synchronized String messageList(BusinessServer.Request r) {
        int type = intParam(r, "msgType", 3);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            if (type == 3 || m.get("msgType").equals(type)) {
                list.add(m);
            }
        }
        return BusinessServer.ok(GSON.toJson(list));
    }

    /** Replies to the caller's comments, as the comment messages list them. */
    @SuppressWarnings("unchecked")
    private synchronized String actionMessages(BusinessServer.Request r) {
        String uid = r.param("uid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : comments.values()) {
            if (!c.get("authorUid").equals(uid)) {
                continue;
            }
            for (Map<String, Object> reply : (List<Map<String, Object>>) c.get("replyList")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("aid", Integer.parseInt((String) c.get("aid")));
                m.put("author", reply.get("authorUname"));
                m.put("content", reply.get("content"));
                m.put("ctime", reply.get("ctime"));
                m.put("ctimeStr", reply.get("ctimeStr"));
                m.put("level", 2);
                m.put("portrait", "");
                list.add(m);
            }
        }
        return BusinessServer.ok(GSON.toJson(list));
    }
}
