/*
 * Gets an account id and password for this device from the server and stores them locally. syncEid
 * first checks that a network other than cmwap is up, then calls requestEidFromServer. That method
 * builds the request with EidRequestBuilder, encrypts it with AesHelper, posts it up to three
 * times and hands the decrypted reply to ResponseParser. Depending on the reply's option
 * (createEid or queryEid) and on whether the guide flag is set, syncEid may first confirm receipt
 * through sendResultNotify before saving the credentials with UserAuthStore. syncEid catches any
 * exception and reports it as false.
 */
package ect.emessager.main.user;

import android.content.Context;

import ect.emessager.main.user.model.ResponseState;
import ect.emessager.serve.http.FormPoster;
import ect.emessager.serve.net.NetworkUtil;
import ect.emessager.serve.utils.AesHelper;
import ect.emessager.serve.utils.GsonUtil;
import ect.emessager.serve.utils.LogHelper;
import ect.emessager.serve.utils.SimInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * EID申请/登录流程
 */
public final class EidManager {

    /**
     * 向服务器请求到eid,并将eid存本地保存
     * @category Request EID
     * @param context
     * @return true if the eid was obtained and stored
     */
    public final boolean syncEid(Context context) {
        // Stays false on every early return; only the code-1 branches below can set it to true.
        boolean syncSuccess = false;
        try {
            // Both network checks are repeated inside requestEidFromServer. Failing here skips
            // SimInfo.initSim and the whole request.
            if (!NetworkUtil.isNetworkAvailable(context)) {
                // Not network available.
                return syncSuccess;
            }

            if (NetworkUtil.isCmwapNetwork(context)) {
                // Is cmwap network.
                return syncSuccess;
            }

            // Blocks for up to three HTTP posts. A null result means no usable reply arrived or an
            // exception ended the request.
            LoginContext eidResult = requestEidFromServer(context);

            if (eidResult == null) {
                return syncSuccess;
            } else if (eidResult.result == null){
                return syncSuccess;
            }

            // The code is 1 only when ResponseParser saw state success for option createEid or
            // queryEid. Failures and unparsable replies come back as 0, with the label holding the
            // localized cause text or an empty string.
            int state = eidResult.result.code;
            String msg = eidResult.result.label;
            LogHelper.logInfo("vip", "1 state:" + state + "msg:" + msg);
            // Codes other than 1 and 0 fall through with syncSuccess still false.
            switch (state) {
            case 1:
                // The option name from the server tells a new account from an
                // existing one. The credential is read without a null check, so a missing one
                // throws and ends up false.
                String option = eidResult.option;// createEid与queryEid区分
                String eid = eidResult.credential.eid;
                String passwd = eidResult.credential.pwd;
                LogHelper.logInfo("vip", "1.option:" + option);

                // The option is compared with equals, so a null option throws and the catch below
                // turns it into false. An option that is neither name leaves syncSuccess false and
                // stores nothing.
                if (option.equals("createEid")) {
                    // For a new account the server must acknowledge receipt before anything is
                    // stored. If the acknowledgement fails, neither the guide flag nor the
                    // credentials are written.
                    syncSuccess = sendResultNotify(context,
                            "getEidPwdNotify", eid);

                    if (syncSuccess) {
                        // The guide flag is set before saving. A later queryEid reply for this
                        // account is then stored without another acknowledgement round trip.
                        UserAuthStore.markGuideShown(context);

                        UserAuthStore.saveCredentials(context, eid, passwd);

                        LogHelper.logInfo("vip", "2.eid from server stored");
                    } else {
                        LogHelper.logInfo("vip",
                                "create get eid reqResultNotify fail");
                    }

                } else if (option.equals("queryEid")) {
                    LogHelper.logInfo("vip", "3.option:" + option);
                    // The eid and the password both go through the same validity check, and both
                    // must pass.
                    if (UserAuthStore.isValidPassword(eid)
                            && UserAuthStore.isValidPassword(passwd)) {

                        // While the guide flag is unset, a valid queryEid reply still needs the
                        // server's acknowledgement before it is saved. Once the flag is set, it is
                        // saved at once and the call succeeds with no extra request.
                        if (!UserAuthStore.isGuideShown(context)) {
                            syncSuccess = sendResultNotify(context,
                                    "getEidPwdNotify", eid);

                            if (syncSuccess) {
                                UserAuthStore.saveCredentials(context, eid,
                                        passwd);
                            } else {
                                LogHelper.logInfo("vip",
                                        "query get eid reqResultNotify fail");
                            }
                        } else {
                            UserAuthStore.saveCredentials(context, eid,
                                    passwd);
                            syncSuccess = true;
                        }

                    } else {
                        // saveCredentials keeps only a value that passes the check, so the sync
                        // counts as failed.
                        UserAuthStore.saveCredentials(context, eid,
                                passwd);
                        syncSuccess = false;
                    }

                }

                break;

            // Server-side failure. msg holds the text chosen by getCauseMessage, possibly empty,
            // and nothing is stored.
            case 0:
                // 获取帐号失败

                LogHelper.logInfo("vip", "state:" + state + "msg:" + msg);

                break;
            }

        } catch (Exception e) {
            // Any exception lands here and the call reports false. This includes a
            // NullPointerException from a missing option or credential, or one thrown by
            // SimInfo.initSim.
            e.printStackTrace();
            syncSuccess = false;
        }

        return syncSuccess;
    }

    /**
     * Blocking implementation to request an eid for this device.
     * @param context
     * @return the parsed server response, or null if the request failed.
     */
    private synchronized LoginContext requestEidFromServer(Context context) {
        // Stays null unless a reply with a non-fail payload arrives within the three attempts.
        LoginContext loginContext = null;
        // Runs before the network check and outside the try, so an exception here reaches
        // syncEid's catch. It must come before buildRequestParams, whose SIM fields are read from
        // SimInfo getters.
        SimInfo.initSim(context);

        if (NetworkUtil.isNetworkAvailable(context)
                && !NetworkUtil.isCmwapNetwork(context)) {
            try {
                Map<String, String> map = new HashMap<String, String>();
                // action is not stored inside params. It goes out as its own encrypted form field
                // and also selects which blocks buildRequestParams adds; reqEid with getEid gets
                // sim, device and bindUid.
                String action = "reqEid";
                String option = "getEid";
                // Null because a getEid request has no account yet. Further down, the same
                // variable holds the reply text and then the decrypted payload.
                String eid = null;

                String params = EidRequestBuilder
                        .buildRequestParams(context, action, option, eid)
                        .toString();
                // Both form fields are encrypted, so the server receives only ciphertext for
                // action and param.
                map.put("action",
                        AesHelper.encrypt(action));
                map.put("param",
                        AesHelper.encrypt(params));

                EidRequestBuilder.logRequest(action, option, params);

                byte[] body = null;

                // Attempts run with retries at 1, 2 and 3. After the third, ++retries < 4 fails
                // and leaves retries at 4. A break on success leaves it below 4, which is how the
                // check after the loop tells success from exhaustion.
                int retries = 1;
                do {
                    // A null body only moves on to the next attempt; there is no delay between
                    // attempts.
                    body = FormPoster.post(UserAuthStore.getEidInterUrl(context),
                            map, "UTF-8");

                    if (body != null) {
                        eid = null;
                        eid = new String(body, "UTF-8");

                        String strEnd = "%";
                        String strStart = "$";
                        // A reply needs both markers, or the attempt counts as failed. Example: a
                        // body of x$ABC%y yields ABC. If the first '%' comes before the first '$',
                        // substring throws and the catch below makes the method return null.
                        if (eid.contains(strStart) && eid.contains(strEnd)) {
                            int startIndex = eid.toString().indexOf(strStart);
                            int endIndex = eid.toString().indexOf(strEnd);
                            // Payload sits between "$" and "%"
                            eid = eid.substring(startIndex + 1, endIndex);
                            // A literal fail payload is retried, not decrypted.
                            if (!eid.equals("fail")) {
                                // Request success.

                                eid = AesHelper.decrypt(eid);

                                LogHelper.logInfo("vip",
                                        "getEid Return");

                                break;
                            }
                        }

                    }
                } while (++retries < 4); // reqEid 3 times

                // True only when the loop ended through break, meaning eid holds the decrypted
                // payload.
                if (retries < 4) {
                    // The server returns json data about
                    // response(fail/success) information.
                    loginContext = new ResponseParser().parseResponse(context,
                            eid);
                }
                return loginContext;

            } catch (Exception e) {
                // An encoding, encryption or parsing exception ends all remaining attempts, and
                // the method returns null.
                e.printStackTrace();
            }

        }

        return loginContext;
    }

    /**
     * When the eid was received, notify the server that the result has
     * arrived.
     *
     * @param context
     * @return success True, otherwise false.
     */
    private static boolean sendResultNotify(Context context, String option,
            String eid) {
        boolean success = false;
        try {

            Map<String, String> map = new HashMap<String, String>();
            // The trailing space is part of the action name. EidRequestBuilder compares against
            // this exact text; without the space, the params would carry no bindUid block.
            String action = "reqResultNotify ";
            // For getEidPwdNotify, the bindUid block carries the given eid and reqResultState
            // success.
            String params = EidRequestBuilder
                    .buildRequestParams(context, action, option, eid)
                    .toString();
            map.put("action",
                    AesHelper.encrypt(action));
            map.put("param",
                    AesHelper.encrypt(params));

            byte[] body = null;

            // Same three-attempt loop as requestEidFromServer, but here a confirmed success
            // returns from inside the loop.
            int retries = 1;
            do {
                body = FormPoster.post(UserAuthStore.getEidInterUrl(context),
                        map, "UTF-8");

                if (body != null) {
                    String reply = new String(body, "UTF-8");

                    // Here the fail check applies to the whole reply text, before the payload
                    // between '$' and '%' is cut out and decrypted.
                    if (!reply.equals("fail")) {
                        String payload = reply;
                        String strEnd = "%";
                        String strStart = "$";
                        if (payload.contains(strStart) && payload.contains(strEnd)) {
                            int startIndex = payload.toString()
                                    .indexOf(strStart);
                            int endIndex = payload.toString().indexOf(strEnd);
                            payload = payload.substring(startIndex + 1, endIndex);

                            payload = AesHelper.decrypt(payload);

                            LogHelper.logInfo("eid", "reqResultNotify Return");

                            // The decrypted payload is read as a ResponseState. Any state other
                            // than success, or a reply without both markers, moves on to the next
                            // attempt.
                            ResponseState respState = GsonUtil.fromJson(payload,
                                    ResponseState.class);
                            // A null state throws here. The catch then ends all attempts and the
                            // method returns false.
                            if (respState.state.equals("success")) {
                                success = true;
                                return success;
                            }

                        }
                    }
                }
            } while (++retries < 4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after three unsuccessful attempts or after any exception.
        return false;
    }
}
