package org.ixronia.sso;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.caucho.hessian.server.HessianSkeleton;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for the SSO server, a sign-in service that is not rebuilt here: it answers
 * ServerInterface from the sessions recorded by login, over Hessian at "/dataserver.ser" on
 * localhost.
 */
public class SsoServer implements ServerInterface {
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();

	public SsoServer(int port) throws IOException {
		HessianSkeleton skeleton = new HessianSkeleton(this, ServerInterface.class);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/dataserver.ser", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			try {
				skeleton.invoke(exchange.getRequestBody(), exchange.getResponseBody());
			} catch (Exception e) {
				throw new IOException(e);
			} finally {
				exchange.close();
			}
		});
		server.start();
	}

	public void login(String sessionid, String userId) {
		sessions.put(sessionid, userId);
	}

	public String getUserId(String sessionid) {
		return sessions.get(sessionid);
	}
}
