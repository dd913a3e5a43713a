/*
 * Runs off the main thread to ask the config server for the app's list of config marks, and hands
 * the text reply to ServerConfig.applyConfig. It builds a JSON description of the app (platform,
 * package name, version and channel). It encrypts both the action name and that JSON with
 * AppUtil.encrypt and posts them as form fields. The post is tried up to three times and stops at
 * the first non-null reply; if all three fail, nothing is applied. Any exception, including one
 * thrown inside applyConfig, is caught and printed here.
 */
package ect.zalsadex.esecure.statistic;

import android.content.Context;

import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.util.HttpUtil;
import ect.emessager.serve.utils.LogHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class ConfigFetchTask implements Runnable {
    final ServerConfig owner;
    private final Context context;
    ConfigFetchTask(ServerConfig serverConfig, Context context) {
        super();
        this.owner = serverConfig;
        this.context = context;
    }
    @Override
    public final void run() {
        try {
            JSONObject json = new JSONObject();
            json.put("splatype","android");
            json.put("stype",context.getPackageName());
            json.put("version",DeviceInfo.getAppVersion(context));
            json.put("channel",ChannelUtil.getMetaData(context,"CHANNEL_MARK"));
                        
            Map<String, String> postParams = new HashMap<String, String>();
            postParams.put("action", AppUtil.encrypt("getSingleConfigInfoUnionMark"));
            postParams.put("info", AppUtil.encrypt(json.toString()));
            LogHelper.logInfo("config", "SingleConfigMark action:getSingleConfigInfoUnionMark");
            LogHelper.logInfo("config", "SingleConfigMark action:"+AppUtil.encrypt("getSingleConfigInfoUnionMark"));
            LogHelper.logInfo("config", "SingleConfigMark info:"+json.toString());
            LogHelper.logInfo("config", "SingleConfigMark info:"+AppUtil.encrypt(json.toString()));
            byte[] retData=null;
            boolean flag=false;
            // i takes the values 1, 2 and 3, giving three attempts with no pause between them.
            for(int i = 1; i < 4; i ++) {
        	retData  = HttpUtil.postRequest(ServerConfig.getConfigServerUrl(), postParams, "UTF-8");
        	if(retData != null) {
        		flag = true;
        		break;
        	}        		
        }
        if(flag) {
        	// The reply bytes are read as UTF-8, the same charset passed to postRequest.
        	String temp = new String(retData, "UTF-8");
        	owner.applyConfig(context, temp);
        }
        } catch (Exception e) {
	    e.printStackTrace();
        }
    }
}
