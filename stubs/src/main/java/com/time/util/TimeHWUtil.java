// A small replacement for the outside package of the same name, written for this project.
package com.time.util;

import java.util.Date;

public class TimeHWUtil {
	/** Create and update time, both now. */
	public static CreateTimeDto getCreateTimeDao() {
		Date now = new Date();
		return new CreateTimeDto(now, now);
	}
}
