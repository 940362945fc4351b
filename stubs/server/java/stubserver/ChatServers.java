/*
 * The chat's servers for the tests and the start command: the XMPP server (Debian's prosody, started by
 * stubs/xmpp/start on 127.0.0.1:5222, or the port MYLIFESTYLE_XMPP_PORT names, unless it runs there with this
 * configuration) and an FTP server (Apache FtpServer, in this process, user "chat" / "chat", files under
 * target/ftp). Sets the app's settings that point at them.
 */
package stubserver;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

public class ChatServers {

    public static final String XMPP_HOST = "127.0.0.1";
    public static final int XMPP_PORT = Integer.parseInt(System.getenv().getOrDefault("MYLIFESTYLE_XMPP_PORT", "5222"));
    public static final File FTP_FILES = new File("target/ftp").getAbsoluteFile();

    private static FtpServer ftp;
    private static int ftpPort;

    public static synchronized void start() throws Exception {
        if (ftp == null) {
            Process script = new ProcessBuilder("bash", "stubs/xmpp/start", listening() ? "--keep" : "--fresh")
                    .redirectErrorStream(true).redirectOutput(new File("target/xmpp-start.log")).start();
            if (script.waitFor() != 0) {
                throw new IOException("stubs/xmpp/start failed: see target/xmpp-start.log");
            }
        }
        if (ftp == null) {
            FTP_FILES.mkdirs();
            try (ServerSocket free = new ServerSocket(0)) {
                ftpPort = free.getLocalPort();
            }
            FtpServerFactory factory = new FtpServerFactory();
            ListenerFactory listener = new ListenerFactory();
            listener.setServerAddress(XMPP_HOST);
            listener.setPort(ftpPort);
            factory.addListener("default", listener.createListener());
            UserManager users = new PropertiesUserManagerFactory().createUserManager();
            BaseUser user = new BaseUser();
            user.setName("chat");
            user.setPassword("chat");
            user.setHomeDirectory(FTP_FILES.getPath());
            user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
            users.save(user);
            factory.setUserManager(users);
            ftp = factory.createServer();
            ftp.start();
        }
        System.setProperty("mylifestyle.chatServer", XMPP_HOST + ":" + XMPP_PORT);
        System.setProperty("mylifestyle.ftpServer", "ftp://chat:chat@" + XMPP_HOST + ":" + ftpPort);
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(XMPP_HOST, XMPP_PORT), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
