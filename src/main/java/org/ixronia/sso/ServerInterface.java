/*
 * Remote contract that returns the user id for a given session id.
 */
package org.ixronia.sso;

public interface ServerInterface {
	public String getUserId(String sessionid);
}
