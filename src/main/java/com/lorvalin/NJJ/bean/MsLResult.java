/*
 * Holds the status flag from a reply. The String constructor parses the JSON into a separate
 * object and copies only status from it.
 */
package com.lorvalin.NJJ.bean;

import com.velvitia.aestheticshow.util.MsLJsonUtil;

/** 图片接口返回的基类 */
public class MsLResult {
	private boolean status;

	public MsLResult() {
	}

	/**
	 * @param result 服务端返回的json
	 */
	public MsLResult(String result) {
		// Parsing uses the runtime class, so a subclass is parsed as itself; still, only status is
		// copied into this object.
		MsLResult msg = MsLJsonUtil.fromJson(result, this.getClass());
		status = msg.getStatus();
	}

	public boolean getStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
