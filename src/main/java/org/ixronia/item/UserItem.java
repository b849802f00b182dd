/*
 * Maps a row of NK_SYS_USERINFO to a serializable entity keyed by usid, carrying a role string and
 * an integer uspass.
 */
package org.ixronia.item;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 用户: a row of NK_SYS_USERINFO.
 */
@Entity
@Table(name = "NK_SYS_USERINFO")
public class UserItem implements Serializable {
	@Id
	private Long usid;
	private String usrole;
	/**
	 * The tests read 1 here after startUser and 0 after stopUser.
	 */
	private Integer uspass;

	public Long getUsid() {
		return usid;
	}

	public void setUsid(Long usid) {
		this.usid = usid;
	}

	public String getUsrole() {
		return usrole;
	}

	public void setUsrole(String usrole) {
		this.usrole = usrole;
	}

	public void setUspass(Integer uspass) {
		this.uspass = uspass;
	}
}
