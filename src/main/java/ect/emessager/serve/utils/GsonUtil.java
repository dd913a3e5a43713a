/*
 * Turns JSON text into objects with Gson. The generic fromJson skips blank input and logs parse
 * errors, returning null in both cases. The list parser uses ErrorCauseListType to obtain the full
 * generic list type.
 */
package ect.emessager.serve.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.LinkedList;

import ect.emessager.main.user.model.ErrorCause;

/**
 * 描述：JSON解析工具类.
 */
public final class GsonUtil {

    /**
     * Unlike fromJson, this has no blank check and no try/catch, so malformed JSON throws Gson's
     * exception to the caller.
     */
    public static LinkedList<ErrorCause> parseCauseList(String jsonArrayString) {
        Type collectionType = new ErrorCauseListType().getType();
        Gson gson = new Gson();
        return gson.fromJson(jsonArrayString, collectionType);
    }

    /**
     * 描述：将json字符串转换为指定类型的对象.
     * @param jsonString
     *            String：json字符串
     * @param cls
     *            Class<T>：指定类类型，不能是TypeToken
     * @return T：与cls类型相同的对象
     */
    public static <T> T fromJson(String jsonString, Class<T> cls) {
        // Null when the input is blank or parsing fails; the failure is logged with the input text
        // and the target class name.
        T result = null;
        if (!isBlank(jsonString)) {
            GsonBuilder builder = new GsonBuilder();
            isBlank(null);
            Gson gson = builder.create();

            try {
                result = gson.fromJson(jsonString, cls);
            } catch (Exception e) {
                LogHelper.logError("eid", jsonString + " 无法转换为 " + cls.getName() + " 对象!" + e.getMessage());
            }
        }
        return result;
    }

    /**
     * 描述：判断字符串是否为空，字符串为null或去除空格后长度为0时返回true.
     * @param str
     *            String : 需验证的字符串
     * @return 验证结果 boolean : true为空，false非空
     */
    private static boolean isBlank(String str) {
        // Example: "   " trims to "" and counts as blank.
        return (str == null) || "".equals(str.trim());
    }
}
