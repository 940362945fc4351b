/*
 * Part of the stand-in for the app's web service (see WebService): the group chat's calls. The rooms, their
 * members and the group messages a member missed are those the XMPP server has seen: the web service asks
 * them of the conference service (stubs/xmpp/mod_stub_groupchat.lua) with its own chat account. A name of no
 * member gets no rooms and no messages.
 */
package stubserver;

import static stubserver.WebService.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;

import java.util.Map;
import java.util.function.Function;

class GroupChatCalls {

    private static final String SERVICE = "im.exampleco-chat.example";
    private static final String NAMESPACE = "urn:x-mylifestyle:groupchat";
    private static XMPPConnection connection;

    static void register(WebService service, Map<String, Function<JsonObject, JsonElement>> calls) {
        calls.put("GetRoomNames", request -> ofMember(service, "GetRoomNames", text(request, "Uname")));
        calls.put("GetGroupMembers", request -> ask("GetGroupMembers", text(request, "Uname")));
        calls.put("GetOffLineMsg", request -> ofMember(service, "GetOffLineMsg", text(request, "Uname")));
    }

    /** The call for the chat account of a member (its id in lower case); nothing for another name. */
    private static JsonArray ofMember(WebService service, String call, String user) {
        return service.member(user) == null ? new JsonArray() : ask(call, user);
    }

    /** The conference service's answer to the call, a JSON array. */
    private static synchronized JsonArray ask(String call, String argument) {
        try {
            if (connection == null || !connection.isAuthenticated()) {
                connection = login();
            }
            IQ query = new Query("<query xmlns='" + NAMESPACE + "' call='" + call + "' arg='"
                    + StringUtils.escapeForXML(argument) + "'/>");
            query.setTo("conference." + SERVICE);
            PacketCollector answers = connection.createPacketCollector(new PacketIDFilter(query.getPacketID()));
            connection.sendPacket(query);
            IQ answer = (IQ) answers.nextResult(SmackConfiguration.getPacketReplyTimeout());
            answers.cancel();
            if (!(answer instanceof Query)) {
                throw new IllegalStateException(call + ": " + (answer == null ? "no answer" : answer.toXML()));
            }
            return new JsonParser().parse(((Query) answer).json).getAsJsonArray();
        } catch (XMPPException e) {
            throw new IllegalStateException(e);
        }
    }

    private static XMPPConnection login() throws XMPPException {
        ProviderManager.getInstance().addIQProvider("query", NAMESPACE, (IQProvider) parser -> new Query(parser.nextText()));
        XMPPConnection con = connect();
        try {
            con.getAccountManager().createAccount("mylifestyle-webservice", "webservice");
        } catch (XMPPException exists) {
            // made by an earlier run
        }
        con.login("mylifestyle-webservice", "webservice", "webservice");
        return con;
    }

    /** A connection to the XMPP server, yet to log in; it shows no presence (offline messages stay stored). */
    static XMPPConnection connect() throws XMPPException {
        ConnectionConfiguration config = new ConnectionConfiguration(ChatServers.XMPP_HOST, ChatServers.XMPP_PORT, SERVICE);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        config.setSendPresence(false);
        XMPPConnection con = new XMPPConnection(config);
        con.connect();
        return con;
    }

    /** The query sent, or the JSON text answered. */
    private static class Query extends IQ {
        final String json;

        Query(String json) {
            this.json = json;
        }

        @Override
        public String getChildElementXML() {
            return json;
        }
    }
}
