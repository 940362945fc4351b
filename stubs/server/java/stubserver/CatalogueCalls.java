/*
 * Part of the stand-in for the app's web service (see WebService): the catalogue shown before login (products
 * of a sub-category, one product's details) and the new-member signup (states, PAN and login-name checks, the
 * registration itself).
 */
package stubserver;

import static stubserver.WebService.FAILED;
import static stubserver.WebService.SUCCESS;
import static stubserver.WebService.message;
import static stubserver.WebService.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.function.Function;

class CatalogueCalls {

    /** Member ids given by CustomerReg start here. */
    static final int FIRST_NEW_MEMBER = 1100;

    private final WebService service;

    private CatalogueCalls(WebService service) {
        this.service = service;
    }

    static void register(WebService service, Map<String, Function<JsonObject, JsonElement>> calls) {
        CatalogueCalls catalogue = new CatalogueCalls(service);
        calls.put("CategoryDetails", catalogue::categoryProducts);
        calls.put("PopupDetails", catalogue::productDetails);
        calls.put("GetStates", request -> service.list("signupStates"));
        calls.put("PANchecking", request -> catalogue.check(request, "PAN", text(request, "Chkpan"), "PAN"));
        calls.put("UNameChecking", request -> catalogue.check(request, "Uname", text(request, "Chkuname"), "Username"));
        calls.put("CustomerReg", catalogue::register);
    }

    /** The products of the sub-category named: code, name and picture address. */
    private JsonElement categoryProducts(JsonObject request) {
        JsonArray reply = new JsonArray();
        for (JsonElement product : service.list("products")) {
            JsonObject item = product.getAsJsonObject();
            if (text(item, "CatName").equals(text(request, "CatName"))) {
                JsonObject row = new JsonObject();
                row.addProperty("pdt_code", text(item, "pdt_code"));
                row.addProperty("pdt_name", text(item, "pdt_name"));
                row.addProperty("pdt_img", picture(item));
                reply.add(row);
            }
        }
        return reply;
    }

    /** The product whose code is sent (under CatName), or an empty object. */
    private JsonElement productDetails(JsonObject request) {
        for (JsonElement product : service.list("products")) {
            if (text(product.getAsJsonObject(), "pdt_code").equals(text(request, "CatName"))) {
                JsonObject reply = product.getAsJsonObject().deepCopy();
                reply.addProperty("pdt_img", picture(reply));
                return reply;
            }
        }
        return new JsonObject();
    }

    private String picture(JsonObject product) {
        return service.host() + WebService.IMAGES + text(product, "pdt_img");
    }

    /** The member holding that value (any letter case) in the field, or null. */
    private JsonObject holder(String field, String value) {
        for (JsonElement member : service.list("members")) {
            if (text(member.getAsJsonObject(), field).equalsIgnoreCase(value.trim())) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    /** "FAILED" when the asker is not signed in or the value is already some member's. */
    private JsonElement check(JsonObject request, String field, String value, String label) {
        boolean signedIn = service.signedIn(text(request, "Uid"), text(request, "Pwd")) != null;
        boolean free = signedIn && !value.trim().isEmpty() && holder(field, value) == null;
        JsonObject reply = message(!signedIn ? "Invalid UserID or Password" : free ? label + " available" : label + " not available");
        reply.addProperty("Msg", free ? SUCCESS : FAILED);
        return reply;
    }

    /** A member whose password was sent and who is the sponsor or above him, or null. */
    private JsonObject introducer(JsonObject sponsor, String password) {
        for (JsonElement element : service.list("members")) {
            JsonObject member = element.getAsJsonObject();
            if (text(member, "Password").equals(password)
                    && (member == sponsor || service.inDownline(text(member, "MemberID"), sponsor))) {
                return member;
            }
        }
        return null;
    }

    /** Adds the member under the sponsor (Uid), asked by a member of the sponsor's upline (Pwd). */
    private JsonElement register(JsonObject request) {
        JsonObject sponsor = service.member(text(request, "Uid"));
        String refusal = sponsor == null ? "Invalid Sponsor ID"
                : introducer(sponsor, text(request, "Pwd")) == null ? "Invalid Password"
                : text(request, "idname").trim().isEmpty() || text(request, "loginpwd").isEmpty() ? "Please fill Required fields"
                : holder("PAN", text(request, "pan")) != null ? "PAN not available"
                : holder("Uname", text(request, "loginusername")) != null ? "Username not available" : null;
        JsonObject reply;
        if (refusal != null) {
            reply = message(refusal);
            reply.addProperty("Msg", FAILED);
            return reply;
        }
        int number = FIRST_NEW_MEMBER;
        while (service.member("M" + number) != null) {
            number++;
        }
        JsonObject member = new JsonObject();
        member.addProperty("MemberID", "M" + number);
        member.addProperty("RegID", String.valueOf(1000 + number));
        String[][] fields = {{"Name", "idname"}, {"Password", "loginpwd"}, {"DOB", "dob"}, {"Gender", "gender"},
                {"Mobile", "mobile"}, {"Email", "email"}, {"Address", "address"}, {"City", "city"}, {"State", "state"},
                {"Pincode", "pincode"}, {"PAN", "pan"}, {"Position", "spseries"}, {"Uname", "loginusername"},
                {"Nominee", "Nominee"}, {"NomineeRelation", "Relation"}, {"NomineeAge", "Age"}};
        for (String[] field : fields) {
            member.addProperty(field[0], text(request, field[1]).trim());
        }
        member.addProperty("PAN", text(member, "PAN").toUpperCase());
        member.addProperty("Sponsor", text(sponsor, "MemberID"));
        member.addProperty("DateOfJoining", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        for (String key : new String[]{"Rank", "ProfilePic"}) {
            member.addProperty(key, "");
        }
        for (String key : new String[]{"GSTStatus", "NEFTStatus", "PANStatus", "IsRegEnable", "IsFTEnable", "IsNYDEnable"}) {
            member.addProperty(key, "0");
        }
        member.addProperty("IsOrderEnable", "0.00");
        JsonObject documents = new JsonObject();
        for (String document : HubCalls.DOCUMENTS) {
            documents.addProperty(document, "pending");
        }
        member.add("Documents", documents);
        member.add("Orders", new JsonArray());
        service.list("members").add(member);
        service.mail(text(member, "Email"), "Welcome to MyLifeStyle", "Your Member ID is M" + number);
        reply = message("Registration Successful. Your Member ID is M" + number + " and login name "
                + text(member, "Uname") + ".");
        reply.addProperty("Msg", SUCCESS);
        return reply;
    }
}
