// Stand-in for the app's PHP/MySQL backend (not the real one, which is not available), written from
// what the app sends and parses; see /work/shared/SERVER-PROTOCOL.md for every script below.
// In-process HTTP server (JDK com.sun.net.httpserver) over an in-memory H2 database (plain JDBC).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The app's backend stand-in. {@code Backend b = Backend.start(0, Backend.SEED); b.url(); b.stop();}
 * Scripts are routed on the last path segment ("/Fetch_bid_summary.php", any host prefix path);
 * photos are served at GET /uploads/&lt;CAR_COUNTRY&gt;/&lt;NAME&gt;.jpg.
 * Replies: 200 when the script did its work; 400 (bad/missing parameter, not a car search), 404 (unknown
 * script, car or photo) with a plain-text reason otherwise.
 */
public final class Backend {

    /** The seed shipped next to this class; relative paths are also looked up above the class folder. */
    public static final Path SEED = Paths.get("stubs", "backend", "seed.sql");

    private static final AtomicInteger COUNTER = new AtomicInteger();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_-]+");

    /** Listing keys L (SERVER-PROTOCOL §2). */
    private static final String L = "CAR_ID, USER_ID, DATE, STATUS, BRAND, SUB_BRAND, FUEL, PRICE_OLD, PRICE, KM, POWER, "
            + "MODEL, CAR_COUNTRY, CAR_CITY, EXTRA_INFO, SEEN, BID, IMAGES";
    /** Personal fields posted by Write_strings_into_all_tables besides USERNAME and PASSWORD. */
    private static final String[] PERSONAL = {"NAME", "COUNTRY", "CITY", "PHONE", "E_MAIL", "BIRTHDAY", "ADDRESS",
            "COMPANY", "LOGIN_METHOD"};
    /** Detail groups (§7): table name, then its text columns; one row per car, keyed by CAR_ID. */
    private static final String[][] GROUPS = {
            {"CONTACT_DATA", "WHATSAPP", "CALL_PHONE", "SMS", "MESSENGER"},
            {"PAYMENT_DATA", "CASH", "BANK"},
            {"CAR_OVERVIEW_DATA", "CHASES", "OUTER_COLOR", "SEATS_TYPE", "SUN_ROOF", "SPRAY"},
            {"CAR_MOTOR_DATA", "TRANSMISSION", "SPEEDS", "MOTOR_CAPACITY", "CYLINDERS"},
            {"CAR_SECURITY_DATA", "DRIVER_AIRBAG", "CO_DRIVER_AIRBAG", "SIDE_AIRBAG", "ABS", "XENON", "SERVO_STEERING",
                    "FIXING_SPEED"},
            {"CAR_MEDIA_DATA", "MP3", "BOARD_COMPUTER", "FINGER_PRINT", "BLUETOOTH", "CD_ROM"},
            {"CAR_EXTRA_DATA", "ELECTRICAL_WINDOWS", "FRONT_SENSOR", "BACK_SENSOR", "ELECTRICAL_MIRRORS",
                    "ELECTRICAL_SEATS", "AIR_CONDITION", "SEAT_HEATING", "NAVIGATION", "MULTIFUNCTION_WHEEL",
                    "RAIN_SENSOR", "ALU_WHEELS"},
    };
    /** The detail columns that hold text; all others are "Y"/"N" flags. */
    private static final List<String> TEXT_DETAILS = Arrays.asList("CHASES", "OUTER_COLOR", "SEATS_TYPE", "SPRAY",
            "TRANSMISSION", "SPEEDS", "MOTOR_CAPACITY", "CYLINDERS");
    /** One car with all detail groups (keys F); detail rows are LEFT JOINed so a car always comes back. */
    private static final String FULL_SELECT;

    static {
        StringBuilder cols = new StringBuilder("SELECT c.*");
        StringBuilder joins = new StringBuilder(" FROM car_basic_data c");
        for (String[] g : GROUPS) {
            for (int i = 1; i < g.length; i++) cols.append(", ").append(g[0]).append('.').append(g[i]);
            joins.append(" LEFT JOIN ").append(g[0]).append(" ON ").append(g[0]).append(".CAR_ID = c.CAR_ID");
        }
        FULL_SELECT = cols.append(joins).append(" WHERE c.CAR_ID = ?").toString();
    }

    private final String jdbcUrl;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Path uploads;
    private final Object bidLock = new Object();
    private volatile boolean stopped;

    private Backend(int port) throws IOException {
        try {
            Class.forName("org.h2.Driver"); // H2 is on the runtime class path only
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("H2 (com.h2database:h2) is not on the class path", e);
        }
        jdbcUrl = "jdbc:h2:mem:valdero" + COUNTER.incrementAndGet() + "_" + UUID.randomUUID().toString().substring(0, 8)
                + ";MODE=MySQL;DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=false;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
        uploads = Files.createTempDirectory("valdero-uploads");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final AtomicInteger threads = new AtomicInteger();
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "valdero-backend-" + threads.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    // ------------------------------------------------------------------ lifecycle and test helpers

    /** Starts a server on 127.0.0.1:port (0 = any free port) with empty tables, then runs the seed if not null. */
    public static Backend start(int port, Path seedOrNull) {
        try {
            Backend b = new Backend(port);
            try {
                b.reset(seedOrNull);
            } catch (RuntimeException e) {
                b.stop();
                throw e;
            }
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;/" */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Stops the server, drops the database and deletes the uploaded photos. */
    public void stop() {
        if (stopped) return;
        stopped = true;
        server.stop(0);
        executor.shutdownNow();
        try (Connection c = DriverManager.getConnection(jdbcUrl); Statement st = c.createStatement()) {
            st.execute("SHUTDOWN");
        } catch (SQLException ignored) {
            // already shut down
        }
        deleteTree(uploads, true);
    }

    /** Recreates every table empty, deletes uploaded photos, then runs the seed script if not null. */
    public synchronized void reset(Path seedOrNull) {
        deleteTree(uploads, false);
        try (Connection c = connect(); Statement st = c.createStatement()) {
            st.execute("DROP ALL OBJECTS");
            for (String sql : schema()) st.execute(sql);
            if (seedOrNull != null) {
                for (String sql : statements(readScript(seedOrNull))) st.execute(sql);
            }
        } catch (SQLException e) {
            throw new IllegalStateException("reset failed: " + e.getMessage(), e);
        }
    }

    /** Runs a parameterized SELECT; each row maps column label to its text (null stays null). */
    public List<Map<String, String>> query(String sql, Object... params) {
        try (Connection c = connect()) {
            return rows(c, sql, params);
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** Runs a parameterized INSERT/UPDATE/DELETE and returns the update count. */
    public int update(String sql, Object... params) {
        try (Connection c = connect()) {
            return exec(c, sql, params);
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** Where an uploaded photo uploads/&lt;country&gt;/&lt;name&gt;.jpg lives (the file may not exist). */
    public File photo(String country, String name) {
        if (!SAFE_NAME.matcher(country).matches() || !SAFE_NAME.matcher(name).matches())
            throw new IllegalArgumentException("bad photo id " + country + "/" + name);
        return uploads.resolve(country).resolve(name + ".jpg").toFile();
    }

    /** Standalone: java backend.Backend [port] [seed.sql] — prints the URL and serves until killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Backend b = start(port, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println(b.url());
    }

    // ------------------------------------------------------------------ schema

    private static List<String> schema() {
        List<String> s = new ArrayList<String>();
        s.add("CREATE TABLE PERSONAL_DATA (USER_ID INT AUTO_INCREMENT PRIMARY KEY,"
                + " USERNAME VARCHAR NOT NULL, PASSWORD VARCHAR NOT NULL,"
                + " NAME VARCHAR DEFAULT '', COUNTRY VARCHAR DEFAULT '', CITY VARCHAR DEFAULT '', PHONE VARCHAR DEFAULT '',"
                + " E_MAIL VARCHAR DEFAULT '', BIRTHDAY VARCHAR DEFAULT '', ADDRESS VARCHAR DEFAULT '',"
                + " COMPANY VARCHAR DEFAULT '', LOGIN_METHOD VARCHAR DEFAULT '',"
                + " ALLOWED_CARS INT NOT NULL DEFAULT 3, CARS_NUMBER INT NOT NULL DEFAULT 0,"
                + " GOLDEN_PROFILE VARCHAR NOT NULL DEFAULT 'N', APP_VERSION INT NOT NULL DEFAULT 0, TOKEN VARCHAR DEFAULT '',"
                + " UNIQUE (USERNAME, PASSWORD))");
        s.add("CREATE TABLE car_basic_data (CAR_ID INT AUTO_INCREMENT PRIMARY KEY, USER_ID INT,"
                + " DATE VARCHAR(19) NOT NULL," // 'YYYY-MM-DD HH:MM:SS': text that orders like time
                + " STATUS VARCHAR DEFAULT '', BRAND VARCHAR DEFAULT '', SUB_BRAND VARCHAR DEFAULT '', FUEL VARCHAR DEFAULT '',"
                + " PRICE_OLD BIGINT NOT NULL DEFAULT 0, PRICE BIGINT NOT NULL DEFAULT 0, KM BIGINT NOT NULL DEFAULT 0,"
                + " POWER INT NOT NULL DEFAULT 0, MODEL INT NOT NULL DEFAULT 0,"
                + " CAR_COUNTRY VARCHAR DEFAULT '', CAR_CITY VARCHAR DEFAULT '', CAR_PHONE VARCHAR DEFAULT '',"
                + " EXTRA_INFO VARCHAR DEFAULT '', SEEN INT NOT NULL DEFAULT 0, BID VARCHAR NOT NULL DEFAULT 'N',"
                + " IMAGES VARCHAR DEFAULT '', PUBLISH INT NOT NULL DEFAULT 1)");
        for (String[] g : GROUPS) {
            StringBuilder t = new StringBuilder("CREATE TABLE ").append(g[0]).append(" (CAR_ID INT PRIMARY KEY");
            for (int i = 1; i < g.length; i++) { // defaults as in the app's tablesData: flags "N", texts ""
                t.append(", ").append(g[i]).append(" VARCHAR NOT NULL DEFAULT '")
                        .append(TEXT_DETAILS.contains(g[i]) ? "" : "N").append('\'');
            }
            s.add(t.append(')').toString());
        }
        // Bid summary rows of a car in BID_ID order: the first is the owner's (start price), then the bids.
        s.add("CREATE TABLE CAR_BID_DATA (BID_ID INT AUTO_INCREMENT PRIMARY KEY, CAR_ID INT NOT NULL,"
                + " USERNAME VARCHAR DEFAULT '', PASSWORD VARCHAR DEFAULT '', PRICE BIGINT NOT NULL,"
                + " DECISION VARCHAR DEFAULT '', TOKEN VARCHAR DEFAULT '', DATE VARCHAR DEFAULT '')");
        s.add("CREATE INDEX CAR_BID_DATA_CAR ON CAR_BID_DATA (CAR_ID)");
        s.add("CREATE TABLE INFORMATION (INFO_ID INT AUTO_INCREMENT PRIMARY KEY, CATEGORY VARCHAR NOT NULL,"
                + " TITLE VARCHAR DEFAULT '', TOPIC VARCHAR DEFAULT '')");
        return s;
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                reply = servePhoto(path.substring("/uploads/".length()));
            } else {
                reply = dispatch(path.substring(path.lastIndexOf('/') + 1), form(ex));
            }
        } catch (Reply r) {
            reply = r;
        } catch (Exception e) {
            reply = new Reply(500, "text/plain; charset=utf-8", "Server error: " + e);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(String script, Map<String, String> p) throws SQLException, IOException {
        switch (script) {
            case "Fetch_car_basic_data_query_num.php": return queryNum(p);
            case "Fetch_car_basic_data_query_pagination.php": return queryPage(p);
            case "Fetch_car_full_desc_carid.php": return fullCar(p);
            case "Fetch_user_own_car_username_password.php": return userCars(p);
            case "Fetch_user_liked_cars.php": return likedCars(p);
            case "Fetch_bid_summary.php": return bidSummary(p);
            case "Update_bid_summary.php": return addBid(p);
            case "Update_Bid_Decisions.php": return decisions(p);
            case "Edit_car_basic_data_change_extra_info.php": return changeExtraInfo(p);
            case "Edit_car_basic_data_delete_car.php": return deleteCar(p);
            case "Edit_car_basic_data_change_price.php": return changePrice(p);
            case "updatePhoto.php": return uploadPhoto(p);
            case "Write_strings_into_all_tables.php": return postCar(p);
            case "CheckPostingAvailabitiy.php": return checkPosting(p);
            case "Clean_images.php": return cleanImages(p);
            case "Fetch_information.php": return information(p);
            default: throw new Reply(404, "text/plain; charset=utf-8", "Unknown script: " + script);
        }
    }

    /** The x-www-form-urlencoded body (Volley: "K=v&K2=v2&"), after any query-string parameters. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<String, String>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        parseForm(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** A reply; also thrown to answer early with a 4xx and its reason. */
    private static final class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            super(null, null, false, false);
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Reply json(String body) {
        return new Reply(200, "application/json; charset=utf-8", body);
    }

    private static Reply text(String body) {
        return new Reply(200, "text/plain; charset=utf-8", body);
    }

    private static Reply fail(int status, String reason) {
        return new Reply(status, "text/plain; charset=utf-8", reason);
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null) throw fail(400, "Missing parameter " + key);
        return v;
    }

    private static int carId(Map<String, String> p) {
        String v = need(p, "CarID").trim();
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw fail(400, "CarID must be a number: " + v);
        }
    }

    private static Reply carNotFound(int carId) {
        return fail(404, "Car " + carId + " not found");
    }

    // ------------------------------------------------------------------ search

    /** The app's search as buildQuery and resultActivity write it: a SELECT on car_basic_data, its filter and sort. */
    private static final Pattern SEARCH = Pattern.compile("SELECT\\s+(?:\\*|[\\w\\s,]+?)\\s+FROM\\s+car_basic_data\\s+WHERE\\s+"
            + "PUBLISH\\s*=\\s*(\\d+)((?:\\s+AND\\s+\\w+\\s*(?:=\\s*'[^']*'|BETWEEN\\s+[\\d.-]+\\s+AND\\s+[\\d.-]+|>=\\s*[\\d.-]+))*)"
            + "(?:\\s+ORDER\\s+BY\\s+(DATE|PRICE|KM|MODEL)\\s+(ASC|DESC))?\\s*;?\\s*");
    private static final Pattern CONDITION = Pattern.compile(
            "AND\\s+(\\w+)\\s*(?:=\\s*'([^']*)'|BETWEEN\\s+([\\d.-]+)\\s+AND\\s+([\\d.-]+)|>=\\s*([\\d.-]+))");
    private static final List<String> FILTER_TEXT = Arrays.asList("CAR_COUNTRY", "CAR_CITY", "FUEL", "BRAND", "SUB_BRAND", "STATUS");
    private static final List<String> FILTER_RANGE = Arrays.asList("PRICE", "KM", "POWER", "MODEL");

    /**
     * The received QUERY read as a filter, never run: returns the server's own SELECT, with each value added to
     * params; anything else is refused.
     */
    private static String receivedSearch(Map<String, String> p, List<Object> params) {
        Matcher m = SEARCH.matcher(need(p, "QUERY").trim());
        if (!m.matches()) throw fail(400, "QUERY is not a car search");
        StringBuilder sql = new StringBuilder("SELECT " + L + " FROM car_basic_data WHERE PUBLISH = ?");
        params.add(Integer.valueOf(m.group(1)));
        Matcher c = CONDITION.matcher(m.group(2));
        try {
            while (c.find()) {
                String column = c.group(1);
                if (c.group(2) != null && FILTER_TEXT.contains(column)) {
                    sql.append(" AND ").append(column).append(" = ?");
                    params.add(c.group(2));
                } else if (c.group(3) != null && FILTER_RANGE.contains(column)) {
                    sql.append(" AND ").append(column).append(" BETWEEN ? AND ?");
                    params.add(new BigDecimal(c.group(3)));
                    params.add(new BigDecimal(c.group(4)));
                } else if (c.group(5) != null && FILTER_RANGE.contains(column)) {
                    sql.append(" AND ").append(column).append(" >= ?");
                    params.add(new BigDecimal(c.group(5)));
                } else {
                    throw fail(400, "QUERY filters on an unknown column: " + column);
                }
            }
        } catch (NumberFormatException e) {
            throw fail(400, "QUERY has a bad number: " + e.getMessage());
        }
        if (m.group(3) != null) sql.append(" ORDER BY ").append(m.group(3)).append(' ').append(m.group(4));
        return sql.toString();
    }

    private Reply queryNum(Map<String, String> p) {
        List<Object> params = new ArrayList<Object>();
        String sql = receivedSearch(p, params);
        String n;
        try (Connection c = connect()) {
            n = rows(c, "SELECT COUNT(*) AS N FROM (" + sql + ") AS S", params.toArray()).get(0).get("N");
        } catch (SQLException e) {
            throw fail(400, "Bad QUERY: " + e.getMessage());
        }
        return json(Json.array(Collections.singletonList(Collections.singletonMap("NUMER_OF_ROWS", n))));
    }

    private Reply queryPage(Map<String, String> p) {
        List<Object> params = new ArrayList<Object>();
        String sql = receivedSearch(p, params);
        int page = positive(p, "PAGE", 1);
        int items = positive(p, "ITEMS_IN_PAGE", 15);
        params.add(items);
        params.add((long) (page - 1) * items);
        List<Map<String, String>> cars;
        try (Connection c = connect()) {
            cars = rows(c, sql + " LIMIT ? OFFSET ?", params.toArray());
        } catch (SQLException e) {
            throw fail(400, "Bad QUERY: " + e.getMessage());
        }
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        out.add(Collections.singletonMap("FETCH", cars.isEmpty() ? "NO" : "GO"));
        out.addAll(cars);
        return json(Json.array(out));
    }

    private static int positive(Map<String, String> p, String key, int dflt) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) return dflt;
        try {
            int n = Integer.parseInt(v.trim());
            if (n >= 1) return n;
        } catch (NumberFormatException ignored) {
            // reported below
        }
        throw fail(400, key + " must be a positive number: " + v);
    }

    // ------------------------------------------------------------------ cars

    private Reply fullCar(Map<String, String> p) throws SQLException {
        int id = carId(p);
        try (Connection c = connect()) {
            exec(c, "UPDATE car_basic_data SET SEEN = SEEN + 1 WHERE CAR_ID = ?", id);
            return json(Json.array(rows(c, FULL_SELECT, id))); // [] for an unknown car
        }
    }

    private Reply likedCars(Map<String, String> p) throws SQLException {
        List<Object> ids = new ArrayList<Object>();
        StringBuilder marks = new StringBuilder();
        for (String s : need(p, "LIKED_CARS").split(",")) {
            try {
                ids.add(Integer.parseInt(s.trim()));
                marks.append(marks.length() == 0 ? "?" : ", ?");
            } catch (NumberFormatException ignored) {
                // empty or foreign entry: skipped
            }
        }
        if (ids.isEmpty()) return json("[]");
        try (Connection c = connect()) {
            return json(Json.array(rows(c, "SELECT " + L + " FROM car_basic_data WHERE CAR_ID IN (" + marks
                    + ") ORDER BY CAR_ID", ids.toArray())));
        }
    }

    private Reply changeExtraInfo(Map<String, String> p) throws SQLException {
        int id = carId(p);
        String info = need(p, "ExtraInfo");
        try (Connection c = connect()) {
            if (exec(c, "UPDATE car_basic_data SET EXTRA_INFO = ? WHERE CAR_ID = ?", info, id) == 0) return carNotFound(id);
        }
        return text("Extra info updated");
    }

    private Reply changePrice(Map<String, String> p) throws SQLException {
        int id = carId(p);
        String price = need(p, "Price").trim();
        long value;
        try {
            value = Long.parseLong(price);
        } catch (NumberFormatException e) {
            return fail(400, "Price must be a whole number: " + price);
        }
        try (Connection c = connect()) {
            // PRICE_OLD keeps the price before this change, so the list strikes it through
            if (exec(c, "UPDATE car_basic_data SET PRICE_OLD = PRICE, PRICE = ? WHERE CAR_ID = ?", value, id) == 0)
                return carNotFound(id);
        }
        return text("Price updated");
    }

    private Reply deleteCar(Map<String, String> p) throws SQLException {
        int id = carId(p);
        String images = p.get("Images_IDs");
        try (Connection c = connect()) {
            c.setAutoCommit(false);
            try {
                List<Map<String, String>> car = rows(c, "SELECT USER_ID FROM car_basic_data WHERE CAR_ID = ?", id);
                if (car.isEmpty()) return carNotFound(id);
                for (String[] g : GROUPS) exec(c, "DELETE FROM " + g[0] + " WHERE CAR_ID = ?", id);
                exec(c, "DELETE FROM CAR_BID_DATA WHERE CAR_ID = ?", id);
                exec(c, "DELETE FROM car_basic_data WHERE CAR_ID = ?", id);
                exec(c, "UPDATE PERSONAL_DATA SET CARS_NUMBER = CARS_NUMBER - 1 WHERE USER_ID = ? AND CARS_NUMBER > 0",
                        car.get(0).get("USER_ID"));
                c.commit();
            } finally {
                if (!c.getAutoCommit()) c.rollback();
            }
        }
        int removed = deletePhotos(images);
        return text("Car deleted" + (removed > 0 ? ", " + removed + " photo(s) removed" : ""));
    }

    // ------------------------------------------------------------------ account and posting

    /** USER_ID of USERNAME+PASSWORD, or null; blank credentials count as nobody signed in. */
    private static Integer userId(Connection c, String username, String password) throws SQLException {
        if (username == null || password == null || username.trim().isEmpty() || password.trim().isEmpty()) return null;
        List<Map<String, String>> r = rows(c, "SELECT USER_ID FROM PERSONAL_DATA WHERE USERNAME = ? AND PASSWORD = ?",
                username, password);
        return r.isEmpty() ? null : Integer.valueOf(r.get(0).get("USER_ID"));
    }

    /** The user's id, creating the user (defaults: ALLOWED_CARS 3, GOLDEN_PROFILE "N") when absent. */
    private static int userIdOrCreate(Connection c, String username, String password, String name) throws SQLException {
        Integer id = userId(c, username, password);
        if (id != null) return id;
        try {
            exec(c, "INSERT INTO PERSONAL_DATA (USERNAME, PASSWORD, NAME) VALUES (?, ?, ?)", username, password, name);
        } catch (SQLException e) {
            // created meanwhile by a concurrent request (UNIQUE (USERNAME, PASSWORD)): use that row
        }
        id = userId(c, username, password);
        if (id == null) throw new SQLException("could not create user " + username);
        return id;
    }

    private Reply userCars(Map<String, String> p) throws SQLException {
        String username = p.get("USERNAME");
        String password = p.get("PASSWORD");
        try (Connection c = connect()) {
            if (!signedIn(username, password)) return json("[]"); // nobody signed in
            int uid = userIdOrCreate(c, username, password, username);
            if (p.get("LOGIN") != null) exec(c, "UPDATE PERSONAL_DATA SET LOGIN_METHOD = ? WHERE USER_ID = ?", p.get("LOGIN"), uid);
            if (p.get("TOKEN") != null) exec(c, "UPDATE PERSONAL_DATA SET TOKEN = ? WHERE USER_ID = ?", p.get("TOKEN"), uid);
            try {
                exec(c, "UPDATE PERSONAL_DATA SET APP_VERSION = ? WHERE USER_ID = ?",
                        Integer.parseInt(String.valueOf(p.get("APP_VERSION")).trim()), uid);
            } catch (NumberFormatException ignored) {
                // no or no integer APP_VERSION sent: keep the stored one
            }
            List<Map<String, String>> out = rows(c, "SELECT ALLOWED_CARS, CARS_NUMBER, NAME, APP_VERSION, GOLDEN_PROFILE"
                    + " FROM PERSONAL_DATA WHERE USER_ID = ?", uid);
            out.addAll(rows(c, "SELECT CAR_ID, DATE, BID, CASE WHEN BID = 'Y' THEN CAST((SELECT COUNT(*) FROM CAR_BID_DATA b"
                    + " WHERE b.CAR_ID = c.CAR_ID AND b.DECISION = 'D') AS VARCHAR) ELSE '0' END AS DECISION,"
                    + " PRICE_OLD, PRICE, EXTRA_INFO, BRAND, SUB_BRAND, IMAGES FROM car_basic_data c"
                    + " WHERE USER_ID = ? ORDER BY DATE DESC, CAR_ID DESC", uid));
            return json(Json.array(out));
        }
    }

    private static boolean signedIn(String username, String password) {
        return username != null && password != null && !username.trim().isEmpty() && !password.trim().isEmpty();
    }

    private Reply checkPosting(Map<String, String> p) throws SQLException {
        try (Connection c = connect()) {
            Integer uid = userId(c, p.get("USERNAME"), p.get("PASSWORD"));
            if (uid == null) return json("[]");
            Map<String, Object> row = new LinkedHashMap<String, Object>(rows(c, "SELECT ALLOWED_CARS, CARS_NUMBER, NAME,"
                    + " COUNTRY, CITY, ADDRESS, BIRTHDAY, PHONE FROM PERSONAL_DATA WHERE USER_ID = ?", uid).get(0));
            row.put("ALLOWED_CARS", Integer.valueOf((String) row.get("ALLOWED_CARS")));
            row.put("CARS_NUMBER", Integer.valueOf((String) row.get("CARS_NUMBER")));
            return json(Json.array(Collections.singletonList(row)));
        }
    }

    private static Reply postReply(boolean available, boolean done, String message) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        out.add(Collections.singletonMap("availability", available ? "YES" : "NO"));
        out.add(Collections.singletonMap("debug", done ? "DONE" : "NO"));
        out.add(Collections.singletonMap("debug_message", message));
        return json(Json.array(out));
    }

    private static long number(Map<String, String> p, String key) {
        String v = p.get(key) == null ? "" : p.get(key).trim();
        if (v.isEmpty()) return 0;
        try {
            long n = Long.parseLong(v);
            if (n >= 0 && (n <= Integer.MAX_VALUE || key.equals("PRICE") || key.equals("KM"))) return n;
        } catch (NumberFormatException ignored) {
            // reported below
        }
        throw new IllegalArgumentException(key + " must be a whole number, not \"" + v + "\"");
    }

    /** Write_strings_into_all_tables: upsert the user, check the car limit, insert the car and its groups. */
    private Reply postCar(Map<String, String> p) throws SQLException {
        String username = p.get("USERNAME");
        String password = p.get("PASSWORD");
        if (!signedIn(username, password)) return postReply(false, false, "Sign in before posting a car");
        try (Connection c = connect()) {
            c.setAutoCommit(false);
            try {
                int uid = userIdOrCreate(c, username, password, p.get("NAME") == null ? username : p.get("NAME"));
                StringBuilder set = new StringBuilder();
                List<Object> values = new ArrayList<Object>();
                for (String k : PERSONAL) {
                    if (p.get(k) == null) continue;
                    set.append(set.length() == 0 ? "" : ", ").append(k).append(" = ?");
                    values.add(p.get(k));
                }
                if (values.size() > 0) {
                    values.add(uid);
                    exec(c, "UPDATE PERSONAL_DATA SET " + set + " WHERE USER_ID = ?", values.toArray());
                }
                Map<String, String> user = rows(c, "SELECT ALLOWED_CARS, CARS_NUMBER FROM PERSONAL_DATA WHERE USER_ID = ?",
                        uid).get(0);
                boolean available = Integer.parseInt(user.get("CARS_NUMBER")) < Integer.parseInt(user.get("ALLOWED_CARS"));
                long price, km, power, model;
                try {
                    price = number(p, "PRICE");
                    km = number(p, "KM");
                    power = number(p, "POWER");
                    model = number(p, "MODEL");
                } catch (IllegalArgumentException e) {
                    c.commit(); // the personal data stays updated
                    return postReply(available, false, e.getMessage());
                }
                // atomic check-and-count: CARS_NUMBER < ALLOWED_CARS
                if (exec(c, "UPDATE PERSONAL_DATA SET CARS_NUMBER = CARS_NUMBER + 1 WHERE USER_ID = ?"
                        + " AND CARS_NUMBER < ALLOWED_CARS", uid) == 0) {
                    c.commit();
                    return postReply(false, false, "You already have " + user.get("CARS_NUMBER") + " of "
                            + user.get("ALLOWED_CARS") + " allowed cars");
                }
                String now = LocalDateTime.now().format(DATE);
                String bid = p.get("BID") == null ? "N" : p.get("BID");
                int carId;
                try (PreparedStatement ps = c.prepareStatement("INSERT INTO car_basic_data (USER_ID, DATE, STATUS, BRAND,"
                        + " SUB_BRAND, FUEL, PRICE_OLD, PRICE, KM, POWER, MODEL, CAR_COUNTRY, CAR_CITY, CAR_PHONE, EXTRA_INFO,"
                        + " SEEN, BID, IMAGES, PUBLISH) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?, 1)",
                        Statement.RETURN_GENERATED_KEYS)) {
                    bind(ps, uid, now, str(p, "STATUS"), str(p, "BRAND"), str(p, "SUB_BRAND"), str(p, "FUEL"), price, price,
                            km, (int) power, (int) model, str(p, "CAR_COUNTRY"), str(p, "CAR_CITY"), str(p, "CAR_PHONE"),
                            str(p, "EXTRA_INFO"), bid, str(p, "IMAGES"));
                    ps.executeUpdate();
                    try (ResultSet keys = ps.getGeneratedKeys()) {
                        keys.next();
                        carId = keys.getInt(1);
                    }
                }
                for (String[] g : GROUPS) {
                    StringBuilder cols = new StringBuilder("CAR_ID");
                    StringBuilder marks = new StringBuilder("?");
                    List<Object> vals = new ArrayList<Object>();
                    vals.add(carId);
                    for (int i = 1; i < g.length; i++) {
                        if (p.get(g[i]) == null) continue; // not sent (MESSENGER): column default "N"
                        cols.append(", ").append(g[i]);
                        marks.append(", ?");
                        vals.add(p.get(g[i]));
                    }
                    exec(c, "INSERT INTO " + g[0] + " (" + cols + ") VALUES (" + marks + ")", vals.toArray());
                }
                if ("Y".equals(bid)) {
                    exec(c, "INSERT INTO CAR_BID_DATA (CAR_ID, USERNAME, PASSWORD, PRICE, DECISION, TOKEN, DATE)"
                            + " VALUES (?, ?, ?, ?, '', ?, ?)", carId, username, password, price, str(p, "TOKEN"), now);
                }
                c.commit();
                return postReply(true, true, String.valueOf(carId));
            } catch (SQLException e) {
                c.rollback();
                return postReply(true, false, "Database error: " + e.getMessage());
            }
        }
    }

    private static String str(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key);
    }

    // ------------------------------------------------------------------ bids

    /** Fetch_bid_summary: the rows without passwords; the start row's OWNER is "Y" when the posted USERNAME/PASSWORD own the car. */
    private Reply bidSummary(Map<String, String> p) throws SQLException {
        int id = carId(p);
        try (Connection c = connect()) {
            List<Map<String, String>> bids = rows(c, "SELECT USERNAME, PASSWORD, PRICE, DECISION, TOKEN, DATE FROM CAR_BID_DATA"
                    + " WHERE CAR_ID = ? ORDER BY BID_ID", id);
            for (int i = 0; i < bids.size(); i++) {
                String password = bids.get(i).remove("PASSWORD");
                if (i == 0) bids.get(0).put("OWNER", isOwner(bids.get(0).get("USERNAME"), password, p) ? "Y" : "N");
            }
            return json(Json.array(bids));
        }
    }

    private static boolean isOwner(String username, String password, Map<String, String> user) {
        return !str(user, "PASSWORD").isEmpty() && str(user, "USERNAME").equals(username) && str(user, "PASSWORD").equals(password);
    }

    /** Update_bid_summary: append the posted bid object {USERNAME, PASSWORD, PRICE, DECISION, TOKEN, DATE}. */
    private Reply addBid(Map<String, String> p) throws SQLException {
        int id = carId(p);
        Map<String, String> bid;
        try {
            bid = Json.parseFlatObject(need(p, "Bid"));
        } catch (IllegalArgumentException e) {
            return fail(400, "Bid is not a JSON object: " + e.getMessage());
        }
        long price;
        try {
            price = Long.parseLong(str(bid, "PRICE").trim());
        } catch (NumberFormatException e) {
            return fail(400, "Bid PRICE must be a whole number: " + bid.get("PRICE"));
        }
        String decision = str(bid, "DECISION").trim().isEmpty() ? "D" : bid.get("DECISION").trim();
        synchronized (bidLock) {
            try (Connection c = connect()) {
                List<Map<String, String>> car = rows(c, "SELECT USER_ID, DATE, PRICE_OLD, BID FROM car_basic_data"
                        + " WHERE CAR_ID = ?", id);
                if (car.isEmpty()) return carNotFound(id);
                if (!"Y".equals(car.get(0).get("BID"))) return fail(400, "Car " + id + " takes no bids");
                if (rows(c, "SELECT BID_ID FROM CAR_BID_DATA WHERE CAR_ID = ?", id).isEmpty()) {
                    // no summary yet (car put in without one): start it with the owner's row
                    exec(c, "INSERT INTO CAR_BID_DATA (CAR_ID, USERNAME, PASSWORD, PRICE, DECISION, TOKEN, DATE)"
                            + " SELECT ?, u.USERNAME, u.PASSWORD, ?, '', u.TOKEN, ? FROM PERSONAL_DATA u WHERE u.USER_ID = ?",
                            id, Long.valueOf(car.get(0).get("PRICE_OLD")), car.get(0).get("DATE"), car.get(0).get("USER_ID"));
                }
                Map<String, String> start = rows(c, "SELECT USERNAME, PASSWORD FROM CAR_BID_DATA WHERE CAR_ID = ?"
                        + " ORDER BY BID_ID LIMIT 1", id).get(0);
                if (isOwner(start.get("USERNAME"), start.get("PASSWORD"), bid)) return fail(403, "The owner cannot bid on his car");
                exec(c, "INSERT INTO CAR_BID_DATA (CAR_ID, USERNAME, PASSWORD, PRICE, DECISION, TOKEN, DATE)"
                                + " VALUES (?, ?, ?, ?, ?, ?, ?)", id, str(bid, "USERNAME"), str(bid, "PASSWORD"), price,
                        decision, str(bid, "TOKEN"), str(bid, "DATE"));
            }
        }
        return text("Bid added");
    }

    /** Update_Bid_Decisions: {"&lt;row index in the Fetch_bid_summary array&gt;":"Y"|"N", ...}; row 0 is the owner's. */
    private Reply decisions(Map<String, String> p) throws SQLException {
        int id = carId(p);
        Map<String, String> decisions;
        try {
            decisions = Json.parseFlatObject(need(p, "ArrayDecisions"));
        } catch (IllegalArgumentException e) {
            return fail(400, "ArrayDecisions is not a JSON object: " + e.getMessage());
        }
        int changed = 0;
        synchronized (bidLock) {
            try (Connection c = connect()) {
                List<Map<String, String>> bids = rows(c, "SELECT BID_ID FROM CAR_BID_DATA WHERE CAR_ID = ? ORDER BY BID_ID", id);
                if (bids.isEmpty()) return fail(404, "Car " + id + " has no bids");
                for (Map.Entry<String, String> e : decisions.entrySet()) {
                    int row;
                    try {
                        row = Integer.parseInt(e.getKey().trim());
                    } catch (NumberFormatException ex) {
                        continue;
                    }
                    String d = e.getValue().trim();
                    if (row < 1 || row >= bids.size() || !(d.equals("Y") || d.equals("N"))) continue;
                    changed += exec(c, "UPDATE CAR_BID_DATA SET DECISION = ? WHERE BID_ID = ?", d,
                            Integer.valueOf(bids.get(row).get("BID_ID")));
                }
            }
        }
        return text("Decisions updated: " + changed);
    }

    // ------------------------------------------------------------------ photos and information

    private Reply uploadPhoto(Map<String, String> p) throws IOException {
        String name = str(p, "NAME");
        String country = str(p, "CAR_COUNTRY");
        if (!SAFE_NAME.matcher(name).matches() || !SAFE_NAME.matcher(country).matches())
            return json(Json.object(Collections.singletonMap("response", "Invalid NAME or CAR_COUNTRY")));
        byte[] jpeg;
        try {
            jpeg = Base64.getMimeDecoder().decode(str(p, "IMAGE"));
        } catch (IllegalArgumentException e) {
            jpeg = new byte[0];
        }
        if (jpeg.length == 0)
            return json(Json.object(Collections.singletonMap("response", "No valid IMAGE received")));
        File f = photo(country, name);
        Files.createDirectories(f.getParentFile().toPath());
        Files.write(f.toPath(), jpeg);
        return json(Json.object(Collections.singletonMap("response", "Image uploaded successfully")));
    }

    private Reply servePhoto(String rest) throws IOException {
        int slash = rest.indexOf('/');
        if (slash < 0 || !rest.endsWith(".jpg")) throw fail(404, "No such photo");
        String country = rest.substring(0, slash);
        String name = rest.substring(slash + 1, rest.length() - 4);
        if (!SAFE_NAME.matcher(country).matches() || !SAFE_NAME.matcher(name).matches()) throw fail(404, "No such photo");
        File f = photo(country, name);
        if (!f.isFile()) throw fail(404, "No such photo");
        return new Reply(200, "image/jpeg", Files.readAllBytes(f.toPath()));
    }

    /** Deletes uploads/&lt;c&gt;/&lt;id&gt;.jpg for each "&lt;c&gt;/&lt;id&gt;" entry of a comma list. */
    private int deletePhotos(String list) {
        int n = 0;
        if (list == null) return 0;
        for (String entry : list.split(",")) {
            String e = entry.trim();
            int slash = e.indexOf('/');
            if (slash < 0) continue;
            String country = e.substring(0, slash);
            String name = e.substring(slash + 1);
            if (SAFE_NAME.matcher(country).matches() && SAFE_NAME.matcher(name).matches() && photo(country, name).delete()) n++;
        }
        return n;
    }

    private Reply cleanImages(Map<String, String> p) {
        return text("Deleted " + deletePhotos(need(p, "IMAGES_IDS")) + " image(s)");
    }

    private Reply information(Map<String, String> p) throws SQLException {
        String topic = str(p, "TOPIC").trim();
        try (Connection c = connect()) {
            return json(Json.array(topic.isEmpty()
                    ? rows(c, "SELECT TITLE, TOPIC FROM INFORMATION ORDER BY INFO_ID")
                    : rows(c, "SELECT TITLE, TOPIC FROM INFORMATION WHERE CATEGORY = ? ORDER BY INFO_ID", topic)));
        }
    }

    // ------------------------------------------------------------------ JDBC

    private Connection connect() throws SQLException {
        if (stopped) throw new IllegalStateException("backend stopped");
        return DriverManager.getConnection(jdbcUrl);
    }

    private static void bind(PreparedStatement ps, Object... params) throws SQLException {
        for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
    }

    private static int exec(Connection c, String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            bind(ps, params);
            return ps.executeUpdate();
        }
    }

    private static List<Map<String, String>> rows(Connection c, String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            bind(ps, params);
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                List<Map<String, String>> out = new ArrayList<Map<String, String>>();
                while (rs.next()) {
                    Map<String, String> row = new LinkedHashMap<String, String>();
                    for (int i = 1; i <= md.getColumnCount(); i++) row.put(md.getColumnLabel(i), rs.getString(i));
                    out.add(row);
                }
                return out;
            }
        }
    }

    // ------------------------------------------------------------------ files

    /** Reads a script: the path as given, else relative to a folder above the compiled classes, else /backend/&lt;file&gt; on the class path. */
    private static String readScript(Path path) {
        try {
            if (Files.isRegularFile(path)) return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
            if (!path.isAbsolute() && Backend.class.getProtectionDomain().getCodeSource() != null) {
                Path dir = Paths.get(Backend.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                for (; dir != null; dir = dir.getParent()) {
                    Path f = dir.resolve(path);
                    if (Files.isRegularFile(f)) return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                }
            }
            try (InputStream in = Backend.class.getResourceAsStream("/backend/" + path.getFileName())) {
                if (in != null) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[8192];
                    for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                    return new String(buf.toByteArray(), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | RuntimeException e) {
            // code source not a file folder: fall through
        }
        throw new IllegalArgumentException("SQL script not found: " + path + " (working directory "
                + new File("").getAbsolutePath() + ")");
    }

    /** Splits a script at ';' outside quotes, dropping "--" comment lines. */
    private static List<String> statements(String script) {
        StringBuilder text = new StringBuilder();
        for (String line : script.split("\r?\n")) {
            if (!line.trim().startsWith("--")) text.append(line).append('\n');
        }
        List<String> out = new ArrayList<String>();
        StringBuilder cur = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '\'') quoted = !quoted;
            if (ch == ';' && !quoted) {
                if (cur.toString().trim().length() > 0) out.add(cur.toString().trim());
                cur.setLength(0);
            } else {
                cur.append(ch);
            }
        }
        if (cur.toString().trim().length() > 0) out.add(cur.toString().trim());
        return out;
    }

    private static void deleteTree(Path root, boolean includingRoot) {
        if (!Files.exists(root)) return;
        try (Stream<Path> walk = Files.walk(root)) {
            List<Path> all = new ArrayList<Path>();
            walk.forEach(all::add);
            all.sort(Comparator.reverseOrder());
            for (Path f : all) {
                if (includingRoot || !f.equals(root)) Files.deleteIfExists(f);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
