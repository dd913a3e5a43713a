/*
 * Turns the decrypted JSON reply to an eid request into a LoginContext that holds a CodeLabel
 * result, an optional Credential and the reply's option name. parseResponse reads the top-level
 * ResponseState. On success it parses the nested bindUid credential with parseBindUid; on failure
 * it parses the cause list with parseCauseList and maps it to a localized message with
 * getCauseMessage. Any parsing problem is caught and reported as code 0 with an empty label, so
 * the returned result is never null.
 */
package ect.emessager.main.user;

import android.content.Context;

import com.google.gson.Gson;

import ect.emessager.main.CodeLabel;
import ect.emessager.main.user.model.Credential;
import ect.emessager.main.user.model.ErrorCause;
import ect.emessager.main.user.model.ResponseState;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * To parse a response message from server.
 */
public final class ResponseParser {

    /**
     * Parses the server's answer to a createEid or queryEid request.
     */
    public final LoginContext parseResponse(Context context, String json) {
        // Holds the reply's option name, which goes into the LoginContext. It stays "" for empty
        // input and becomes null if the reply has no option.
        String state="";
        CodeLabel result = null;
        Credential credential=null;
        try {
            // A null or empty json skips parsing entirely.
            if (json != null && (!json.equals(""))) {

                ResponseState responseState = GsonUtil.fromJson(json, ResponseState.class);
                if(responseState!=null){
                    state=responseState.option;
                    if (state != null) {
                        // Only createEid and queryEid are handled. Any other option leaves both
                        // result and credential null.
                        if (state.equals("createEid")) {
                            // A null state field throws here. The catch below then leaves result
                            // null, so the code-0 fallback applies.
                            if (responseState.state.equals("success")) {
                                String eid = "";
                                state = responseState.option;
                                if (state.equals("createEid")) {
                                    // If respBind lacks a bindUid key, getString throws a
                                    // JSONException before result is set. The reply then becomes
                                    // code 0 with an empty label and a null credential.
                                    credential=parseBindUid(responseState.respBind);
                                }

                                // The label is the empty local eid, so a success carries code 1
                                // and an empty label; the account values are in credential.
                                result = new CodeLabel(1,eid);
                            } else if (responseState.state.equals("fail")) {
                                // An empty failCause gives a null list, and getCauseMessage then
                                // throws while iterating it. The result falls back to code 0 with
                                // an empty label.
                                LinkedList<ErrorCause> listError=parseCauseList(responseState.failCause);
                                String errorLabel = getCauseMessage(context ,listError);
                                result = new CodeLabel(0,errorLabel);
                            }
                        } else if (state.equals("queryEid")) {
                            if (responseState.state.equals("success")) {
                                String eid = "";
                                state = responseState.option;
                                if (state.equals("queryEid")) {
                                    credential=parseBindUid(responseState.respBind);
                                }

                                result = new CodeLabel(1,eid);
                            } else if (responseState.state.equals("fail")) {
                                LinkedList<ErrorCause> listError=parseCauseList(responseState.failCause);
                                String errorLabel = getCauseMessage(context ,listError);
                                result = new CodeLabel(0,errorLabel);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Anything other than a parsed success or failure counts as failure
        if (result == null) {
            result = new CodeLabel(0, "");
        }
        // The parser passes itself along with the result, the credential and the option name.
        return new LoginContext(this, result, credential,state);

    }

    /**
     * Returns the text for the first cause whose type matches one of the names below, checked in
     * this order. noVerifyEmail appends the cause's first detail value to its text. outBindSim, an
     * empty type and a list with no match all give "". A null cause type throws a
     * NullPointerException.
     */
    private static String getCauseMessage(Context context, LinkedList<ErrorCause> listError) {

        for(ErrorCause errorCause : listError){
            if (errorCause.getCauseType().equals("bindUidSuccess")) {

                return context
                        .getString(AppResources.bind_uid_success);
            }
            if (errorCause.getCauseType().equals("noVerifyEmail")) {

                return context
                        .getString(AppResources.no_verify_email)+errorCause.getCause1();
            }
            if (errorCause.getCauseType().equals("yetBindTel")) {

                return context
                        .getString(AppResources.yet_bind_tel);
            }
            if (errorCause.getCauseType().equals("yetBindEamil")) {
                return context
                        .getString(AppResources.yet_bind_email);
            }
            if (errorCause.getCauseType().equals("bindDeviceSuccess")) {
                return context
                        .getString(AppResources.bind_device_success);
            }
            if (errorCause.getCauseType().equals("yetBindDevice")) {
                return context
                        .getString(AppResources.yet_bind_device);
            }

            if (errorCause.getCauseType().equals("outBindDevice")) {
                return context.getString(AppResources.out_bind_device);
            }
            if (errorCause.getCauseType().equals("bindSimSuccess")) {
                return context
                        .getString(AppResources.bind_sim_success);
            }

            if (errorCause.getCauseType().equals("yetBindSim")) {
                return context
                        .getString(AppResources.yet_bind_sim);
            }

            if (errorCause.getCauseType().equals("outBindSim")) {

                return "";
            }
            if (errorCause.getCauseType().equals("")) {
                return "";
            }


            if (errorCause.getCauseType().equals("")) {

                return "";
            }

            if (errorCause.getCauseType().equals("")) {

                return "";
            }
        }
        return "";

    }
    /**
     * 把服务器端返回的绑定信息解析出来
     * @param response
     * @return the bound credential, or null for a blank response
     * @throws JSONException
     */
    private static Credential parseBindUid(String response) throws JSONException{
        Credential credential=null;
        // isNotBlank guards the JSONObject constructor. respBind must be JSON text whose bindUid
        // value is read as a string and parsed by GsonUtil into a Credential.
        if(UserAuthStore.isNotBlank(response)){
            JSONObject respObject=new JSONObject(response);
            credential = GsonUtil.fromJson(respObject.getString("bindUid"),Credential.class);
        }
        return credential;
    }

    /**
     * 把服务器端返回的失败原因解析成列表
     * @param response
     * @return the causes, or null for an empty response
     */
    public final LinkedList<ErrorCause> parseCauseList(String response){
        LinkedList<ErrorCause> listError=null;
        if(response!=null &&(!response.equals(""))){

            // The TypeToken subclass carries the full generic type LinkedList<ErrorCause>, which
            // Gson needs to build ErrorCause elements; a plain LinkedList class would lose the
            // element type.
            Type listType = new CauseListTypeToken(this).getType();
            Gson gson = new Gson();
            listError=gson.fromJson(response,listType);
            for(ErrorCause errorCause :listError){
            }
        }

        return listError;
    }
}
