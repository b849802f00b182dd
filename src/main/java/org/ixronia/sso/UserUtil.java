/*
 * Keeps the local user and department tables in step with the operations in UserInterface. Adds
 * insert a bare id row over JDBC and then let DataUtil write the full object. Deletes and status
 * changes build or load items by id and pass them to DataUtil list operations. Every method
 * catches any exception and returns false. DataCreate rebuilds both tables from complete lists.
 */
package org.ixronia.sso;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.ixronia.item.DeptItem;
import org.ixronia.item.UserItem;
import org.nokatag.system.DataUtil;
import org.nokatag.system.DataWhere;
import org.nokatag.system.ServletNokaContext;

public class UserUtil implements UserInterface {

	public Boolean AddUser(UserItem userItem) {
		Connection con;
		PreparedStatement ps;
		try {
			con = ServletNokaContext.getConnection();
			// Only the id column is inserted here; the other columns are written by the
			// DataUtil.update call that follows, which runs after this row already exists.
			ps = con.prepareStatement("insert into NK_SYS_USERINFO(USID) VALUES(?)");
			ps.setLong(1, userItem.getUsid());
			ps.executeUpdate();
			DataUtil.update(userItem);
			return true;
		} catch (Exception se) {
			se.printStackTrace();
			return false;
		}

	}

	/**
	 * A non-numeric id makes parseLong throw before anything is deleted, so the method returns
	 * false; an empty array deletes nothing and still returns true.
	 */
	public Boolean DelUser(String[] userids) {
		try {
			List users=new ArrayList();
			for(int i=0;i<userids.length;i++){
				UserItem userItem=new UserItem();
				userItem.setUsid(Long.parseLong(userids[i]));
				users.add(userItem);
			}
			if(!users.isEmpty()){
				DataUtil.deleteList(users);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public Boolean UpdUser(UserItem userItem) {
		try {
			List<DataWhere> userdwlist = new ArrayList<DataWhere>();
			userdwlist.add(new DataWhere("usid", userItem.getUsid()));
			// The stored role is copied onto the incoming item, so the update keeps the role
			// already in the database and ignores the role the caller sent.
			UserItem locuserItem = (UserItem) DataUtil.object("from UserItem where usid=:usid ", userdwlist);
			userItem.setUsrole(locuserItem.getUsrole());
			DataUtil.update(userItem);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Each user is loaded and set to uspass 1, and all of them are saved in one list update. A
	 * missing user fails the cast or the setter, which aborts the whole call before anything is
	 * saved. stopUser works the same way with 0.
	 */
	public Boolean startUser(String[] userids) {
		try {
			List users=new ArrayList();
			for(int i=0;i<userids.length;i++){
				List<DataWhere> userdwlist = new ArrayList<DataWhere>();
				userdwlist.add(new DataWhere("usid", userids[i]));
				UserItem userItem = (UserItem) DataUtil.object("from UserItem where usid=:usid ", userdwlist);
				userItem.setUspass(1);
				users.add(userItem);
			}
			if(!users.isEmpty()){
				DataUtil.updateList(users);
			}
			
			return true;
		} catch (Exception se) {
			se.printStackTrace();
			return false;
		}
	}

	public Boolean stopUser(String[] userids) {
		try {
			List users=new ArrayList();
			for(int i=0;i<userids.length;i++){
				List<DataWhere> userdwlist = new ArrayList<DataWhere>();
				userdwlist.add(new DataWhere("usid", userids[i]));
				UserItem userItem = (UserItem) DataUtil.object("from UserItem where usid=:usid ", userdwlist);
				userItem.setUspass(0);
				users.add(userItem);
			}
			if(!users.isEmpty()){
				DataUtil.updateList(users);
			}
			return true;
		} catch (Exception se) {
			se.printStackTrace();
			return false;
		}
	}

	public Boolean AddDept(DeptItem deptItem) {
		Connection con;
		PreparedStatement ps;
		try {
			con = ServletNokaContext.getConnection();
			ps = con.prepareStatement("insert into NK_SYS_DEPT(DID) VALUES(?)");
			ps.setLong(1, deptItem.getDid());
			ps.executeUpdate();
			DataUtil.update(deptItem);
			return true;
		} catch (Exception se) {
			se.printStackTrace();
			return false;
		}
	}

	public Boolean delDept(String[] treeids) {
		try {
			List treeList=new ArrayList();
			for(int i=0;i<treeids.length;i++){
				DeptItem deptItem=new DeptItem();
				deptItem.setDid(Long.parseLong(treeids[i]));
				treeList.add(deptItem);
			}
			if(!treeList.isEmpty()){
				DataUtil.deleteList(treeList);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Unlike UpdUser, the item is saved exactly as given, with no field carried over from the
	 * stored row.
	 */
	public Boolean UpdDept(DeptItem deptItem) {
		try {
			DataUtil.update(deptItem);
			return true;
		} catch (Exception se) {
			se.printStackTrace();
			return false;
		}
	}

	/**
	 * userList must hold only UserItem objects and treeList only DeptItem objects, or the casts
	 * fail and the call returns false.
	 */
	public Boolean DataCreate(List userList, List treeList) {
		Connection con = null;
		PreparedStatement ps;
		try {
			con = ServletNokaContext.getConnection();
			// Turning off auto-commit lets the table clears and the id inserts commit together as
			// one unit.
			con.setAutoCommit(false);
			ps = con.prepareStatement("");
			ps.addBatch("delete from NK_SYS_USERINFO");
			ps.addBatch("delete from NK_SYS_DEPT");
			ps.executeBatch();
			ps.clearBatch();
			for (Iterator it = userList.iterator(); it.hasNext();) {
				UserItem u = (UserItem) it.next();
				ps.addBatch("insert into NK_SYS_USERINFO(USID) VALUES(" + u.getUsid() + ")");
			}
			for (Iterator it = treeList.iterator(); it.hasNext();) {
				DeptItem t = (DeptItem) it.next();
				ps.addBatch("insert into NK_SYS_DEPT(DID) VALUES(" + t.getDid() + ")");
			}
			ps.executeBatch();
			con.commit();
			ps.close();
			con.setAutoCommit(true);
			// The full records are written after the JDBC commit, in a separate DataUtil
			// transaction, so a failure here leaves the committed id rows in place.
			DataUtil.beginTransaction();
			DataUtil.updateList(userList);
			DataUtil.updateList(treeList);
			DataUtil.commitTransaction();
			return true;
		} catch (Exception se) {
			se.printStackTrace();
			try {
				con.rollback();
			} catch (Exception e) {
			}
			return false;
		}
	}
	

}
