/*
 * Stand-in for the app's web service, which can't be had: POST <serverAddress><name>, JSON in, JSON text
 * out (../shared/SERVER.md). A small HTTP server on the JDK's HttpServer; every reply is computed from the
 * request and the data loaded from data.json, and what a call changes stays changed for the calls after it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class WebService {

    public static final String PATH = "/MobileApp/MiMobileAppService.svc/";
    static final String IMAGES = "/images/";
    static final String SUCCESS = "SUCCESS";
    static final String FAILED = "FAILED";
    static final String UPDATE = "Please Update latest version from play store.";

    private final HttpServer server;
    private final Map<String, Function<JsonObject, JsonElement>> calls = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private JsonObject data;

    public WebService(int port) throws IOException {
        reset();
        // the chat accounts' passwords, kept by the XMPP server, too
        Runtime.getRuntime().addShutdownHook(new Thread(this::reset));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.createContext(IMAGES, this::image);
        calls.put("MiAppLogin", this::miAppLogin);
        calls.put("GetOTP", this::getOtp);
        calls.put("MobileAppInstallLog", request -> record("installs", request));
        calls.put("ForgotPassword", this::forgotPassword);
        calls.put("ContactForm", request -> record("feedback", request));
        calls.put("CheckUserId", this::checkUserId);
        calls.put("GrievanceCell", this::grievanceCell);
        calls.put("SignOut", this::signOut);
        calls.put("MainCategory", request -> categories(null));
        calls.put("SubCategory", request -> categories(text(request, "CatName")));
        calls.put("CheckSponser", this::checkSponsor);
        calls.put("DownlineDetails", this::downlineDetails);
        HubCalls.register(this, calls);
        LegacyCalls.register(this, calls);
        StatisticsCalls.register(this, calls);
        ShopCalls.register(this, calls);
        DocumentCalls.register(this, calls);
        CatalogueCalls.register(this, calls);
        IncomeCalls.register(this, calls);
        GroupChatCalls.register(this, calls);
        ChatCalls.register(this, calls);
        server.start();
    }

    public String address() {
        return host() + PATH;
    }

    String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The service's data: members, catalogue and what the calls have recorded. */
    public JsonObject data() {
        return data;
    }

    /** Loads data.json afresh, forgetting every change (a changed password also on the member's chat account). */
    public synchronized void reset() {
        JsonObject before = data;
        InputStream in = WebService.class.getResourceAsStream("data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement member : before == null ? new JsonArray() : before.getAsJsonArray("members")) {
            String id = text(member.getAsJsonObject(), "MemberID");
            String password = text(member.getAsJsonObject(), "Password");
            if (member(id) != null && !text(member(id), "Password").equals(password)) {
                ChatCalls.changePassword(id, password, text(member(id), "Password"));
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        JsonElement reply;
        int status = 200;
        try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement request = JsonParser.parseReader(body);
            JsonObject params = request.isJsonObject() ? request.getAsJsonObject() : new JsonObject();
            synchronized (this) {
                JsonObject logged = new JsonObject();
                logged.addProperty("Name", name);
                logged.add("Request", params);
                list("calls").add(logged);
                Function<JsonObject, JsonElement> call = calls.get(name);
                if (call == null || !"POST".equals(exchange.getRequestMethod())) {
                    status = 404;
                    reply = message("No such method: " + name);
                } else {
                    reply = call.apply(params);
                }
            }
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Serves the pictures that replies name (GET /images/<file>). */
    private void image(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring(IMAGES.length());
        try (InputStream in = WebService.class.getResourceAsStream("images/" + file)) {
            if (in == null || file.contains("/")) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = in.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---- helpers ----

    /** The address of the member's picture, or "" when there is none. */
    String picture(JsonObject member) {
        return text(member, "ProfilePic").isEmpty() ? "" : host() + IMAGES + text(member, "ProfilePic");
    }

    static String text(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject message(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Message", message);
        return reply;
    }

    JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The member with that member id, or null. */
    JsonObject member(String memberId) {
        for (JsonElement member : list("members")) {
            if (text(member.getAsJsonObject(), "MemberID").equalsIgnoreCase(memberId)) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member with that RegID, or null. */
    JsonObject byRegId(String regId) {
        for (JsonElement member : list("members")) {
            if (text(member.getAsJsonObject(), "RegID").equals(regId)) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the member lies below the upline in the sponsor tree (the upline itself not included). */
    boolean inDownline(String uplineId, JsonObject member) {
        for (JsonObject above = member == null ? null : member(text(member, "Sponsor")); above != null;
                above = member(text(above, "Sponsor"))) {
            if (text(above, "MemberID").equalsIgnoreCase(uplineId)) {
                return true;
            }
        }
        return false;
    }

    /** The member with that member id and password, or null. */
    JsonObject signedIn(String memberId, String password) {
        JsonObject member = member(memberId);
        return member != null && text(member, "Password").equals(password) ? member : null;
    }

    String digits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }

    /** Stores the request under the list named, with the time it came. */
    JsonObject record(String list, JsonObject request) {
        JsonObject entry = request.deepCopy();
        entry.addProperty("Received", new Date().toString());
        list(list).add(entry);
        return message(SUCCESS);
    }

    /** Keeps a mail the service sends (it sends none for real). */
    void mail(String to, String subject, String body) {
        JsonObject mail = new JsonObject();
        mail.addProperty("To", to);
        mail.addProperty("Subject", subject);
        mail.addProperty("Body", body);
        list("outbox").add(mail);
    }

    // ---- calls ----

    private JsonElement miAppLogin(JsonObject request) {
        JsonObject member = signedIn(text(request, "Uid"), text(request, "Pwd"));
        String latest = text(data, "LatestVersion");
        String info = text(request, "MObinfo");
        String version = info.contains("VERSION:") ? info.substring(info.indexOf("VERSION:") + 8) : latest;
        JsonObject reply = new JsonObject();
        boolean outdated = older(version, latest);
        reply.addProperty("Msg", member != null && !outdated ? SUCCESS : FAILED);
        reply.addProperty("Message", outdated ? UPDATE : member == null ? "Invalid UserID or Password" : "Login Successfully");
        reply.addProperty("Version", latest);
        for (String key : new String[]{"RegID", "Name", "GSTStatus", "NEFTStatus", "PANStatus", "IsOrderEnable",
                "IsRegEnable", "IsFTEnable", "IsNYDEnable", "Uname"}) {
            reply.addProperty(key, member != null && !outdated ? text(member, key) : "");
        }
        reply.addProperty("ProfilePic", member != null && !outdated ? picture(member) : "");
        if (member != null && !outdated) {
            member.addProperty("DeviceToken", text(request, "gcMid"));
            member.addProperty("DevicePhone", text(request, "MobileNo"));
        }
        return reply;
    }

    /** Whether version a (dotted numbers) comes before version b. */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    private JsonElement getOtp(JsonObject request) {
        String mobile = text(request, "MobileNo");
        if (!mobile.matches("[6-9][0-9]{9}")) {
            JsonObject reply = message("Please Enter Valid Mobile Number");
            reply.addProperty("OTP", "");
            return reply;
        }
        String otp = digits(6);
        JsonObject sms = new JsonObject();
        sms.addProperty("MobileNo", mobile);
        sms.addProperty("Text", "<#> Your MyLifeStyle OTP is " + otp + " " + text(data, "SmsHash"));
        list("sms").add(sms);
        JsonObject reply = message(SUCCESS);
        reply.addProperty("OTP", otp);
        return reply;
    }

    private JsonElement forgotPassword(JsonObject request) {
        JsonObject member = member(text(request, "Uid"));
        if (member == null || !sameDay(text(request, "DOB"), "MM/dd/yyyy", text(member, "DOB"), "dd/MM/yyyy")) {
            return message("Invalid UserID or Date of Birth");
        }
        String password = "Ml" + digits(6) + "@a";
        ChatCalls.changePassword(text(member, "MemberID"), text(member, "Password"), password);
        member.addProperty("Password", password);
        mail(text(member, "Email"), "Your new password", "Your new password is " + password);
        return message(SUCCESS);
    }

    private static boolean sameDay(String date, String format, String other, String otherFormat) {
        try {
            return new SimpleDateFormat(format).parse(date).equals(new SimpleDateFormat(otherFormat).parse(other));
        } catch (ParseException e) {
            return false;
        }
    }

    private JsonElement checkUserId(JsonObject request) {
        JsonObject member = member(text(request, "Uid"));
        JsonObject reply = message(member == null ? "Enter Correct UniqueID" : SUCCESS);
        reply.addProperty("UerName", member == null ? "" : text(member, "Name"));
        return reply;
    }

    private JsonElement grievanceCell(JsonObject request) {
        if (member(text(request, "Userid")) == null) {
            return message("Enter Correct UniqueID");
        }
        return record("grievances", request);
    }

    private JsonElement signOut(JsonObject request) {
        JsonObject member = member(text(request, "Memberid"));
        if (member != null) {
            member.addProperty("DeviceToken", "");
        }
        return message(SUCCESS);
    }

    /** A member of the asker's team (himself or his downline): both RegIDs. */
    private JsonElement checkSponsor(JsonObject request) {
        JsonObject from = member(text(request, "FromUid"));
        JsonObject to = member(text(request, "ToUid"));
        boolean team = from != null && to != null && (to == from || inDownline(text(from, "MemberID"), to));
        JsonObject reply = new JsonObject();
        reply.addProperty("Msg", team ? SUCCESS : FAILED);
        reply.addProperty("Result", team ? text(to, "Name") : to == null ? "Invalid Member ID" : "Member ID is not in your Team");
        reply.addProperty("FrmRegId", from == null ? "" : text(from, "RegID"));
        reply.addProperty("ToRegId", team ? text(to, "RegID") : "");
        return reply;
    }

    /** A member of the asker's downline: his RegID, name and address. */
    private JsonElement downlineDetails(JsonObject request) {
        JsonObject member = member(text(request, "DownlineUid"));
        boolean downline = inDownline(text(request, "UniqueID"), member);
        JsonObject reply = message(downline ? SUCCESS : member == null ? "Invalid Downline ID" : "Member ID is not in your Downline");
        reply.addProperty("RegID", downline ? text(member, "RegID") : "");
        reply.addProperty("Name", downline ? text(member, "Name") : "");
        reply.addProperty("Address", downline ? text(member, "Address") + ", " + text(member, "City") : "");
        return reply;
    }

    /** The main categories, or the sub-categories of the one named. */
    private JsonElement categories(String parent) {
        JsonArray reply = new JsonArray();
        for (JsonElement category : list("categories")) {
            JsonObject item = category.getAsJsonObject();
            if (text(item, "Parent").equals(parent == null ? "" : parent)) {
                JsonObject row = new JsonObject();
                row.addProperty("CatName", text(item, "CatName"));
                reply.add(row);
            }
        }
        return reply;
    }
}
