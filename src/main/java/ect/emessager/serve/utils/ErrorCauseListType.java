/*
 * Captures the generic type LinkedList<ErrorCause> so Gson can deserialize JSON arrays into it.
 */
package ect.emessager.serve.utils;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

import ect.emessager.main.user.model.ErrorCause;

final class ErrorCauseListType extends TypeToken<LinkedList<ErrorCause>> {

}
