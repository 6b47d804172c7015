/*
 * Stand-in for the app's HTTP API server (index.php/Apps/...), not the real server: a small working
 * server written from the app's calls (network/NetworkService, utils/UrlUtil and their callers).
 * It checks tokencode and signcode the way UrlUtil builds them, issues sign-in codes (logged, not
 * sent by SMS), logs advisers in, lists, filters and pages the data seeded from
 * stubs/data/seed.json, counts reads, shares and likes, keeps statistics, uploads and posts in
 * memory, and serves stubs/media and the uploads under /files/.
 */
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiStandIn {
    private static final String API = "/index.php/Apps/";
    private static final int PAGE_SIZE = 10;
    /** Seconds a tokencode's time may differ from this clock. */
    private static final long WINDOW = 300;
    /** Endpoints checked with the app key (no session yet), and those open to anyone. */
    private static final Set<String> KEYED = new HashSet<>(Arrays.asList("Sms/getVerifyCode", "Tool/setAgree", "Sms/adviserLogin", "Tool/getAppVersion"));
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("More/getSaleRightPic", "More/getShowRightPic", "Tool/getCarList"));
    /** The fields of each signcode, in the order UrlUtil joins them. */
    private static final Map<String, String[]> SIGNED = new HashMap<>();
    private static final String[] ID_KEYS = {"infoid", "article_id", "articleid", "exp_id", "dataid", "id"};
    private static final String JSON = "application/json; charset=utf-8";

    static {
        String[][] signed = {
                {"Sms/adviserLogin", "phoneNumbers,IsPublic,Code,Type"}, {"Sms/getVerifyCode", "phoneNumbers"},
                {"Tool/setAgree", "phoneNum,agree"}, {"Sms/checkLoginTime", "AdviserID"}, {"Tool/getRecom", "ShopID"},
                {"Sale/getCarTopInfo", "ShopID,CarID"}, {"Sale/getCarSubInfo", "CarID,ShopID,Version,InfoID"},
                {"Sale/getCarChilds", "InfoIDs,ShopID,Version,CarID"}, {"Sale/getCarChildsFile", "ShopID,CarID,ShowType"},
                {"sale/getColumnsTop", "CarID"}, {"Tool/getFine", "Type,ShopID"}, {"Sale/getCars", "ShopID"},
                {"Other/getSearchDataSale", "ShopID,search"}, {"Sale/getCarVideos", "ShopID,CarID"}, {"Other/getDataSale", "DataID"},
                {"Statis/uploadClick", "AdviserID,counts"}, {"Statis/uploadVideoPlay", "AdviserID,plays"},
                {"Statis/uploadDataSaleCount", "AdviserID,counts"}, {"Statis/uploadUseCount", "AdviserID,uses"}};
        for (String[] s : signed) {
            SIGNED.put(s[0], s[1].split(","));
        }
    }

    private interface Route {
        JsonObject answer(Req r) throws IOException;
    }

    /** One request: its parameters (query, form or multipart fields), its file parts, and whom it was checked for. */
    private static final class Req {
        final String path;
        final Map<String, List<String>> params = new HashMap<>();
        final List<Object[]> parts = new ArrayList<>();
        String aid = "";
        String ts = "";

        Req(String path) {
            this.path = path;
        }

        String p(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() ? "" : v.get(0);
        }

        void put(String key, String value) {
            if (!params.containsKey(key)) {
                params.put(key, new ArrayList<String>());
            }
            params.get(key).add(value);
        }
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject db;
    private final File media;
    private final File uploads;
    private final Map<String, Route> routes = new HashMap<>();
    /** list name -> id -> item, for every item that is read, counted or shared by id. */
    private final Map<String, Map<String, JsonObject>> index = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> pending = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> agreed = new HashSet<>();
    /** "read|adviser|id", "zan|adviser|id", "cai|adviser|id". */
    private final Set<String> marks = new HashSet<>();
    private final Map<String, JsonArray> stats = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int uploaded;
    /** API path -> the HTTP error status its next call is answered with, as a failing server does. */
    private final Map<String, Integer> failures = new HashMap<>();

    public static ApiStandIn start(int port) throws IOException {
        return new ApiStandIn(port);
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in at " + api.baseUrl());
    }

    private ApiStandIn(int port) throws IOException {
        File data = new File(System.getProperty("apistandin.data", "stubs/data/seed.json")).getAbsoluteFile();
        media = new File(data.getParentFile().getParentFile(), "media");
        db = parse(data).getAsJsonObject();
        uploads = Files.createTempDirectory("apistandin-uploads").toFile();
        for (String list : new String[]{"materials", "third", "tech", "carVideos", "posts", "news", "study"}) {
            for (JsonElement e : db.getAsJsonArray(list)) {
                index(list, e.getAsJsonObject());
            }
        }
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(pool);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, bytes(err(-500, String.valueOf(e))), JSON);
            } finally {
                ex.close();
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API;
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** A seeded list, for a test to change as the dealer's back office would. */
    public JsonArray list(String name) {
        return db.getAsJsonArray(name);
    }

    public synchronized void failNext(String path, int status) {
        failures.put(path, status);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void index(String list, JsonObject item) {
        if (!index.containsKey(list)) {
            index.put(list, new LinkedHashMap<String, JsonObject>());
        }
        index.get(list).put(id(item), item);
        for (JsonObject son : objs(item.getAsJsonArray("son"))) {
            index(list, son);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
        if (path.startsWith("/files/")) {
            String name = path.substring(7);
            File f = name.contains("/") || name.contains("\\") || name.startsWith(".") ? null : new File(uploads, name);
            if (f != null && !f.isFile()) {
                f = new File(media, name);
            }
            if (f == null || !f.isFile()) {
                send(ex, 404, bytes(err(-404, "文件不存在")), JSON);
            } else {
                send(ex, 200, Files.readAllBytes(f.toPath()), type(name));
            }
            return;
        }
        Route route = path.startsWith(API) ? routes.get(path.substring(API.length())) : null;
        if (route == null) {
            send(ex, 404, bytes(err(-404, "接口不存在")), JSON);
            return;
        }
        Req r = new Req(path.substring(API.length()));
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/")) {
            multipart(r, body, contentType);
        } else {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        JsonObject out;
        synchronized (this) {
            Integer failure = failures.remove(r.path);
            if (failure != null) {
                send(ex, failure, bytes(err(-failure, "服务器错误")), JSON);
                return;
            }
            out = check(r);
            if (out == null) {
                out = route.answer(r);
            }
        }
        send(ex, 200, bytes(absolute(out, base)), JSON);
    }

    /** Null when the request's tokencode (and signcode, where UrlUtil sends one) hold, else the error answer. */
    private JsonObject check(Req r) {
        String code = r.p("tokencode");
        // the second the code was made in: the request's own timestamp where it sends one, else one near this clock
        String stamp = r.p("timestamp");
        List<String> times = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (long t = now - WINDOW; t <= now + WINDOW && stamp.length() < 10; t++) {
            times.add(String.valueOf(t));
        }
        if (stamp.length() >= 10) {
            times.add(stamp.substring(0, 10));
        }
        if (KEYED.contains(r.path)) {
            for (JsonElement k : db.getAsJsonArray("appKeys")) {
                String key = md5(md5(k.getAsJsonArray().get(0).getAsString()) + k.getAsJsonArray().get(1).getAsString());
                for (String ts : times) {
                    if (r.ts.isEmpty() && md5(key + ts).equals(code)) {
                        r.ts = ts;
                    }
                }
            }
            if (r.ts.isEmpty()) {
                return err(-1, "令牌校验失败");
            }
        } else if (!OPEN.contains(r.path)) {
            for (Map.Entry<String, String> token : tokens.entrySet()) {
                for (String ts : times) {
                    if (r.ts.isEmpty() && md5(token.getKey() + ts).equals(code)) {
                        r.ts = ts;
                        r.aid = token.getValue();
                    }
                }
            }
            if (r.ts.isEmpty()) {
                return err(-886, "登录已过期，请重新登录");
            }
        }
        String[] keys = SIGNED.get(r.path);
        if (keys != null) {
            StringBuilder sign = new StringBuilder();
            for (String k : keys) {
                sign.append(sign.length() == 0 ? "" : "&").append(k).append('=').append(r.p(k));
            }
            if (!md5(r.ts + md5(sign.toString())).equals(r.p("signcode"))) {
                return err(-1, "签名校验失败");
            }
        }
        return null;
    }

    private void routes() {
        // sign-in
        routes.put("Sms/getVerifyCode", r -> {
            String phone = r.p("phoneNumbers");
            if (find("advisers", "telphone", phone) == null) {
                return err(-2, "该手机号未登记为销售顾问");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            pending.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return ok("验证码已发送");
        });
        routes.put("Tool/setAgree", r -> {
            if (find("advisers", "telphone", r.p("phoneNum")) == null) {
                return err(-2, "该手机号未登记为销售顾问");
            }
            agreed.add(r.p("phoneNum"));
            return ok("已同意用户协议");
        });
        routes.put("Sms/adviserLogin", r -> {
            String phone = r.p("phoneNumbers");
            JsonObject adviser = find("advisers", "telphone", phone);
            if (adviser == null) {
                return err(-2, "该手机号未登记为销售顾问");
            }
            if (r.p("Code").isEmpty() || !r.p("Code").equals(pending.get(phone))) {
                return err(-3, "验证码错误");
            }
            pending.remove(phone);
            String aid = s(adviser, "adviserid");
            tokens.values().remove(aid);
            String token = md5(aid + random.nextLong());
            tokens.put(token, aid);
            JsonObject shop = find("shops", "shopid", s(adviser, "shopid"));
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.addProperty("shopid", s(shop, "shopid"));
            data.addProperty("shopname", s(shop, "shopname"));
            data.addProperty("adname", s(adviser, "adname"));
            data.addProperty("adviserid", aid);
            data.addProperty("telphone", phone);
            JsonObject out = with(ok("登录成功"), "data", data);
            out.add("toolPay", tools(shop, "toolPay", 1));
            return with(out, "toolShow", tools(shop, "toolShow", 0));
        });
        routes.put("Sms/checkLoginTime", r -> ok("登录有效"));
        routes.put("Tool/getAppVersion", r -> items(db.getAsJsonArray("versions")));
        routes.put("Tool/getCarList", r -> {
            JsonObject out = ok("成功");
            JsonArray pay = new JsonArray();
            JsonArray show = new JsonArray();
            for (JsonObject shop : objs(db.getAsJsonArray("shops"))) {
                pay.addAll(tools(shop, "toolPay", 1));
                show.addAll(tools(shop, "toolShow", 0));
            }
            out.add("toolPay", pay);
            return with(out, "toolShow", show);
        });
        routes.put("Tool/getRecom", r -> ok("成功"));
        routes.put("Tool/getFine", r -> ok("成功"));

        // news
        routes.put("Push/isTuiNew", r -> with(ok("成功"), "datas", isnew(anyUnread(r.aid, objs(db.getAsJsonArray("news"))))));
        routes.put("Push/isVerNew", r -> with(ok("成功"), "datas", isnew(anyUnread(r.aid, where("news", "type", "1")))));
        routes.put("push/plist", r -> {
            JsonArray datas = new JsonArray();
            for (JsonObject n : objs(db.getAsJsonArray("news"))) {
                datas.add(seen(r.aid, n));
                marks.add("read|" + r.aid + "|" + id(n));
            }
            return with(ok("成功"), "datas", datas);
        });

        // product display
        routes.put("Sale/getCarTopInfo", r -> {
            JsonObject shop = find("shops", "shopid", r.p("ShopID"));
            if (shop == null) {
                return err(-1, "门店不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject car : cars(shop)) {
                if (car.has("tops") && (r.p("CarID").isEmpty() || r.p("CarID").equals("0") || r.p("CarID").equals(s(car, "carid")))) {
                    out.add(car);
                }
            }
            return items(out);
        });
        routes.put("Sale/getCarSubInfo", r -> {
            JsonElement sub = db.getAsJsonObject("subinfo").get(r.p("InfoID"));
            return sub == null ? err(-1, "暂无资料") : items(sub.getAsJsonArray());
        });
        routes.put("Sale/getCarChildsFile", r -> {
            String name = configFile(r.p("CarID"), r.p("ShowType"));
            if (name.isEmpty()) {
                return err(-1, "暂无配置文件");
            }
            JsonObject out = ok("成功");
            out.addProperty("link", "/files/" + name);
            out.addProperty("name", name);
            return out;
        });
        routes.put("Sale/getCarChilds", r -> {
            String name = configFile(r.p("CarID"), "5");
            if (name.isEmpty()) {
                return err(-1, "暂无配置数据");
            }
            JsonArray all = parse(new File(media, name)).getAsJsonArray();
            JsonArray out = new JsonArray();
            for (String id : r.p("InfoIDs").split(",")) {
                for (JsonObject trim : objs(all)) {
                    if (id.equals(s(trim, "infoid"))) {
                        out.add(trim);
                    }
                }
            }
            return items(out);
        });
        routes.put("Tool/getTechConfigure", r -> items(seen(r.aid, objs(db.getAsJsonArray("tech")))));
        routes.put("Sale/getCarVideos", r -> items(seen(r.aid, where("carVideos", "carid", r.p("CarID")))));

        // show / forward materials of a car
        routes.put("Sale/getCars", r -> {
            JsonObject shop = find("shops", "shopid", r.p("ShopID"));
            if (shop == null) {
                return err(-1, "门店不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject car : cars(shop)) {
                JsonObject v = car.deepCopy();
                v.addProperty("isnew", anyUnread(r.aid, where("materials", "carid", s(car, "carid"))) ? 1 : 0);
                out.add(v);
            }
            return items(out);
        });
        routes.put("sale/getColumnsTop", r -> {
            JsonArray one = new JsonArray();
            for (JsonObject col : objs(db.getAsJsonArray("columnsTop"))) {
                List<JsonObject> m = where("materials", "carid", r.p("CarID"), "topid", s(col, "oneid"));
                if (!m.isEmpty()) {
                    JsonObject v = col.deepCopy();
                    v.addProperty("isnew", anyUnread(r.aid, m) ? 1 : 0);
                    one.add(v);
                }
            }
            return data("one", one);
        });
        routes.put("sale/getColumnsSecond", r -> {
            String top = r.p("topid").isEmpty() ? "1" : r.p("topid");
            JsonArray two = new JsonArray();
            JsonElement cols = db.getAsJsonObject("columnsSecond").get(top);
            for (JsonObject col : objs(cols == null ? null : cols.getAsJsonArray())) {
                JsonObject v = col.deepCopy();
                v.addProperty("isnew", anyUnread(r.aid, where("materials", "carid", r.p("CarID"), "topid", top, "secondid", s(col, "twoid"))) ? 1 : 0);
                two.add(v);
            }
            return data("two", two);
        });
        routes.put("sale/getColumns", r -> data("list", page(seen(r.aid,
                where("materials", "carid", r.p("CarID"), "topid", r.p("topid"), "secondid", r.p("secondid"))), r.p("page"))));
        routes.put("sale/readPic", r -> read(r, "materials", r.p("infoid"), "readnum"));
        routes.put("Tool/pishouRed", r -> read(r, "materials", r.p("infoid"), null));
        routes.put("Tool/baokeRed", r -> read(r, "materials", r.p("infoid"), null));
        routes.put("tool/kouxiRed", r -> read(r, "materials", r.p("infoid"), null));
        routes.put("Third/topSaleDatabaseIsNew", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject car : cars(find("shops", "shopid", s(find("advisers", "adviserid", r.aid), "shopid")))) {
                all.addAll(where("materials", "carid", s(car, "carid")));
            }
            for (JsonObject item : index.get("study").values()) {
                if (leaf(item)) {
                    all.add(item);
                }
            }
            return with(ok("成功"), "data", isnew(anyUnread(r.aid, all)));
        });
        routes.put("Third/SecondSaleDatabaseIsNew", r -> ok("成功"));
        routes.put("More/getSaleRightPic", r -> picture("sale"));
        routes.put("More/getShowRightPic", r -> picture("show"));

        // third-party reviews and articles
        routes.put("third/getTop", r -> {
            JsonArray one = new JsonArray();
            for (JsonObject top : objs(db.getAsJsonArray("thirdTop"))) {
                JsonObject v = new JsonObject();
                v.addProperty("carname", s(top, "carname"));
                v.addProperty("carid", s(top, "kind"));
                v.addProperty("isnew", anyUnread(r.aid, where("third", "kind", s(top, "kind"))) ? 1 : 0);
                one.add(v);
            }
            return data("one", one);
        });
        routes.put("third/getArticleColumns", r -> data("one", thirdCars(r, "article")));
        routes.put("third/getColumnsTop", r -> data("one", thirdCars(r, "video")));
        routes.put("third/getColumns", r -> data("list", page(seen(r.aid, where("third", "kind", "video", "carid", r.p("CarID"))), r.p("page"))));
        routes.put("third/getArticleList", r -> data("list", page(seen(r.aid, where("third", "kind", "article", "carid", r.p("CarID"))), r.p("page"))));
        routes.put("third/readArticle", r -> read(r, "third", r.p("infoid"), "readnum"));
        routes.put("third/addArticleShow", r -> {
            JsonObject item = index.get("third").get(r.p("infoid"));
            if (item == null) {
                return err(-1, "资料不存在");
            }
            add(item, "sharenum", 1);
            return ok("分享成功");
        });

        // self-study materials
        routes.put("Other/getDataParents", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject parent : objs(db.getAsJsonArray("study"))) {
                JsonObject v = node(r.aid, parent);
                v.remove("son");
                out.add(v);
            }
            return items(out);
        });
        routes.put("Other/getDataSale", r -> {
            JsonObject parent = index.get("study").get(r.p("DataID"));
            JsonObject v = parent == null ? null : node(r.aid, parent);
            if (v == null || v.getAsJsonArray("son").size() == 0) {
                return err(-3, "暂无数据");
            }
            return items(v.getAsJsonArray("son"));
        });
        routes.put("Other/readDataVedio", r -> read(r, "study", r.p("infoid"), "readnum"));
        routes.put("Other/getSearchDataSale", r -> search(r));

        // experience posts
        routes.put("more/mlabel", r -> {
            JsonObject out = items(db.getAsJsonArray("labels"));
            out.addProperty("is_share", find("advisers", "adviserid", r.aid).get("is_share").getAsInt());
            return out;
        });
        routes.put("more/plabel", r -> items(db.getAsJsonArray("labels")));
        routes.put("empiric/empiriclist", r -> {
            String label = r.p("labelid");
            List<JsonObject> posts = label.isEmpty() || label.equals("0") ? objs(db.getAsJsonArray("posts")) : where("posts", "labelid", label);
            posts.sort((a, b) -> b.get("exp_id").getAsInt() - a.get("exp_id").getAsInt());
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject post : posts) {
                views.add(post(post));
            }
            JsonObject out = data("list", page(views, r.p("page")));
            out.addProperty("is_share", find("advisers", "adviserid", r.aid).get("is_share").getAsInt());
            return out;
        });
        routes.put("empiric/empuplaod", r -> {
            if (find("advisers", "adviserid", r.aid).get("is_share").getAsInt() != 1) {
                return err(-1, "您没有发布权限");
            }
            if (r.parts.isEmpty()) {
                return err(-1, "没有收到文件");
            }
            JsonArray urls = new JsonArray();
            for (Object[] part : r.parts) {
                String name = (++uploaded) + "_" + ((String) part[0]).replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(new File(uploads, name).toPath(), (byte[]) part[1]);
                urls.add("/files/" + name);
            }
            return with(ok("上传成功"), "data", urls);
        });
        routes.put("empiric/publish", r -> {
            if (find("advisers", "adviserid", r.aid).get("is_share").getAsInt() != 1) {
                return err(-1, "您没有发布权限");
            }
            if (r.p("title").trim().isEmpty()) {
                return err(-1, "请填写标题");
            }
            if (find("labels", "id", r.p("labelid")) == null) {
                return err(-1, "请选择标签");
            }
            int id = 0;
            for (JsonObject p : objs(db.getAsJsonArray("posts"))) {
                id = Math.max(id, p.get("exp_id").getAsInt());
            }
            JsonObject post = new JsonObject();
            post.addProperty("exp_id", id + 1);
            post.addProperty("labelid", r.p("labelid"));
            post.addProperty("adviserid", r.aid);
            post.addProperty("title", r.p("title"));
            post.addProperty("content", r.p("content"));
            post.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            post.addProperty("zan", "0");
            post.addProperty("cai", "0");
            post.addProperty("read", 0);
            for (String kind : new String[]{"image", "video", "annex"}) {
                JsonArray files = new JsonArray();
                List<String> urls = r.params.get(kind + "[]");
                for (String url : urls == null ? new ArrayList<String>() : urls) {
                    JsonObject f = new JsonObject();
                    f.addProperty("file", url.replaceFirst("^https?://[^/]+/files/", "/files/"));
                    files.add(f);
                }
                post.add(kind, files);
            }
            db.getAsJsonArray("posts").add(post);
            index("posts", post);
            return ok("发布成功");
        });
        routes.put("empiric/read", r -> read(r, "posts", r.p("exp_id"), "read"));
        routes.put("empiric/expzan", r -> vote(r, "zan", "您已经点过赞了", "点赞成功"));
        routes.put("empiric/expcai", r -> vote(r, "cai", "您已经踩过了", "已踩"));

        // course schedule
        routes.put("more/schedule", r -> {
            int year = number(r.p("year"), 0);
            int month = number(r.p("month"), 0);
            if (year == 0 || month == 0) {
                Calendar now = Calendar.getInstance();
                int latest = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
                int at = 0;
                for (JsonObject c : objs(db.getAsJsonArray("schedule"))) {
                    int m = c.get("year").getAsInt() * 12 + c.get("month").getAsInt();
                    at = m <= latest ? Math.max(at, m) : at;
                }
                at = at == 0 ? latest : at;
                year = (at - 1) / 12;
                month = (at - 1) % 12 + 1;
            }
            return items(where("schedule", "year", String.valueOf(year), "month", String.valueOf(month)));
        });

        // usage statistics
        routes.put("Statis/uploadUseCount", r -> stat(r, "uses"));
        routes.put("Statis/uploadClick", r -> stat(r, "counts"));
        routes.put("Statis/uploadVideoPlay", r -> stat(r, "plays"));
        routes.put("Statis/uploadDataSaleCount", r -> {
            JsonObject out = stat(r, "counts");
            if (out.get("e").getAsInt() == 0) {
                for (JsonElement row : JsonParser.parseString(r.p("counts")).getAsJsonArray()) {
                    JsonObject item = index.get("materials").get(s(row.getAsJsonObject(), "infoid"));
                    int hits = number(s(row.getAsJsonObject(), "hits"), 1);
                    if (item != null && s(row.getAsJsonObject(), "infotype").equals("2")) {
                        add(item, "sharenum", hits);
                    } else if (item != null) {
                        add(item, "readnum", hits);
                        marks.add("read|" + r.aid + "|" + id(item));
                    }
                }
            }
            return out;
        });
    }

    // ---- answers shared by several endpoints

    /** Marks the item read by the asking adviser and, when count is given, adds one to that count. */
    private JsonObject read(Req r, String list, String id, String count) {
        JsonObject item = index.get(list).get(id);
        if (item == null) {
            return err(-1, "资料不存在");
        }
        marks.add("read|" + r.aid + "|" + id);
        if (count != null) {
            add(item, count, 1);
        }
        return ok("阅读成功");
    }

    /** A like (or dislike) of a post, counted once per adviser. */
    private JsonObject vote(Req r, String kind, String again, String done) {
        JsonObject post = index.get("posts").get(r.p("exp_id"));
        if (post == null) {
            return err(-1, "经验贴不存在");
        }
        if (!marks.add(kind + "|" + r.aid + "|" + r.p("exp_id"))) {
            return err(-1, again);
        }
        post.addProperty(kind, String.valueOf(number(s(post, kind), 0) + 1));
        return ok(done);
    }

    private JsonObject stat(Req r, String field) {
        JsonElement rows;
        try {
            rows = JsonParser.parseString(r.p(field));
        } catch (JsonParseException e) {
            rows = null;
        }
        if (rows == null || !rows.isJsonArray()) {
            return err(-1, "数据格式错误");
        }
        if (rows.getAsJsonArray().size() == 0) {
            return err(-4, "没有需要上传的数据");
        }
        if (!stats.containsKey(r.path)) {
            stats.put(r.path, new JsonArray());
        }
        stats.get(r.path).addAll(rows.getAsJsonArray());
        System.out.println(r.path + ": stored " + rows.getAsJsonArray().size() + " rows of adviser " + r.aid);
        return ok("上传成功");
    }

    private JsonObject search(Req r) {
        String q = r.p("search").trim().toLowerCase();
        JsonObject shop = find("shops", "shopid", r.p("ShopID"));
        if (q.isEmpty() || shop == null) {
            return err(-1, q.isEmpty() ? "请输入搜索内容" : "门店不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject car : cars(shop)) {
            for (JsonObject m : where("materials", "carid", s(car, "carid"))) {
                if (hit(m, q)) {
                    out.add(found(m, s(m, "topid").equals("1") ? "video" : s(m, "topid").equals("2") ? "img" : "article", s(m, "file")));
                }
            }
            for (JsonObject t : where("third", "carid", s(car, "carid"))) {
                if (hit(t, q)) {
                    out.add(found(t, s(t, "kind"), s(t, t.has("link") ? "link" : "file")));
                }
            }
        }
        for (JsonObject leaf : index.get("study").values()) {
            if (leaf(leaf) && hit(leaf, q)) {
                out.add(found(leaf, s(leaf, "filetype"), s(leaf, s(leaf, "filetype").equals("video") ? "video" : "file")));
            }
        }
        for (JsonObject p : objs(db.getAsJsonArray("posts"))) {
            if (hit(p, q)) {
                JsonObject v = post(p);
                v.addProperty("type", "emp");
                out.add(v);
            }
        }
        // nothing found: no items, as Other/getDataSale answers an empty list
        return out.size() == 0 ? err(-3, "暂无数据") : items(out);
    }

    private static boolean hit(JsonObject item, String q) {
        return s(item, "title").toLowerCase().contains(q) || s(item, "content").toLowerCase().contains(q);
    }

    /** A search result: the item with its type, the file it opens (a video's link included) and its id as articleid. */
    private static JsonObject found(JsonObject item, String type, String file) {
        JsonObject v = item.deepCopy();
        v.remove("son");
        v.remove("video");
        v.addProperty("type", type);
        v.addProperty("file", file);
        v.addProperty("articleid", id(item));
        return v;
    }

    /** A self-study material (as opposed to a category holding others). */
    private static boolean leaf(JsonObject item) {
        return !item.has("son") && item.has("filetype");
    }

    /** A self-study node with its son tree, haveson, and isnew (unread leaf, or a node holding one). */
    private JsonObject node(String aid, JsonObject item) {
        JsonObject v = item.deepCopy();
        JsonArray son = new JsonArray();
        boolean fresh = leaf(item) && unread(aid, item);
        for (JsonObject s : objs(item.getAsJsonArray("son"))) {
            JsonObject sv = node(aid, s);
            fresh |= sv.get("isnew").getAsInt() == 1;
            son.add(sv);
        }
        v.add("son", son);
        v.addProperty("haveson", son.size() > 0 ? "1" : "0");
        v.addProperty("isnew", fresh ? 1 : 0);
        if (!v.has("readnum")) {
            v.addProperty("readnum", 0);
        }
        return v;
    }

    private JsonObject post(JsonObject post) {
        JsonObject v = post.deepCopy();
        JsonObject adviser = find("advisers", "adviserid", s(post, "adviserid"));
        v.addProperty("adname", s(adviser, "adname"));
        v.addProperty("shopname", s(find("shops", "shopid", s(adviser, "shopid")), "shopname"));
        return v;
    }

    /** The third-party tabs of one kind: each car of the adviser's shop that has such items. */
    private JsonArray thirdCars(Req r, String kind) {
        JsonArray one = new JsonArray();
        for (JsonObject car : cars(find("shops", "shopid", s(find("advisers", "adviserid", r.aid), "shopid")))) {
            List<JsonObject> items = where("third", "kind", kind, "carid", s(car, "carid"));
            if (!items.isEmpty()) {
                JsonObject v = new JsonObject();
                v.addProperty("carname", s(car, "carname"));
                v.addProperty("carid", s(car, "carid"));
                v.addProperty("isnew", anyUnread(r.aid, items) ? 1 : 0);
                one.add(v);
            }
        }
        return one;
    }

    /** The cars of a tool list of the shop, with the keys of dbmodle.ToolPayBean / ToolShowBean. */
    private JsonArray tools(JsonObject shop, String list, int toolId) {
        JsonArray out = new JsonArray();
        for (JsonElement id : shop.getAsJsonArray(list)) {
            JsonObject car = find("cars", "carid", id.getAsString());
            JsonObject t = new JsonObject();
            t.addProperty("CarID", s(car, "carid"));
            t.addProperty("CarName", s(car, "carname"));
            t.addProperty("CarImg", s(car, "carimg"));
            t.addProperty("BigImg", s(car, "bigimg"));
            t.addProperty("DelVersion", s(car, "delversion"));
            t.addProperty("Version", s(car, "version"));
            t.addProperty("CarType", s(car, "cartype"));
            t.addProperty("toolID", toolId);
            out.add(t);
        }
        return out;
    }

    private List<JsonObject> cars(JsonObject shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : shop == null ? new JsonArray() : shop.getAsJsonArray("cars")) {
            out.add(find("cars", "carid", id.getAsString()));
        }
        return out;
    }

    private String configFile(String carId, String showType) {
        JsonObject car = find("cars", "carid", carId);
        return car == null || !car.has("files") ? "" : s(car.getAsJsonObject("files"), showType);
    }

    private JsonObject picture(String which) {
        JsonObject item = new JsonObject();
        item.addProperty("content", s(db.getAsJsonObject("rightPics"), which));
        JsonArray items = new JsonArray();
        items.add(item);
        return items(items);
    }

    // ---- reads and "new" flags

    private boolean unread(String aid, JsonObject item) {
        return !marks.contains("read|" + aid + "|" + id(item));
    }

    private boolean anyUnread(String aid, List<JsonObject> list) {
        for (JsonObject item : list) {
            if (unread(aid, item)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject seen(String aid, JsonObject item) {
        JsonObject v = item.deepCopy();
        v.addProperty("isnew", unread(aid, item) ? 1 : 0);
        return v;
    }

    private List<JsonObject> seen(String aid, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : list) {
            out.add(seen(aid, item));
        }
        return out;
    }

    private static JsonObject isnew(boolean fresh) {
        JsonObject o = new JsonObject();
        o.addProperty("isnew", fresh ? 1 : 0);
        return o;
    }

    private static void add(JsonObject item, String count, int n) {
        item.addProperty(count, (item.has(count) ? item.get(count).getAsInt() : 0) + n);
    }

    // ---- data access

    private static String id(JsonObject item) {
        for (String k : ID_KEYS) {
            if (item.has(k)) {
                return s(item, k);
            }
        }
        return "";
    }

    private JsonObject find(String list, String key, String value) {
        List<JsonObject> found = where(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The items of a seeded list whose fields equal the given key, value pairs. */
    private List<JsonObject> where(String list, String... keyValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : objs(db.getAsJsonArray(list))) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= s(item, keyValues[i]).equals(keyValues[i + 1]);
            }
            if (match) {
                out.add(item);
            }
        }
        return out;
    }

    private static List<JsonObject> objs(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array == null ? new JsonArray() : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** One page (PAGE_SIZE items, numbered from 1) of the list. */
    private static JsonArray page(List<JsonObject> all, String page) {
        int p = Math.max(1, number(page, 1));
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(all.size(), p * PAGE_SIZE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    // ---- answers

    private static JsonObject ok(String msg) {
        return err(0, msg);
    }

    private static JsonObject err(int e, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("e", e);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    private static JsonObject items(JsonArray items) {
        return with(ok("成功"), "items", items);
    }

    private static JsonObject items(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return items(array);
    }

    private static JsonObject data(String key, JsonArray list) {
        JsonObject data = new JsonObject();
        data.add(key, list);
        return with(ok("成功"), "data", data);
    }

    /** A copy with every "/files/..." string made an absolute URL of this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                o.add(field.getKey(), absolute(field.getValue(), base));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(absolute(item, base));
            }
            return a;
        }
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")
                ? new JsonPrimitive(base + e.getAsString()) : e;
    }

    // ---- HTTP

    private static void form(Req r, String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            r.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Fields of a multipart/form-data body go to the parameters, file parts (name, bytes) to r.parts. */
    private static void multipart(Req r, byte[] body, String contentType) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) {
            return;
        }
        byte[] boundary = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, boundary, 0);
        while (at >= 0 && at + boundary.length + 2 <= body.length && body[at + boundary.length] != '-') {
            int start = at + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                r.parts.add(new Object[]{file.group(1), data});
            } else if (name.find()) {
                r.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] bytes(JsonElement json) {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "mp4": return "video/mp4";
            case "apk": return "application/vnd.android.package-archive";
            case "json": return JSON;
            case "html": return "text/html; charset=utf-8";
            case "pdf": return "application/pdf";
            default: return "application/octet-stream";
        }
    }

    /** Reads a JSON file leniently (the media files start with a comment saying what they are). */
    private static JsonElement parse(File file) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }

    private static String md5(String s) {
        try {
            char[] hex = new char[32];
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            for (int i = 0; i < 16; i++) {
                hex[2 * i] = Character.forDigit((digest[i] >> 4) & 15, 16);
                hex[2 * i + 1] = Character.forDigit(digest[i] & 15, 16);
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
