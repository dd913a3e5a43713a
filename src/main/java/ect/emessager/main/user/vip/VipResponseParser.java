/*
 * Turns VIP server replies into results. Each parser reads a ServerResponse through GsonUtil and
 * branches on its state. On success, depending on the option, it either stores VIP data with
 * saveVipInfo or builds a swap message. On fail, it reduces the cause list to one localized
 * message with getCauseMessage. saveVipInfo writes the VipInfo and function list through
 * UserVipDb, inserting or updating according to VipStatus.isFirstGet. The reply must carry a
 * state, and on success an option, because both are compared with equals.
 */
package ect.emessager.main.user.vip;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

import ect.emessager.main.CodeLabel;
import ect.emessager.main.user.ResponseParser;
import ect.emessager.main.user.ServerResponse;
import ect.emessager.main.user.UserAuthStore;
import ect.emessager.main.user.model.ErrorCause;
import ect.emessager.main.user.model.VipInfo;
import ect.emessager.main.user.model.VipSwapInfo;
import ect.emessager.main.user.db.UserVipDb;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.utils.GsonUtil;
import ect.emessager.serve.utils.LogHelper;

/**
 * Vip返回数据的解析类
 * 
 * 
 */

public final class VipResponseParser {

	/**
	 * 
	 * 解析返回的用户信息状态:成功/失败
	 * 
	 * @param context
	 * @param js
	 * @return HashMap<String, String>
	 * @throws JSONException
	 */

	public final HashMap<String, String> parseStateResponse(Context context,
			String js) throws JSONException {
		String failString = "";
		HashMap<String, String> map = new HashMap<String, String>();

		// A blank reply returns an empty map. A state other than success or fail also leaves the
		// map empty.
		if (UserAuthStore.isNotBlank(js)) {
			ServerResponse serverResponse = GsonUtil.fromJson(js,ServerResponse.class);
			if (serverResponse.getState().equals("success")) {
				// 用户vip信息保存
				if (serverResponse.getOption()
						.equals("byMoney")
						|| serverResponse.getOption().equals(
								"byCode")
						|| serverResponse.getOption().equals(
								"closeProduct")
						|| serverResponse.getOption().equals(
								"getAdd")
						|| serverResponse.getOption().equals(
								"getAll")
						|| serverResponse.getOption().equals(
								"getPresent")
						|| serverResponse.getOption().equals(
								"getInvitePresent")
						|| serverResponse.getOption().equals(
								"reportInvitePresent")

				) {
					// Only these eight options carry VIP data to store; other successful options
					// just report the state. A JSONException from saving reaches the caller, and
					// no map is returned.
					saveVipInfo(context, serverResponse.getRespInfo());
				}
				map.put("state", serverResponse.getState());
			} else if (serverResponse.getState().equals("fail")) {// 失败
				LinkedList<ErrorCause> errorList = GsonUtil
						.parseCauseList(serverResponse.getFailCause());// json转化
				// failCause holds at most one message, and it is empty when no cause type is
				// recognized.
				failString = getCauseMessage(context, errorList);
				map.put("state", serverResponse.getState());
				map.put("failCause", failString);
			}
		}
		return map;
	}

	private static String getCauseMessage(Context context,
			LinkedList<ErrorCause> errorList) {
		String failString = "";
		// Causes are checked in list order, and the first recognized type wins. For example,
		// [unknownType, eidNotFind, passIsError] yields the eidNotFind text. Unrecognized types
		// are skipped, and if none match the result is empty. Every item needs a causeType,
		// because it is compared with equals.
		for (ErrorCause item : errorList) {
			if (item.getCauseType().equals("passIsError")) {
				failString = context.getString(AppResources.causePassIsError);
				break;
			} else if (item.getCauseType().equals(
					"eidIsError")) {
				failString = context.getString(AppResources.causeEidIsError);
				break;
			} else if (item.getCauseType().equals(
					"eidNotFind")) {
				failString = context.getString(AppResources.causeEidNotFind);
				break;
			} else if (item.getCauseType().equals(
					"activeCodeNotFind")) {
				failString = context.getString(AppResources.causeActiveCodeNotFind);
				break;
			} else if (item.getCauseType().equals(
					"activeCodeUsed")) {
				failString = context.getString(AppResources.causeActiveCodeUsed);
				break;
			} else if (item.getCauseType().equals(
					"activeCodeOld")) {
				failString = context.getString(AppResources.causeActiveCodeOld);
				break;
			} else if (item.getCauseType().equals(
					"productDateIdNotFind")) {
				failString = context.getString(AppResources.causeProductDateIdNotFind);
				break;
			} else if (item.getCauseType().equals(
					"VIPbillingruleNotFind")) {
				failString = context.getString(AppResources.causeVipBillingRuleNotFind);
				break;
			} else if (item.getCauseType().equals(
					"consVipFail")) {
				failString = context.getString(AppResources.causeConsVipFail);
				break;
			} else if (item.getCauseType().equals(
					"activeCodeTypeError")) {
				failString = context.getString(AppResources.causeActiveCodeTypeError);
				break;
			} else if (item.getCauseType().equals(
					"getVipInfoError")) {
				failString = context.getString(AppResources.causeGetVipInfoError);
				break;
			} else if (item.getCauseType().equals(
					"getVipTypeError")) {
				failString = context.getString(AppResources.causeGetVipTypeError);
				break;
			} else if (item.getCauseType().equals(
					"viptypeconverNotFind")) {
				failString = context.getString(AppResources.causeVipTypeConverNotFind);
				break;
			}
		}
		return failString;
	}

	/**
	 * 解析VIP激活/查询等请求返回的用户信息
	 * 
	 * 
	 * @param context
	 * @param js
	 * @return CodeLabel
	 * @throws JSONException
	 */

	public final CodeLabel parseVipResponse(Context context, String js)
			throws JSONException {
		String failString = "";
		int retCode = 0;
		// retCode is 1 only for a successful getAdd or getAll whose data saveVipInfo stored. Other
		// successful options return 0 with an empty label. A fail reply returns 0 with the cause
		// message.
		if (UserAuthStore.isNotBlank(js)) {
			ServerResponse serverResponse = GsonUtil
					.fromJson(js,ServerResponse.class);
			// 服务端操作返回成功
			if (serverResponse.getState().equals("success")) {
				// 用户vip信息保存
				if (serverResponse.getOption().equals("getAdd")
						|| serverResponse.getOption().equals(
								"getAll")) {
					retCode = saveVipInfo(context, serverResponse.getRespInfo());
				}

			}
			// 服务端操作返回失败
			else if (serverResponse.getState().equals("fail")) {
				LinkedList<ErrorCause> errorList = new ResponseParser()
						.parseCauseList(serverResponse.getFailCause());
				failString = getCauseMessage(context, errorList);
			}
		}
		return new CodeLabel(retCode, failString);
	}

	/**
	 * vip转换信息的解析
	 * 
	 * @param context
	 * @param js
	 * @return
	 * @throws JSONException
	 */
	public static CodeLabel parseVipSwapResponse(Context context, String js)
			throws JSONException {
		String failString = "", successString = "";
		int retCode = 0;
		if (UserAuthStore.isNotBlank(js)) {
			ServerResponse serverResponse = GsonUtil
					.fromJson(js,ServerResponse.class);
			if (serverResponse.getState().equals("success")) {// 服务端操作返回成功
				// Only queryVipTypeSwap sets retCode to 1. It does so even when no swap details
				// are present, and the label is then empty.
				if (serverResponse.getOption().equals(
						"queryVipTypeSwap")) {
					String respInfo = serverResponse.getRespInfo();
					VipSwapInfo vipSwapInfoResp = null;
					if (UserAuthStore.isNotBlank(respInfo)) {
						// respInfo must contain a vipTypeSwap key, or JSONObject.getString throws
						// JSONException.
						JSONObject jsRespInfo = new JSONObject(respInfo);
						String vipChangeInfo = jsRespInfo
								.getString("vipTypeSwap");
						if (UserAuthStore.isNotBlank(vipChangeInfo)) {
							vipSwapInfoResp = GsonUtil.fromJson(vipChangeInfo,
									VipSwapInfo.class);
						}
					}

					if (vipSwapInfoResp != null) {
						String curVipName = VipStatus
								.getVipNameById(context,
										vipSwapInfoResp.oldType);
						String targetVipName = VipStatus
								.getVipNameById(context,
										vipSwapInfoResp.newType);
						// Example: oldType 1201, oldDate 30, newType 1401, newDate 20 and swapRate
						// 0.67 produce a sentence saying the tier-two VIP's 30 remaining days
						// convert to 20 days of the tier-four VIP at a rate of about 0.67.
						successString = "尊敬的用户，你当前的"
								+ curVipName
								+ "剩余的"
								+ vipSwapInfoResp.oldDate
								+ "天服务期，将转换至你要开通的"
								+ targetVipName
								+ vipSwapInfoResp.newDate
								+ "天服务期，转化比约"
								+ vipSwapInfoResp.swapRate;
					} else {
						successString = "";
					}
					retCode = 1;
				}
			} else if (serverResponse.getState().equals("fail")) {// 服务端操作返回失败
				LinkedList<ErrorCause> errorList = new ResponseParser()
						.parseCauseList(serverResponse.getFailCause());
				failString = getCauseMessage(context, errorList);
			}
		}
		// The label is the success text only when retCode is 1; otherwise it is the failure text.
		return new CodeLabel(retCode, retCode == 1 ? successString : failString);
	}

	/**
	 * 用户信息的解析
	 * 
	 * @param context
	 * @param js
	 * @return
	 */
	private int saveVipInfo(Context context, String js) throws JSONException {
		// Returns 1 when the database call returns anything other than -1, and 0 otherwise; an
		// empty reply also returns 0. Both the userIdentity and productsAbout keys must exist, or
		// getString throws JSONException. A blank value leaves vipInfo or functionList null, and
		// that null is passed to the database call as is.
		int retCode = 0;
		if (js != null && !js.equals("")) {

			JSONObject jsResponeseInfo = new JSONObject(js);

			// userIdentity信息解析保存
			String userIdentity = jsResponeseInfo.getString("userIdentity");
			VipInfo vipInfo = null;
			if (UserAuthStore.isNotBlank(userIdentity)) {
				LogHelper.logInfo("vip", "parse UserIdentity ..." + ":"
						+ userIdentity);
				vipInfo = GsonUtil
						.fromJson(userIdentity,VipInfo.class);
			}

			// 元素ProductsAbout信息解析保存
			String productsAbout = jsResponeseInfo.getString("productsAbout");
			LinkedList<VipFunction> functionList = null;
			if (UserAuthStore.isNotBlank(productsAbout)) {
				LogHelper.logInfo("vip", "解析享受的用户特权服务信息:" + productsAbout);
				// The TypeToken subclass keeps the element type, so Gson builds VipFunction
				// objects rather than generic maps.
				Type vipFunctionListType = new VipFunctionListType(this)
						.getType();
				functionList = new Gson().fromJson(productsAbout,
						vipFunctionListType);
				LogHelper.logInfo("vip", "isFirstGetVipServe："
						+ VipStatus.isFirstGet(context));
			}

			// 保存用户信息
			long df = -1;
			// Records are inserted while isFirstGet is true and updated afterwards. This method
			// does not clear that flag; VipStatus.clearFirstGet does. Nothing here resets
			// VipCache's static copies.
			if (VipStatus.isFirstGet(context)) {
				df = new UserVipDb().saveUserVipInfo(context,
						UserAuthStore.getEidOrLogin(context), vipInfo,
						functionList);
			} else {
				df = new UserVipDb().updateUserVipInfo(context,
						UserAuthStore.getEidOrLogin(context), vipInfo,
						functionList);
			}
			if (df != -1) {
				retCode = 1;
			} else {
				retCode = 0;
			}

		}
		return retCode;
	}

}
