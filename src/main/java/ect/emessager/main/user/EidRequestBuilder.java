/*
 * Assembles the JSON parameter object for requests to the eid server and chooses its contents by
 * an action name and an option name. buildRequestParams always adds the option and the software
 * block from getSoftwareInfo. Then, for each recognised action/option pair, it adds some of the
 * sim, device and bindUid blocks built by getSimInfo, getDeviceInfo and getBindUidInfo, each
 * stored as a string. getTelJson and getEmailJson produce nested JSON text for some bindUid
 * fields. JSONExceptions are caught and printed, so callers get a partly filled object instead of
 * an error.
 */
package ect.emessager.main.user;

import android.content.Context;

import ect.emessager.serve.utils.AesHelper;
import ect.emessager.serve.utils.DeviceInfo;
import ect.emessager.serve.utils.LogHelper;
import ect.emessager.serve.utils.SimInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the json request parameters sent to the eid server.
 */
public final class EidRequestBuilder {
    /** Software field key for the version. */
    private static final String FIELD_KEY_VERSION = "version";
    /** Software field key for the channel. */
    private static final String FIELD_KEY_CHANNEL = "channel";
    /** Software field key for the platform version. */
    private static final String FIELD_PLAT_VERSION = "platVer";
    /** Software field key for the software type. */
    private static final String FIELD_KEY_STYPE = "stype";

    /**
     * 获取手机软件版本信息
     * @param context
     * @return
     * @category Build Request Info
     */
    public static JSONObject getSoftwareInfo(Context context) {
        // Built the same way for every action; buildRequestParams stores it under software as a
        // JSON string.
        JSONObject softwareInfo = new JSONObject();
        try {
            // The platform type is a fixed literal and the other four values come from DeviceInfo.
            // If a DeviceInfo getter returns null, Android's JSONObject drops that key instead of
            // storing a null.
            softwareInfo.put("splatype", "android");
            // The SDK level is stored as text; a value of 19 becomes "19".
            softwareInfo.put(FIELD_PLAT_VERSION,
                    String.valueOf(DeviceInfo.getSdkVersion()));
            softwareInfo.put(FIELD_KEY_STYPE, DeviceInfo.getPackageName(context));
            softwareInfo.put(FIELD_KEY_VERSION, DeviceInfo.getVersionName(context));
            softwareInfo.put(FIELD_KEY_CHANNEL,
                    DeviceInfo.getMetaData(context, "CHANNEL_MARK"));
        } catch (JSONException e) {
            // A JSONException stops the remaining puts, but the partly filled object is still
            // returned.
            e.printStackTrace();
        }

        return softwareInfo;
    }

    /**
     * @param context
     * @param action
     * @param option
     * @return
     * @category Build Request Info
     */
    private static JSONObject getSimInfo(Context context,
            String action, String option) {
        // The three SIM identifiers are added for every action. Only the binding actions below add
        // flag fields on top of them.
        JSONObject simInfo = new JSONObject();
        try {
            simInfo.put("imsi", SimInfo.getImsi(context));
            simInfo.put("icc", SimInfo.getIccid(context));
            simInfo.put("simOperator", SimInfo.getOperatorCode(context));

            // action must be non-null: action.equals would throw a NullPointerException, which the
            // JSONException catch does not stop. reqEid, retrieveEid, alterPwd, queryBind and
            // retrievePwd add nothing beyond the identifiers.
            if (action.equals("reqEid")) {
                if (option.equals("getEid")) {
                }
            } else if (action.equals("retrieveEid")) {
                if (option.equals("byEmail")) {
                } else if (option.equals("byTel")) {
                }

            } else if (action.equals("alterPwd")) {
                if (option.equals("byEmail")) {
                } else if (option.equals("byTel")) {
                } else if (option.equals("byEid")) {
                }

            } else if (action.equals("reqBindEid")) {
                if (option.equals("byEid")) {
                    // Each of the three reqBindEid options adds isBindSim T; any other option adds
                    // no flag.
                    simInfo.put("isBindSim", "T");
                } else if (option.equals("byTel")) {
                    simInfo.put("isBindSim", "T");
                } else if (option.equals("byEmail")) {
                    simInfo.put("isBindSim", "T");
                }

            } else if (action.equals("alterBind")) {
                if (option.equals("alterBindInfo")) {
                    // alterBind adds its change flag together with a SIM count fixed at "1".
                    simInfo.put("isAlterSim", "T");
                    simInfo.put("simNum", "1");
                }

            } else if (action.equals("checkBind")) {
                if (option.equals("checkBindInfo")) {
                    // checkBind adds isCheckSim T for the checkBindInfo option only.
                    simInfo.put("isCheckSim", "T");
                }

            } else if (action.equals("queryBind")) {

            } else if (action.equals("retrievePwd")) {
                if (option.equals("retrieveEidPwd")) {
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return simInfo;
    }

    /**
     * 获取手机硬件信息
     * @category Build Request Info
     */
    private static JSONObject getDeviceInfo(Context context,
            String action, String option) {
        // Unlike getSimInfo, the device identifiers are added only for recognised action/option
        // pairs. An unknown pair, queryBind, retrievePwd and reqAuthCode all give an empty object.
        JSONObject deviceInfo = new JSONObject();
        try {
            if (action.equals("reqEid")) {
                if (option.equals("getEid")) {
                    // imei, mac and deviceModel make up the device triple repeated in each branch
                    // below; the model value comes from getEncodedDeviceModel.
                    deviceInfo.put("imei", DeviceInfo.getImei(context));
                    deviceInfo.put("mac", DeviceInfo.getMacAddress(context));
                    deviceInfo.put("deviceModel",
                            DeviceInfo.getEncodedDeviceModel());
                }

            } else if (action.equals("retrieveEid")) {
                if (option.equals("byEmail")) {
                    deviceInfo.put("imei", DeviceInfo.getImei(context));
                    deviceInfo.put("mac", DeviceInfo.getMacAddress(context));
                    deviceInfo.put("deviceModel",
                            DeviceInfo.getEncodedDeviceModel());
                } else if (option.equals("byTel")) {
                    deviceInfo.put("imei", DeviceInfo.getImei(context));
                    deviceInfo.put("mac", DeviceInfo.getMacAddress(context));
                    deviceInfo.put("deviceModel",
                            DeviceInfo.getEncodedDeviceModel());
                }

            } else if (action.equals("alterPwd")) {
                if (option.equals("byEmail")) {
                    deviceInfo.put("imei", DeviceInfo.getImei(context));
                    deviceInfo.put("mac", DeviceInfo.getMacAddress(context));
                    deviceInfo.put("deviceModel",
                            DeviceInfo.getEncodedDeviceModel());
                } else if (option.equals("byTel")) {
                    deviceInfo.put("imei", DeviceInfo.getImei(context));
                    deviceInfo.put("mac", DeviceInfo.getMacAddress(context));
                    deviceInfo.put("deviceModel",
                            DeviceInfo.getEncodedDeviceModel());
                } else if (option.equals("byEid")) {
                    deviceInfo.put("imei", DeviceInfo.getImei(context));
                    deviceInfo.put("mac", DeviceInfo.getMacAddress(context));
                    deviceInfo.put("deviceModel",
                            DeviceInfo.getEncodedDeviceModel());
                }

            } else if (action.equals("reqBindEid")) {
                if (option.equals("byEid")) {
                    // The binding options put isBindDevice T ahead of the triple, matching
                    // isBindSim in getSimInfo.
                    deviceInfo.put("isBindDevice", "T");
                    deviceInfo.put("imei", DeviceInfo.getImei(context));
                    deviceInfo.put("mac", DeviceInfo.getMacAddress(context));
                    deviceInfo.put("deviceModel",
                            DeviceInfo.getEncodedDeviceModel());
                } else if (option.equals("byTel")) {
                    deviceInfo.put("isBindDevice", "T");
                    deviceInfo.put("imei", DeviceInfo.getImei(context));
                    deviceInfo.put("mac", DeviceInfo.getMacAddress(context));
                    deviceInfo.put("deviceModel",
                            DeviceInfo.getEncodedDeviceModel());
                } else if (option.equals("byEmail")) {
                    deviceInfo.put("isBindDevice", "T");
                    deviceInfo.put("imei", DeviceInfo.getImei(context));
                    deviceInfo.put("mac", DeviceInfo.getMacAddress(context));
                    deviceInfo.put("deviceModel",
                            DeviceInfo.getEncodedDeviceModel());
                }

            } else if (action.equals("alterBind")) {
                if (option.equals("alterBindInfo")) {
                    // deviceNum is fixed at "1", matching simNum in getSimInfo for the same
                    // action.
                    deviceInfo.put("isAlterDevice", "T");
                    deviceInfo.put("deviceNum", "1");
                    deviceInfo.put("imei", DeviceInfo.getImei(context));
                    deviceInfo.put("mac", DeviceInfo.getMacAddress(context));
                    deviceInfo.put("deviceModel",
                            DeviceInfo.getEncodedDeviceModel());
                }

            } else if (action.equals("checkBind")) {
                if (option.equals("checkBindInfo")) {
                    // isCheckDevice pairs with isCheckSim for checkBind with checkBindInfo.
                    deviceInfo.put("isCheckDevice", "T");
                    deviceInfo.put("imei", DeviceInfo.getImei(context));
                    deviceInfo.put("mac", DeviceInfo.getMacAddress(context));
                    deviceInfo.put("deviceModel",
                            DeviceInfo.getEncodedDeviceModel());
                }

            } else if (action.equals("queryBind")) {
            } else if (action.equals("retrievePwd")) {
                if (option.equals("retrieveEidPwd")) {
                }

            } else if (action.equals("reqAuthCode")) {
                if (option.equals("getAuthCode")) {
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return deviceInfo;
    }

    /**
     * Returns JSON text, not an object; for example, getTelJson("") gives the text of an object
     * with tel "" and state 1. Callers store that text as a string value, so it reaches the server
     * JSON-encoded inside bindUid, which is itself stored as a string. The state is always 1.
     */
    private static String getTelJson(String tel)throws JSONException {
        JSONObject telJson = new JSONObject();
        telJson.put("tel", tel);
        telJson.put("state", 1);
        return telJson.toString();
    }

    /**
     * Same shape as getTelJson, but the caller chooses the state: reqBindEid passes 1 for byEmail
     * and 0 for its other options.
     */
    private static String getEmailJson(String email, int state) throws JSONException{
        JSONObject emailJson = new JSONObject();
        emailJson.put("email", email);
        emailJson.put("state", state);
        return emailJson.toString();
    }


    /**
     * Fills the account-binding fields for each action and option. Many fields are sent as empty
     * strings, and the eid argument is used only by the two result actions at the end.
     */
    private static JSONObject getBindUidInfo(Context context,
            String action, String option, String eid) {
        JSONObject bindUidInfo = new JSONObject();
        try {
            if (action.equals("reqEid")) {
                if (option.equals("getEid")) {
                    // reqEid with getEid is the path EidManager uses. The device's phone number is
                    // the only real value here; email and safeTel are empty.
                    bindUidInfo.put("tel", DeviceInfo.getPhoneNumber(context));
                    bindUidInfo.put("email", "");
                    bindUidInfo.put("safeTel", "");

                }

            } else if (action.equals("retrieveEid")) {
                if (option.equals("byEmail")) {
                    // 绑定tel
                    bindUidInfo.put("tel", "");
                    // 绑定email;
                    bindUidInfo.put("email","");
                    // 绑定安全电话,可以为空字符串

                    bindUidInfo.put("safeTel", "");
                    bindUidInfo.put("pwd","");
                } else if (option.equals("byTel")) {
                    // 绑定tel
                    bindUidInfo.put("tel", DeviceInfo.getPhoneNumber(context));
                    bindUidInfo.put("email", "");
                    // 绑定安全电话,可以为空字符串

                    bindUidInfo.put("safeTel", "");
                    bindUidInfo.put("pwd","");
                }

            } else if (action.equals("alterPwd")) {
                // oldPwd and newPwd are added before the option check, so every alterPwd request
                // carries them, even one with an unknown option.
                bindUidInfo.put("oldPwd", "");
                bindUidInfo.put("newPwd", "");


                if (option.equals("byEmail")) {
                    bindUidInfo.put("eid", "");
                    bindUidInfo.put("tel", "");
                    bindUidInfo.put("email", "");

                    // 绑定安全电话,可以为空字符串
                    bindUidInfo.put("safeTel", "");

                } else if (option.equals("byTel")) {
                    bindUidInfo.put("eid","");
                    // 绑定tel
                    bindUidInfo.put("tel", DeviceInfo.getPhoneNumber(context));
                    bindUidInfo.put("email", "");

                    // 绑定安全电话,可以为空字符串
                    bindUidInfo.put("safeTel", "");
                } else if (option.equals("byEid")) {
                    bindUidInfo.put("eid", "");
                    // 绑定tel
                    bindUidInfo.put("tel", "");
                    bindUidInfo.put("email", "");
                    // 绑定安全电话,可以为空字符串
                    bindUidInfo.put("safeTel", "");
                }

            } else if (action.equals("reqBindEid")) {
                // pwd and isBindUid are likewise added for any reqBindEid option, recognised or
                // not.
                bindUidInfo.put("pwd", "");
                bindUidInfo.put("isBindUid","T");
                if (option.equals("byEid")) {
                    bindUidInfo.put("eid", "");
                    // 绑定tel
                    bindUidInfo.put("tel", "");
                    // 绑定email;
                    bindUidInfo.put("email", getEmailJson("", 0));// json数据
                    bindUidInfo.put("safeTel", "");
                } else if (option.equals("byTel")) {
                    // byTel and byEmail send tel as nested JSON text from getTelJson, while byEid
                    // sends tel as a plain empty string.
                    bindUidInfo.put("eid", "");
                    // 绑定tel
                    bindUidInfo.put("tel", getTelJson(""));
                    // 绑定email;
                    bindUidInfo.put("email", getEmailJson("", 0));// json数据
                    bindUidInfo.put("safeTel", "");

                } else if (option.equals("byEmail")) {
                    // Only byEmail marks the nested email with state 1.
                    bindUidInfo.put("eid", "");
                    // 绑定tel
                    bindUidInfo.put("tel", getTelJson(""));
                    // 绑定email;
                    bindUidInfo.put("email", getEmailJson("", 1));// json数据
                    bindUidInfo.put("safeTel", "");

                }


            } else if (action.equals("alterBind")) {
                // alterUidType and authType below are fixed locals, so the change type is always
                // tel and the pwdAuth test further down is always true.
                if (option.equals("alterBindInfo")) {
                    // 是否绑定用户信息: T 绑定，F不绑定
                    bindUidInfo.put("isAlterUid", "T");
                    // 修改绑定信息参数
                    String alterUidType = "tel";
                    bindUidInfo.put("alterUidType", alterUidType);

                    // 旧帐号信息
                    String oldEid = "";
                    String oldTel;
                    oldTel = "";
                    String oldEmail;
                    oldEmail ="";
                    String oldSafeTel = "";

                    bindUidInfo.put("oldEid", oldEid);
                    bindUidInfo.put("newEid", "");
                    bindUidInfo.put("oldTel", oldTel);
                    // The old values are plain strings, while newTel and newEmail are nested JSON
                    // text, the same as the reqBindEid fields.
                    bindUidInfo.put("newTel", getTelJson(""));
                    bindUidInfo.put("oldEmail", oldEmail);
                    bindUidInfo.put("newEmail", getEmailJson("", 0));
                    bindUidInfo.put("oldSafeTel", oldSafeTel);
                    bindUidInfo.put("newSafeTel", ""); // 修改安全电话
                    // 认证方式: pwdAuth 密码修改, emailAuth 邮箱验证修改
                    String authType = "pwdAuth";
                    bindUidInfo.put("authType", authType);
                    bindUidInfo.put("oldPwd", "");
                    bindUidInfo.put("newPwd", "");

                    if (authType.equals("pwdAuth")) {
                        // As a result, authCode is always present as an empty string.
                        bindUidInfo.put("authCode", "");
                    }
                }

            } else if (action.equals("checkBind")) {
                if (option.equals("checkBindInfo")) {
                    // checkBind builds only an eid field here; buildRequestParams does not call
                    // this method on that path and sends an empty bindUid string.
                    bindUidInfo.put("eid", "");
                }

            } else if (action.equals("queryBind")) {

                // queryBind adds pwd for every option, and each query option maps to a fixed
                // queryMode; for example, queryBindTel maps to byEmail and queryBindDevice to
                // byTel. queryBindSafeTel, which buildRequestParams accepts, matches none of these
                // branches and gets only pwd.
                bindUidInfo.put("pwd", "");

                if (option.equals("queryBindEid")) {
                    bindUidInfo.put("queryMode", "byTel");
                    bindUidInfo.put("tel", "");
                    bindUidInfo.put("email", "");
                    bindUidInfo.put("eid", "");

                } else if (option.equals("queryBindTel")) {
                    bindUidInfo.put("queryMode", "byEmail");
                    bindUidInfo.put("tel", "");
                    bindUidInfo.put("email", "");
                    bindUidInfo.put("eid", "");

                } else if (option.equals("queryBindEmail")) {
                    bindUidInfo.put("queryMode", "byEid");
                    bindUidInfo.put("tel", "");
                    bindUidInfo.put("email", "");
                    bindUidInfo.put("eid", "");

                } else if (option.equals("queryBindSim")) {
                    bindUidInfo.put("queryMode", "byEmail");
                    bindUidInfo.put("tel", "");
                    bindUidInfo.put("email", "");
                    bindUidInfo.put("eid", "");

                } else if (option.equals("queryBindDevice")) {
                    bindUidInfo.put("queryMode", "byTel");
                    bindUidInfo.put("tel", "");
                    bindUidInfo.put("email", "");
                    bindUidInfo.put("eid", "");
                }

            } else if (action.equals("retrievePwd")) {
                // These option names are the same ones buildRequestParams checks for retrievePwd.
                // All three send empty tel, email and eid.
                if (option.equals("byEid")) {

                    bindUidInfo.put("tel", "");
                    bindUidInfo.put("email", "");
                    bindUidInfo.put("eid", "");

                } else if (option.equals("byTel")) {

                    bindUidInfo.put("tel", "");
                    bindUidInfo.put("email", "");
                    bindUidInfo.put("eid", "");

                } else if (option.equals("byEmail")) {
                    bindUidInfo.put("tel", "");
                    bindUidInfo.put("email", "");
                    bindUidInfo.put("eid", "");
                }

            } else if (action.equals("reqAuthCode")) {
                // The three reqAuthCode options differ only in name; each adds empty eid, tel,
                // email and safeTel.
                if (option.equals("byEid")) {
                    bindUidInfo.put("eid", "");
                    bindUidInfo.put("tel", "");
                    bindUidInfo.put("email", "");
                    bindUidInfo.put("safeTel", "");

                } else if (option.equals("byTel")) {
                    bindUidInfo.put("eid", "");
                    bindUidInfo.put("tel", "");
                    bindUidInfo.put("email", "");
                    bindUidInfo.put("safeTel", "");

                } else if (option.equals("byEmail")) {
                    bindUidInfo.put("eid", "");
                    bindUidInfo.put("tel", "");
                    bindUidInfo.put("email", "");
                    bindUidInfo.put("safeTel", "");
                }


            } else if (action.equals("reqResultNotify ")) {
                // The action literal above ends with a space and must match the caller's text
                // exactly, as sendResultNotify does. The eid argument is stored as given, so a
                // null eid makes JSONObject drop the key.
                if (option.equals("getEidPwdNotify")) {
                    bindUidInfo.put("eid", eid);
                    bindUidInfo.put("reqResultState", "success");
                }


            } else if (action.equals("ReqAlterPwdResult ")) {
                // Both the action literal and this option literal end with a space. A caller must
                // pass them with that space to get the eid field.
                if (option.equals("getAlterPwdResult ")) {

                    bindUidInfo.put("eid", eid);

                }

            }


        } catch (JSONException e) {
            // The fields put before a JSONException stay in the returned object.
            e.printStackTrace();
        }

        return bindUidInfo;
    }


    /**
     * Build the request parameters from the hardware, software and sim
     * information.
     * @param context
     * @param action
     * @param option
     * @param eid
     * @return Json object to attach to the request.
     * @category Build Request Info
     */
    public static JSONObject buildRequestParams(Context context,
            String action, String option, String eid) {
        // Every result carries option and software. action itself is not stored, because
        // EidManager sends it as a separate form field.
        JSONObject params = new JSONObject();
        try {
            JSONObject software;

            params.put("option", option);
            software = getSoftwareInfo(context);

            // Each block is stored through toString, so software, sim, device and bindUid arrive
            // as JSON strings inside the outer object, not as nested objects.
            params.put("software", software.toString());

            // Example for reqEid with getEid: the result has option, software, sim, device and
            // bindUid, the last three built with a null eid. An action or option not listed below
            // leaves only option and software.
            if (action.equals("reqEid")){
                if (option.equals("getEid")){
                    JSONObject sim = getSimInfo(context, action, option);
                    JSONObject device = getDeviceInfo(context, action, option);
                    JSONObject bindUid = getBindUidInfo(context, action, option, null);
                    params.put("sim", sim.toString());
                    params.put("device", device.toString());
                    params.put("bindUid", bindUid.toString());

                }

            } else if (action.equals("retrieveEid")) {
                // retrieveEid and alterPwd send only bindUid, with no sim or device block.
                if (option.equals("byEmail")) {
                    JSONObject bindUid = getBindUidInfo(context, action, option, null);
                    params.put("bindUid", bindUid.toString());

                } else if (option.equals("byTel")) {
                    JSONObject bindUid = getBindUidInfo(context, action, option, null);
                    params.put("bindUid", bindUid.toString());

                }

            } else if (action.equals("alterPwd")) {
                if (option.equals("byEmail")) {
                    JSONObject bindUid = getBindUidInfo(context, action, option, null);
                    params.put("bindUid", bindUid.toString());

                } else if (option.equals("byTel")) {
                    JSONObject bindUid = getBindUidInfo(context, action, option, null);
                    params.put("bindUid", bindUid.toString());

                } else if (option.equals("byEid")) {
                    JSONObject bindUid = getBindUidInfo(context, action, option, null);
                    params.put("bindUid", bindUid.toString());

                }

            } else if (action.equals("reqBindEid")) {
                // reqBindEid and alterBind send all three blocks, so the binding flags from each
                // helper reach the server.
                if (option.equals("byEid")) {
                    JSONObject sim = getSimInfo(context, action, option);
                    JSONObject device = getDeviceInfo(context, action, option);
                    JSONObject bindUid = getBindUidInfo(context, action, option, null);
                    params.put("sim", sim.toString());
                    params.put("device", device.toString());
                    params.put("bindUid", bindUid.toString());

                } else if (option.equals("byTel")) {
                    JSONObject sim = getSimInfo(context, action, option);
                    JSONObject device = getDeviceInfo(context, action, option);
                    JSONObject bindUid = getBindUidInfo(context, action, option, null);
                    params.put("sim", sim.toString());
                    params.put("device", device.toString());
                    params.put("bindUid", bindUid.toString());

                } else if (option.equals("byEmail")) {
                    JSONObject sim = getSimInfo(context, action, option);
                    JSONObject device = getDeviceInfo(context, action, option);
                    JSONObject bindUid = getBindUidInfo(context, action, option, null);
                    params.put("sim", sim.toString());
                    params.put("device", device.toString());
                    params.put("bindUid", bindUid.toString());

                }

            } else if (action.equals("alterBind")) {
                if (option.equals("alterBindInfo")) {
                    JSONObject sim = getSimInfo(context, action, option);
                    JSONObject device = getDeviceInfo(context, action, option);
                    JSONObject bindUid = getBindUidInfo(context, action, option, null);
                    params.put("sim", sim.toString());
                    params.put("device", device.toString());
                    params.put("bindUid", bindUid.toString());

                }

            } else if (action.equals("checkBind")) {
                if (option.equals("checkBindInfo")) {
                    JSONObject sim = getSimInfo(context, action, option);
                    JSONObject device = getDeviceInfo(context, action, option);
                    // checkBind sends bindUid as an empty string, not as a helper result.
                    String bindUid = "";
                    params.put("sim", sim.toString());
                    params.put("device", device.toString());
                    params.put("bindUid", bindUid);

                }

            } else if (action.equals("queryBind")) {
                // queryBind sends sim and device as empty strings. Only the six listed options
                // produce any of these three keys.
                if (option.equals("queryBindEid") || option.equals("queryBindTel")
                        ||option.equals("queryBindSafeTel") ||option.equals("queryBindEmail")
                        ||option.equals("queryBindSim") || option.equals("queryBindDevice")) {

                    JSONObject bindUid = getBindUidInfo(context, action, option, null);
                    String sim = "";
                    String device = "";
                    params.put("bindUid", bindUid.toString());
                    params.put("sim", sim);
                    params.put("device", device);

                }

            } else if (action.equals("retrievePwd")) {
                // retrievePwd sends only bindUid.
                if (option.equals("byEid") || option.equals("byTel")
                        || option.equals("byEmail")) {
                    JSONObject bindUid = getBindUidInfo(context, action, option, null);
                    params.put("bindUid", bindUid.toString());
                }

            } else if (action.equals("reqAuthCode")) {
                // reqAuthCode, like queryBind, sends sim and device as empty strings.
                if (option.equals("byTel") || option.equals("byEid")
                        || option.equals("byEmail")) {

                    JSONObject bindUid = getBindUidInfo(context, action, option, null);
                    String device = "";
                    String sim = "";
                    params.put("bindUid", bindUid.toString());
                    params.put("device", device);
                    params.put("sim", sim);

                }


            } else if (action.equals("reqResultNotify ")) {
                // Only the two result actions pass the eid argument on; every other path passes
                // null.
                if (option.equals("getEidPwdNotify")) {
                    JSONObject bindUid = getBindUidInfo(context, action, option, eid);
                    params.put("bindUid", bindUid.toString());

                }

            } else if (action.equals("ReqAlterPwdResult ")) {
                if (option.equals("getAlterPwdResult ")) {
                    JSONObject bindUid = getBindUidInfo(context, action, option, eid);
                    params.put("bindUid", bindUid.toString());

                }

            }



        } catch (JSONException e) {
            // Callers get whatever keys were put before a JSONException. A null action or option
            // still throws, because equals is called on them outside this catch's type.
            e.printStackTrace();
        }

        return params;
    }


    /**
     * Writes three lines under the eid tag: the plain action, the action encrypted again, and the
     * params encrypted again. These encryptions are separate calls from the ones EidManager makes
     * for the posted fields.
     */
    public static void logRequest(String action, String option, String params){
        LogHelper.logInfo("eid", "action=" + action + "/option=" + option
                + "/action:" + action);
        LogHelper.logInfo("eid", "action=" + action + "/option=" + option
                + "/action:" + AesHelper.encrypt(action));
        LogHelper.logInfo("eid", "action=" + action + "/option=" + option
                + "/param:" + AesHelper.encrypt(params));
    }


}
