-- User search for the app's AddFriendActivity (jabber:iq:search with a data form): the form has the fields
-- "search" (text) and "Username" (boolean); the result lists each account of the parent host whose name
-- contains the searched text, in the column "jid".
local st = require "util.stanza";
local dataforms = require "util.dataforms";
local usermanager = require "core.usermanager";

local users_host = module:get_option_string("search_users_host", (module.host:gsub("^search%.", "")));

local search_form = dataforms.new {
	title = "User Directory Search";
	instructions = "Find a user by user name";
	{ name = "FORM_TYPE", type = "hidden", value = "jabber:iq:search" };
	{ name = "search", type = "text-single", label = "Search" };
	{ name = "Username", type = "boolean", label = "Username", value = true };
};

module:add_identity("directory", "user", "User search");
module:add_feature("jabber:iq:search");

module:hook("iq-get/host/jabber:iq:search:query", function(event)
	event.origin.send(st.reply(event.stanza):query("jabber:iq:search"):add_child(search_form:form()));
	return true;
end);

module:hook("iq-set/host/jabber:iq:search:query", function(event)
	local origin, stanza = event.origin, event.stanza;
	local form = stanza.tags[1]:get_child("x", "jabber:x:data");
	local fields = form and search_form:data(form) or {};
	local term = (fields.search or ""):lower();
	local reply = st.reply(stanza):query("jabber:iq:search")
		:tag("x", { xmlns = "jabber:x:data", type = "result" })
		:tag("field", { type = "hidden", var = "FORM_TYPE" }):text_tag("value", "jabber:iq:search"):up()
		:tag("reported")
		:tag("field", { var = "jid", label = "JID", type = "jid-single" }):up()
		:tag("field", { var = "Username", label = "Username", type = "text-single" }):up()
		:up();
	if term ~= "" then
		for user in usermanager.users(users_host) do
			if user:lower():find(term, 1, true) then
				reply:tag("item")
					:tag("field", { var = "jid" }):text_tag("value", user .. "@" .. users_host):up()
					:tag("field", { var = "Username" }):text_tag("value", user):up()
					:up();
			end
		end
	end
	origin.send(reply);
	return true;
end);
