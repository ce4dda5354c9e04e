/*
 * Sends the app's HTTP requests to its backend and hands the JSON replies back to the screens. A
 * single shared instance, reached through getInstance, owns one static AsyncHttpClient. Each
 * endpoint method builds form parameters, usually adding the stored login token, and passes them
 * to one of two senders. gainJsonData reports through the registered IOAuthCallBack or IOAuthFaile
 * listener and labels each reply with a tag string, so one listener can tell requests apart;
 * gainJsonData2 forwards every callback to a handler the caller supplies. Both senders rewrite the
 * address through server, check connectivity first and can show one shared loading dialog that the
 * reply dismisses.
 */
package com.lanriro.clearpro.config;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.interactor.IOAuthFaile;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.lanriro.clearpro.widgets.FlippingLoadDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class AsynHttpUtil {
	/**
	 * Set once by getInstance and reused after that, so the listeners stored on this instance
	 * receive the replies of every endpoint method called through it.
	 */
	protected static AsynHttpUtil asynHttpUtil;
	/**
	 * Static, so every instance sends through one client; the constructor assigns it, so creating
	 * another instance replaces the client that all instances use.
	 */
	protected static AsyncHttpClient client;
	/**
	 * Only assigned and read inside isConnectWithNet, where it is refreshed on each call.
	 */
	protected ConnectivityManager manager;
	/**
	 * One dialog field shared by every request on this instance; whichever request finishes first
	 * dismisses the dialog held at that moment, even if a later request created it.
	 */
	protected FlippingLoadDialog flippingLoadDialog;
	/**
	 * 判断网络状态
	 */
	public boolean isConnectWithNet(Activity context) {
		// The connectivity service is fetched from the given activity on each call.
		manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Connected only when there is an active network and getBackgroundDataSetting also reports
		// true; either condition failing falls through to the toast.
		if (info != null && manager.getBackgroundDataSetting()) {
			return true;
		}
		// The centered fault message is shown before false is returned, so the senders need not
		// warn the user themselves when they skip a request.
		ToastUtil.showCenter(context, context.getString(R.string.fault));
		return false;
	}

	public AsynHttpUtil() {
		// The arguments turn off the library's NoHttpResponse workaround and use ports 80 and 443
		// for http and https.
		client = new AsyncHttpClient(false, 80, 443);
		// Timeout of 5000 ms, applied to every request sent through the shared client.
		client.setTimeout(5000);
	}

	/**
	 * Lazily creates the shared instance; the method is synchronized and also checks twice under a
	 * class lock, so concurrent first calls still produce a single instance.
	 */
	public synchronized static AsynHttpUtil getInstance() {
		if (asynHttpUtil == null) {
			synchronized (AsynHttpUtil.class) {
				if (asynHttpUtil == null) {
					asynHttpUtil = new AsynHttpUtil();
				}
			}
		}
		return asynHttpUtil;
	}

	/**
	 * Only one success listener is held; setting another replaces it, so a screen that registers
	 * later receives the replies of requests started earlier.
	 */
	protected IOAuthCallBack ioAuthCallBack;

	public void setIoAuthCallBack(IOAuthCallBack ioAuthCallBack) {
		this.ioAuthCallBack = ioAuthCallBack;
	}

	public IOAuthCallBack getIoAuthCallBack() {
		return ioAuthCallBack;
	}

	/**
	 * With no listener set, or a fragment that has left its screen, the response is dropped silently.
	 */
	public void getIOAuthCallBack(JSONObject response, String tag) throws JSONException {
		// A Fragment listener that is no longer added to its activity is checked before the null
		// test, so callback code never runs against a detached fragment.
		if (ioAuthCallBack instanceof Fragment && !((Fragment) ioAuthCallBack).isAdded()) {
			return;
		}
		if (ioAuthCallBack != null) {
			ioAuthCallBack.getIOAuthCallBack(response, tag);
		}
	}

	/**
	 * Single failure listener, replaced on each set; while it is null, failures reported by
	 * gainJsonData go nowhere.
	 */
	protected IOAuthFaile ioAuthFaile;

	public void setIOAuthFaile(IOAuthFaile ioAuthFaile) {
		this.ioAuthFaile = ioAuthFaile;
	}

	/**
	 * Receives only a status code and the body text, with no tag, so the failure listener cannot
	 * tell which request failed.
	 */
	public void getonFailure(int statusCode, String errorMsg) throws JSONException {
		if (ioAuthFaile != null) {
			ioAuthFaile.getIOAuthFailure(statusCode, errorMsg);
		}
	}

	/**
	 * The backend's address: the system property "clearpro.server" (e.g. http://127.0.0.1:8080) replaces the scheme and host
	 * of the code's own URLs and keeps the path; unset, the code's own URL is used.
	 */
	public static String server(String address) {
		String server = System.getProperty("clearpro.server");
		return server == null ? address : address.replaceFirst("^https?://[^/]+", server);
	}

	/**
	 * Chooses between client.get and client.post in both senders.
	 */
	private enum HttpType {
		GET, POST
	}

	/**
	 * Sends a request whose reply goes to the registered listeners under tag; isShow decides
	 * whether a loading dialog appears while it runs. The method returns at once and the reply
	 * arrives later through the handler's callbacks.
	 */
	protected void gainJsonData(final Activity activity, String address, HttpType httpType, RequestParams params,
			final String tag, boolean isShow) {
		if (isShow) {
			// A dialog still open from an earlier request is closed before the new one replaces it
			// in the shared field, so it is not left on screen with no reference to it.
			if (flippingLoadDialog != null) {
				flippingLoadDialog.dismiss();
			}
			flippingLoadDialog = new FlippingLoadDialog(activity);
			flippingLoadDialog.show();
		}
		JsonHttpResponseHandler jsonHttpResponseHandler = new FailureJsonHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// super.onSuccess runs first so the base handler keeps its own success behaviour.
				super.onSuccess(statusCode, headers, response);
					// Dismissed before the listener runs, so a listener that starts another
					// request with a dialog keeps its new dialog open.
					if (flippingLoadDialog != null) {
						flippingLoadDialog.dismiss();
					}
				// A JSONException thrown by the listener is swallowed here and does not reach the
				// failure listener.
				try {
					getIOAuthCallBack(response, tag);
				} catch (JSONException e) {
				}
			}

			// Every failure but one with a JSON array body arrives here.
			@Override
			protected void onFailed(int statusCode, String body) {
					if (flippingLoadDialog != null) {
						flippingLoadDialog.dismiss();
					}
				try {
					// Failures go to the failure listener with their status code and raw body
					// text.
					getonFailure(statusCode, body);
				} catch (JSONException e) {
				}
			}
		};
		// Rewritten before the connectivity check, so the server override applies to every
		// endpoint method that uses this sender.
		address = server(address);
		// Offline, no request is sent and neither listener is called; only the toast from
		// isConnectWithNet tells the user.
		if (isConnectWithNet(activity)) {
			switch (httpType) {
			case GET:
				client.get(address, params, jsonHttpResponseHandler);
				break;
			case POST:
				client.post(address, params, jsonHttpResponseHandler);
				break;
			default:
				break;
			}
		} else if (flippingLoadDialog != null) {
			// Closes the dialog opened above; with isShow false it closes whatever dialog the
			// shared field still holds from an earlier request.
			flippingLoadDialog.dismiss();
		}
	}

	/**
	 * 请求结果交给调用方传入的 handler 处理
	 */
	protected void gainJsonData2(final Activity activity, String address, HttpType httpType, RequestParams params,
							  final String tag, boolean isShow,JsonHttpResponseHandler handler) {
		if (isShow) {
			// Every caller in this class passes false for isShow, so from these endpoint methods
			// no dialog is created on this path.
			flippingLoadDialog = new FlippingLoadDialog(activity);
			flippingLoadDialog.show();
		}
		JsonHttpResponseHandler jsonHttpResponseHandler = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// Runs even when this request showed no dialog, so it can close a dialog opened by
				// a concurrent gainJsonData request.
				if (flippingLoadDialog != null) {
					flippingLoadDialog.dismiss();
				}
				// Only the JSONObject success overload is forwarded, so a reply whose body is a
				// JSON array never reaches the caller's handler as a success.
				handler.onSuccess(statusCode,headers,response);
			}

			// Both failure overloads are forwarded: this one for bodies that arrive as text, the
			// next for bodies parsed as a JSON object.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if (flippingLoadDialog != null) {
					flippingLoadDialog.dismiss();
				}
				handler.onFailure(statusCode,headers,responseString,throwable);
			};

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (flippingLoadDialog != null) {
					flippingLoadDialog.dismiss();
				}
				handler.onFailure(statusCode,headers,throwable,errorResponse);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish is forwarded as well, so the caller can end its own loading state after
				// success or failure alike.
				handler.onFinish();
			}
		};
		address = server(address);
		// Offline, the caller's handler receives no callback at all, not even onFinish, so a
		// caller waiting on it must cope with that case.
		if (isConnectWithNet(activity)) {
			switch (httpType) {
				case GET:
					client.get(address, params, jsonHttpResponseHandler);
					break;
				case POST:
					client.post(address, params, jsonHttpResponseHandler);
					break;
				default:
					break;
			}
		}
	}

	/*****************************
	 * 获取首页消息
	 ***************************************/
	public void get_Msgofshouye(Activity activity) {
		RequestParams requestParams = new RequestParams();
		// The saved token, or an empty string when none is stored, is sent with the request; most
		// endpoint methods below read it the same way.
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		gainJsonData(activity, "https://api.clearpro.example/site", HttpType.POST, requestParams,
				"shouyemsg", false);
	}

	public void get_AllMsgofshouye(Activity activity) {
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		gainJsonData(activity, "https://api.clearpro.example/article", HttpType.POST, requestParams,
				"allshouyemsg", false);
	}

	public void get_SingleMsgofshouye(Activity activity, String id) {
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		gainJsonData(activity, "https://api.clearpro.example/article" + id, HttpType.POST, requestParams,
				"type_shouyesinglemsg", false);
	}

	/**
	 * Same request as the overload above plus a page parameter, under the same tag, so the
	 * listener cannot tell which overload answered.
	 */
	public void get_SingleMsgofshouye(Activity activity, String id, String pageIndex) {
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("page", pageIndex);
		gainJsonData(activity, "https://api.clearpro.example/article" + id, HttpType.POST, requestParams,
				"type_shouyesinglemsg", false);
	}
	/**
	 * Handler version of the paged article request; the reply reaches only handler, never the
	 * registered listener.
	 */
	public void get_SingleMsgofshouye2(Activity activity, String id, String pageIndex,JsonHttpResponseHandler handler) {
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("page", pageIndex);
		gainJsonData2(activity, "https://api.clearpro.example/article" + id, HttpType.POST, requestParams,
				"type_shouyesinglemsg", false,handler);
	}

	/*************************************** 投票信息 ***************************************/

	public void get_VoteList(Activity activity, String id, String pageIndex,JsonHttpResponseHandler handler){
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("page", pageIndex);
		// As with articles, id is appended straight onto /vote with no separator.
		gainJsonData2(activity, "https://api.clearpro.example/vote" + id, HttpType.POST, requestParams,
				"type_shouyesinglemsg", false,handler);
	}

	/***
	 * 添加票数
	 *
	 * voteId
	 * articleId
	 */
	public void addVote(Activity activity, String voteId, String articleId,JsonHttpResponseHandler handler){
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		// voteId and articleId name the vote and the article voted for; cancelVote sends the same
		// pair to a different path.
		requestParams.put("voteId", voteId);
		requestParams.put("articleId",articleId);
		gainJsonData2(activity, "https://api.clearpro.example/vote/add", HttpType.POST, requestParams,
				"type_shouyesinglemsg", false,handler);
	}

	/**
	 * 撤消投票
	 *
	 *     voteId
	 * articleId
	 */

	public void cancelVote(Activity activity, String voteId, String articleId,JsonHttpResponseHandler handler){
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("voteId", voteId);
		requestParams.put("articleId",articleId);
		gainJsonData2(activity, "https://api.clearpro.example/vote/cancel", HttpType.POST, requestParams,
				"type_shouyesinglemsg", false,handler);
	}


	/**
	 * 投票信息详情
	 * voteId
	 */

	public void get_VoteDetail(Activity activity, String voteId, String state, String pageIndex, JsonHttpResponseHandler handler){
		// Only the token, page and voteId are placed in the request.
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("page", pageIndex);
		requestParams.put("voteId",voteId);
		gainJsonData2(activity, "https://api.clearpro.example/vote/article", HttpType.POST, requestParams,
				"type_shouyesinglemsg", false,handler);
	}

	/***
	 * 获取新闻详情
	 *
	 *   id
	 *   state 非空时作为 trainId 提交
	 */
	public void get_news_detail(Activity activity, String id, String state, JsonHttpResponseHandler handler){
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("id", id);
		// TextUtils.isEmpty treats null and "" alike, so trainId is left out in both cases instead
		// of being sent empty.
		if (!TextUtils.isEmpty(state)){
			requestParams.put("trainId",state);
		}
		gainJsonData2(activity, "https://api.clearpro.example/article/detail", HttpType.POST, requestParams,
				"type_shouyesinglemsg", false,handler);
	}

	/***
	 * 添加收藏
	 */
	public void addFollow(Activity activity, String articleId, JsonHttpResponseHandler handler){
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		// Sent under the key article_id, while the vote calls use articleId for the same kind of
		// value.
		requestParams.put("article_id", articleId);
		gainJsonData2(activity, "https://api.clearpro.example/follow/add", HttpType.POST, requestParams,
				"type_shouyesinglemsg", false,handler);
	}

	/***
	 * 取消收藏
	 */
	public void cancelFollow(Activity activity, String articleId, JsonHttpResponseHandler handler){
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("article_id", articleId);
		gainJsonData2(activity, "https://api.clearpro.example/follow/cancel", HttpType.POST, requestParams,
				"type_shouyesinglemsg", false,handler);
	}

	/***
	 * 添加点赞
	 */
	public void laudNews(Activity activity, String articleId, JsonHttpResponseHandler handler){
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("article_id", articleId);
		gainJsonData2(activity, "https://api.clearpro.example/article/laud", HttpType.POST, requestParams,
				"type_shouyesinglemsg", false,handler);
	}

	/***
	 * 取消点赞
	 */
	public void cluadNews(Activity activity, String articleId, JsonHttpResponseHandler handler){
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("article_id", articleId);
		// Same parameters as laudNews; only the path differs.
		gainJsonData2(activity, "https://api.clearpro.example/article/claud", HttpType.POST, requestParams,
				"type_shouyesinglemsg", false,handler);
	}

	/*************************************** 诚信信息 ***************************************/
	public void get_TinglianMsg(Activity activity, String pageIndex) {
		RequestParams requestParams = new RequestParams();
		// No token is sent for this listing, only the page number.
		requestParams.put("page", pageIndex);
		gainJsonData(activity, "https://api.clearpro.example/honest", HttpType.POST, requestParams,
				"gettinglian", false);
	}

	/*************************************** 培训信息 ***************************************/
	public void get_PeixunMsg(Activity activity, String pageIndex) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("page", pageIndex);
		gainJsonData(activity, "https://api.clearpro.example/train", HttpType.POST, requestParams,
				"getpeixun", false);
	}

	public void get_PeixunMsgNext(Activity activity, String id) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("id", id);
		gainJsonData(activity, "https://api.clearpro.example/train/info", HttpType.POST, requestParams,
				"getpeixunnext", false);
	}

	/*************************************** 搜索信息 ***************************************/
	public void search_hot(Activity activity) {
		RequestParams requestParams = new RequestParams();
		// Sends an empty parameter set.
		gainJsonData(activity, "https://api.clearpro.example/search/hot", HttpType.POST, requestParams,
				"searchhot", false);
	}

	public void search(Activity activity, String search, String page) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("search", search);
		requestParams.put("page", page);
		// Passes true, so the loading dialog shows while the search runs.
		gainJsonData(activity, "https://api.clearpro.example/search", HttpType.POST, requestParams,
				"search", true);
	}

	/*************************************** 自测 ***************************************/
	public void getShiTi_self(Activity activity) {
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		gainJsonData(activity, "https://api.clearpro.example/examination/selftest", HttpType.POST, requestParams,
				"getshiti_self", true);
	}

	public void submittest_self(Activity activity, String token, String times, String question) {
		RequestParams requestParams = new RequestParams();
		// The token comes from the caller here rather than from stored preferences.
		requestParams.put("token", token);
		requestParams.put("time", times);
		requestParams.put("question", question);
		gainJsonData(activity, "https://api.clearpro.example/order/selftest", HttpType.POST,
				requestParams, "submitshiti_self", true);
	}

	/*************************************** 在线测试 ***************************************/
	public void isShiTi_online(Activity activity, String id) {
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("id", id);
		gainJsonData(activity, "https://api.clearpro.example/examination/isexamination", HttpType.POST, requestParams,
				"istest_online", false);
	}
	public void isShiTi_online(Activity activity, String id,JsonHttpResponseHandler handler) {
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("id", id);
		gainJsonData2(activity, "https://api.clearpro.example/examination/isexamination", HttpType.POST, requestParams,
				"istest_online", false,handler);
	}
	public void getShiTi(Activity activity, String id) {
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("id", id);
		gainJsonData(activity, "https://api.clearpro.example/examination", HttpType.POST, requestParams,
				"getshiti", true);
	}
	public void getArchives(Activity activity) {
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		// The tag is the endpoint URL itself and is not rewritten by server, so listeners must
		// compare against this exact string even when the address override is set.
		gainJsonData(activity, "https://api.clearpro.example/user/archives", HttpType.POST, requestParams,
				"https://api.clearpro.example/user/archives", false);
	}
	public void submittest_online(Activity activity, String token, String times, String tp_id, String question) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", token);
		requestParams.put("time", times);
		requestParams.put("tp_id", tp_id);
		requestParams.put("question", question);
		gainJsonData(activity, "https://api.clearpro.example/order/add", HttpType.POST,
				requestParams, "submitshiti_online", false);
	}
	public void getShiTi_jiexi(Activity activity, String id) {
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("order_id", id);
		gainJsonData(activity, "https://api.clearpro.example/order/info", HttpType.POST, requestParams,
				"getshiti_jiexi", true);
	}

	/*************************************** 用户信息 ***************************************/
	public void LoginApp(Activity activity, String username, String password) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("username", username);
		requestParams.put("password", password);
		requestParams.put("client", "android");
		// The stored device_id and client "android" go with the credentials; an empty device_id is
		// sent when none has been saved.
		requestParams.put("device_id", SharepreUtil.getStringValue(activity, "device_id", ""));
		System.out.println("device_id"+"=="+SharepreUtil.getStringValue(activity, "device_id", ""));
		gainJsonData(activity, "https://api.clearpro.example/login", HttpType.POST, requestParams,
				"loginapp", true);
	}

	public void getUserMsg(Activity activity, String token) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", token);
		requestParams.put("client", "android");
		requestParams.put("device_id", SharepreUtil.getStringValue(activity, "device_id", ""));
		gainJsonData(activity, "https://api.clearpro.example/user", HttpType.POST, requestParams,
				"getusermsg", false);
	}

	public void changeUserMsg(Activity activity, String token, String mobile, String nickname, String sex,
			String avatar, String password, String oldpwd) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", token);
		// Argument names differ from the backend keys: mobile is sent as phone, nickname as name
		// and oldpwd as password_old.
		requestParams.put("phone", mobile);
		requestParams.put("name", nickname);
		requestParams.put("sex", sex);
		requestParams.put("avatar", avatar);
		requestParams.put("password", password);
		requestParams.put("password_old", oldpwd);
		gainJsonData(activity, "https://api.clearpro.example/user/update", HttpType.POST,
				requestParams, "changeusermsg", true);
	}

	public void changeUserIcon(Activity activity, String token, String avatar) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", token);
		requestParams.put("avatar", avatar);
		gainJsonData(activity, "https://api.clearpro.example/user/updateavatar", HttpType.POST, requestParams,
				"changeusericon", true);
	}

	public void getMsgList(Activity activity, String token, String page,boolean flag) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", token);
		requestParams.put("page", page);
		// flag is passed as isShow, so each caller decides whether the loading dialog appears for
		// that call.
		gainJsonData(activity, "https://api.clearpro.example/msg", HttpType.POST, requestParams,
				"getmsglist", flag);
	}

	public void delMsg(Activity activity, String msg_id) {
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("msg_id", msg_id);
		gainJsonData(activity, "https://api.clearpro.example/msg/del", HttpType.POST, requestParams,
				"delmsg", true);
	}
	
	public void getShouCangList(Activity activity, String token, String page) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", token);
		requestParams.put("page", page);
		gainJsonData(activity, "https://api.clearpro.example/follow", HttpType.POST, requestParams,
				"shoucanglist", true);
	}

	public void getTestList(Activity activity, String type, String page, boolean flag) {
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("type", type);
		requestParams.put("page", page);
		// As in getMsgList, flag decides whether the dialog shows; type selects which list of
		// records the request asks for.
		gainJsonData(activity, "https://api.clearpro.example/order", HttpType.POST, requestParams,
				"gettestlist", flag);
	}

	public void getPeixunjiluList(Activity activity, String page, boolean flag) {
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		requestParams.put("page", page);
		gainJsonData(activity, "https://api.clearpro.example/cultivate", HttpType.POST, requestParams,
				"getpeixunjilulist", flag);
	}

	public void getMiBao(Activity activity) {
		RequestParams requestParams = new RequestParams();
		String token = SharepreUtil.getStringValue(activity, "token", "");
		requestParams.put("token", token);
		gainJsonData(activity, "https://api.clearpro.example/user/problem", HttpType.POST, requestParams,
				"getmibao", true);
	}

	public void changeMiBao(Activity activity, String token, String problem, String password) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", token);
		requestParams.put("problem", problem);
		requestParams.put("password", password);
		gainJsonData(activity, "https://api.clearpro.example/user/updateproblem", HttpType.POST, requestParams,
				"changemibao", true);
	}

	public void getForgetPwdMiBao(Activity activity, String certificates) {
		RequestParams requestParams = new RequestParams();
		// No token is sent: the account is named only by certificates, and forgetPwd later sends
		// certificates, problem and the new password in the same way.
		requestParams.put("certificates", certificates);
		gainJsonData(activity, "https://api.clearpro.example/problem", HttpType.POST, requestParams,
				"getforgetpwdmibao", true);
	}

	public void forgetPwd(Activity activity, String certificates, String problem, String password) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("certificates", certificates);
		requestParams.put("problem", problem);
		requestParams.put("password", password);
		gainJsonData(activity, "https://api.clearpro.example/login/resetpwd", HttpType.POST, requestParams,
				"getforgetpwd", true);
	}

	public void checkVersion(Activity activity, String version) {
		RequestParams requestParams = new RequestParams();
		// Sends only the version string, with no token.
		requestParams.put("version", version);
		gainJsonData(activity, "https://api.clearpro.example/version", HttpType.POST, requestParams,
				"checkversion", false);
	}
	
	/******************************************************* 附加配置 *******************/
	public void feedback(Activity activity, String content){
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", SharepreUtil.getStringValue(activity, "token", ""));
		requestParams.put("content", content);
		gainJsonData(activity, "https://api.clearpro.example/feedback", HttpType.POST, requestParams, "feedback", false);
	}

	public void getDevice_id(Activity activity){
//		校验设备id
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", SharepreUtil.getStringValue(activity, "token", ""));
		// Token and device_id are both read from preferences on each call, so values saved after
		// login are the ones sent.
		requestParams.put("device_id", SharepreUtil.getStringValue(activity, "device_id", ""));
		requestParams.put("client", "android");
		gainJsonData(activity, "https://api.clearpro.example/login/deviceid", HttpType.POST, requestParams, "getdevice_id", false);
	}

	public void checkToken(Activity activity){
//		校验token
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", SharepreUtil.getStringValue(activity, "token", ""));
		gainJsonData(activity, "https://api.clearpro.example/login/verification", HttpType.POST, requestParams, "checkToken", false);
	}

	public void getGyydList(Activity activity, String platId, String page) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("id", platId);
		requestParams.put("page", page);
		gainJsonData(activity, "https://api.clearpro.example/education", HttpType.POST, requestParams,
				"getgyyd", true);
	}

	public void commitAPPtime(Activity activity, String time) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", SharepreUtil.getStringValue(activity, "token", ""));
		requestParams.put("client", "android");
		requestParams.put("time", time);
		// The time value is sent as given, with the stored token and client "android".
		gainJsonData(activity, "https://api.clearpro.example/heartbeat/settime", HttpType.POST, requestParams,
				"apptime", false);
	}
	public void yanzhengPWD(Activity activity,String password){
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", SharepreUtil.getStringValue(activity, "token", ""));
		requestParams.put("password", password);
		// The reply arrives under the tag "yangzheng", so the listener must match that exact
		// spelling.
		gainJsonData(activity, "https://api.clearpro.example/user/verpwd", HttpType.POST, requestParams,
				"yangzheng", false);
	}
}
