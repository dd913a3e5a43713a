/*
 * Sends VIP requests to the server: activation-code purchase, identity fetch and VIP type swap.
 * Each request builds a JSON body holding option, software info and uid. It AES-encrypts the
 * action name and the body into a two-entry form map, logs it, and posts it to the eid interface
 * URL with up to three attempts. A reply counts only if it contains '$' and '%' and the text
 * between them is not "fail"; that slice is decrypted and handed to VipResponseParser. When the
 * network is unavailable or is CMWAP, the methods return an empty map or null without posting.
 */
package ect.emessager.main.user.vip;

import android.content.Context;

import ect.emessager.main.CodeLabel;
import ect.emessager.main.user.EidRequestBuilder;
import ect.emessager.main.user.UserAuthStore;
import ect.emessager.serve.http.FormPoster;
import ect.emessager.serve.net.NetworkUtil;
import ect.emessager.serve.utils.AesHelper;
import ect.emessager.serve.utils.CurrencyMode;
import ect.emessager.serve.utils.LogHelper;
import ect.emessager.serve.utils.MyLocal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 向服务器请求VIP相关交互：激活码购买、身份信息查询、VIP类型切换查询<br>
 * 请求失败时最多尝试3次
 */

public final class VipClient
{
	/**
	 * 构造方法<br>
	 */
	public VipClient()
	{
		// The field has no initializer, so it is null here and each VipClient gets a fresh
		// VipJsonBuilder.
		payInfo = this.payInfo == null ? new VipJsonBuilder() : this.payInfo;
	}

	/**
	 * Used only to supply the product array for byMoney purchases.
	 */
	VipJsonBuilder payInfo;

	/**
	 * Returns requestBuy's map: parsed server state on a reply, otherwise empty.
	 */
	public final HashMap<String, String> buyByCode(Context context, String activeCode)
	{
		String strOption = "byCode";

		HashMap<String, String> result = requestBuy(context, strOption, activeCode);
		return result;
	}

	/**
	 * @param strOption
	 *            请求类型，byMoney:按金额购买；byCode:使用激活码激活
	 */
	private HashMap<String, String> requestBuy(Context context, String strOption, String activeCode)
	{

		// Stays empty when the network is unusable, after three failed attempts, or if an
		// exception is thrown before parsing.
		HashMap<String, String> result = new HashMap<String, String>();
		if (!NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isCmwapNetwork(context))
		{
			return result;
		}
		try
		{
			// Counts attempts starting at 1, so the retry check below allows exactly three posts.
			int requestCount = 1;
			byte[] pr = null;
			boolean b = true;

			// 请求VIP购买信息
			Map<String, String> collection = new HashMap<String, String>();
			String temp = null;

			// 构造请求内容
			JSONObject jsonString = new JSONObject();
			// 添加option主标签
			jsonString.put("option", strOption);
			// 添加软件版本号标签
			jsonString.put("software", EidRequestBuilder.getSoftwareInfo(context).toString());
			// 添加uid标签
			JSONObject uid = new JSONObject(VipJsonBuilder.buildUserJson(context));
			jsonString.put("uid", uid);
			// 添加激活数据
			JSONObject pay = new JSONObject(VipJsonBuilder.buildActiveJson(strOption, activeCode));
			jsonString.put("pay", pay);
			// 判断请求金额还是激活码
			if (strOption.equals("byMoney"))
			{
				// byMoney sends the product array plus single-currency locale parameters, while
				// byCode sends an empty product string.
				jsonString.put("product", payInfo.toJsonArray());
				jsonString.put("localInfo", MyLocal.buildCurrencyParams(context, CurrencyMode.SINGLE_CURRENCY));
			} else if (strOption.equals("byCode"))
			{
				jsonString.put("product", "");
			}
			temp = jsonString.toString();
			String key = "reqBuyProduct";
			// 对JSON数据加密
			collection.put("action", AesHelper.encrypt(key));
			collection.put("param", AesHelper.encrypt(temp));
			// =========================记录请求日志==========================
			EidRequestBuilder.logRequest(key, strOption, temp);
			// =========================记录请求日志==========================

			// 发送POST请求，失败时重试
			while (true)
			{
				// Attempts are sent back to back here, with no delay between them.
				pr = FormPoster.post(UserAuthStore.getEidInterUrl(context), collection, "UTF-8");
				String data = null;
				if (pr != null)
				{
					data = new String(pr, "UTF-8");
				}
				// 取得加密数据，判断请求数据是否返回异常或无数据
				if (data != null && data.contains("$") && data.contains("%")
						&& !(data = data.substring(data.toString()
								.indexOf("$") + 1, data.toString().indexOf("%"))).equals("fail"))
				{
					data = AesHelper.decrypt(data);
					LogHelper.logInfo("vip", strOption + " getEid Return:" + data);
				} else
				{
					// Trace: the first failure makes this 2 and retries, the second makes it 3 and
					// retries, and the third makes it 4, which stops the loop.
					requestCount = requestCount + 1;
					if (requestCount < 4)
					{
						continue;
					}
					// b=false skips parsing, so the caller receives the empty map.
					b = false;
				}
				// 服务端返回数据处理
				if (b)
				{
					VipResponseParser parser = new VipResponseParser();
					// The parser's map replaces result. If it has no "state" key, the equals call
					// below throws; the outer catch then returns this already-assigned map.
					result = parser.parseStateResponse(context, data);
					// 判断是否请求成功：
					if (result.get("state").equals("success"))
					{
						// 追加次数
						int j = VipStatus.getVipBuyCount(context);
						// The locally stored purchase count rises by one only on a "success"
						// state.
						VipStatus.saveVipBuyCount(context, j + 1);
					}
				}
				// Leaves after a decrypted reply or after the third failure; the only path back to
				// the loop top is the continue above.
				break;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			return result;
		}

		return result;
	}

	/**
	 * Returns null when there is no usable network, all three attempts fail, or an exception is
	 * thrown.
	 */
	public final CodeLabel getAllIdentity(Context context)
	{
		String strOption = "getAll";
		CodeLabel singleVip = requestIdentity(context, strOption);

		return singleVip;
	}

	/**
	 * 根据strOption的不同，请求服务器，并得到相关响应
	 * 
	 * @param strOption
	 *            请求类型：getAll 或 getAdd
	 */
	private CodeLabel requestIdentity(Context context, String strOption)
	{
		CodeLabel singleVip = null;
		// 判断网络是否可用
		if (NetworkUtil.isNetworkAvailable(context))
		{
			boolean flag = NetworkUtil.isCmwapNetwork(context);
			// CMWAP网络 直接返回
			if (flag)
			{
				return singleVip;
			}
		} else
		{
			return singleVip;
		}

		try
		{
			byte[] bytes2 = null;
			Map<String, String> collection = new HashMap<String, String>();
			String data2 = null;
			boolean b = true;
			int requestCount = 1;
			JSONObject jsoView = new JSONObject();

			// Both options send the same stored update time; only the option value differs.
			if (strOption.equals("getAdd"))
			{
				jsoView.put("updateTime", VipStatus.getUpdateTime(context));
			} else if (strOption.equals("getAll"))
			{
				jsoView.put("updateTime", VipStatus.getUpdateTime(context));
			}
			JSONObject jsonString = new JSONObject();
			// 添加option标签：更新类型
			jsonString.put("option", strOption);
			// 添加软件版本号标签
			jsonString.put("software", EidRequestBuilder.getSoftwareInfo(context));
			// 添加uid标签
			JSONObject uid = new JSONObject(VipJsonBuilder.buildUserJson(context));
			jsonString.put("uid", uid);
			// 添加更新时间标签
			jsonString.put("userIdentity", jsoView.toString());
			data2 = jsonString.toString();
			String key = "getIdentityServe";
			// 对JSON数据加密
			collection.put("action", AesHelper.encrypt(key));
			collection.put("param", AesHelper.encrypt(data2));
			// =========================记录请求日志==========================
			EidRequestBuilder.logRequest(key, strOption, data2);
			// =========================记录请求日志==========================
			// 请求服务器
			String temp = "";
			// Breaks on the first valid reply; otherwise counts the attempt and gives up once the
			// count reaches 4, after three posts.
			while (true)
			{
				bytes2 = FormPoster.post(UserAuthStore.getEidInterUrl(context), collection, "UTF-8");
				// 取得加密数据，判断请求数据是否返回异常或无数据
				if (bytes2 != null && (temp = new String(bytes2, "UTF-8")).contains("$") && temp.contains("%")
						&& !(temp = temp.substring(temp.toString().indexOf("$")
								+ 1, temp.toString().indexOf("%"))).equals("fail"))
				{
					temp = AesHelper.decrypt(temp);
					LogHelper.logInfo("vip", strOption + " getIdentityServe Return :" + temp);
					break;
				}
				requestCount = requestCount + 1;
				if (requestCount >= 4)
				{
					b = false;
					break;
				}
			}

			if (b)
			{

				// 解析返回数据
				VipResponseParser parser = new VipResponseParser();
				// Parsing happens only when a reply was decrypted.
				singleVip = parser.parseVipResponse(context, temp);
			}

		} catch (Exception e)
		{
			e.printStackTrace();

			return singleVip;

		}
		return singleVip;

	}

	/**
	 * Follows requestIdentity's flow with a different action and body, adding waits between
	 * retries.
	 */
	public final CodeLabel queryVipTypeSwap(Context context, int vipType)
	{
		String strOption = "queryVipTypeSwap";
		CodeLabel singleVip = null;
		// 判断网络是否可用
		if (NetworkUtil.isNetworkAvailable(context))
		{
			boolean flag = NetworkUtil.isCmwapNetwork(context);
			// CMWAP网络 直接返回
			if (flag)
			{
				return singleVip;
			}
		} else
		{
			return singleVip;
		}

		try
		{
			byte[] bytes2 = null;
			Map<String, String> collection = new HashMap<String, String>();
			String data2 = null;
			boolean b = true;
			int requestCount = 1;
			JSONObject jsoView = new JSONObject();
			// The requested VIP type travels inside the userIdentity string.
			jsoView.put("swapVipType", vipType);
			JSONObject json = new JSONObject();
			// 添加option主标签
			json.put("option", strOption);
			// 添加软件版本号标签
			json.put("software", EidRequestBuilder.getSoftwareInfo(context));
			// 添加uid标签
			JSONObject uid = new JSONObject(VipJsonBuilder.buildUserJson(context));
			json.put("uid", uid);
			// 添加userIdentity标签
			json.put("userIdentity", jsoView.toString());
			data2 = json.toString();
			String key = "reqVipTypeSwap";
			// 添加请求action标签
			collection.put("action", AesHelper.encrypt(key));
			// 对报文进行AES加密，并添加到请求参数中
			collection.put("param", AesHelper.encrypt(data2));

			// =========================记录请求日志==========================
			EidRequestBuilder.logRequest(key, strOption, data2);
			// =========================记录请求日志==========================
			// 请求服务器
			String temp = "";
			while (true)
			{
				// The first attempt is immediate, the second waits 15 s and the third 30 s, so the
				// calling thread can block for 45 s of sleep plus three posts.
				if (requestCount == 2)
				{
					// 休眠15秒
					Thread.sleep(15000);
				} else if (requestCount == 3)
				{
					// 休眠30秒
					Thread.sleep(30000);
				}
				bytes2 = FormPoster.post(UserAuthStore.getEidInterUrl(context), collection, "UTF-8");
				// 取得加密数据，判断请求数据是否返回异常或无数据
				if (bytes2 != null && (temp = new String(bytes2, "UTF-8")).contains("$") && temp.contains("%")
						&& !(temp = temp.substring(temp.toString().indexOf("$")
								+ 1, temp.toString().indexOf("%"))).equals("fail"))
				{
					temp = AesHelper.decrypt(temp);
					LogHelper.logInfo("vip", strOption + " Return:" + temp);
					break;
				}
				requestCount = requestCount + 1;
				if (requestCount >= 4)
				{
					b = false;
					break;
				}
			}

			if (b)
			{
				// 解析返回数据
				VipResponseParser parser = new VipResponseParser();
				// Uses the static parse method; the result is null unless a reply was decrypted.
				singleVip = VipResponseParser.parseVipSwapResponse(context, temp);
			}

		} catch (Exception e)
		{
			e.printStackTrace();

			return singleVip;

		}
		return singleVip;

	}

}
