import org.ixronia.item.UserItem;
import org.ixronia.sso.SsoServer;
import org.ixronia.sso.UserCheck;
import org.ixronia.sso.UserUtil;

/** Resolves a session with the stand-in SSO server, then adds its user to the host's table. */
public class Example {
	public static void main(String[] args) throws Exception {
		SsoServer server = new SsoServer(8099);
		server.login("session-1", "1001");
		String userId = new UserCheck("http://localhost:8099").getUserId("session-1");
		System.out.println("user id: " + userId);
		UserItem userItem = new UserItem();
		// Throws NumberFormatException when the session is unknown, as getUserId then gives null.
		userItem.setUsid(Long.parseLong(userId));
		System.out.println("added: " + new UserUtil().AddUser(userItem));
		// The server's HTTP thread would otherwise keep the JVM running.
		System.exit(0);
	}
}
