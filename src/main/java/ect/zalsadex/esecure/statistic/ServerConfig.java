/*
 * Keeps a list of versioned config marks in preferences. When the server lists a newer mark, it
 * fetches that mark's value and stores it where the rest of the app reads it. fetchConfig starts a
 * ConfigFetchTask on a new thread, which posts to getConfigServerUrl and calls applyConfig with
 * the reply. applyConfig compares the server marks with the saved KSUM_10013 string and calls
 * requestAction for each mark that is new or has a higher number. requestAction maps a two-letter
 * mark to a server action, posts it, parses the reply and writes the result to preferences or
 * other stores.
 */
package ect.zalsadex.esecure.statistic;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import ect.zalsadex.esecure.database.BroadcastMessageStore;
import ect.zalsadex.esecure.util.AppUpdater;
import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.util.HttpUtil;
import ect.emessager.main.NoticeMessages;
import ect.emessager.main.pay.PayMessages;
import ect.emessager.main.user.UserAuthStore;
import ect.emessager.serve.net.NetworkUtil;
import ect.emessager.serve.utils.LogHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerConfig {
    /**
     * Mark being handled in applyConfig's loop; it is set on each locally known entry and read
     * only within the same call.
     */
    private String currentAction;
    /**
     * Context of the last applyConfig call, passed on to requestAction.
     */
    private Context appContext;
    /**
     * The config server's address: the system property esecure.config.url (the tests and the start
     * command point it at the server stand-in), by default the vendor's.
     */
    static String getConfigServerUrl() {
        return System.getProperty("esecure.config.url", "http://service.example:8080/configServer/jsp/configAction!exeAction");
    }
    /**
     * Does nothing without a network; otherwise the fetch and applyConfig run on a new background
     * thread, so the caller returns at once.
     */
    public final void fetchConfig(Context context) {
        if (NetworkUtil.isNetworkAvailable(context))
            new Thread(new ConfigFetchTask(this, context)).start();
    }
    /**
     * Decrypts the reply with AppUtil.decrypt and splits it on ':' into KEY&VALUE pairs, e.g.
     * "LU&3:SU&0" gives {LU=3, SU=0}. When called from ConfigFetchTask it runs on that task's
     * thread, so requestAction's network calls block only that thread.
     */
    public final void applyConfig(Context context, String configStr) {
        String configStringNew=configStr;
        // The encrypted part lies between the first $ and the first %; without both markers, the
        // whole reply is taken as the encrypted text.
        if(configStringNew.contains("$") && configStringNew.contains("%"))
        	configStringNew=configStringNew.substring(configStringNew.toString().indexOf("$")+1, configStringNew.toString().indexOf("%"));
        configStringNew=AppUtil.decrypt(configStringNew);
        Map<String,String> mapNew=new HashMap<String,String>();
        String[] configArrayNew=null;
        if(configStringNew.contains(":")){
        	configArrayNew=configStringNew.split(":");
        }else{
        	configArrayNew=new String[1];
        	configArrayNew[0]=configStringNew;
        }
        
        for(int i=0;i<configArrayNew.length;i++){
        	String[] tempStrings=configArrayNew[i].split("&");
        	// Each entry must contain '&', because index 1 is read unchecked; an entry without it
        	// throws, which ends the whole apply with nothing saved. A repeated key keeps its last
        	// value.
        	mapNew.put(tempStrings[0], tempStrings[1]);
        }
        
        Map<String,String> mapLocal=new HashMap<String,String>();
    	// The saved mark string defaults to all seven marks at 0, so on first run any server mark
    	// above 0 is fetched.
    	String localConfStr=PreferenceManager.getDefaultSharedPreferences(context).getString("KSUM_10013","LU&0:SU&0:MD&0:MB&0:FI&0:UC&0:BU&0").trim();
       	LogHelper.logInfo("config", "Local SingleConfigInfoUnionMark:"+localConfStr);   	
       	String[] tempLocalConfArray=null;
        if(localConfStr.contains(":")){
        	tempLocalConfArray=localConfStr.split(":");
        }else{
        	tempLocalConfArray=new String[1];
        	tempLocalConfArray[0]=localConfStr;
        }
        
        for(int i=0;i<tempLocalConfArray.length;i++){
        	String[] tempLocalConfSubArray=tempLocalConfArray[i].split("&");
        	mapLocal.put(tempLocalConfSubArray[0], tempLocalConfSubArray[1]);
        }        
        appContext=context;
        Iterator iterNew = mapNew.entrySet().iterator();
        while (iterNew.hasNext()) {
            Map.Entry entryNew = (Map.Entry) iterNew.next();
            // Presence is tested as a substring of the raw saved string, not as a map key. A key
            // found this way but absent from mapLocal gives a null localMarkValue, which the check
            // below skips.
            if(localConfStr.contains((String)entryNew.getKey())){
            	String localMarkValue=mapLocal.get(entryNew.getKey());
            	currentAction=(String)entryNew.getKey();
           	 	LogHelper.logInfo("config",currentAction+"   local Mark contain");
	            Pattern p = Pattern.compile("[0-9]*"); 
	            // The mark is fetched only when both values are all digits and the server one is
	            // larger. For example, server LU&5 against local LU&3 calls requestAction with LU
	            // and "3", while LU&3 against LU&3 does nothing.
	            if(entryNew.getValue()!=null&& localMarkValue!=null && p.matcher((String)entryNew.getValue()).matches()&& p.matcher(localMarkValue).matches()&&(Integer.parseInt((String)entryNew.getValue())>Integer.parseInt(localMarkValue))){
	            	// A failed fetch keeps the local mark, so the next fetch asks again.
	            	if(!requestAction(appContext,currentAction,localMarkValue)){
	            		// This works on the text form: "LU&5" is turned back into "LU&3", and
	            		// replace changes every occurrence of that text.
	            		configStringNew=configStringNew.replace(currentAction+"&"+entryNew.getValue(), currentAction+"&"+localMarkValue);
	            	}
	            }
            }else{
            	LogHelper.logInfo("config",(String)entryNew.getKey()+"   local Mark not contain");
            	// A mark missing locally is fetched with version "0"; if that fails, the pair is
            	// saved as KEY&0 so it is asked for again. Marks requestAction does not recognise
            	// return false and are also saved as 0.
            	if(!requestAction(appContext,(String)entryNew.getKey(),"0")){
            		configStringNew=configStringNew.replace(entryNew.getKey()+"&"+entryNew.getValue(), entryNew.getKey()+"&0");
            	}
            } 
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The server's list, with failed marks rolled back, replaces the saved string whole, so a
        // local mark the server no longer sends is dropped.
        editor.putString("KSUM_10013", configStringNew);
        editor.commit(); 
    }
    /**
     * Fetches the value for one mark and stores it; curVersion is sent as actionCurVersion.
     * Returns true when a reply arrived and was handled without exception, including the replies
     * notNewest, notCurDate, fail and the empty string, which store nothing.
     */
    public static boolean requestAction(Context context,String actionMark,String curVersion){
        String action = null;
        // Seven marks map to server action names; any other mark leaves action null and returns
        // false before any network call.
        if(actionMark.equals("LU")){
        	action="getLogUploadURL";
        }else if(actionMark.equals("SU")){
        	action="getStatisticUploadURL";
        }else if(actionMark.equals("MB")){
        	action="getMailBroadcastInfo";
        }else if(actionMark.equals("MD")){
        	action="getMailAutoDownURL";
        }else if(actionMark.equals("FI")){
        	action="getFriendInviteURL";
        }else if(actionMark.equals("UC")){
        	action="getUserCentreURL";
        }else if(actionMark.equals("BU")){
        	action="getBillingURL";
        }
        boolean flag=false;
        if(action==null){
        	return flag;
        }
        try {	
    	    JSONObject json = new JSONObject();
        	json.put("splatype","android");
	        json.put("stype",context.getPackageName());
	        json.put("version",DeviceInfo.getAppVersion(context));
	        json.put("channel",ChannelUtil.getMetaData(context,"CHANNEL_MARK"));
            json.put("actionMark", actionMark);
            json.put("actionCurVersion", curVersion);
	        // eid is always sent empty.
	        json.put("eid","");
           
        	Map<String, String> postParams = new HashMap<String, String>();
        	postParams.put("action", AppUtil.encrypt(action));
        	postParams.put("info", AppUtil.encrypt(json.toString()));
        	LogHelper.logInfo("config", "action:"+action);
        	LogHelper.logInfo("config", action+"action:"+AppUtil.encrypt(action));
        	LogHelper.logInfo("config", action+"info:"+json.toString());
        	LogHelper.logInfo("config", action+"info:"+AppUtil.encrypt(json.toString()));
        	byte[] retData=null;
        	// Up to three posts, stopping at the first non-null reply, as in ConfigFetchTask.
        	for(int i = 1; i < 4; i ++) {
        		retData  = HttpUtil.postRequest(getConfigServerUrl(), postParams, "UTF-8");
        		if(retData != null) {
        			flag = true;
        			break;
        		}        		
        	}
        	if(flag) {
        		  try {
            	        String data=new String(retData, "UTF-8");
            	        String url="";
            	        String respType;
            	        String respMark;
            	        String respValue;
                        String respCurVersion="0";
            	        
            	        LogHelper.logInfo("config",action+"----"+"");
            	        // A $...% reply carries only the value: url keeps the still-encrypted text
            	        // between the markers, respValue gets its decryption, and respCurVersion
            	        // stays "0".
            	        if(data.contains("$") && data.contains("%")){
            	        	url=data.substring(data.toString().indexOf("$")+1, data.toString().indexOf("%"));
            	        	respValue=AppUtil.decrypt(url);
            	        }else{
                	        respType="";
                	        respMark="";
                	        respValue="";
                	        // Otherwise, the whole reply is decrypted. It is either one of the
                	        // status words checked below, or JSON holding respType and respInfo,
                	        // where respInfo is itself a JSON string with respMark, respValue and
                	        // respCurVersion.
                	        data=AppUtil.decrypt(data);
    	        	        LogHelper.logInfo("config", "resp:"+data);
                	        
                	        if(data.equals("notNewest")){ 	        	
                	        	return flag;
                		    }
                	        else if(data.equals("notCurDate")){
                	            return flag;
                		    }else if(data.equals("fail")){
                		        return flag;
                		    }else if(data.equals("")){
                		        return flag;
                	        }else{
                	            JSONObject jsonOutter=new JSONObject(data.toString());
                	            respType=jsonOutter.getString("respType");
                	            String respInfo=jsonOutter.getString("respInfo");
                	            JSONObject jsonInner=new JSONObject(respInfo);
                	            respMark=jsonInner.getString("respMark");
                	            respValue=jsonInner.getString("respValue");
                                respCurVersion=jsonInner.getString("respCurVersion");
                	            // Re-encrypting here means both reply forms leave url encrypted
                	            // and respValue plain. The MD, UC and BU branches store url; the
                	            // others store respValue.
                	            url=AppUtil.encrypt(respValue);
                	            LogHelper.logInfo("config", "respType:"+respType);
                	            LogHelper.logInfo("config", "respMark:"+respMark);
                	            LogHelper.logInfo("config", "respValue:"+respValue);
                                LogHelper.logInfo("config", "respCurVersion:"+respCurVersion);
                	        }	          	      
            	        }
            	        // action holds one of the literals assigned above, so these == tests
            	        // compare against those same string constants. LU, SU, MB, MD and FI
            	        // record respCurVersion with saveVersionMark; UC and BU use
            	        // NoticeMessages.saveString under keys that getVersionMark does not read.
            	        if(action == "getLogUploadURL") {
            	            ErrorReporter.setLastUpload(context, StatisticConfig.encrypt(respValue));
                            saveVersionMark(context,"LUVE_10028", respCurVersion);
            	        } else if (action == "getStatisticUploadURL") {
            	        	StatisticConfig.setServerUrl(context, StatisticConfig.encrypt(respValue));
                            saveVersionMark(context,"SUVE_10029", respCurVersion);
            	            LogHelper.logInfo("config", "get statisticUploadUrl"+StatisticConfig.getServerUrl(context));
            	        } else if (action == "getMailBroadcastInfo") {
                        	// The broadcast text arrives Base64-encoded in GBK. It is saved under
                        	// KBI_10015 and added to BroadcastMessageStore with its fetch time.
                        	// Then KINB_10016 is set and the ignored flag KIRB_10017 is reset to
                        	// false.
                        	String respValueString=new String(Base64.decode(respValue, Base64.DEFAULT),"GBK");//解码
							SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    		editor.putString("KBI_10015", respValueString);
                    		editor.commit();
                    		ContentValues values = new ContentValues();
                            values.put("body", respValueString);
                    	    values.put("fetch_time", ""+System.currentTimeMillis());
                    	    BroadcastMessageStore.open(context);
                    	    BroadcastMessageStore.insert(values);
                        	editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                			editor.putBoolean("KINB_10016", true);
                			editor.commit();
                			setBroadcastIgnored(context,false);
                            saveVersionMark(context,"MBVE_10030", respCurVersion);
								            	            
            	            LogHelper.logInfo("config", "BroadcastInfo:"+getBroadcastInfo(context));
            	        } else if (action == "getMailAutoDownURL") {
            	        	AppUpdater.setDownloadUrl(context,url);
                            ChannelUtil.setUpdateFlag(context); //地址获取成功后设置检查更新标志
                            saveVersionMark(context,"MDVE_10031", respCurVersion);
                            LogHelper.logInfo("config", "EMailUpdateURL:"+AppUpdater.getDownloadUrl(context));
            	        } else if (action == "getFriendInviteURL") {
            	        	// Keeps respValue up to and including its last '/' and appends
            	        	// eMail.apk, e.g. a/b/x.apk gives a/b/eMail.apk; with no '/' the
            	        	// result is just eMail.apk.
            	        	String temp=respValue.substring(0, respValue.lastIndexOf("/")+1)+"eMail.apk";
            	        	LogHelper.logInfo("config","inviteUrl:"+temp);
            	        	temp=AppUtil.encrypt(temp);
            	        	SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            	        	editor.putString("KFIU_10018", temp);
            	        	editor.commit();
                            saveVersionMark(context,"FIVE_10032", respCurVersion);
            	        	LogHelper.logInfo("config","get inviteUrl:"+AppUtil.decrypt(PreferenceManager.getDefaultSharedPreferences(context).getString("KFIU_10018",
    								AppUtil.encrypt("http://service.example/download/eMail.apk").trim())));
            	        } else if (action == "getUserCentreURL") {
            	        	LogHelper.logInfo("config","user_centre_url from  server:"+respValue);
							UserAuthStore.saveEidInterUrl(context, url);
							
                            NoticeMessages.saveString(context, "UCVV_1536", respCurVersion);
							LogHelper.logInfo("config","get user_centre_url:"+UserAuthStore.getEidInterUrl(context));
            	        }else if(action == "getBillingURL"){
                            LogHelper.logInfo("config","billing_url from  server:"+respValue);
							// The billing URL goes to the separate preferences file
							// ect.emessager.serve, not the default one.
							SharedPreferences sp= context.getSharedPreferences("ect.emessager.serve", Context.MODE_PRIVATE);
							sp.edit().putString("KBIS_1535", url).commit();
							
                            NoticeMessages.saveString(context, "BUVV_1537", respCurVersion);
							LogHelper.logInfo("config","get billing_url:"+PayMessages.getPayNotifyUrl(context));
            	        }
                        	
            	        return flag;

        	       } catch (UnsupportedEncodingException e) {
            	           e.printStackTrace();
            	           // Decoding or JSON errors return false, so applyConfig rolls this mark
            	           // back.
            	           return false;
        	       } catch (JSONException e) {
            	           e.printStackTrace();
            	           return false;
        	       }
        	}
        	return flag;
             
        } catch (Exception e) {
            e.printStackTrace();
	        // Any other exception, from the network or from storing, also returns false.
	        return false;
        }
    }
    
    /**
     * @return the result may be ""
     */
    public static String getBroadcastInfo(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("KBI_10015", "");
    }    
    /**
     * requestAction calls this with false each time a new broadcast is stored.
     */
    public static void setBroadcastIgnored(Context context, boolean ignored) {
    	SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean("KIRB_10017", ignored);
		editor.commit();
    }
    /**
     * Commits one string; it is used for the version marks of LU, SU, MB, MD and FI.
     */
    private static void saveVersionMark(Context context,String key ,String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * Reads the version saved by requestAction for the five keys LUVE_10028, SUVE_10029,
     * MBVE_10030, MDVE_10031 and FIVE_10032. Any other key, or a key never written, returns "0".
     */
    public static String getVersionMark(Context context,String key) {
        String result="0";
        SharedPreferences settings=PreferenceManager.getDefaultSharedPreferences(context);
        if (key.equals("LUVE_10028")) {
            result=settings.getString(key, "0");
        } else if (key.equals("SUVE_10029")) {
            result=settings.getString(key, "0");
        } else if (key.equals("MBVE_10030")) {
            result=settings.getString(key, "0");
        }else if (key.equals("MDVE_10031")) {
        	result=settings.getString(key, "0");
        }else if (key.equals("FIVE_10032")) {
        	result=settings.getString(key, "0");
        }
        return result;
    }
}
