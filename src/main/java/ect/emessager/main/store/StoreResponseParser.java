/*
 * Parses JSON replies from the store server for three kinds of query: products-about and buy
 * records, product packs, and product prices. For blank input, parseQueryResult returns null, and
 * the other two methods return a wrapper whose result is null. Otherwise each method reads a
 * ServerResponse. On state success it parses respInfo, saves its updateTime under a preference key
 * specific to that query, and deserializes the list with the matching TypeToken. On state fail,
 * describeFailCause turns the cause list into a message. The outcome is a CodeLabel with code 1
 * for success and 0 otherwise, plus the failure text, which is empty when there is none.
 */
package ect.emessager.main.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import ect.emessager.main.CodeLabel;
import ect.emessager.main.user.ResponseParser;
import ect.emessager.main.user.ServerResponse;
import ect.emessager.main.user.UserAuthStore;
import ect.emessager.main.user.model.ErrorCause;
import ect.emessager.main.user.db.USQLiteOption;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.utils.GsonUtil;
import ect.emessager.serve.utils.LogHelper;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

final class StoreResponseParser {
   /**
    * Stores success replies for queryProductsAbout and queryBuyRecord in the local database. A
    * success reply with any other option yields code 0 with empty text. A malformed respInfo or a
    * missing key throws JSONException to the caller.
    */
   public final CodeLabel parseQueryResult(Context context, String userAccount, String check) throws JSONException {
      CodeLabel result = null;
      if(UserAuthStore.isNotBlank(check)) {
         ServerResponse response = (ServerResponse)GsonUtil.fromJson(check, ServerResponse.class);
         boolean isSuccess = false;
         String failResult = "";
         // Neither the parsed response nor its state is null-checked in this method, so both must
         // be present.
         if(response.getState().equals("success")) {
            JSONObject respInfo = new JSONObject(response.getRespInfo());
            if(response.getOption().equals("queryProductsAbout")) {
               String updateTime = respInfo.getString("updateTime");
               SharedPreferences.Editor editor = context.getSharedPreferences("ect.emessager.serve", 0).edit();
               editor.putString("KQPA_1515", updateTime);
               editor.commit();
               String productsAboutListText = respInfo.getString("productsAbout");
               // A blank productsAbout text skips the database step but the reply still counts as
               // a success.
               if(UserAuthStore.isNotBlank(productsAboutListText)) {
                  Type listType = new ProductsAboutTypeToken(this).getType();
                  LinkedList productsAboutList = (LinkedList)(new Gson()).fromJson(productsAboutListText, listType);
                  // The first sync saves the list and then clears the flag; later syncs update it.
                  if(context.getSharedPreferences("ect.emessager.serve", 0).getBoolean("KIFQA_1516", true)) {
                     USQLiteOption.saveProductsAbout(context, productsAboutList);
                     SharedPreferences.Editor editor2 = context.getSharedPreferences("ect.emessager.serve", 0).edit();
                     editor2.putBoolean("KIFQA_1516", false);
                     editor2.commit();
                  } else {
                     USQLiteOption.updateProductsAbout(context, productsAboutList);
                  }
               }

               isSuccess = true;
            } else if(response.getOption().equals("queryBuyRecord")) {
               StorePrefs.putStringPref(context, "KQCR_1523", respInfo.getString("updateTime"));
               String buyRecordListText = respInfo.getString("buyRecords");
               // Starts at -1 and stays there when buyRecords is blank. Success is reported only
               // when the database call returns a value other than -1.
               long buyRecordRet = -1L;
               if(UserAuthStore.isNotBlank(buyRecordListText)) {
                  Type buyRecordList = new BuyRecordTypeToken(this).getType();
                  LinkedList buyRecordList1 = (LinkedList)(new Gson()).fromJson(buyRecordListText, buyRecordList);
                  // Uses the same first-run pattern as the products-about branch, through
                  // StorePrefs. The flag reads true until putFalseFlag clears it, so only the
                  // first batch is added with the account and later batches go through the update
                  // call.
                  if(StorePrefs.getFlag(context, "KIFCR_1522")) {
                     buyRecordRet = USQLiteOption.addConsumeRecord(context, userAccount, buyRecordList1);
                     StorePrefs.putFalseFlag(context, "KIFCR_1522");
                  } else {
                     buyRecordRet = USQLiteOption.updateConsumeRecord(context, buyRecordList1);
                  }
               }

               if(buyRecordRet != -1L) {
                  isSuccess = true;
               }
            }
         } else if(response.getState().equals("fail")) {
            LinkedList failList = (new ResponseParser()).parseCauseList(response.getFailCause());
            failResult = describeFailCause(context, failList, response.getOption());
         }

         result = new CodeLabel((int)(isSuccess?1L:0L), failResult);
      }

      return result;
   }

   /**
    * Unlike parseQueryResult, this method writes only the updateTime preference and not the
    * database. The parsed packs go back to the caller inside a ProductPacksResult, together with
    * userAccount.
    */
   public final ect.emessager.main.store.ProductPacksResult parseProductPacks(Context context, String userAccount, String check) throws JSONException {
      String failResult = "";
      LinkedList productPacksList = null;
      CodeLabel result = null;
      boolean isSuccess;
      if(UserAuthStore.isNotBlank(check)) {
         ServerResponse response = (ServerResponse)GsonUtil.fromJson(check, ServerResponse.class);
         isSuccess = false;
         if(response.getState().equals("success")) {
            JSONObject respInfo = new JSONObject(response.getRespInfo());
            StorePrefs.putStringPref(context, "KQPR_1520", respInfo.getString("updateTime"));
            String productPacksListText = respInfo.getString("productPacks");
            if(UserAuthStore.isNotBlank(productPacksListText)) {
               Type productPacksListType = new ProductPacksTypeToken(this).getType();
               productPacksList = (LinkedList)(new Gson()).fromJson(productPacksListText, productPacksListType);
            }

            // Success is reported even when productPacks is blank; in that case the list in the
            // result stays null.
            isSuccess = true;
         } else if(response.getState().equals("fail")) {
            LinkedList failList = (new ResponseParser()).parseCauseList(response.getFailCause());
            failResult = describeFailCause(context, failList, response.getOption());
         }

         result = new CodeLabel((int)(isSuccess?1L:0L), failResult);
      }

      ProductPacksResult prodPacksResult = new ProductPacksResult(this, userAccount, result, productPacksList);
      return prodPacksResult;
   }

   /**
    * Follows the same flow as parseProductPacks, but for the productsPrice list. A null response
    * from GsonUtil is tolerated here and gives code 0 with empty text.
    */
   public final ect.emessager.main.store.PriceResult parseProductsPrice(Context context, String check) throws JSONException {
      LinkedList productsPrice = null;
      CodeLabel result = null;
      String failResult = "";
      if(UserAuthStore.isNotBlank(check)) {
         ServerResponse response = (ServerResponse)GsonUtil.fromJson(check, ServerResponse.class);
         boolean isSuccess = false;
         if(response != null) {
            if(response.getState().equals("success")) {
               JSONObject respInfo = new JSONObject(response.getRespInfo());
               String updateTime = respInfo.getString("updateTime");
               SharedPreferences.Editor editor = context.getSharedPreferences("ect.emessager.serve", 0).edit();
               editor.putString("KQPR_1518", updateTime);
               editor.commit();
               String productsPriceListText = respInfo.getString("productsPrice");
               if(UserAuthStore.isNotBlank(productsPriceListText)) {
                  Type productsPriceListType = new ProductsPriceTypeToken(this).getType();
                  productsPrice = (LinkedList)(new Gson()).fromJson(productsPriceListText, productsPriceListType);
               }

               isSuccess = true;
            } else if(response.getState().equals("fail")) {
               LinkedList failList = (new ResponseParser()).parseCauseList(response.getFailCause());
               failResult = describeFailCause(context, failList, response.getOption());
            }
         }

         result = new CodeLabel((int)(isSuccess?1L:0L), failResult);
      }

      PriceResult priceResult = new PriceResult(this, result, productsPrice);
      return priceResult;
   }

   /**
    * Walks every cause and overwrites message on each match, so the last matching cause wins.
    * Cause types or options that do not match leave message unchanged, and an empty list gives an
    * empty string. For example, a getResultError cause with option queryBuyRecord yields the
    * noBuyRecord string.
    */
   private static String describeFailCause(Context context, LinkedList<ErrorCause> causes, String option) {
      String message = "";
      Iterator iterator = causes.iterator();

      while(iterator.hasNext()) {
         ErrorCause mErrorCause = (ErrorCause)iterator.next();
         String causeType = mErrorCause.getCauseType();
         // getResultError is the only cause type that has text for all three options. passIsError
         // and fail produce text only for queryBuyRecord. Every match also writes a verbose log
         // line under the store tag.
         if(causeType.equals("getResultError")) {
            if(option.equals("queryProductPacks")) {
               LogHelper.logVerbose("store", "无最新产品套餐选购展示信息或查询失败");
               message = context.getString(AppResources.noProductPacks);
            } else if(option.equals("queryProductsPrice")) {
               LogHelper.logVerbose("store", "无最新产品价格对应信息或查询失败");
               message = context.getString(AppResources.noProductsPrice);
            } else if(option.equals("queryBuyRecord")) {
               LogHelper.logVerbose("store", "无交易记录");
               message = context.getString(AppResources.noBuyRecord);
            }
         } else if(causeType.equals("passIsError")) {
            if(option.equals("queryBuyRecord")) {
               LogHelper.logVerbose("store", "查询交易记录,密码错误");
               message = context.getString(AppResources.buyRecordWrongPassword);
            }
         } else if(causeType.equals("fail")) {
            if(option.equals("queryBuyRecord")) {
               LogHelper.logVerbose("store", "交易记录查询失败");
               message = context.getString(AppResources.buyRecordQueryFailed);
            }
         }
      }

      return message;
   }
}
