// A small replacement for the outside package of the same name, written for this project.
package com.time.util;

import java.util.Date;

public class CreateTimeDto {
	private final Date createTime;
	private final Date updateTime;

	public CreateTimeDto(Date createTime, Date updateTime) {
		this.createTime = createTime;
		this.updateTime = updateTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}
}
