/*
 * Maps a row of NK_SYS_DEPT to a serializable entity whose only mapped field, did, is the primary
 * key.
 */
package org.ixronia.item;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 部门: a row of NK_SYS_DEPT.
 */
@Entity
@Table(name = "NK_SYS_DEPT")
public class DeptItem implements Serializable {
	@Id
	private Long did;

	public Long getDid() {
		return did;
	}

	public void setDid(Long did) {
		this.did = did;
	}
}
