/*
 * Captures the generic type LinkedList<ErrorCause> at runtime so Gson can deserialize
 * failure-cause lists into that concrete type.
 */
package ect.emessager.main.user;

import com.google.gson.reflect.TypeToken;

import ect.emessager.main.user.model.ErrorCause;

import java.util.LinkedList;

final class CauseListTypeToken extends TypeToken<LinkedList<ErrorCause>> {

    final ResponseParser parser;

    CauseListTypeToken(ResponseParser responseParser) {
        super();
        parser = responseParser;
    }

}
