/*
 * Lets RequestServer read done and msg from any parsed reply.
 */
package com.example.administrator.yao.request;

public interface IBaseResponse {

	public String getDone();
	public String getMsg();

}
