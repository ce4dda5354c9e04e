package clearpro.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The stub server standing in for the app's backend, for the tests and the start. It listens on 127.0.0.1 only and
 * answers the paths the app posts to (shared/SERVER.md) from its own data: each start loads /seed.json afresh and keeps
 * the state in memory. A token from /login names its user, lists page by 10 (1-based, hasmore "0" on the last page),
 * /search searches titles, a submitted paper is graded and stored as an order, and follows, likes, votes, messages,
 * profiles, passwords, security answers and read lessons change with the requests and show in the next replies.
 * Parameters are read from the query and from a form body alike. Run alone: {@code main([port])}, default 8080.
 */
public class StubServer {
    private static final int PAGE_SIZE = 10;
    /** The paths that need the token of a user; the others serve guests too. */
    private static final Set<String> NEED_USER = Set.of("/login/verification", "/login/deviceid", "/user", "/user/update",
            "/user/updateavatar", "/user/verpwd", "/user/problem", "/user/updateproblem", "/user/archives", "/feedback",
            "/heartbeat/settime", "/article/laud", "/article/claud", "/follow", "/follow/add", "/follow/cancel",
            "/vote/add", "/vote/cancel", "/msg", "/msg/del", "/examination/selftest", "/examination",
            "/examination/isexamination", "/order/selftest", "/order/add", "/order/info", "/order", "/cultivate");
    /** The paths that serve guests (no token) but refuse a token that names nobody. */
    private static final Set<String> OPTIONAL_USER = Set.of("/article/detail", "/train/infos", "/vote/article");
    private static final List<String> ROW = List.of("id", "title", "url", "url1", "url2", "audio", "video", "source",
            "created_at", "abstract", "look_num");
    private static final List<String> PARTS = List.of("shangwu", "xiawu", "wansha");
    private static final List<String> RESULT = List.of("order_id", "type", "title", "correct_num", "all_num", "error_num",
            "correct_rate", "is_unfinished", "created_at", "time");
    /** A 1x1 PNG, served for every image path that holds no uploaded file. */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final HttpServer server;
    private final String url;
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();     // by work id (username = certificates)
    private final Map<String, String> tokens = new HashMap<>();              // token -> work id
    private final Map<String, JsonObject> articles = new LinkedHashMap<>();  // by id, newest first per path
    private final Map<String, JsonObject> papers = new HashMap<>();
    private final Map<String, JsonObject> trainings = new LinkedHashMap<>();
    private final Map<String, JsonObject> votes = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();               // oldest first
    private final Map<String, byte[]> files = new HashMap<>();               // uploaded avatars by path
    private final byte[] apk;
    private int serial;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        String text;
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("seed.json is not on the class path");
            }
            text = new String(in.readAllBytes(), UTF_8);
        }
        // Image, media and download URLs in the seed point back at this server.
        seed = JsonParser.parseString(text.replace("{base}", url)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            for (String k : List.of("laud", "seen", "feedback")) {
                u.add(k, new JsonArray());
            }
            u.add("votes", new JsonObject());
            u.add("read", new JsonObject());
            users.put(s(u, "username"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            String img = url + "/img/a" + s(a, "id") + ".png";
            for (String k : ROW) {
                if (!a.has(k)) {
                    a.addProperty(k, k.startsWith("url") ? img : k.equals("look_num") ? "0" : "");
                }
            }
            a.addProperty("is_share", 1);
            articles.put(s(a, "id"), a);
        }
        index(seed.getAsJsonArray("papers"), papers);
        index(seed.getAsJsonArray("trainings"), trainings);
        index(seed.getAsJsonArray("votes"), votes);
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            grade(users.get(s(o, "user")), papers.get(s(o, "paper")), o.get("answers").toString(), s(o, "time"),
                    s(o, "created_at"));
        }
        apk = new byte[seed.getAsJsonObject("version").get("apk_bytes").getAsInt()];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31 + 7);
        }
        server.createContext("/", this::exchange);
        server.start();
    }

    /** Starts a server on the port (0 = a free one), loaded from the seed. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** For example "http://127.0.0.1:8080". */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    /** A copy of the user with this work id and the state kept on it (follow, laud, votes, read, msgs ...), or null. */
    public synchronized JsonObject user(String username) {
        JsonObject u = users.get(username);
        return u == null ? null : u.deepCopy();
    }

    /** A copy of a stored order (with its user, paper and answers), or null. */
    public synchronized JsonObject order(String orderId) {
        for (JsonObject o : orders) {
            if (s(o, "order_id").equals(orderId)) {
                return o.deepCopy();
            }
        }
        return null;
    }

    /** Issues a token for the user as /login does, for tests that start behind the login. */
    public synchronized String token(String username) {
        return users.containsKey(username) ? issue(username) : null;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server listening on " + s.url());
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int status = 200;
            byte[] body;
            String type = "application/json; charset=utf-8";
            if (path.startsWith("/img/")) {
                synchronized (this) {
                    body = files.getOrDefault(path, PIXEL);
                }
                type = "image/png";
            } else if (path.equals("/apk/update.apk")) {
                body = apk;
                type = "application/vnd.android.package-archive";
            } else {
                Map<String, String> p = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                byte[] raw = ex.getRequestBody().readAllBytes();
                if (contentType == null || contentType.contains("urlencoded")) {
                    form(new String(raw, UTF_8), p);
                }
                JsonObject reply;
                try {
                    synchronized (this) {
                        reply = route(path, p);
                    }
                    if (reply == null) {
                        status = 404;
                        reply = fail("接口不存在");
                        reply.addProperty("code", "404");
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    reply = fail("服务器错误");
                    reply.addProperty("code", "500");
                }
                body = reply.toString().getBytes(UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private JsonObject route(String path, Map<String, String> p) {
        String token = p.getOrDefault("token", "");
        JsonObject me = users.get(tokens.get(token));
        if (me == null && (NEED_USER.contains(path) || (OPTIONAL_USER.contains(path) && !token.isEmpty()))) {
            return fail("请先登录");
        }
        switch (path) {
            case "/login": return login(p);
            case "/login/verification": return ok("", null);
            case "/login/deviceid":
                me.addProperty("device_id", p.getOrDefault("device_id", ""));
                return ok("", null);
            case "/login/resetpwd": return resetPassword(p);
            case "/user": return ok("", profile(me));
            case "/user/update": return updateUser(me, p);
            case "/user/updateavatar": return updateAvatar(me, p);
            case "/user/verpwd":
                return s(me, "password").equals(p.get("password")) ? ok("验证成功", null) : fail("密码错误");
            case "/problem": return problems(p);
            case "/user/problem": return myProblems(me);
            case "/user/updateproblem": return updateProblems(me, p);
            case "/user/archives": return archives(me);
            case "/feedback": return feedback(me, p);
            case "/heartbeat/settime":
                // Each report is the time since the last one.
                me.addProperty("time", String.valueOf(num(s(me, "time"), 0) + num(p.getOrDefault("time", ""), 0)));
                return ok("", null);
            case "/version": return version(p);
            case "/site": return site();
            case "/article/category": {
                JsonElement list = seed.getAsJsonObject("categories").get(p.getOrDefault("category_id", ""));
                return ok("", list == null ? new JsonArray() : list);
            }
            case "/article/detail": return detail(me, p);
            case "/article/laud": return toggle(me, "laud", p.get("article_id"), true, "点赞成功", "您已点过赞");
            case "/article/claud": return toggle(me, "laud", p.get("article_id"), false, "已取消点赞", "您还未点赞");
            case "/follow/add": return toggle(me, "follow", p.get("article_id"), true, "收藏成功", "您已收藏过该文章");
            case "/follow/cancel": return toggle(me, "follow", p.get("article_id"), false, "已取消收藏", "您还未收藏该文章");
            case "/follow": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement id : me.getAsJsonArray("follow")) {
                    rows.add(0, row(articles.get(id.getAsString())));   // the newest favourite first
                }
                return paged(rows, p);
            }
            case "/honest": return paged(rows("honest"), p);
            case "/train": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject t : trainings.values()) {
                    JsonObject r = pick(t, "id", "title", "url2", "source", "created_at");
                    r.addProperty("h5", "");
                    r.addProperty("audio", "");
                    r.addProperty("video", "");
                    rows.add(r);
                }
                return paged(rows, p);
            }
            case "/train/infos": return trainInfos(me, p);
            case "/cultivate": return cultivate(me, p);
            case "/search/hot": return ok("", seed.get("hot"));
            case "/search": {
                String q = p.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject a : articles.values()) {
                    if (!q.isEmpty() && s(a, "title").toLowerCase(Locale.ROOT).contains(q)) {
                        rows.add(row(a));
                    }
                }
                return paged(rows, p);
            }
            case "/vote": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject v : votes.values()) {
                    rows.add(pick(v, "id", "title", "status", "img"));
                }
                return paged(rows, p);
            }
            case "/vote/article": return voteArticles(me, p);
            case "/vote/add": return vote(me, p, true);
            case "/vote/cancel": return vote(me, p, false);
            case "/msg": return messages(me, p);
            case "/msg/del": {
                JsonArray msgs = me.getAsJsonArray("msgs");
                for (int i = 0; i < msgs.size(); i++) {
                    if (s(msgs.get(i).getAsJsonObject(), "id").equals(p.get("msg_id"))) {
                        msgs.remove(i);
                        return ok("删除成功", null);
                    }
                }
                return fail("消息不存在");
            }
            case "/examination/selftest": return ok("", paperView(papers.get(s(seed, "selftest"))));
            case "/examination": {
                JsonObject paper = paper(p.get("id"));
                return paper == null ? fail("试卷不存在") : ok("", paperView(paper));
            }
            case "/examination/isexamination": {
                JsonObject paper = paper(p.get("id"));
                if (paper == null) {
                    return fail("试卷不存在");
                }
                JsonObject last = lastOrder(me, s(paper, "id"));
                if (last != null) {
                    return ok("", result(last));
                }
                JsonObject d = pick(paper, "id", "title");
                d.addProperty("order_id", "");
                return ok("", d);
            }
            case "/order/selftest": return submit(me, papers.get(s(seed, "selftest")), p);
            case "/order/add": return submit(me, papers.get(p.getOrDefault("tp_id", "")), p);
            case "/order/info": return orderInfo(me, p);
            case "/order": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : orders) {
                    if (s(o, "user").equals(s(me, "username"))) {
                        rows.add(0, result(o));
                    }
                }
                return paged(rows, p);
            }
            default:
                return path.startsWith("/article/") ? articlePath(path.substring("/article".length()), p) : null;
        }
    }

    // ------------------------------------------------------------------ account

    private JsonObject login(Map<String, String> p) {
        JsonObject u = users.get(p.getOrDefault("username", ""));
        if (u == null) {
            return fail("账号不存在");
        }
        if (!s(u, "password").equals(p.get("password"))) {
            return fail("密码错误");
        }
        u.addProperty("device_id", p.getOrDefault("device_id", ""));
        JsonObject d = profile(u);
        d.addProperty("token", issue(s(u, "username")));
        return ok("登录成功", d);
    }

    private String issue(String username) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, username);
        return token;
    }

    /** The profile as /login and /user answer it; the counters grow with what the user does here. */
    private JsonObject profile(JsonObject u) {
        JsonObject d = pick(u, "avatar", "department", "name", "sex", "phone", "problem", "admin");
        d.addProperty("certificates", s(u, "username"));
        int done = 0;
        for (JsonObject t : trainings.values()) {
            done += completed(u, t) ? 1 : 0;
        }
        d.addProperty("study", String.valueOf(num(s(u, "study"), 0) + u.getAsJsonArray("seen").size()));
        d.addProperty("cultivate", String.valueOf(num(s(u, "cultivate"), 0) + done));
        d.addProperty("examination", String.valueOf(num(s(u, "examination"), 0) + onlineOrders(u).size()));
        String unread = "0";
        for (JsonElement m : u.getAsJsonArray("msgs")) {
            unread = s(m.getAsJsonObject(), "read").equals("0") ? "1" : unread;
        }
        d.addProperty("new_msg", unread);
        return d;
    }

    private JsonObject updateUser(JsonObject me, Map<String, String> p) {
        String password = p.getOrDefault("password", "");
        if (!password.isEmpty() && !s(me, "password").equals(p.get("password_old"))) {
            return fail("原密码错误");
        }
        for (String k : List.of("phone", "name", "sex", "avatar", "password")) {
            String v = p.getOrDefault(k, "");
            if (!v.isEmpty()) {
                me.addProperty(k, v);
            }
        }
        return ok("修改成功", profile(me));
    }

    private JsonObject updateAvatar(JsonObject me, Map<String, String> p) {
        String avatar = p.getOrDefault("avatar", "");
        int comma = avatar.indexOf(',');
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(avatar.substring(comma + 1));
        } catch (IllegalArgumentException e) {
            image = null;
        }
        if (!avatar.startsWith("data:image/") || comma < 0 || image == null || image.length == 0) {
            return fail("头像格式错误");
        }
        String path = "/img/avatar/" + s(me, "username") + "-" + (++serial) + ".png";
        files.put(path, image);
        me.addProperty("avatar", url + path);
        return ok("上传成功", new JsonPrimitive(url + path));
    }

    /** The pool for an empty work id (the security-question screen), else that user's three questions. */
    private JsonObject problems(Map<String, String> p) {
        String certificates = p.getOrDefault("certificates", "").trim();
        if (certificates.isEmpty()) {
            return ok("", seed.get("questions"));
        }
        JsonObject u = users.get(certificates);
        if (u == null) {
            return fail("账号不存在");
        }
        JsonArray list = new JsonArray();
        for (String id : u.getAsJsonObject("answers").keySet()) {
            list.add(question(id));
        }
        return list.size() == 0 ? fail("该账号未设置密保问题") : ok("", list);
    }

    private JsonObject myProblems(JsonObject me) {
        JsonArray list = new JsonArray();
        JsonObject answers = me.getAsJsonObject("answers");
        for (String id : answers.keySet()) {
            JsonObject q = new JsonObject();
            q.addProperty("problem_id", id);
            q.addProperty("name", s(question(id), "name"));
            q.addProperty("content", s(answers, id));
            list.add(q);
        }
        return ok("", list);
    }

    private JsonObject updateProblems(JsonObject me, Map<String, String> p) {
        JsonObject given = object(p.get("problem"));
        if (given == null || given.size() != 3) {
            return fail("请设置三个密保问题");
        }
        JsonObject answers = new JsonObject();
        for (String id : given.keySet()) {
            String answer = s(given, id).trim();
            if (question(id) == null || answer.isEmpty()) {
                return fail("请选择密保问题并填写答案");
            }
            answers.addProperty(id, answer);
        }
        String password = p.getOrDefault("password", "");
        if (!password.isEmpty() && !password.equals(s(me, "password"))) {
            return fail("密码错误");
        }
        me.add("answers", answers);
        me.addProperty("problem", "0");
        return ok("设置成功", null);
    }

    private JsonObject resetPassword(Map<String, String> p) {
        JsonObject u = users.get(p.getOrDefault("certificates", "").trim());
        if (u == null) {
            return fail("账号不存在");
        }
        JsonObject answers = u.getAsJsonObject("answers");
        JsonObject given = object(p.get("problem"));
        if (answers.size() == 0) {
            return fail("该账号未设置密保问题");
        }
        boolean same = given != null && given.size() == answers.size();
        for (String id : answers.keySet()) {
            same = same && s(answers, id).equals(s(given, id).trim());
        }
        if (!same) {
            return fail("密保答案错误");
        }
        if (p.getOrDefault("password", "").isEmpty()) {
            return fail("请输入新密码");
        }
        u.addProperty("password", p.get("password"));
        return ok("密码重置成功", null);
    }

    private JsonObject archives(JsonObject me) {
        int heartbeat = num(s(me, "time"), 0) / 60;   // the app's running time in seconds, its reports summed
        int trainingMinutes = 0;
        int done = 0;
        for (JsonObject t : trainings.values()) {
            for (JsonObject lesson : lessons(t)) {
                trainingMinutes += read(me, s(t, "id"), s(lesson, "id")) ? num(s(lesson, "shichang"), 0) : 0;
            }
            done += completed(me, t) ? 1 : 0;
        }
        List<JsonObject> online = onlineOrders(me);
        int passed = 0;
        for (JsonObject o : online) {
            passed += passed(o) ? 1 : 0;
        }
        JsonObject d = new JsonObject();
        d.add("study", duration(num(s(me, "study_minutes"), 0) + heartbeat));
        d.add("study_today", duration(num(s(me, "today_minutes"), 0) + heartbeat));
        d.addProperty("cultivate", String.valueOf(done));
        d.add("cultivate_time", duration(trainingMinutes));
        d.addProperty("examination", String.valueOf(online.size()));
        d.addProperty("pass_rate", (online.isEmpty() ? 0 : passed * 100 / online.size()) + "%");
        return ok("", d);
    }

    private static JsonObject duration(int minutes) {
        JsonObject d = new JsonObject();
        d.addProperty("day", minutes / 1440);
        d.addProperty("hour", minutes % 1440 / 60);
        d.addProperty("minute", minutes % 60);
        return d;
    }

    private JsonObject feedback(JsonObject me, Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            return fail("请输入反馈内容");
        }
        JsonObject f = new JsonObject();
        f.addProperty("content", content);
        f.addProperty("created_at", now());
        me.getAsJsonArray("feedback").add(f);
        return ok("感谢您的反馈", null);
    }

    private JsonObject version(Map<String, String> p) {
        JsonObject v = seed.getAsJsonObject("version");
        if (compareVersions(s(v, "version"), p.getOrDefault("version", "")) > 0) {
            return ok("", pick(v, "version", "url", "content", "size"));
        }
        return fail("已是最新版本");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? leadingNumber(x[i]) : 0, i < y.length ? leadingNumber(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int leadingNumber(String s) {
        int n = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)) && n < 100000; i++) {
            n = n * 10 + (s.charAt(i) - '0');
        }
        return n;
    }

    // ------------------------------------------------------------------ reading

    private JsonObject site() {
        JsonObject site = seed.getAsJsonObject("site");
        JsonObject d = new JsonObject();
        JsonArray banner = new JsonArray();
        for (JsonElement id : site.getAsJsonArray("banner")) {
            banner.add(pick(articles.get(id.getAsString()), "id", "url", "title", "audio", "video"));
        }
        d.add("banner", banner);
        d.add("education", new JsonArray());
        d.add("special_column", new JsonArray());
        JsonArray lkjt = new JsonArray();
        for (JsonElement id : site.getAsJsonArray("l_k_j_t")) {
            lkjt.add(row(articles.get(id.getAsString())));
        }
        d.add("l_k_j_t", lkjt);
        JsonArray sssp = new JsonArray();
        for (JsonElement id : site.getAsJsonArray("s_s_s_p")) {
            sssp.add(pick(articles.get(id.getAsString()), "id", "title", "url1", "audio", "video"));
        }
        d.add("s_s_s_p", sssp);
        JsonArray vote = new JsonArray();
        for (JsonObject v : votes.values()) {
            if (s(v, "status").equals("1")) {
                vote.add(pick(v, "id", "img", "title"));
            }
        }
        d.add("vote", vote);
        return ok("", d);
    }

    /** "/a/b" is a page of sections ({name, a_c1, a_c2, a_c3, list}); any other path is a paged list of its articles. */
    private JsonObject articlePath(String path, Map<String, String> p) {
        JsonElement sections = seed.getAsJsonObject("sections").get(path);
        if (sections == null) {
            return paged(rows(path), p);
        }
        JsonObject d = new JsonObject();
        for (JsonElement e : sections.getAsJsonArray()) {
            JsonObject section = e.getAsJsonObject();
            String[] parts = s(section, "path").split("/");
            JsonObject o = new JsonObject();
            o.addProperty("name", s(section, "name"));
            for (int i = 1; i <= 3; i++) {
                o.addProperty("a_c" + i, i < parts.length ? parts[i] : "");
            }
            JsonArray list = new JsonArray();
            for (JsonObject r : rows(s(section, "path"))) {
                if (list.size() < 4) {
                    list.add(r);
                }
            }
            o.add("list", list);
            d.add(s(section, "key"), o);
        }
        return ok("", d);
    }

    private JsonObject detail(JsonObject me, Map<String, String> p) {
        JsonObject a = articles.get(p.getOrDefault("id", ""));
        if (a == null) {
            return fail("文章不存在");
        }
        a.addProperty("look_num", String.valueOf(num(s(a, "look_num"), 0) + 1));
        JsonObject d = new JsonObject();
        JsonObject info = pick(a, "id", "title", "source", "created_at", "look_num", "is_share");
        d.add("info", info);
        d.addProperty("follow", me != null && has(me.getAsJsonArray("follow"), s(a, "id")) ? "1" : "0");
        d.addProperty("laud", me != null && has(me.getAsJsonArray("laud"), s(a, "id")) ? "1" : "0");
        if (me != null) {
            if (!has(me.getAsJsonArray("seen"), s(a, "id"))) {
                me.getAsJsonArray("seen").add(s(a, "id"));
            }
            // Opened from a training course: that lesson counts as read for this user.
            JsonObject t = trainings.get(p.getOrDefault("trainId", ""));
            if (t != null && lesson(t, s(a, "id")) != null && !read(me, s(t, "id"), s(a, "id"))) {
                JsonObject read = me.getAsJsonObject("read");
                if (!read.has(s(t, "id"))) {
                    read.add(s(t, "id"), new JsonArray());
                }
                read.getAsJsonArray(s(t, "id")).add(s(a, "id"));
            }
        }
        return ok("", d);
    }

    /** Adds the article to (or takes it from) one of the user's lists: follow or laud. */
    private JsonObject toggle(JsonObject me, String list, String articleId, boolean add, String done, String refused) {
        if (!articles.containsKey(articleId)) {
            return fail("文章不存在");
        }
        JsonArray ids = me.getAsJsonArray(list);
        if (has(ids, articleId) == add) {
            return fail(refused);
        }
        if (add) {
            ids.add(articleId);
        } else {
            ids.remove(new JsonPrimitive(articleId));
        }
        return ok(done, null);
    }

    private JsonObject voteArticles(JsonObject me, Map<String, String> p) {
        JsonObject v = votes.get(p.getOrDefault("voteId", ""));
        if (v == null) {
            return fail("投票活动不存在");
        }
        JsonArray mine = me == null ? new JsonArray() : myVotes(me, s(v, "id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : v.getAsJsonArray("articles")) {
            JsonObject r = pick(articles.get(id.getAsString()), "id", "title", "url1", "audio", "video");
            // 0 not logged in, 1 voted (can cancel), 2 can vote, 4 ended
            int status = !s(v, "status").equals("1") ? 4 : me == null ? 0 : has(mine, s(r, "id")) ? 1 : 2;
            r.addProperty("vote_status", status);
            rows.add(r);
        }
        JsonObject reply = paged(rows, p);
        JsonObject d = new JsonObject();
        d.add("vote", pick(v, "id", "title", "vote_date", "status"));
        d.add("article_list", reply.remove("datas"));
        reply.add("datas", d);
        return reply;
    }

    private JsonObject vote(JsonObject me, Map<String, String> p, boolean add) {
        JsonObject v = votes.get(p.getOrDefault("voteId", ""));
        if (v == null) {
            return fail("投票活动不存在");
        }
        String articleId = p.getOrDefault("articleId", "");
        if (!s(v, "status").equals("1")) {
            return fail("投票活动已结束");
        }
        if (!has(v.getAsJsonArray("articles"), articleId)) {
            return fail("作品不存在");
        }
        JsonArray mine = myVotes(me, s(v, "id"));
        if (!add) {
            return mine.remove(new JsonPrimitive(articleId)) ? ok("已取消投票", null) : fail("您还未投该作品");
        }
        if (has(mine, articleId)) {
            return fail("您已投过该作品");
        }
        if (mine.size() >= num(s(v, "max"), 1)) {
            return fail("每人最多可投" + s(v, "max") + "票");
        }
        mine.add(articleId);
        return ok("投票成功", null);
    }

    private JsonArray myVotes(JsonObject me, String voteId) {
        JsonObject all = me.getAsJsonObject("votes");
        if (!all.has(voteId)) {
            all.add(voteId, new JsonArray());
        }
        return all.getAsJsonArray(voteId);
    }

    /** A page of the user's messages; the messages shown count as read. */
    private JsonObject messages(JsonObject me, Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement m : me.getAsJsonArray("msgs")) {
            all.add(m.getAsJsonObject());
        }
        JsonObject reply = paged(all, p);
        JsonArray shown = new JsonArray();
        for (JsonElement m : reply.getAsJsonArray("datas")) {
            m.getAsJsonObject().addProperty("read", "1");
            shown.add(pick(m.getAsJsonObject(), "id", "send_type", "title", "content", "jump_type", "jump_id", "created_at"));
        }
        reply.add("datas", shown);
        return reply;
    }

    // ------------------------------------------------------------------ exams and training

    /** The paper with this id; an empty id is the current online exam. */
    private JsonObject paper(String id) {
        return papers.get(id == null || id.isEmpty() ? s(seed, "online") : id);
    }

    private JsonObject paperView(JsonObject paper) {
        JsonObject d = pick(paper, "id", "title", "time");
        JsonArray list = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            for (JsonElement option : q.getAsJsonArray("list")) {
                option.getAsJsonObject().addProperty("user_answer", "0");
            }
            list.add(q);
        }
        d.add("list", list);
        return d;
    }

    private JsonObject submit(JsonObject me, JsonObject paper, Map<String, String> p) {
        if (paper == null) {
            return fail("试卷不存在");
        }
        JsonObject order = grade(me, paper, p.get("question"), p.getOrDefault("time", ""), now());
        return order == null ? fail("答案格式错误") : ok("提交成功", result(order));
    }

    /**
     * Grades the answers ({"question id":"option id,option id"}) against the paper and stores the order. A question
     * is right when the chosen options are exactly those with answer "1"; an unanswered one is wrong.
     */
    private JsonObject grade(JsonObject user, JsonObject paper, String question, String time, String createdAt) {
        JsonObject given = object(question);
        if (given == null) {
            return null;
        }
        int all = 0;
        int right = 0;
        int answered = 0;
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            Set<String> chosen = ids(s(given, s(q, "id")));
            all++;
            answered += chosen.isEmpty() ? 0 : 1;
            right += chosen.equals(rightIds(q)) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_id", String.valueOf(orders.size() + 1));
        o.addProperty("user", s(user, "username"));
        o.addProperty("paper", s(paper, "id"));
        o.addProperty("type", s(paper, "type"));
        o.addProperty("title", s(paper, "title"));
        o.addProperty("time", time);
        o.addProperty("created_at", createdAt);
        o.addProperty("correct_num", String.valueOf(right));
        o.addProperty("all_num", String.valueOf(all));
        o.addProperty("error_num", String.valueOf(all - right));
        o.addProperty("correct_rate", String.valueOf(all == 0 ? 0 : right * 100 / all));
        o.addProperty("is_unfinished", answered < all ? "1" : "0");
        o.add("answers", given);
        orders.add(o);
        return o;
    }

    private JsonObject orderInfo(JsonObject me, Map<String, String> p) {
        JsonObject order = null;
        for (JsonObject o : orders) {
            if (s(o, "order_id").equals(p.get("order_id")) && s(o, "user").equals(s(me, "username"))) {
                order = o;
            }
        }
        if (order == null) {
            return fail("记录不存在");
        }
        JsonObject given = order.getAsJsonObject("answers");
        JsonArray list = new JsonArray();
        for (JsonElement e : papers.get(s(order, "paper")).getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            Set<String> chosen = ids(s(given, s(q, "id")));
            q.addProperty("is_answer", chosen.equals(rightIds(q)) ? "1" : "0");
            for (JsonElement option : q.getAsJsonArray("list")) {
                option.getAsJsonObject().addProperty("user_answer", chosen.contains(s(option.getAsJsonObject(), "id")) ? "1" : "0");
            }
            list.add(q);
        }
        JsonObject d = result(order);
        d.add("list", list);
        return ok("", d);
    }

    private static JsonObject result(JsonObject order) {
        return pick(order, RESULT.toArray(new String[0]));
    }

    private JsonObject lastOrder(JsonObject user, String paperId) {
        JsonObject last = null;
        for (JsonObject o : orders) {
            if (s(o, "user").equals(s(user, "username")) && s(o, "paper").equals(paperId)) {
                last = o;
            }
        }
        return last;
    }

    private List<JsonObject> onlineOrders(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) {
            if (s(o, "user").equals(s(user, "username")) && !s(o, "type").equals("3")) {
                list.add(o);
            }
        }
        return list;
    }

    /** Passed with at least 60% right. */
    private static boolean passed(JsonObject order) {
        return order != null && num(s(order, "correct_num"), 0) * 100 >= 60 * num(s(order, "all_num"), 1);
    }

    private JsonObject trainInfos(JsonObject me, Map<String, String> p) {
        JsonObject t = trainings.get(p.getOrDefault("id", ""));
        if (t == null) {
            return fail("培训不存在");
        }
        String trainId = s(t, "id");
        JsonArray days = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("days")) {
            JsonObject day = e.getAsJsonObject();
            JsonObject d = pick(day, "id", "dijitian");
            d.addProperty("title", "第" + s(day, "dijitian") + "天");
            int n = 0;
            int done = 0;
            for (String part : PARTS) {
                JsonArray list = new JsonArray();
                for (JsonElement le : day.getAsJsonArray(part)) {
                    JsonObject l = pick(le.getAsJsonObject(), "id", "zzw", "shichang");
                    boolean read = me != null && read(me, trainId, s(l, "id"));
                    n++;
                    done += read ? 1 : 0;
                    l.addProperty("title", s(articles.get(s(l, "id")), "title"));
                    l.addProperty("article", s(l, "id"));
                    l.addProperty("wancheng", read ? "1" : "0");
                    l.addProperty("wanchengdu", read ? "1.00" : "0.00");
                    l.addProperty("suoshuriqi", s(day, "date"));
                    l.addProperty("dijijieke", String.valueOf(n));
                    l.addProperty("dijitian", s(day, "dijitian"));
                    list.add(l);
                }
                d.add(part, list);
            }
            d.addProperty("article", String.valueOf(n));
            d.addProperty("wanchengdu", String.format(Locale.ROOT, "%.2f", n == 0 ? 0.0 : done / (double) n));
            days.add(d);
        }
        JsonObject exam = papers.get(s(t, "exam"));
        JsonObject last = me == null || exam == null ? null : lastOrder(me, s(exam, "id"));
        if (exam != null) {
            // The last entry, with article "0", is the course's exam.
            JsonObject d = pick(exam, "id", "title");
            d.addProperty("article", "0");
            d.addProperty("dijitian", "");
            d.addProperty("wanchengdu", passed(last) ? "1.00" : "0.00");
            for (String part : PARTS) {
                d.add(part, new JsonArray());
            }
            days.add(d);
        }
        JsonObject reply = ok("", days);
        reply.addProperty("kaoshi", s(t, "kaoshi"));
        reply.addProperty("already_kaoshi", last != null ? "1" : "0");
        reply.addProperty("pass_kaoshi", passed(last) ? "1" : "0");
        reply.addProperty("peixun_tuisong", s(t, "peixun_tuisong"));
        return reply;
    }

    private JsonObject cultivate(JsonObject me, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : trainings.values()) {
            if (!has(t.getAsJsonArray("users"), s(me, "username"))) {
                continue;
            }
            int read = 0;
            for (JsonObject lesson : lessons(t)) {
                read += read(me, s(t, "id"), s(lesson, "id")) ? 1 : 0;
            }
            JsonObject r = pick(t, "id", "title", "url2", "created_at");
            r.addProperty("str", completed(me, t) ? "已完成" : read == 0 ? "未开始" : "学习中");
            r.addProperty("audio", "");
            r.addProperty("video", "");
            rows.add(r);
        }
        return paged(rows, p);
    }

    private static List<JsonObject> lessons(JsonObject t) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement day : t.getAsJsonArray("days")) {
            for (String part : PARTS) {
                for (JsonElement l : day.getAsJsonObject().getAsJsonArray(part)) {
                    list.add(l.getAsJsonObject());
                }
            }
        }
        return list;
    }

    private static JsonObject lesson(JsonObject t, String id) {
        for (JsonObject l : lessons(t)) {
            if (s(l, "id").equals(id)) {
                return l;
            }
        }
        return null;
    }

    private static boolean read(JsonObject user, String trainId, String lessonId) {
        JsonObject read = user.getAsJsonObject("read");
        return read.has(trainId) && has(read.getAsJsonArray(trainId), lessonId);
    }

    /** Every lesson read, and the exam passed where the course has one. */
    private boolean completed(JsonObject user, JsonObject t) {
        for (JsonObject l : lessons(t)) {
            if (!read(user, s(t, "id"), s(l, "id"))) {
                return false;
            }
        }
        return !s(t, "kaoshi").equals("1") || passed(lastOrder(user, s(t, "exam")));
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject ok(String msg, JsonElement datas) {
        JsonObject r = new JsonObject();
        r.addProperty("code", "200");
        r.addProperty("status", "1");
        r.addProperty("msg", msg);
        if (datas != null) {
            r.add("datas", datas);
        }
        return r;
    }

    private static JsonObject fail(String msg) {
        JsonObject r = ok(msg, null);
        r.addProperty("status", "0");
        return r;
    }

    /** One page (1-based, PAGE_SIZE rows) with hasmore "1" while rows remain after it. */
    private static JsonObject paged(List<JsonObject> all, Map<String, String> p) {
        long page = Math.max(1, num(p.get("page"), 1));
        int from = (int) Math.min((page - 1) * PAGE_SIZE, all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        JsonArray list = new JsonArray();
        for (JsonObject o : all.subList(from, to)) {
            list.add(o);
        }
        JsonObject r = ok("", list);
        r.addProperty("hasmore", to < all.size() ? "1" : "0");
        return r;
    }

    private List<JsonObject> rows(String path) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles.values()) {
            if (s(a, "path").equals(path)) {
                list.add(row(a));
            }
        }
        return list;
    }

    private static JsonObject row(JsonObject article) {
        return pick(article, ROW.toArray(new String[0]));
    }

    private JsonObject question(String id) {
        for (JsonElement q : seed.getAsJsonArray("questions")) {
            if (s(q.getAsJsonObject(), "id").equals(id)) {
                return q.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    private static Set<String> rightIds(JsonObject question) {
        Set<String> right = new LinkedHashSet<>();
        for (JsonElement option : question.getAsJsonArray("list")) {
            if (s(option.getAsJsonObject(), "answer").equals("1")) {
                right.add(s(option.getAsJsonObject(), "id"));
            }
        }
        return right;
    }

    private static Set<String> ids(String text) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : text.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static void index(JsonArray list, Map<String, JsonObject> into) {
        for (JsonElement e : list) {
            into.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
    }

    /** A new object with copies of the named fields that the source has. */
    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k).deepCopy());
            }
        }
        return o;
    }

    private static boolean has(JsonArray list, String value) {
        return list.contains(new JsonPrimitive(value == null ? "" : value));
    }

    /** The field as text ("" when missing or null). */
    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(String text, int otherwise) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject object(String text) {
        try {
            JsonElement e = JsonParser.parseString(text == null ? "" : text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
