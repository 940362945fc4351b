-- Prosody for the app's chat (filled in and started by stubs/xmpp/start).
run_as_root = true
pidfile = nil
data_path = "@DATA@"
plugin_paths = { "@PLUGINS@" }
log = { info = "@LOG@" }
interfaces = { "127.0.0.1" }
c2s_ports = { @PORT@ }
modules_enabled = {
  "roster"; "saslauth"; "disco"; "presence"; "message"; "iq"; "ping";
  "register"; "offline"; "vcard"; "private"; "time"; "version";
}
modules_disabled = { "s2s"; "tls"; "dialback"; "s2s_bidi"; "s2s_auth_certs" }
authentication = "internal_plain"
storage = "internal"
allow_registration = true
min_seconds_between_registrations = 0
c2s_require_encryption = false
allow_unencrypted_plain_auth = true

VirtualHost "im.exampleco-chat.example"
  -- the room-created status where the app's Smack 3.2.1 reads it: stubs/xmpp/mod_stub_muc_status.lua
  modules_enabled = { "stub_muc_status" }

-- multi-user chat: rooms kept across restarts, invitations passed on (also to members offline); what the
-- web service asks of the rooms: stubs/xmpp/mod_stub_groupchat.lua
Component "conference.im.exampleco-chat.example" "muc"
  modules_enabled = { "stub_groupchat" }
  restrict_room_creation = false
  muc_room_default_persistent = true
  muc_room_default_public = true
  -- members see each other's addresses; an invitation names the inviter's, whom the app records as owner
  muc_room_default_public_jids = true

-- user search (jabber:iq:search, fields search and Username, result column jid): stubs/xmpp/mod_stub_search.lua
Component "search.im.exampleco-chat.example" "stub_search"
