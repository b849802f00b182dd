/*
 * Checks that UserCheck maps session ids to the user ids logged in on a local SSO server, and
 * returns null for unknown ones.
 */
package org.ixronia.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UserCheckTest {
	@Test
	public void resolvesSessionsThroughTheServer() throws Exception {
		SsoServer server = new SsoServer(8098);
		server.login("s1", "1001");
		server.login("s2", "1002");
		UserCheck check = new UserCheck("http://localhost:8098");
		assertEquals("1001", check.getUserId("s1"));
		assertEquals("1002", check.getUserId("s2"));
		assertNull(check.getUserId("s3"));
		// Nothing in these tests serves port 8096, yet the lookup still returns null instead of
		// throwing.
		assertNull(new UserCheck("http://localhost:8096").getUserId("s1"));
	}
}
