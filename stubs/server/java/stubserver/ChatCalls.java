/*
 * Part of the stand-in for the app's web service (see WebService): the chat's calls — the chat users above and
 * below a member in the sponsor tree, to whom an upline / downline message goes — and the chat account's
 * password, changed with the member's.
 */
package stubserver;

import static stubserver.WebService.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.jivesoftware.smack.XMPPConnection;

import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

class ChatCalls {

    static void register(WebService service, Map<String, Function<JsonObject, JsonElement>> calls) {
        calls.put("GetUplineChat", request -> upline(service, service.member(text(request, "RegID"))));
        calls.put("GetDownlineChat", request -> downline(service, text(request, "RegID")));
    }

    /** The member's sponsors, nearest first: each MemberID (the chat account's name) and Name. */
    private static JsonArray upline(WebService service, JsonObject member) {
        JsonArray users = new JsonArray();
        for (JsonObject above = member == null ? null : service.member(text(member, "Sponsor")); above != null;
                above = service.member(text(above, "Sponsor"))) {
            users.add(user(above));
        }
        return users;
    }

    /** Every member below the member in the sponsor tree. */
    private static JsonArray downline(WebService service, String memberId) {
        JsonArray users = new JsonArray();
        for (JsonElement member : service.list("members")) {
            if (service.inDownline(memberId, member.getAsJsonObject())) {
                users.add(user(member.getAsJsonObject()));
            }
        }
        return users;
    }

    /**
     * Gives the member's chat account (his id in lower case) the new password, logging in with the old one as
     * the account itself would; no such account, another password or no XMPP server: nothing changes.
     */
    static void changePassword(String memberId, String old, String password) {
        try {
            XMPPConnection con = GroupChatCalls.connect();
            try {
                con.login(memberId.toLowerCase(Locale.ROOT), old, "webservice");
                con.getAccountManager().changePassword(password);
            } finally {
                con.disconnect();
            }
        } catch (Exception e) {
            // the member has no chat account with that password, or the XMPP server is not running
        }
    }

    private static JsonObject user(JsonObject member) {
        JsonObject user = new JsonObject();
        user.addProperty("MemberID", text(member, "MemberID"));
        user.addProperty("Name", text(member, "Name"));
        return user;
    }
}
