/*
 * Exercises UserUtil as a Hessian service: Jetty on port 8097 hosts it through HessianServlet, and
 * each test calls it through a client proxy, so values are serialized both ways. Before each test
 * both tables are emptied, and results are read back over plain JDBC as compact strings.
 */
package org.ixronia.sso;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.ixronia.item.DeptItem;
import org.ixronia.item.UserItem;
import org.junit.*;
import org.nokatag.system.ServletNokaContext;

import com.caucho.hessian.client.HessianProxyFactory;
import com.caucho.hessian.server.HessianServlet;

/** Calls UserUtil as the SSO server does: over Hessian, through HessianServlet. */
public class UserUtilTest {
	/**
	 * Built once in start and shared by every test.
	 */
	private static UserInterface remote;

	@BeforeClass
	public static void start() throws Exception {
		Server server = new Server(8097);
		ServletContextHandler context = new ServletContextHandler();
		ServletHolder holder = context.addServlet(HessianServlet.class, UserInterface.URX);
		// home-class is the class the servlet instantiates; home-api is the interface it exposes,
		// which the proxy below must match.
		holder.setInitParameter("home-class", "org.ixronia.sso.UserUtil");
		holder.setInitParameter("home-api", "org.ixronia.sso.UserInterface");
		server.setHandler(context);
		server.start();
		remote = (UserInterface) new HessianProxyFactory().create(UserInterface.class, "http://localhost:8097" + UserInterface.URX);
	}

	@Before
	public void empty() throws Exception {
		sql("delete from NK_SYS_DEPT");
		sql("delete from NK_SYS_USERINFO");
	}

	/**
	 * Returns null for statements like delete, which give no result set, else the first column of
	 * the first row; the group_concat queries give one row, whose value is null on an empty table.
	 */
	private static String sql(String sql) throws Exception {
		try (Connection con = ServletNokaContext.getConnection(); Statement st = con.createStatement()) {
			if (!st.execute(sql)) {
				return null;
			}
			ResultSet rs = st.getResultSet();
			rs.next();
			return rs.getString(1);
		}
	}

	private static String users() throws Exception {
		// Each user becomes USID:USROLE:USPASS, ordered by USID and joined by spaces, e.g.
		// "1:admin:0 2:staff:1".
		return sql("select group_concat(USID, ':', USROLE, ':', USPASS order by USID separator ' ') from NK_SYS_USERINFO");
	}

	private static String depts() throws Exception {
		return sql("select group_concat(DID order by DID separator ' ') from NK_SYS_DEPT");
	}

	private static UserItem user(long usid, String usrole, int uspass) {
		UserItem userItem = new UserItem();
		userItem.setUsid(usid);
		userItem.setUsrole(usrole);
		userItem.setUspass(uspass);
		return userItem;
	}

	private static DeptItem dept(long did) {
		DeptItem deptItem = new DeptItem();
		deptItem.setDid(did);
		return deptItem;
	}

	@Test
	public void users_addUpdateDelete() throws Exception {
		assertTrue(remote.AddUser(user(1, "admin", 1)));
		assertTrue(remote.AddUser(user(2, "staff", 1)));
		assertTrue(remote.UpdUser(user(1, "staff", 0)));
		assertFalse(remote.UpdUser(user(9, "staff", 0)));
		// A non-numeric id makes the call return false, and the later check shows user 1 was not
		// deleted either.
		assertFalse(remote.DelUser(new String[] { "1", "x" }));
		assertTrue(remote.DelUser(new String[0]));
		// User 1 keeps role admin while its uspass became 0, so the update is expected to carry
		// uspass but leave usrole as stored.
		assertEquals("1:admin:0 2:staff:1", users());
		assertTrue(remote.DelUser(new String[] { "1" }));
		assertEquals("2:staff:1", users());
	}

	@Test
	public void startAndStop_unknownIdChangesNothing() throws Exception {
		remote.AddUser(user(1, "admin", 0));
		remote.AddUser(user(2, "staff", 0));
		assertTrue(remote.startUser(new String[] { "1", "2" }));
		assertTrue(remote.stopUser(new String[] { "2" }));
		assertEquals("1:admin:1 2:staff:0", users());
		// One unknown id fails the whole batch: user 2 is not started, as the unchanged string
		// below shows.
		assertFalse(remote.startUser(new String[] { "2", "9" }));
		assertFalse(remote.stopUser(new String[] { "1", "9" }));
		assertEquals("1:admin:1 2:staff:0", users());
	}

	@Test
	public void depts_addUpdateDelete() throws Exception {
		assertTrue(remote.AddDept(dept(5)));
		assertTrue(remote.AddDept(dept(6)));
		assertTrue(remote.UpdDept(dept(6)));
		assertFalse(remote.delDept(new String[] { "5", "x" }));
		assertEquals("5 6", depts());
		assertTrue(remote.delDept(new String[] { "5" }));
		assertEquals("6", depts());
	}

	@Test
	public void dataCreate_replacesBothTables() throws Exception {
		remote.AddUser(user(1, "admin", 1));
		remote.AddDept(dept(5));
		assertTrue(remote.DataCreate(Arrays.asList(user(2, "staff", 1), user(3, "admin", 0)), Arrays.asList(dept(6))));
		assertEquals("2:staff:1 3:admin:0", users());
		// Duplicate id 7 makes DataCreate fail, and the checks below expect both tables untouched,
		// depts included despite the empty list.
		assertFalse(remote.DataCreate(Arrays.asList(user(7, "staff", 1), user(7, "staff", 1)), Arrays.asList()));
		assertEquals("2:staff:1 3:admin:0", users());
		assertEquals("6", depts());
	}
}
