-- Prosody for the app's chat (filled in and started by stubs/xmpp/start).
run_as_root = true
pidfile = nil
data_path = "@DATA@"
plugin_paths = { "@PLUGINS@" }
log = { info = "@LOG@" }
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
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

-- multi-user chat: rooms kept across restarts
Component "conference.im.exampleco-chat.example" "muc"
  restrict_room_creation = false
  muc_room_default_persistent = true
  muc_room_default_public = true

-- user search (jabber:iq:search, fields search and Username, result column jid): stubs/xmpp/mod_stub_search.lua
Component "search.im.exampleco-chat.example" "stub_search"
