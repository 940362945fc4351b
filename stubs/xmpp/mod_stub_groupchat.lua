-- What the local web service (stubserver.GroupChatCalls) learns of the group chat, on the conference
-- component: the rooms a user belongs to (affiliation owner, admin or member), a room's members, and the
-- group messages each member missed while not in the room (kept until fetched). Asked by an IQ get
-- <query xmlns='urn:x-mylifestyle:groupchat' call='GetRoomNames|GetGroupMembers|GetOffLineMsg' arg='...'/>,
-- answered with the JSON array of the web service's reply as the query's text.
local st = require "util.stanza";
local json = require "util.json";
local jid = require "util.jid";

local xmlns = "urn:x-mylifestyle:groupchat";
local mod_muc = module:depends "muc";
local missed = module:open_store("stub_missed_groupchat");
local users_host = module:get_option_string("groupchat_users_host", (module.host:gsub("^conference%.", "")));
local belongs = { owner = true, admin = true, member = true };

local function owner(room)
	for user in room:each_affiliation("owner") do return user; end
	return "";
end

local function present(room, user)
	for _, occupant in room:each_occupant() do
		if occupant.bare_jid == user then return true; end
	end
	return false;
end

module:hook("muc-broadcast-message", function(event)
	local room, stanza = event.room, event.stanza;
	local body = stanza:get_child_text("body");
	local sender = room:get_occupant_by_nick(stanza.attr.from);
	if not body or not sender then return; end
	for user, affiliation in room:each_affiliation() do
		if belongs[affiliation] and user ~= sender.bare_jid and not present(room, user) then
			local name = jid.node(user);
			local list = missed:get(name) or {};
			table.insert(list, { ToJid = room.jid, FromJid = sender.bare_jid, Body = body,
				SentDate = string.format("%d", os.time() * 1000) });
			missed:set(name, list);
		end
	end
end);

local calls = {
	GetRoomNames = function(user)
		local rooms = {};
		for room in mod_muc.each_room() do
			if belongs[room:get_affiliation(user .. "@" .. users_host) or ""] then
				table.insert(rooms, { GroupName = jid.node(room.jid), GroupOwner = owner(room) });
			end
		end
		return rooms;
	end;
	GetGroupMembers = function(name)
		local members, room = {}, mod_muc.get_room_from_jid(name .. "@" .. module.host);
		for user in (room and room:each_affiliation("member") or function() end) do
			table.insert(members, { GroupMember = user });
		end
		return members;
	end;
	GetOffLineMsg = function(user)
		local list = missed:get(user) or {};
		missed:set(user, nil);
		return list;
	end;
};

module:hook("iq-get/host/" .. xmlns .. ":query", function(event)
	local query = event.stanza.tags[1];
	local call = calls[query.attr.call or ""];
	if not call then
		event.origin.send(st.error_reply(event.stanza, "cancel", "item-not-found"));
	else
		local reply = call((query.attr.arg or ""):lower());
		event.origin.send(st.reply(event.stanza):tag("query", { xmlns = xmlns })
			:text(json.encode_array(reply)));
	end
	return true;
end);
