/*
 * Bill screen response: NJJResult's code and message with a NoteModel body.
 */
package com.lorvalin.NJJ.bean;

/** 拿书记界面数据集
 */
public class NoteResult extends NJJResult {

	
	private NoteModel Body;

	public NoteModel getBody() {
		return Body;
	}

	public void setBody(NoteModel obj) {
		Body = obj;
	}

	
	
	
}
