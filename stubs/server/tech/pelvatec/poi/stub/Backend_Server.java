// A stand-in for the app's backend (index.php and upload.php), for tests and the start command.
// It keeps everything in memory: users, point changes, test results, user posts and uploaded files.
// Admin content (news, notes, videos, jobs, conferences, questions) is read from admin_data.json
// beside this class; the files those items name are generated at start-up when missing.
package tech.pelvatec.poi.stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend_Server {

    private static final String DATA_FILE = "/tech/pelvatec/poi/stub/admin_data.json";
    /** Fields the app decodes from Base64; everything else travels plain. */
    private static final Set<String> BASE64_KEYS = Set.of("title", "desc", "question", "a", "b", "c", "d");

    // The keys each kind of reply item carries (every one present, "" when empty).
    private static final String[] USER_KEYS = {"id", "fname", "lname", "email", "address", "mobile"};
    private static final String[] NOTE_KEYS = {"title", "date", "category", "subject", "topic", "year", "url", "pdf"};
    private static final String[] VIDEO_KEYS = {"title", "date", "url", "category"};
    private static final String[] NEWS_KEYS = {"title", "desc", "img", "date", "pdf", "url"};
    private static final String[] JOB_KEYS = {"id", "status", "title", "desc", "date", "img", "pdf", "url",
            "company", "location", "area", "phoneno", "email", "category"};
    private static final String[] CONF_KEYS = {"id", "status", "title", "desc", "date", "img", "pdf", "url",
            "end_date", "from_date", "to_date", "venue", "organizer"};
    private static final String[] QUESTION_KEYS = {"id", "status", "question", "a", "b", "c", "d", "ans", "desc",
            "img", "category", "subject", "state", "year", "date"};
    private static final String[] PLAG_KEYS = {"id", "status", "title", "date", "url", "name", "email", "effigation",
            "language_check", "plag_check", "article_check", "topic_check", "other_check"};
    private static final String[] TX_KEYS = {"title", "date", "point_earn", "total_question", "correct_ans", "reward_point"};
    private static final String[] POINT1_KEYS = {"desc", "url", "total_point", "all_test", "total_money"};

    /** upload.php's file_type -> the folder under admin/uploads/. */
    private static final Map<String, String> UPLOAD_FOLDERS = Map.of(
            "jobs", "jobs", "confrence", "conference", "conference", "conference", "ques", "ques", "files", "files");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService pool;

    // State. Records are plain string maps; access goes through synchronized methods.
    private final List<Map<String, String>> news, notes, videos;
    private final List<Map<String, String>> users = new ArrayList<>();
    /** Point changes (kind "change") and test results (kind "result") of every user, oldest first. */
    private final List<Map<String, String>> ledger = new ArrayList<>();
    /** Posts by table: job, conference, question (admin ones approved) and plagiarism. */
    private final Map<String, List<Map<String, String>>> posts = new HashMap<>();
    private final Map<String, Integer> lastId = new HashMap<>();
    /** Served files, keyed "folder/name". */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private volatile int failStatus;

    private Backend_Server(int port) throws IOException {
        JsonObject data = loadData();
        news = records(data, "news");
        news.sort(Comparator.comparing((Map<String, String> m) -> m.getOrDefault("date", "")).reversed());
        notes = records(data, "notes");
        videos = records(data, "videos");
        for (String table : List.of("job", "conference", "question", "plagiarism")) posts.put(table, new ArrayList<>());
        addAdminPosts("job", records(data, "jobs"));
        addAdminPosts("conference", records(data, "conferences"));
        addAdminPosts("question", records(data, "questions"));
        makeAdminFiles();

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/Api/index.php", ex -> handle(ex, "/Api/index.php", this::serveIndex));
        server.createContext("/Api/upload.php", ex -> handle(ex, "/Api/upload.php", this::serveUpload));
        server.createContext("/admin/uploads/", ex -> handle(ex, null, this::serveFile));
        server.start();
    }

    /** Binds 127.0.0.1 on the port (0 = any free port) and starts serving. */
    public static Backend_Server start(int port) {
        try {
            return new Backend_Server(port);
        } catch (IOException e) {
            throw new UncheckedIOException("Backend stand-in could not start on port " + port, e);
        }
    }

    /** The base URL, e.g. "http://127.0.0.1:PORT/"; the app's API lives under url() + "Api/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private interface Route { void serve(HttpExchange ex) throws IOException; }

    private void handle(HttpExchange ex, String exactPath, Route route) throws IOException {
        try {
            if (exactPath != null && !exactPath.equals(ex.getRequestURI().getPath())) {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                route.serve(ex);
            }
        } catch (IllegalArgumentException e) { // e.g. a malformed %-escape in the query
            sendJson(ex, 400, fail("Bad request: " + e.getMessage()));
        } catch (RuntimeException e) {
            sendJson(ex, 500, fail("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private void serveIndex(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if (failStatus != 0) {
            send(ex, failStatus, "text/plain; charset=utf-8", new byte[0]);
            return;
        }
        boolean ok = Set.of("GET", "POST").contains(ex.getRequestMethod());
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        // a form-encoded POST body (the password of login and registration) adds to the query
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            query(new String(body, StandardCharsets.UTF_8)).forEach(q::putIfAbsent);
        }
        sendJson(ex, ok ? 200 : 405, ok ? index(q) : fail("Use GET or POST"));
    }

    /** Makes index.php answer every call with this HTTP status and no body, as a failing server does; 0 serves again. */
    public void failWith(int status) {
        failStatus = status;
    }

    private void serveUpload(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        boolean ok = ex.getRequestMethod().equals("POST");
        sendJson(ex, ok ? 200 : 405, ok ? upload(query(ex.getRequestURI().getRawQuery()),
                ex.getRequestHeaders().getFirst("Content-Type"), body) : fail("Use a multipart POST"));
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().substring("/admin/uploads/".length()).split("/");
        byte[] bytes = parts.length == 2 && ex.getRequestMethod().equals("GET") ? files.get(parts[0] + "/" + parts[1]) : null;
        if (bytes == null) send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, contentType(parts[1]), bytes);
    }

    private void sendJson(HttpExchange ex, int code, Map<String, Object> reply) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    /** Splits a raw query string; names and values are URL-decoded as UTF-8. The first value of a name wins. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---------------------------------------------------------------- index.php

    private synchronized Map<String, Object> index(Map<String, String> q) {
        if (!"poi".equals(q.get("token"))) return fail("Invalid token");
        String tag = p(q, "tag");
        return switch (tag) {
            case "registration" -> registration(q);
            case "login" -> login(q);
            case "forgot" -> user(p(q, "email")) != null
                    ? reply(true, "Password reset details sent to your mobile", List.of())
                    : fail("Mobile number not registered");
            case "get_point1" -> pointSummary(p(q, "type"));
            case "get_point" -> transactions(p(q, "type"));
            case "add_point" -> addPoint(q);
            case "notes" -> list(filter(notes, "category", p(q, "cat1"), "subject", p(q, "cat2"), "topic", p(q, "cat3")), true, NOTE_KEYS);
            case "video" -> list(filter(videos, "category", any(p(q, "type"))), true, VIDEO_KEYS);
            case "news" -> list(news, true, NEWS_KEYS);
            case "job" -> list(filter(approved("job"), "category", any(p(q, "type"))), true, JOB_KEYS);
            case "conference" -> list(approved("conference"), true, CONF_KEYS);
            case "question" -> list(filter(approved("question"), "category", any(p(q, "type"))), true, QUESTION_KEYS);
            case "filter_question" -> list(filter(approved("question"), "category", any(p(q, "type")),
                    "year", p(q, "year"), "state", p(q, "state"), "subject", p(q, "subject")), true, QUESTION_KEYS);
            case "question123" -> mockTest(p(q, "type"));
            case "get_job" -> ownPosts("job", p(q, "type"), JOB_KEYS);
            case "get_question" -> ownPosts("question", p(q, "type"), QUESTION_KEYS);
            case "get_conference" -> ownPosts("conference", p(q, "type"), CONF_KEYS);
            case "get_plagiarism" -> ownPosts("plagiarism", p(q, "type"), PLAG_KEYS);
            case "add_job" -> addPost("job", p(q, "upload_by"), "Job added, it will show after approval", q,
                    "category", "category", "title", "title", "area", "area", "location", "location",
                    "phoneno", "phoneno", "email", "email", "company", "company", "desc", "desc",
                    "url", "url", "pdf", "filename");
            case "add_question123" -> addQuestion(q);
            case "add_confrence_img" -> addPost("conference", p(q, "upload_by"), "Conference added, it will show after approval", q,
                    "title", "title", "desc", "desc", "end_date", "end_date", "url", "url", "img", "filename",
                    "from_date", "from_date", "to_date", "to_date", "venue", "venue", "organizer", "organizer", "pdf", "pdf");
            case "upload_plagiarism" -> addPost("plagiarism", p(q, "mobile"), "Request submitted, it will show after review", q,
                    "title", "name", "name", "name", "email", "email", "effigation", "effigation",
                    "language_check", "language_check", "plag_check", "plag_check", "article_check", "article_check",
                    "topic_check", "topic_check", "other_check", "other_check", "url", "filename");
            case "delete" -> delete(p(q, "table"), p(q, "id"));
            default -> fail(tag.isEmpty() ? "Missing tag" : "Unknown tag: " + tag);
        };
    }

    private Map<String, Object> registration(Map<String, String> q) {
        String mobile = p(q, "mobile");
        if (mobile.isEmpty() || p(q, "pass").isEmpty()) return fail("Mobile number and password are required");
        if (user(mobile) != null) return fail("Mobile number already registered");
        // The app sends the referrer's id in the lname slot; the form has no last-name field.
        Map<String, String> referrer = byId(users, p(q, "lname"));
        Map<String, String> u = new LinkedHashMap<>();
        u.put("id", nextId("user"));
        for (String k : List.of("fname", "email", "address", "mobile", "pass", "firebase_id")) u.put(k, p(q, k));
        u.put("lname", "");
        users.add(u);
        pointChange(mobile, "+10", "Joining bonus");
        if (referrer != null) pointChange(referrer.get("mobile"), "+5", "Referral bonus");
        return reply(true, "Registration successful", List.of(item(u, false, USER_KEYS)));
    }

    private Map<String, Object> login(Map<String, String> q) {
        Map<String, String> u = user(p(q, "mobile"));
        if (u == null) return fail("Mobile number not registered");
        if (!u.get("pass").equals(p(q, "pass"))) return fail("Invalid mobile number or password");
        if (!p(q, "firebase_id").isEmpty()) u.put("firebase_id", p(q, "firebase_id"));
        return reply(true, "Login successful", List.of(item(u, false, USER_KEYS)));
    }

    private Map<String, Object> pointSummary(String mobile) {
        if (user(mobile) == null) return fail("Mobile number not registered");
        Map<String, String> latest = news.isEmpty() ? Map.of() : news.get(0);
        List<Map<String, String>> results = results(mobile);
        Map<String, String> s = new HashMap<>();
        s.put("desc", latest.getOrDefault("title", ""));
        s.put("url", latest.getOrDefault("url", ""));
        s.put("total_point", String.valueOf(results.stream().mapToInt(r -> num(r.get("reward_point"))).sum()));
        s.put("all_test", String.valueOf(results.size()));
        s.put("total_money", String.valueOf(balance(mobile)));
        return reply(true, "Points", List.of(item(s, false, POINT1_KEYS)));
    }

    private Map<String, Object> transactions(String mobile) {
        if (user(mobile) == null) return fail("Mobile number not registered");
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> t : ledger) if (t.get("mobile").equals(mobile)) mine.add(0, t);
        return list(mine, false, TX_KEYS);
    }

    private Map<String, Object> addPoint(Map<String, String> q) {
        String mobile = p(q, "cust_id");
        if (user(mobile) == null) return fail("Mobile number not registered");
        Map<String, String> r = tx(mobile, "result", "Mock test result");
        r.put("total_attempt_question", p(q, "total_attempt_question"));
        r.put("total_question", p(q, "total_question"));
        r.put("correct_ans", p(q, "currect_ans"));
        r.put("wrong_ans", p(q, "wrong_ans"));
        r.put("reward_point", String.valueOf(num(p(q, "reward_point"))));
        return reply(true, "Result saved", List.of());
    }

    private Map<String, Object> mockTest(String mobile) {
        if (user(mobile) == null) return fail("Mobile number not registered");
        if (balance(mobile) <= 4) return fail("Not enough balance for a mock test, you need at least 5 points");
        List<Map<String, String>> all = approved("question");
        if (all.isEmpty()) return fail("No data found");
        pointChange(mobile, "-5", "Mock test");
        return list(all.subList(0, Math.min(10, all.size())), true, QUESTION_KEYS);
    }

    private Map<String, Object> ownPosts(String table, String mobile, String[] keys) {
        List<Map<String, String>> mine = new ArrayList<>();
        if (!mobile.isEmpty()) for (Map<String, String> post : posts.get(table)) if (mobile.equals(post.get("upload_by"))) mine.add(0, post);
        return list(mine, true, keys);
    }

    /** Stores a pending user post; fieldMap pairs are (stored key, query name). */
    private Map<String, Object> addPost(String table, String uploadBy, String msg, Map<String, String> q, String... fieldMap) {
        if (uploadBy.isEmpty()) return fail("Missing user mobile number");
        Map<String, String> post = new LinkedHashMap<>();
        post.put("id", nextId(table));
        post.put("status", "0");
        post.put("upload_by", uploadBy);
        post.put("date", LocalDate.now().toString());
        for (int i = 0; i < fieldMap.length; i += 2) post.put(fieldMap[i], p(q, fieldMap[i + 1]));
        posts.get(table).add(post);
        return reply(true, msg, List.of());
    }

    private Map<String, Object> addQuestion(Map<String, String> q) {
        if (p(q, "ques").isBlank()) return fail("Question is required");
        if (!p(q, "ans").matches("[A-D]")) return fail("Answer must be A, B, C or D");
        return addPost("question", p(q, "upload_by"), "Question added, it will show after approval", q,
                "category", "cat", "subject", "sub", "state", "state", "year", "year", "question", "ques",
                "a", "ans_a", "b", "ans_b", "c", "ans_c", "d", "ans_d", "desc", "desc", "ans", "ans", "img", "filename");
    }

    private Map<String, Object> delete(String table, String id) {
        if (!Set.of("job", "conference", "question").contains(table)) return fail("Unknown table");
        Map<String, String> post = find(table, id);
        if (post == null || post.get("upload_by").isEmpty()) return fail("No such post");
        posts.get(table).remove(post);
        return reply(true, "Deleted", List.of());
    }

    // ---------------------------------------------------------------- points

    private Map<String, String> tx(String mobile, String kind, String title) {
        Map<String, String> t = new HashMap<>(Map.of("mobile", mobile, "kind", kind, "title", title, "date", LocalDate.now().toString()));
        ledger.add(t);
        return t;
    }

    private void pointChange(String mobile, String change, String title) {
        tx(mobile, "change", title).put("point_earn", change);
    }

    /** The balance: the sum of the user's point changes. */
    private int balance(String mobile) {
        return filter(ledger, "mobile", mobile, "kind", "change").stream().mapToInt(t -> num(t.get("point_earn"))).sum();
    }

    private List<Map<String, String>> results(String mobile) {
        return filter(ledger, "mobile", mobile, "kind", "result");
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim().replace("+", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- upload.php

    private Map<String, Object> upload(Map<String, String> q, String contentType, byte[] body) {
        if (!"poi".equals(q.get("token"))) return fail("Invalid token");
        String folder = UPLOAD_FOLDERS.get(p(q, "file_type"));
        if (folder == null) return fail("Unknown file_type");
        for (Part part : multipart(contentType, body)) {
            String name = part.filename == null ? "" : part.filename.replaceAll(".*[/\\\\]", "");
            if (!name.isEmpty() && !name.equals(".") && !name.equals("..")) {
                files.put(folder + "/" + name, part.data);
                return reply(true, "File uploaded", List.of());
            }
        }
        return fail("No file received");
    }

    private record Part(String filename, byte[] data) { }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(\"([^\"]+)\"|[^;\\s]+)");
    private static final Pattern DISPOSITION = Pattern.compile("(?i)(?:^|[;\\s])filename\\s*=\\s*\"([^\"]*)\"");

    /** Parses a multipart/form-data body into its parts; an unparsable body gives no parts. */
    private static List<Part> multipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        Matcher m = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!m.find()) return parts;
        byte[] delim = ("--" + (m.group(2) != null ? m.group(2) : m.group(1))).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlfDelim = new byte[delim.length + 2];
        crlfDelim[0] = '\r';
        crlfDelim[1] = '\n';
        System.arraycopy(delim, 0, crlfDelim, 2, delim.length);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break; // closing delimiter
            if (body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int end = indexOf(body, crlfDelim, headerEnd + 4);
            if (end < 0) break;
            String filename = null;
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition:")) continue;
                Matcher d = DISPOSITION.matcher(line);
                if (d.find()) filename = d.group(1);
            }
            parts.add(new Part(filename, Arrays.copyOfRange(body, headerEnd + 4, end)));
            pos = end + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- replies and lookups

    private static Map<String, Object> reply(boolean ok, String msg, List<Map<String, String>> data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", ok ? "true" : "false");
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> fail(String msg) {
        return reply(false, msg, List.of());
    }

    /** A list reply: each record projected onto keys; an empty list is a "No data found" failure. */
    private static Map<String, Object> list(List<Map<String, String>> records, boolean encode, String[] keys) {
        if (records.isEmpty()) return fail("No data found");
        List<Map<String, String>> data = new ArrayList<>();
        for (Map<String, String> r : records) data.add(item(r, encode, keys));
        return reply(true, "Data found", data);
    }

    /** Every key present, "" when absent; with encode, title/desc/question/a-d are Base64 (UTF-8). */
    private static Map<String, String> item(Map<String, String> src, boolean encode, String... keys) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : keys) {
            String v = src.get(k) == null ? "" : src.get(k);
            out.put(k, encode && BASE64_KEYS.contains(k) ? Base64.getEncoder().encodeToString(v.getBytes(StandardCharsets.UTF_8)) : v);
        }
        return out;
    }

    /** Records whose fields equal the given values; pairs are (key, value) and "" matches anything. */
    private static List<Map<String, String>> filter(List<Map<String, String>> records, String... keyValues) {
        List<Map<String, String>> out = new ArrayList<>();
        next:
        for (Map<String, String> r : records) {
            for (int i = 0; i < keyValues.length; i += 2) {
                if (!keyValues[i + 1].isEmpty() && !keyValues[i + 1].equals(r.getOrDefault(keyValues[i], ""))) continue next;
            }
            out.add(r);
        }
        return out;
    }

    /** "All" (any case) means no filter. */
    private static String any(String category) {
        return category.equalsIgnoreCase("All") ? "" : category;
    }

    private static String p(Map<String, String> q, String name) {
        return q.getOrDefault(name, "");
    }

    private List<Map<String, String>> approved(String table) {
        return filter(posts.get(table), "status", "1");
    }

    private Map<String, String> user(String mobile) {
        return mobile.isEmpty() ? null : filter(users, "mobile", mobile).stream().findFirst().orElse(null);
    }

    private Map<String, String> find(String table, String id) {
        List<Map<String, String>> list = posts.get(table);
        return list == null ? null : byId(list, id);
    }

    private static Map<String, String> byId(List<Map<String, String>> records, String id) {
        return id.isEmpty() ? null : filter(records, "id", id).stream().findFirst().orElse(null);
    }

    private String nextId(String table) {
        return String.valueOf(lastId.merge(table, 1, Integer::sum));
    }

    // ---------------------------------------------------------------- admin data and generated files

    private static JsonObject loadData() throws IOException {
        try (InputStream in = Backend_Server.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) throw new IOException(DATA_FILE + " is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static List<Map<String, String>> records(JsonObject data, String name) {
        List<Map<String, String>> out = new ArrayList<>();
        if (!data.has(name)) return out;
        for (JsonElement e : data.getAsJsonArray(name)) {
            Map<String, String> r = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                r.put(f.getKey(), f.getValue().isJsonNull() ? "" : f.getValue().getAsString());
            }
            out.add(r);
        }
        return out;
    }

    private void addAdminPosts(String table, List<Map<String, String>> records) {
        for (Map<String, String> r : records) {
            r.put("id", nextId(table));
            r.put("status", "1");
            r.put("upload_by", "");
            posts.get(table).add(r);
        }
    }

    /** Generates every file an admin item names, in the folder the app fetches it from. */
    private void makeAdminFiles() {
        for (Map<String, String> n : news) { ensureFiles("news", n.get("img")); ensureFiles("jobs", n.get("pdf")); }
        for (Map<String, String> j : posts.get("job")) { ensureFiles("news", j.get("img")); ensureFiles("jobs", j.get("pdf")); }
        for (Map<String, String> c : posts.get("conference")) { ensureFiles("conference", c.get("img")); ensureFiles("conference", c.get("pdf")); }
        for (Map<String, String> q : posts.get("question")) ensureFiles("ques", q.get("img"));
        for (Map<String, String> n : notes) if (!"Videos".equals(n.get("year"))) ensureFiles("files", n.get("pdf"));
    }

    private void ensureFiles(String folder, String commaList) {
        if (commaList == null) return;
        for (String name : commaList.split(",")) {
            name = name.trim();
            if (!name.isEmpty()) files.computeIfAbsent(folder + "/" + name, Backend_Server::makeFile);
        }
    }

    private static byte[] makeFile(String key) {
        String lower = key.toLowerCase();
        return lower.endsWith(".pdf") ? pdf(key.substring(key.indexOf('/') + 1)) : image(key, lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "jpg" : "png");
    }

    /** A 64x64 square in a colour derived from the name. */
    private static byte[] image(String key, String format) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.6f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A minimal one-page PDF showing the file name. */
    private static byte[] pdf(String name) {
        String text = name.replaceAll("[^A-Za-z0-9 ._-]", "_");
        String stream = "BT /F1 14 Tf 24 100 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
