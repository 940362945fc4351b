-- Smack 3.2.1, the app's XMPP library, keeps only the last <status/> of a room's presence, where
-- MultiUserChat.create looks for 201 (room created); prosody puts 110 (own presence) last. This moves 201
-- to the end of the presences the room sends to this host's users.
module:hook("presence/full", function(event)
	local x = event.stanza:get_child("x", "http://jabber.org/protocol/muc#user");
	local created;
	if x then
		x:maptags(function(tag)
			if tag.name == "status" and tag.attr.code == "201" then created = tag; return nil; end
			return tag;
		end);
	end
	if created then x:add_child(created); end
end, 10);
