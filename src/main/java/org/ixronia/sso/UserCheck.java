/*
 * Looks up the user id for a session id through a Hessian proxy to a remote ServerInterface. The
 * endpoint url is fixed when the object is built, and a new proxy is created on every lookup.
 */
package org.ixronia.sso;

import com.caucho.hessian.client.HessianProxyFactory;

public class UserCheck {
	private String URL=null;
	/*构造函数 
	 * @param jurl 接口url地址*/
	public UserCheck(String jurl){
		// The service path from UserInterface.URX is appended directly to the base url, with no
		// separator added.
		URL=jurl+UserInterface.URX;
	}
	
	public String getUserId(String sessionid){
		try{
			HessianProxyFactory factory = new HessianProxyFactory();
			ServerInterface basic =(ServerInterface)factory.create(ServerInterface.class, URL);
			return basic.getUserId(sessionid);
		}catch(Exception se){
			se.printStackTrace();
			return null;
		}
	}

}
