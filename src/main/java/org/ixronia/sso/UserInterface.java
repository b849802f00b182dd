/*
 * Declares the user and department maintenance operations, each of which reports success as a
 * Boolean instead of throwing. URX is the service path suffix that UserCheck appends to its base
 * url to reach the remote endpoint.
 */
package org.ixronia.sso;

import java.util.List;

import org.ixronia.item.DeptItem;
import org.ixronia.item.UserItem;

/**
 * 用户信息接口
 */
public interface UserInterface {
	public static String URX="/dataserver.ser";
	public Boolean AddUser(UserItem userItem);
	
	public Boolean DelUser(String[] userids);
	
	public Boolean UpdUser(UserItem userItem);
	
	public Boolean startUser(String[] userids);
	
	public Boolean stopUser(String[] userids);
	
	public Boolean AddDept(DeptItem deptItem);
	
	public Boolean delDept(String[] treeids);
	
	public Boolean UpdDept(DeptItem deptItem);
	
	public Boolean DataCreate(List userList,List treeList);
}
