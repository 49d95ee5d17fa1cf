/*
 * Sends POST, GET and multipart requests through one shared AsyncHttpClient, each carrying its own
 * MD5 token header, and turns the reply into a typed callback. A reply body is decoded as UTF-8
 * and parsed with fastjson into the caller's IBaseResponse class. It reaches onSuccess only when
 * done is "true"; the other outcomes handled go to onFail with a zero or negative code and a tip
 * text. The list methods also drive the UI around each request: they show or dismiss the loading
 * dialog, reset paging, and compare the list size before and after the callback to tell
 * SuperSwipeRefresh how many rows arrived. They log each request and reply through
 * ServerLogActivity.
 */
package com.example.administrator.yao.request;

import android.text.TextUtils;

import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.Util.MD5Util;
import com.example.administrator.yao.activity.GBaseActivity;
import com.example.administrator.yao.activity.ServerLogActivity;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.widget.dialog.SweetDialogManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Calendar;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * 处理服务器逻辑
 */
public class RequestServer implements IRequestServer{

	private static RequestServer instance;
	private static AsyncHttpClient httpClient = null;

	/**
	 * Codes passed to onFail: 0 means the server answered with done other than "true", and the
	 * negatives mark failures found on this side. ERROR_NULL is also used for every HTTP failure.
	 */
	public static int RESULT_FALSE = 0;		//访问服务器,返回结果为false
	public static int ERROR_EXCEPTION = -1;	//访问服务器,出现异常
	public static int ERROR_NULL = -2;		//解析JSON的时候,返回的对象为空,或者返回的值为null
	public static int ERROR_JSON_NULL = -3;//返回的字符串为空

    /**
     * Tip texts are passed to onFail or shown in dialogs and toasts. ERROR_TIME_OUT is used for
     * any failure that comes back without a body, not only for timeouts.
     */
    public static String ERROR_TIME_OUT = "网络异常，请检查本地网络";
	public static String ERROR_NULL_TIP = "返回对象为空";
	public static String ERROR_JSON_NULL_TIP = "返回json字符串为空";
	public static String ERROR_SERVER_TIP = "连接服务器失败";
	public static String ERROR_NO_KNOWN_TIP = "未知错误";
	public static String ERROR_ENCODING_TIP = "数据编码格式错误";
	public static String ERROR_JSONSYNTAX_TIP = "网络异常，请重试(JSON语法格式出错)";
	public static String ERROR_EXCEPTION_TIP = "处理异常";

	private static String boundary;
	private static final char[] MULTIPART_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	/**
	 * Creates the instance on first call and returns that same one afterwards, so firstCount and
	 * lastCount are shared by every caller.
	 */
	public static RequestServer getInstance() {
		if (instance == null) {
			instance = new RequestServer();
		}
		return instance;
	}

	/**
	 * One client serves all requests and is built on first use with a 20-second timeout. Anything
	 * that belongs to a single request must go with the call itself.
	 */
	private static AsyncHttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = new AsyncHttpClient();
			httpClient.setTimeout(20000);   //设置连接超时
		}
		return httpClient;
	}

	/**
	 * Joins tokenAct, the day of the month padded to two digits and the suffix yxe, then
	 * MD5-hashes the result. For tokenAct "abc" the input is "abc05yxe" on day 5 and "abc23yxe" on
	 * day 23, so the token changes with the local date.
	 */
	private static Header[] getTokenHeaders(String tokenAct) {
		//添加请求token
		//根据日期来生成token(每天一个token)
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		String token;
		if(day < 10){
			token = tokenAct+"0"+day+"yxe";
		}else {
			token = tokenAct+day+"yxe";
		}
		token = MD5Util.stringToMD5(token);
		// The header goes with this one request: one added to the shared client would be sent with
		// whichever request runs next, so requests sent together would carry the last token.
		return new Header[]{new BasicHeader("token",token)};
	}

    /**
     * These hold the list's row count when a request starts and after its reply is handled; their
     * difference goes to SuperSwipeRefresh. As fields of the shared instance, they hold the values
     * of the list request started most recently.
     */
    private int firstCount = 0;
    private int lastCount = 0;

	/**
	 * Posts requestParams to url and reports through callBack. gBaseActivity, materialListView and
	 * swipeRefresh may each be null, which skips the matching UI step. With isLoadMore false the
	 * call is a refresh, and paging restarts at page 1.
	 */
	@Override
	public <T extends IBaseResponse> void handleMethod(
			final GBaseActivity gBaseActivity,
            final MaterialListView materialListView,
            final SuperSwipeRefresh swipeRefresh,
			final boolean isLoadMore, String url,String tokenAct, RequestParams requestParams,
			final Class<T> instanceClass, final ICallBackForRequestServer<T> callBack) {

		// 发起网络请求
		if (!isLoadMore&&swipeRefresh!=null) {
			swipeRefresh.setPage(1);
		}
		// No rows shown counts as none, and until an answer brings rows none are added.
		firstCount = 0;
		if (materialListView != null) {
			// The adapter must be a MaterialListAdapter, or this cast throws before anything is
			// sent.
			MaterialListAdapter materialListAdapter = (MaterialListAdapter) materialListView.getAdapter();
			// If rows are already showing, no loading dialog is used and item animations are
			// switched off. An empty list or no list gets the loading dialog instead.
			if (materialListAdapter.getAllList().size() > 0) {
                firstCount = materialListAdapter.getAllList().size();
				if(gBaseActivity!=null){
					gBaseActivity.dismissDialog();
				}
                materialListView.setItemAnimator(null);
			} else {
				if(gBaseActivity!=null){
					gBaseActivity.showLoadingDialog();
				}
			}
		} else {
            if(gBaseActivity!=null){
                gBaseActivity.showLoadingDialog();
            }
		}
		// Starting equal to firstCount, a reply that adds no rows reports zero, or one after the
		// load-more increment.
		lastCount = firstCount;

		// The request is logged before it is sent, whatever its outcome.
		ServerLogActivity.saveRequest2File(requestParams,url);

		getHttpClient().post(null, url, getTokenHeaders(tokenAct), requestParams, null, new AsyncHttpResponseHandler() {
            // content belongs to this handler, so each request keeps its own copy. The branches
            // build it up and finally logs it.
            String content = "";

			@Override
			public void onSuccess(int statusCode, final Header[] headers,
                                  final byte[] responseBody) {
				try {
					if(gBaseActivity!=null){
						gBaseActivity.dismissDialog();
					}

					// A null body throws here, so it ends in the generic exception branch with
					// ERROR_EXCEPTION, not ERROR_JSON_NULL.
					content = new String(responseBody, "UTF-8");
					if(!TextUtils.isEmpty(content)) {
						T result = JSON.parseObject(content, instanceClass);
						if (result != null) {
							// Only the exact string "true" counts as success. A done of null,
							// "false" or "True" goes to onFail with RESULT_FALSE.
							if ("true".equals(result.getDone())) {
								callBack.onSuccess(result);
                                // The count is taken after onSuccess so that rows the callback
                                // added are counted. If onSuccess throws, this step is skipped and
                                // lastCount stays at firstCount.
                                if (materialListView != null) {
                                    MaterialListAdapter materialListAdapter = (MaterialListAdapter) materialListView.getAdapter();
                                    lastCount = materialListAdapter.getAllList().size();
                                }
							} else {
								// The server's msg is used unless it is null or blank after
								// trimming; a msg of "  " reports ERROR_NO_KNOWN_TIP.
								callBack.onFail(RESULT_FALSE, (result.getMsg()!=null&& !TextUtils.isEmpty(result.getMsg().trim()))?result.getMsg():ERROR_NO_KNOWN_TIP, content);
							}
						} else {
							callBack.onFail(ERROR_NULL, ERROR_NULL_TIP, content);
						}
					}else{
                        // Frame 1 of a fresh stack trace is the method that called onSuccess; it
                        // serves only as the log tag.
                        StackTraceElement traceElement=new Exception().getStackTrace()[1];
                        AbLogUtil.e(traceElement.getClassName()+"-"+traceElement.getMethodName(), "返回的信息为空");
                        callBack.onFail(ERROR_JSON_NULL, ERROR_JSON_NULL_TIP, content);
                    }
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (Exception e) {
					// The exception and each cause in its chain are written into one string and
					// appended to whatever body was already read. Both the callback and the log
					// get the raw reply plus the trace.
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					content += ",异常信息："+writer.toString();

					e.printStackTrace();
					callBack.onFail(ERROR_EXCEPTION, ERROR_EXCEPTION_TIP, content);
				}finally {
                    // On load more the reported count gets one extra. With 10 rows before and 20
                    // after, 11 is reported; a failed load more with 10 rows reports 1. A refresh
                    // that fills an empty list with 10 rows reports 10.
                    if(swipeRefresh!=null){
                        if(isLoadMore){
                            lastCount++;
                        }
                        AbLogUtil.e("first-last","first-"+firstCount+"-last-"+lastCount);
                        swipeRefresh.updateSwipeRefreshSuccess(lastCount-firstCount,isLoadMore);
                    }
                    // The reply is logged in finally, so appended error text and traces are saved
                    // too.
                    ServerLogActivity.saveResponse2File(content);
                }
			}

			@Override
			public void onFailure(int statusCode, final Header[] headers,
                                  final byte[] responseBody, Throwable error) {
				try {
					if (gBaseActivity != null) {
						gBaseActivity.dismissDialog();
		            }
					// Any non-empty error body is reported as ERROR_NULL with ERROR_NULL_TIP, or as
					// ERROR_EXCEPTION when it is no JSON. An empty or missing body is treated as a
					// network timeout.
					if (responseBody != null&&responseBody.length>0) {
						content = new String(responseBody, "UTF-8");
					if(!TextUtils.isEmpty(content)) {
							BaseResponse baseResponse = JSONObject.parseObject(content, BaseResponse.class);
					}
						callBack.onFail(ERROR_NULL, ERROR_NULL_TIP, content);
						// Unlike onSuccess, the failure path shows an error dialog itself as well
						// as calling onFail.
						SweetDialogManager.getInstance().showDialogByErrorTitleText(gBaseActivity, ERROR_NULL_TIP, false, false);
					} else {
						// With no body, content stays "" both in the callback and in the log.
						callBack.onFail(ERROR_NULL, ERROR_TIME_OUT, "");
						SweetDialogManager.getInstance().showDialogByErrorTitleText(gBaseActivity, ERROR_TIME_OUT, false, false);
					}
				} catch (Exception e) {
					callBack.onFail(ERROR_EXCEPTION, ERROR_EXCEPTION_TIP, content);
					SweetDialogManager.getInstance().showDialogByErrorTitleText(gBaseActivity, ERROR_EXCEPTION_TIP, false, false);
					e.printStackTrace();
				}finally {
                    // Failures still update the refresh control. lastCount never moves from
                    // firstCount here, apart from the load-more increment.
                    if(swipeRefresh!=null){
                        if(isLoadMore){
                            lastCount++;
                        }
                        swipeRefresh.updateSwipeRefreshSuccess(lastCount-firstCount,isLoadMore);
                    }
                    ServerLogActivity.saveResponse2File(content);
                }
			}
		});

	}

	/**
	 * Follows the same steps as handleMethod but sends requestParams as a GET query. The dialog,
	 * counting and callback rules match, so a change to one method usually needs the same change
	 * in the other.
	 */
	@Override
	public <T extends IBaseResponse> void handleMethodGet(
			final GBaseActivity gBaseActivity,
            final MaterialListView materialListView,
            final SuperSwipeRefresh swipeRefresh,
			final boolean isLoadMore, String url,String tokenAct, RequestParams requestParams,
			final Class<T> instanceClass, final ICallBackForRequestServer<T> callBack) {

		// 发起网络请求
		if (!isLoadMore&&swipeRefresh!=null) {
			swipeRefresh.setPage(1);
		}
		// No rows shown counts as none, and until an answer brings rows none are added.
		firstCount = 0;
		if (materialListView != null) {
			MaterialListAdapter materialListAdapter = (MaterialListAdapter) materialListView.getAdapter();
			if (materialListAdapter.getAllList().size() > 0) {
                firstCount = materialListAdapter.getAllList().size();
				if(gBaseActivity!=null){
					gBaseActivity.dismissDialog();
				}
                materialListView.setItemAnimator(null);
			} else {
				if(gBaseActivity!=null){
					gBaseActivity.showLoadingDialog();
				}
			}
		} else {
            if(gBaseActivity!=null){
                gBaseActivity.showLoadingDialog();
            }
		}
		lastCount = firstCount;

		ServerLogActivity.saveRequest2File(requestParams,url);

		// The token header is again passed with this call rather than set on the shared client.
		getHttpClient().get(null, url, getTokenHeaders(tokenAct), requestParams, new AsyncHttpResponseHandler() {
            String content = "";

			@Override
			public void onSuccess(int statusCode, final Header[] headers,
                                  final byte[] responseBody) {
				try {
					if(gBaseActivity!=null){
						gBaseActivity.dismissDialog();
					}

					content = new String(responseBody, "UTF-8");
					if(!TextUtils.isEmpty(content)) {
						// fastjson fills instanceClass from the body. A body that is not JSON
						// throws and is reported with ERROR_EXCEPTION and the trace.
						T result = JSON.parseObject(content, instanceClass);
						if (result != null) {
							if ("true".equals(result.getDone())) {
								callBack.onSuccess(result);
                                if (materialListView != null) {
                                    MaterialListAdapter materialListAdapter = (MaterialListAdapter) materialListView.getAdapter();
                                    lastCount = materialListAdapter.getAllList().size();
                                }
							} else {
								callBack.onFail(RESULT_FALSE, (result.getMsg()!=null&& !TextUtils.isEmpty(result.getMsg().trim()))?result.getMsg():ERROR_NO_KNOWN_TIP, content);
							}
						} else {
							callBack.onFail(ERROR_NULL, ERROR_NULL_TIP, content);
						}
					}else{
                        StackTraceElement traceElement=new Exception().getStackTrace()[1];
                        AbLogUtil.e(traceElement.getClassName()+"-"+traceElement.getMethodName(), "返回的信息为空");
                        callBack.onFail(ERROR_JSON_NULL, ERROR_JSON_NULL_TIP, content);
                    }
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (Exception e) {
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					content += ",异常信息："+writer.toString();

					e.printStackTrace();
					callBack.onFail(ERROR_EXCEPTION, ERROR_EXCEPTION_TIP, content);
				}finally {
                    // The same count rule as the POST path applies: the difference, plus one on
                    // load more, reaches updateSwipeRefreshSuccess even after a failed callback.
                    if(swipeRefresh!=null){
                        if(isLoadMore){
                            lastCount++;
                        }
                        AbLogUtil.e("first-last","first-"+firstCount+"-last-"+lastCount);
                        swipeRefresh.updateSwipeRefreshSuccess(lastCount-firstCount,isLoadMore);
                    }
                    ServerLogActivity.saveResponse2File(content);
                }
			}

			@Override
			public void onFailure(int statusCode, final Header[] headers,
                                  final byte[] responseBody, Throwable error) {
				try {
					if (gBaseActivity != null) {
						gBaseActivity.dismissDialog();
		            }
					// Only the body length chooses between ERROR_NULL_TIP and ERROR_TIME_OUT. The
					// status code and error are not consulted.
					if (responseBody != null&&responseBody.length>0) {
						content = new String(responseBody, "UTF-8");
					if(!TextUtils.isEmpty(content)) {
							BaseResponse baseResponse = JSONObject.parseObject(content, BaseResponse.class);
					}
						callBack.onFail(ERROR_NULL, ERROR_NULL_TIP, content);
						SweetDialogManager.getInstance().showDialogByErrorTitleText(gBaseActivity, ERROR_NULL_TIP, false, false);
					} else {
						callBack.onFail(ERROR_NULL, ERROR_TIME_OUT, "");
						SweetDialogManager.getInstance().showDialogByErrorTitleText(gBaseActivity, ERROR_TIME_OUT, false, false);
					}
				} catch (Exception e) {
					callBack.onFail(ERROR_EXCEPTION, ERROR_EXCEPTION_TIP, content);
					SweetDialogManager.getInstance().showDialogByErrorTitleText(gBaseActivity, ERROR_EXCEPTION_TIP, false, false);
					e.printStackTrace();
				}finally {
                    if(swipeRefresh!=null){
                        if(isLoadMore){
                            lastCount++;
                        }
                        swipeRefresh.updateSwipeRefreshSuccess(lastCount-firstCount,isLoadMore);
                    }
                    ServerLogActivity.saveResponse2File(content);
                }
			}
		});

	}


	/**
	 * 上传照片到服务器
	 */
	@Override
	public <T extends IBaseResponse>
	void handleMethodMultipart(String url, HttpEntity entity,
			final Class<T> instanceClass,
			final ICallBackForRequestServer<T> callBack ,String tokenAct) {
		// Sends the caller's entity as it is, with the token header and the application context.
		// No dialog, list or refresh control is touched, and the request itself is not logged.
		getHttpClient().post(App.getInstance(),url,getTokenHeaders(tokenAct),entity,"",new AsyncHttpResponseHandler() {
            String content = "";

			@Override
			public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
				try {
					// A null body is checked here, so it yields ERROR_JSON_NULL rather than an
					// exception.
					if (responseBody != null) {
						content = new String(responseBody, "UTF-8");
					}
					if (!TextUtils.isEmpty(content)) {
						T result = JSON.parseObject(content, instanceClass);
						if (result != null) {
							if ("true".equals(result.getDone())) {
								callBack.onSuccess(result);
							} else {
								callBack.onFail(RESULT_FALSE, (result.getMsg()!=null&& !TextUtils.isEmpty(result.getMsg().trim()))?result.getMsg():ERROR_NO_KNOWN_TIP, content);
							}
						} else {
							callBack.onFail(ERROR_NULL, ERROR_NULL_TIP, content);
						}
					}else{
                        StackTraceElement traceElement=new Exception().getStackTrace()[1];
                        AbLogUtil.e(traceElement.getClassName()+"-"+traceElement.getMethodName(), "返回的信息为空");
                        callBack.onFail(ERROR_JSON_NULL, ERROR_JSON_NULL_TIP, content);
                    }
				} catch (Exception e) {
					// Only the exception message is appended here, not the full chain of traces.
					content += ",异常信息："+e.getMessage();
					e.printStackTrace();
					callBack.onFail(ERROR_EXCEPTION, ERROR_EXCEPTION_TIP, content);
				} finally {
                    ServerLogActivity.saveResponse2File(content);
                }
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				try {
					// Any non-null body, even an empty one, is reported as ERROR_NULL_TIP. The
					// message appears as a toast on the application context rather than a dialog,
					// and this path writes nothing to the response log.
					if (responseBody != null) {
						content = new String(responseBody, "UTF-8");
						callBack.onFail(ERROR_NULL, ERROR_NULL_TIP, content);
						AbToastUtil.showToast(App.getInstance().getApplicationContext(), ERROR_NULL_TIP);
					} else {
						callBack.onFail(ERROR_NULL, ERROR_TIME_OUT, "");
						AbToastUtil.showToast(App.getInstance().getApplicationContext(), ERROR_TIME_OUT);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

		});
	}


}
