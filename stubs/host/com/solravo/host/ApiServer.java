// Stand-in for the app's API server (MyApp.getBaseUrl(): http://api.filmservice.example/v4/api/),
// written from the app's calls: phonefilm2/net and login/net ApiManager + INetService + RequestManager,
// and the screens that read the answers. It is not the real server; its rules are the app's reading of it.
package com.solravo.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Serves every endpoint of both ApiManagers under {@code /v4/api/} (all POST), the avatar upload
 * ({@code file/upload}) and the files its data points at ({@code GET /files/...}). Every API answer
 * is HTTP 200 with the envelope {@code {code, msg, resultCode, data:{bussData, errMsg, pageCount}}}:
 * code 200 is success; code 401 means the sessionId header is missing, unknown or signed out;
 * code 400 is a refused request whose resultCode says why (see the RC_ constants). A few answers
 * are code 200 with {@code bussData:false} and an errMsg, where the app shows that message itself.
 *
 * <p>Without a session: the five login calls, company/find_in_company, cover/find_in_cover and
 * sysConfig/find_config. Everything else needs the sessionId header of a user/login answer.
 *
 * <p>State lives in memory and starts from {@code stubs/data/api/seed.json} on every start, so each
 * server instance begins from the same seed. Ids in paths and URLs are the seed's.
 */
public final class ApiServer {

    /** The seed user (agent "CUTTER", id 1001). */
    public static final String SEED_EMAIL = "demo@filmcutter.example";
    public static final String SEED_PASSWORD = "cut12345";
    /** A seed account with state "n": login answers resultCode 10005. Same password. */
    public static final String DISABLED_EMAIL = "disabled@filmcutter.example";
    /** A seed user of agent "SUNSHINE" (id 1003, same password) with cuts of 21 Lumen templates in August 2024. */
    public static final String SUNSHINE_EMAIL = "sunshine@filmcutter.example";
    /** Device serials: one free (agent CUTTER, 10 cuts), one already registered (by the seed user). */
    public static final String FREE_SERIAL = "CT20240002";
    public static final String USED_SERIAL = "CT20240001";
    /** Redeem codes: one not used yet (10 cuts), one used. */
    public static final String UNUSED_REDEEM_CODE = "RC-NEW-0010";
    public static final String USED_REDEEM_CODE = "RC-OLD-0005";
    /** The locked series (brand Nova, "Nova Pro Series") and its password. */
    public static final int LOCKED_SERIES_ID = 12;
    public static final String LOCKED_SERIES_PASSWORD = "2468";

    public static final int CODE_OK = 200;
    public static final int CODE_SESSION = 401;
    public static final int CODE_REFUSED = 400;
    public static final int RC_EMAIL_TAKEN = 10001;
    public static final int RC_BAD_PARAM = 10002;
    public static final int RC_NOT_FOUND = 10003;
    /** Wrong e-mail or password on login; serial number already registered. */
    public static final int RC_WRONG = 10004;
    public static final int RC_DISABLED = 10005;
    /** Redeem code already used. */
    public static final int RC_USED = 10006;
    public static final int RC_WRONG_CODE = 10007;

    static final String API = "/v4/api/";
    static final String FILES = "/files/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Path dataDir;
    private final State st;
    private final Map<String, String> sessions = new HashMap<>();   // sessionId -> user id
    private final Map<String, String> mailCodes = new HashMap<>();  // lower-case e-mail -> code
    private final Map<String, byte[]> uploads = new HashMap<>();    // file key -> bytes
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    // ---------------------------------------------------------------- life cycle and accessors

    /** Starts on 127.0.0.1; port 0 picks a free port. The data folder is found as dataDir() says. */
    public static ApiServer start(int port) throws IOException {
        return start(port, dataDir());
    }

    public static ApiServer start(int port, Path dataDir) throws IOException {
        ApiServer s = new ApiServer(dataDir);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::exchange);
        s.http.start();
        s.log("listening on " + s.baseUrl());
        return s;
    }

    /** e.g. http://127.0.0.1:PORT/v4/api/ */
    public String baseUrl() {
        return origin() + API;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last code mail/sendCode made for this address (it is only logged, never mailed); null if none. */
    public synchronized String mailCode(String email) {
        return email == null ? null : mailCodes.get(email.trim().toLowerCase(Locale.ROOT));
    }

    /** The user's cuts left (mayUseCount). */
    public synchronized int remainingCuts(String email) {
        return userByEmailOrThrow(email).mayUseCount;
    }

    /** The user's cuts bought in all (useCount). */
    public synchronized int totalCuts(String email) {
        return userByEmailOrThrow(email).useCount;
    }

    /** How many use records (one per cut) the user has. */
    public synchronized int useRecordCount(String email) {
        String id = userByEmailOrThrow(email).id;
        return (int) st.useRecords.stream().filter(r -> r.userId.equals(id)).count();
    }

    /** Whether this sessionId is signed in. */
    public synchronized boolean sessionValid(String sessionId) {
        return sessionId != null && sessions.containsKey(sessionId);
    }

    /** -Dapiserver.data=DIR, else stubs/data/api found upward from the working folder or from this class. */
    public static Path dataDir() {
        String prop = System.getProperty("apiserver.data");
        if (prop != null) return Paths.get(prop);
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working folder has to do
        }
        for (Path p : starts) {
            for (; p != null; p = p.getParent()) {
                Path d = p.resolve("stubs/data/api");
                if (Files.isRegularFile(d.resolve("seed.json"))) return d;
            }
        }
        throw new IllegalStateException("stubs/data/api/seed.json not found; set -Dapiserver.data");
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- seed state

    static class Agent { String id, className, name; }
    static class User { String id, email, password, agentId, state, headPortrait, pastTime; int useCount, mayUseCount; }
    static class Serial { String serialNum, agentId, usedBy; int useCount; }
    static class RedeemCode { String code, state, usedBy; int useNum; }
    static class Company { String name, icon; }
    static class Cover { String iconOne, iconTwo; }
    static class AppConfig { int type, versionCode, versionNum; String versionName, file, upgradeInfo; }
    static class Brand { int id, sort; String agentId, chinaName, englishName, icon, englishIcon; }
    static class Series { int id, brandId, sort; String chinaName, englishName, icon, password; }
    static class Model { int id, seriesId, sort; String chinaName, englishName, icon; }
    static class Template { int id, modelId, sort; String chinaName, englishName, coverIcon, detailIcon, file; }
    static class UseRecord { String userId, time; int productId; }
    static class UseConfig { int id; String userId, name, speed, pressure, state; }
    static class Firmware { int id; String agentId, name, fileName, file, detailIcon, state, gmtModified; }

    static class State {
        List<Agent> agents = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Serial> serials = new ArrayList<>();
        List<RedeemCode> redeemCodes = new ArrayList<>();
        Company company;
        Cover cover;
        List<AppConfig> appConfigs = new ArrayList<>();
        List<Brand> brands = new ArrayList<>();
        List<Series> series = new ArrayList<>();
        List<Model> models = new ArrayList<>();
        List<Template> templates = new ArrayList<>();
        List<UseRecord> useRecords = new ArrayList<>();
        List<UseConfig> useConfigs = new ArrayList<>();
        List<Firmware> firmware = new ArrayList<>();
    }

    private ApiServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader r = Files.newBufferedReader(dataDir.resolve("seed.json"), StandardCharsets.UTF_8)) {
            st = gson.fromJson(r, State.class);
        }
        checkSeed();
        defineRoutes();
    }

    /** The constants above are what tests rely on; refuse to start if the seed says otherwise. */
    private void checkSeed() {
        User u = userByEmail(SEED_EMAIL);
        User d = userByEmail(DISABLED_EMAIL);
        Serial free = serial(FREE_SERIAL), used = serial(USED_SERIAL);
        RedeemCode rn = redeem(UNUSED_REDEEM_CODE), ru = redeem(USED_REDEEM_CODE);
        Series locked = find(st.series, x -> x.id == LOCKED_SERIES_ID);
        if (u == null || !SEED_PASSWORD.equals(u.password) || !"y".equals(u.state)
                || d == null || "y".equals(d.state)
                || free == null || free.usedBy != null || used == null || used.usedBy == null
                || rn == null || !"n".equals(rn.state) || ru == null || "n".equals(ru.state)
                || locked == null || !LOCKED_SERIES_PASSWORD.equals(locked.password)) {
            throw new IllegalStateException("seed.json does not match ApiServer's constants");
        }
    }

    // ---------------------------------------------------------------- endpoints

    /** One endpoint: signedIn says whether it needs the sessionId header. */
    interface Handler { JsonObject handle(Req r, User u); }

    static final class Route {
        final boolean signedIn;
        final Handler h;
        Route(boolean signedIn, Handler h) { this.signedIn = signedIn; this.h = h; }
    }

    private void open(String path, Handler h) { routes.put(path, new Route(false, h)); }
    private void user(String path, Handler h) { routes.put(path, new Route(true, h)); }

    private void defineRoutes() {
        // login module (no session)
        open("user/login", this::login);
        open("user/register", this::register);
        open("mail/sendCode", this::sendCode);
        open("sysSerial/isValid", this::isValid);
        open("user/changePwd", this::changePwd);
        // public parts of phonefilm2 (screens show them before or around sign-in)
        open("company/find_in_company", (r, u) -> ok(obj("name", st.company.name, "icon", url(st.company.icon))));
        open("cover/find_in_cover", (r, u) -> ok(obj("iconOne", url(st.cover.iconOne), "iconTwo", url(st.cover.iconTwo))));
        open("sysConfig/find_config", this::appConfig);
        // phonefilm2 and the common library's upload, signed in
        user("file/upload", this::upload);
        user("user/find_detail", (r, u) -> ok(userDetail(u)));
        user("user/outLogin", this::outLogin);
        user("user/changeHead", this::changeHead);
        user("sysClassOne/find_list", this::brands);
        user("sysClassTwo/find_page", this::seriesPage);
        user("sysClassTwo/verify_pwd", this::verifyPwd);
        user("sysClassThree/find_page", this::modelPage);
        user("product/find_page", this::productPage);
        user("product/find_detail", this::productDetail);
        user("redeemCode/find_detail_code", this::redeemDetail);
        user("user/scanUseCount", (r, u) -> redeemFor(u, r.str("code")));
        user("redeem/insert", (r, u) -> redeemFor(u, r.str("code")));
        user("user/reduceUseCount", this::reduceUseCount);
        user("user/backReduceUseCount", this::backReduceUseCount);
        user("useRecord/find_product_record", this::records);
        user("sysUseConfig/insert", this::configInsert);
        user("sysUseConfig/update", this::configUpdate);
        user("sysUseConfig/find_page", (r, u) -> page(r, configsOf(u).stream().map(this::configJson).collect(Collectors.toList())));
        user("sysUseConfig/find_in_use", this::configInUse);
        user("sysUseConfig/change_state", this::configChangeState);
        user("sysUseConfig/delete", this::configDelete);
        user("sysDevice/find_page", this::firmwarePage);
    }

    // --- login module

    private JsonObject login(Req r, User none) {
        User u = userByEmail(r.str("email"));
        if (u == null || !u.password.equals(r.str("pwd"))) throw new Refused(RC_WRONG, "wrong e-mail or password");
        if (!"y".equals(u.state)) throw new Refused(RC_DISABLED, "this account is disabled");
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, u.id);
        return ok(obj("id", u.id, "email", u.email, "agentId", u.agentId, "sessionId", sessionId, "pastTime", u.pastTime));
    }

    private JsonObject sendCode(Req r, User none) {
        String mail = r.str("mail");
        if (!isEmail(mail)) return no("invalid e-mail address");
        String code = String.format("%06d", random.nextInt(1_000_000));
        mailCodes.put(mail.trim().toLowerCase(Locale.ROOT), code);
        log("mail code for " + mail.trim() + ": " + code);
        return ok(new JsonPrimitive(true));
    }

    private JsonObject isValid(Req r, User none) {
        String num = r.str("serialNum");
        if (blank(num)) throw new Refused(RC_BAD_PARAM, "serialNum missing");
        Serial s = serial(num);
        if (s == null) return no("serial number not found");
        if (s.usedBy != null) throw new Refused(RC_WRONG, "serial number already registered");
        return ok(new JsonPrimitive(true));
    }

    /** Body {email, password, serialNum, code}; the e-mail code may also come as emailCode. */
    private JsonObject register(Req r, User none) {
        String email = r.str("email"), password = r.str("password");
        if (!isEmail(email)) throw new Refused(RC_BAD_PARAM, "invalid e-mail address");
        if (password == null || password.length() < 6) throw new Refused(RC_BAD_PARAM, "password needs 6 characters or more");
        if (userByEmail(email) != null) throw new Refused(RC_EMAIL_TAKEN, "e-mail already registered");
        String code = r.str("code") != null ? r.str("code") : r.str("emailCode");
        checkMailCode(email, code);
        Serial s = serial(r.str("serialNum"));
        if (s == null) throw new Refused(RC_NOT_FOUND, "serial number not found");
        if (s.usedBy != null) throw new Refused(RC_WRONG, "serial number already registered");
        User u = new User();
        u.id = String.valueOf(st.users.stream().mapToInt(x -> Integer.parseInt(x.id)).max().orElse(1000) + 1);
        u.email = email.trim();
        u.password = password;
        u.agentId = s.agentId;
        u.state = "y";
        u.useCount = s.useCount;
        u.mayUseCount = s.useCount;
        u.pastTime = LocalDateTime.now().plusYears(1).format(TIME);
        st.users.add(u);
        s.usedBy = u.id;
        mailCodes.remove(email.trim().toLowerCase(Locale.ROOT));
        return ok(obj("id", u.id, "email", u.email));
    }

    private JsonObject changePwd(Req r, User none) {
        String email = r.str("email"), pwd = r.str("pwd");
        checkMailCode(email, r.str("code"));
        User u = userByEmail(email);
        if (u == null) throw new Refused(RC_NOT_FOUND, "no account with this e-mail");
        if (pwd == null || pwd.length() < 6) throw new Refused(RC_BAD_PARAM, "password needs 6 characters or more");
        u.password = pwd;
        mailCodes.remove(email.trim().toLowerCase(Locale.ROOT));
        return ok(new JsonPrimitive(true));
    }

    private void checkMailCode(String email, String code) {
        String want = email == null ? null : mailCodes.get(email.trim().toLowerCase(Locale.ROOT));
        if (want == null || code == null || !want.equals(code.trim())) throw new Refused(RC_WRONG_CODE, "wrong verification code");
    }

    // --- account

    private JsonObject userDetail(User u) {
        return obj("id", u.id, "email", u.email, "agentId", u.agentId, "agentClassName", agent(u.agentId).className,
                "useCount", u.useCount, "mayUseCount", u.mayUseCount, "headPortrait", url(u.headPortrait), "pastTime", u.pastTime);
    }

    private JsonObject outLogin(Req r, User u) {
        sessions.remove(r.session);
        return ok(new JsonPrimitive(true));
    }

    /** headPortrait is a fileKey from file/upload (or a file of the seed, or one of this server's URLs). */
    private JsonObject changeHead(Req r, User u) {
        String key = r.str("headPortrait");
        if (key != null && key.startsWith(origin() + FILES)) key = key.substring((origin() + FILES).length());
        if (blank(key) || !(uploads.containsKey(key) || seedFile(key) != null)) return no("unknown file");
        u.headPortrait = key;
        return ok(new JsonPrimitive(true));
    }

    private JsonObject upload(Req r, User none) {
        Part p = r.part("file");
        if (p == null || p.data.length == 0) throw new Refused(RC_BAD_PARAM, "multipart part 'file' missing");
        String name = p.filename == null ? "" : p.filename;
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT) : "";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".bin";
        String key = "upload/" + UUID.randomUUID().toString().substring(0, 8) + ext;
        uploads.put(key, p.data);
        return ok(obj("fileKey", key, "fileUrl", url(key)));
    }

    // --- counts and redeem codes

    private JsonObject redeemDetail(Req r, User u) {
        RedeemCode c = redeem(r.str("code"));
        if (c == null) throw new Refused(RC_NOT_FOUND, "redeem code not found");
        return ok(obj("code", c.code, "useNum", c.useNum, "state", c.state));
    }

    private JsonObject redeemFor(User u, String code) {
        RedeemCode c = redeem(code);
        if (c == null) throw new Refused(RC_NOT_FOUND, "redeem code not found");
        if (!"n".equalsIgnoreCase(c.state)) throw new Refused(RC_USED, "redeem code already used");
        c.state = "y";
        c.usedBy = u.id;
        u.useCount += c.useNum;
        u.mayUseCount += c.useNum;
        return ok(new JsonPrimitive(true));
    }

    /** One cut of a product: one cut fewer and one use record. */
    private JsonObject reduceUseCount(Req r, User u) {
        Template t = product(intOrNull(r.str("productId")), u);
        if (t == null) throw new Refused(RC_NOT_FOUND, "product not found");
        if (u.mayUseCount <= 0) return no("no cuts left");
        u.mayUseCount--;
        UseRecord rec = new UseRecord();
        rec.userId = u.id;
        rec.productId = t.id;
        rec.time = LocalDateTime.now().format(TIME);
        st.useRecords.add(rec);
        return ok(new JsonPrimitive(true));
    }

    /** Cuts made while offline: num fewer (not below 0); userId must be the signed-in user's. */
    private JsonObject backReduceUseCount(Req r, User u) {
        String userId = r.str("userId");
        Integer num = intOrNull(r.str("num"));
        if (!blank(userId) && !userId.equals(u.id)) throw new Refused(RC_BAD_PARAM, "userId is not the signed-in user");
        if (num == null || num <= 0) throw new Refused(RC_BAD_PARAM, "num must be 1 or more");
        u.mayUseCount = Math.max(0, u.mayUseCount - num);
        return ok(new JsonPrimitive(true));
    }

    /** The signed-in user's cuts per product between strTime and endTime, most used first if useCountDESC. */
    private JsonObject records(Req r, User u) {
        LocalDateTime from = time(r.str("strTime"), false), to = time(r.str("endTime"), true);
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (UseRecord rec : st.useRecords) {
            LocalDateTime t = LocalDateTime.parse(rec.time, TIME);
            if (rec.userId.equals(u.id) && (from == null || !t.isBefore(from)) && (to == null || !t.isAfter(to))) {
                counts.merge(rec.productId, 1, Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> rows = new ArrayList<>(counts.entrySet());
        rows.sort(Map.Entry.comparingByKey());
        if (!"false".equals(r.str("useCountDESC"))) {
            rows.sort(Map.Entry.<Integer, Integer>comparingByValue().reversed());
        }
        List<JsonElement> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : rows) {
            Template t = find(st.templates, x -> x.id == e.getKey());
            Brand b = brandOf(t);
            out.add(obj("productId", t.id, "chinaBrandName", b.chinaName, "englishBrandName", b.englishName,
                    "chinaName", t.chinaName, "englishName", t.englishName, "useCount", e.getValue()));
        }
        // StatisticsActivity reads pageCount as the rows of this page (under pageSize ends paging)
        JsonObject d = page(r, out);
        d.addProperty("pageCount", d.getAsJsonArray("bussData").size());
        return d;
    }

    // --- catalogue: brands -> series -> models -> products (cut templates)

    private JsonObject brands(Req r, User u) {
        List<JsonElement> out = st.brands.stream().filter(b -> visible(b, u)).sorted(bySort(b -> b.sort, b -> b.id))
                .map(b -> (JsonElement) obj("sort", b.sort, "id", b.id, "agentId", b.agentId, "chinaName", b.chinaName,
                        "englishName", b.englishName, "icon", url(b.icon), "englishIcon", url(b.englishIcon)))
                .collect(Collectors.toList());
        return r.has("pageSize") ? page(r, out) : ok(array(out));
    }

    private JsonObject seriesPage(Req r, User u) {
        Integer one = idParam(r, "classOneId");
        List<JsonElement> out = st.series.stream()
                .filter(s -> visible(brand(s.brandId), u) && (one == null || s.brandId == one) && nameMatches(r, s.chinaName, s.englishName))
                .sorted(bySort(s -> s.sort, s -> s.id))
                .map(s -> (JsonElement) obj("sort", s.sort, "id", s.id, "classOneId", str(s.brandId), "classTwoId", null,
                        "chinaName", s.chinaName, "englishName", s.englishName, "icon", url(s.icon), "isLock", s.password == null ? 0 : 1))
                .collect(Collectors.toList());
        return page(r, out);
    }

    private JsonObject verifyPwd(Req r, User u) {
        Integer id = intOrNull(r.str("id"));
        Series s = id == null ? null : find(st.series, x -> x.id == id && visible(brand(x.brandId), u));
        if (s == null) throw new Refused(RC_NOT_FOUND, "series not found");
        if (s.password == null || s.password.equals(r.str("password"))) return ok(new JsonPrimitive(true));
        return no("wrong password");
    }

    private JsonObject modelPage(Req r, User u) {
        Integer one = idParam(r, "classOneId"), two = idParam(r, "classTwoId");
        List<JsonElement> out = st.models.stream()
                .filter(m -> {
                    Series s = series(m.seriesId);
                    return visible(brand(s.brandId), u) && (one == null || s.brandId == one) && (two == null || s.id == two)
                            && nameMatches(r, m.chinaName, m.englishName);
                })
                .sorted(bySort(m -> m.sort, m -> m.id))
                .map(m -> (JsonElement) obj("sort", m.sort, "id", m.id, "classOneId", str(series(m.seriesId).brandId),
                        "classTwoId", str(m.seriesId), "chinaName", m.chinaName, "englishName", m.englishName,
                        "icon", url(m.icon), "isLock", 0))
                .collect(Collectors.toList());
        return page(r, out);
    }

    private JsonObject productPage(Req r, User u) {
        Integer one = idParam(r, "classOneId"), two = idParam(r, "classTwoId"), three = idParam(r, "classThreeId");
        List<JsonElement> out = st.templates.stream()
                .filter(t -> {
                    Model m = model(t.modelId);
                    Series s = series(m.seriesId);
                    return visible(brand(s.brandId), u) && (one == null || s.brandId == one) && (two == null || s.id == two)
                            && (three == null || m.id == three) && nameMatches(r, t.chinaName, t.englishName);
                })
                .sorted(bySort(t -> t.sort, t -> t.id))
                .map(this::productJson)
                .collect(Collectors.toList());
        return page(r, out);
    }

    private JsonObject productDetail(Req r, User u) {
        Template t = product(intOrNull(r.str("id")), u);
        if (t == null) throw new Refused(RC_NOT_FOUND, "product not found");
        return ok(productJson(t));
    }

    private JsonElement productJson(Template t) {
        Model m = model(t.modelId);
        Series s = series(m.seriesId);
        return obj("sort", t.sort, "id", t.id, "classOneId", str(s.brandId), "classTwoId", str(s.id), "classThreeId", str(m.id),
                "coverIcon", url(t.coverIcon), "detailIcon", url(t.detailIcon), "chinaName", t.chinaName,
                "englishName", t.englishName, "file", url(t.file));
    }

    // --- cutting presets

    private List<UseConfig> configsOf(User u) {
        return st.useConfigs.stream().filter(c -> c.userId.equals(u.id)).sorted(Comparator.comparingInt(c -> c.id))
                .collect(Collectors.toList());
    }

    private JsonElement configJson(UseConfig c) {
        return obj("id", c.id, "name", c.name, "speed", c.speed, "pressure", c.pressure, "state", c.state);
    }

    private UseConfig configOf(Req r, User u) {
        Integer id = intOrNull(r.str("id"));
        UseConfig c = id == null ? null : find(st.useConfigs, x -> x.id == id && x.userId.equals(u.id));
        if (c == null) throw new Refused(RC_NOT_FOUND, "preset not found");
        return c;
    }

    /** Body {name, speed, pressure}; answers the new preset's id. */
    private JsonObject configInsert(Req r, User u) {
        UseConfig c = new UseConfig();
        c.id = st.useConfigs.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.userId = u.id;
        c.name = r.str("name");
        c.speed = number(r, "speed", 1);
        c.pressure = number(r, "pressure", 0);
        c.state = "n";
        if (blank(c.name) || c.speed == null || c.pressure == null) throw new Refused(RC_BAD_PARAM, "name, speed and pressure are needed");
        st.useConfigs.add(c);
        return ok(new JsonPrimitive(c.id));
    }

    /** Body {id, name?, speed?, pressure?}: changes what is given. */
    private JsonObject configUpdate(Req r, User u) {
        UseConfig c = configOf(r, u);
        String speed = r.has("speed") ? number(r, "speed", 1) : c.speed;
        String pressure = r.has("pressure") ? number(r, "pressure", 0) : c.pressure;
        if (speed == null || pressure == null || (r.has("name") && blank(r.str("name")))) throw new Refused(RC_BAD_PARAM, "bad preset values");
        if (r.has("name")) c.name = r.str("name");
        c.speed = speed;
        c.pressure = pressure;
        return ok(new JsonPrimitive(true));
    }

    private JsonObject configInUse(Req r, User u) {
        UseConfig c = find(configsOf(u), x -> "y".equals(x.state));
        return c == null ? ok(null) : ok(configJson(c));
    }

    /** state "y" makes this preset the one in use (the others become "n"); "n" just clears it. */
    private JsonObject configChangeState(Req r, User u) {
        UseConfig c = configOf(r, u);
        String state = r.str("state");
        if (!"y".equals(state) && !"n".equals(state)) throw new Refused(RC_BAD_PARAM, "state must be y or n");
        if ("y".equals(state)) configsOf(u).forEach(x -> x.state = "n");
        c.state = state;
        return ok(new JsonPrimitive(true));
    }

    private JsonObject configDelete(Req r, User u) {
        st.useConfigs.remove(configOf(r, u));
        return ok(new JsonPrimitive(true));
    }

    // --- firmware and app version

    /** Firmware of body agentId (the user's agent if none), newest first unless gmtModifiedDESC is false. */
    private JsonObject firmwarePage(Req r, User u) {
        String agentId = blank(r.str("agentId")) ? u.agentId : r.str("agentId").trim();
        Comparator<Firmware> order = Comparator.comparing((Firmware f) -> f.gmtModified).thenComparingInt(f -> f.id);
        if (!"false".equals(r.str("gmtModifiedDESC"))) order = order.reversed();
        List<JsonElement> out = st.firmware.stream().filter(f -> f.agentId.equals(agentId)).sorted(order)
                .map(f -> (JsonElement) obj("id", f.id, "agentId", f.agentId, "agentName", agent(f.agentId).name,
                        "state", f.state, "name", f.name, "fileName", f.fileName, "file", url(f.file),
                        "detailIcon", url(f.detailIcon), "gmtModified", f.gmtModified))
                .collect(Collectors.toList());
        return page(r, out);
    }

    private JsonObject appConfig(Req r, User none) {
        Integer type = r.has("type") ? intOrNull(r.str("type")) : Integer.valueOf(0);
        AppConfig c = type == null ? null : find(st.appConfigs, x -> x.type == type);
        if (c == null) return ok(null);
        return ok(obj("versionCode", c.versionCode, "versionNum", c.versionNum, "versionName", c.versionName,
                "fileUrl", url(c.file), "upgradeInfo", c.upgradeInfo));
    }

    // ---------------------------------------------------------------- lookups

    private static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    private User userByEmail(String email) {
        return blank(email) ? null : find(st.users, u -> u.email.equalsIgnoreCase(email.trim()));
    }

    private User userByEmailOrThrow(String email) {
        User u = userByEmail(email);
        if (u == null) throw new IllegalArgumentException("no user " + email);
        return u;
    }

    private Agent agent(String id) { return find(st.agents, a -> a.id.equals(id)); }
    private Serial serial(String num) { return blank(num) ? null : find(st.serials, s -> s.serialNum.equalsIgnoreCase(num.trim())); }
    private RedeemCode redeem(String code) { return blank(code) ? null : find(st.redeemCodes, c -> c.code.equalsIgnoreCase(code.trim())); }
    private Brand brand(int id) { return find(st.brands, b -> b.id == id); }
    private Series series(int id) { return find(st.series, s -> s.id == id); }
    private Model model(int id) { return find(st.models, m -> m.id == id); }
    private Brand brandOf(Template t) { return brand(series(model(t.modelId).seriesId).brandId); }

    private Template product(Integer id, User u) {
        return id == null ? null : find(st.templates, t -> t.id == id && visible(brandOf(t), u));
    }

    /** A brand without agentId is everyone's; otherwise only that agent's users see it. */
    private static boolean visible(Brand b, User u) {
        return b != null && (blank(b.agentId) || b.agentId.equals(u.agentId));
    }

    private static boolean nameMatches(Req r, String chinaName, String englishName) {
        return contains(chinaName, r.str("chinaNameLike")) && contains(englishName, r.str("englishNameLike"));
    }

    private static boolean contains(String value, String like) {
        if (blank(like)) return true;
        String needle = like.replace("%", "").trim().toLowerCase(Locale.ROOT);
        return value != null && value.toLowerCase(Locale.ROOT).contains(needle);
    }

    /** Highest sort first, then by id. */
    private static <T> Comparator<T> bySort(java.util.function.ToIntFunction<T> sort, java.util.function.ToIntFunction<T> id) {
        return Comparator.comparingInt(sort).reversed().thenComparingInt(id);
    }

    /** A catalogue id filter; absent, empty or 0 means no filter. */
    private static Integer idParam(Req r, String name) {
        Integer v = intOrNull(r.str(name));
        return v == null || v == 0 ? null : v;
    }

    /** A whole number >= min as decimal text, or null. */
    private static String number(Req r, String name, int min) {
        Integer v = intOrNull(r.str(name));
        return v == null || v < min ? null : String.valueOf(v);
    }

    private static Integer intOrNull(String s) {
        if (blank(s)) return null;
        try {
            return new BigDecimal(s.trim()).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return null;
        }
    }

    private static LocalDateTime time(String s, boolean endOfDay) {
        if (blank(s)) return null;
        s = s.trim();
        try {
            if (s.length() == 10) return java.time.LocalDate.parse(s).atTime(endOfDay ? java.time.LocalTime.MAX : java.time.LocalTime.MIN);
            return LocalDateTime.parse(s, TIME);
        } catch (java.time.format.DateTimeParseException e) {
            throw new Refused(RC_BAD_PARAM, "time must be yyyy-MM-dd HH:mm:ss");
        }
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }
    private static String str(int i) { return String.valueOf(i); }

    private static boolean isEmail(String s) {
        return s != null && s.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    // ---------------------------------------------------------------- answers

    /** Thrown by handlers: an envelope with code 400 and this resultCode. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int resultCode;
        Refused(int resultCode, String msg) { super(msg); this.resultCode = resultCode; }
    }

    private static JsonObject ok(JsonElement bussData) {
        JsonObject d = new JsonObject();
        if (bussData != null) d.add("bussData", bussData);
        return d;
    }

    /** Success envelope whose bussData is false, with the reason in errMsg. */
    private static JsonObject no(String errMsg) {
        JsonObject d = ok(new JsonPrimitive(false));
        d.addProperty("errMsg", errMsg);
        return d;
    }

    /** pageIndex from 1 and pageSize (all if absent); pageCount is the number of pages in all. */
    private static JsonObject page(Req r, List<JsonElement> all) {
        Integer index = intOrNull(r.str("pageIndex")), size = intOrNull(r.str("pageSize"));
        int pageSize = size == null || size <= 0 ? Math.max(1, all.size()) : size;
        int pageIndex = index == null || index < 1 ? 1 : index;
        int from = (int) Math.min((long) (pageIndex - 1) * pageSize, all.size());
        JsonObject d = ok(array(all.subList(from, Math.min(from + pageSize, all.size()))));
        d.addProperty("pageCount", (all.size() + pageSize - 1) / pageSize);
        return d;
    }

    private static JsonArray array(List<JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** obj("k1", v1, "k2", v2, ...): Strings, Numbers, JsonElements; null values are left out. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    private String origin() {
        return "http://127.0.0.1:" + port();
    }

    /** A seed or upload path becomes this server's absolute URL; absolute URLs stay as they are. */
    private String url(String path) {
        if (blank(path)) return null;
        return path.startsWith("http://") || path.startsWith("https://") ? path : origin() + FILES + path;
    }

    private Path seedFile(String rel) {
        Path root = dataDir.resolve("files").normalize();
        Path p = root.resolve(rel).normalize();
        return p.startsWith(root) && Files.isRegularFile(p) ? p : null;
    }

    private void log(String s) {
        System.out.println("[ApiServer] " + s);
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(FILES)) {
                serveFile(ex, path.substring(FILES.length()));
            } else if (path.startsWith(API)) {
                Route route = routes.get(path.substring(API.length()));
                if (route == null) {
                    send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                } else if (!"POST".equals(ex.getRequestMethod())) {
                    send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                } else {
                    Req r = new Req(ex);
                    JsonObject env = answer(route, r);
                    log(ex.getRequestMethod() + " " + path + " -> " + env.get("code") + "/" + env.get("resultCode"));
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject answer(Route route, Req r) {
        JsonObject env = new JsonObject();
        User u = null;
        if (route.signedIn) {
            String id = r.session == null ? null : sessions.get(r.session);
            u = id == null ? null : find(st.users, x -> x.id.equals(id));
            if (u == null) {
                env.addProperty("code", CODE_SESSION);
                env.addProperty("msg", "please sign in again");
                env.addProperty("resultCode", CODE_SESSION);
                env.add("data", new JsonObject());
                return env;
            }
        }
        try {
            JsonObject data = route.h.handle(r, u);
            env.addProperty("code", CODE_OK);
            env.addProperty("msg", "success");
            env.addProperty("resultCode", 0);
            env.add("data", data);
        } catch (Refused e) {
            env.addProperty("code", CODE_REFUSED);
            env.addProperty("msg", e.getMessage());
            env.addProperty("resultCode", e.resultCode);
            JsonObject data = new JsonObject();
            data.addProperty("errMsg", e.getMessage());
            env.add("data", data);
        }
        return env;
    }

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        rel = URLDecoder.decode(rel, "UTF-8");
        byte[] body;
        synchronized (this) {
            body = uploads.get(rel);
        }
        if (body == null) {
            Path p = seedFile(rel);
            if (p == null) {
                send(ex, 404, "text/plain", ("no file " + rel).getBytes(StandardCharsets.UTF_8));
                return;
            }
            body = Files.readAllBytes(p);
        }
        String ext = rel.substring(rel.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : ext.equals("plt") || ext.equals("txt") ? "text/plain; charset=utf-8"
                : ext.equals("apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, -1);
            return;
        }
        send(ex, 200, type, body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static final class Part {
        String name, filename;
        byte[] data;
    }

    /** Query parameters, then a JSON object body (or a form body), read as text; multipart parts. */
    static final class Req {
        final String session;
        final Map<String, String> params = new HashMap<>();
        final JsonObject body;
        final List<Part> parts = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            String s = ex.getRequestHeaders().getFirst("sessionId");
            session = blank(s) ? null : s.trim();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            JsonObject b = null;
            if (type.startsWith("multipart/")) {
                parseMultipart(raw, ex.getRequestHeaders().getFirst("Content-Type"), parts);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(raw, StandardCharsets.UTF_8), params);
            } else {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    try {
                        b = JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        throw new Refused(RC_BAD_PARAM, "body is not a JSON object");
                    }
                }
            }
            body = b;
        }

        boolean has(String name) {
            return str(name) != null;
        }

        /** A query parameter, else a body member (numbers and booleans as their text); null if absent. */
        String str(String name) {
            if (params.containsKey(name)) return params.get(name);
            if (body == null || !body.has(name) || body.get(name).isJsonNull()) return null;
            JsonElement e = body.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        Part part(String name) {
            return find(parts, p -> name.equals(p.name));
        }

        private static void parseForm(String raw, Map<String, String> into) throws IOException {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            }
        }

        private static void parseMultipart(byte[] raw, String contentType, List<Part> into) {
            int at = contentType.indexOf("boundary=");
            if (at < 0) return;
            String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(raw, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;   // closing delimiter
                start += 2;                                                                       // CRLF after the delimiter
                int next = indexOf(raw, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                Part p = new Part();
                p.name = headerParam(head, "name");
                p.filename = headerParam(head, "filename");
                int dataEnd = next - 2;                                                           // CRLF before the delimiter
                p.data = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                into.add(p);
                pos = next;
            }
        }

        private static String headerParam(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
