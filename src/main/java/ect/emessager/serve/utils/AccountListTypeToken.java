package ect.emessager.serve.utils;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

import ect.emessager.main.user.model.ErrorCause;

final class AccountListTypeToken extends TypeToken<LinkedList<ErrorCause>> {

}
