/*
 * Holds the common reply envelope: done as a string, a message and an untyped retval. A reply
 * counts as successful only when done is exactly "true".
 */
package com.example.administrator.yao.request;

public class BaseResponse implements IBaseResponse {


	/**
	 * done : true
	 * msg :
	 * retval : {}
	 */

	private String done;
	private String msg;
	private Object retval;


	public String getDone() {
		return done;
	}

	public void setDone(String done) {
		this.done = done;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getRetval() {
		return retval;
	}

	public void setRetval(Object retval) {
		this.retval = retval;
	}
}
