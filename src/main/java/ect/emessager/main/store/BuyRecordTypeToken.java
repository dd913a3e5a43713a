/*
 * A Gson TypeToken subclass that captures LinkedList<ConsumeOrder> at runtime, so that a JSON
 * array of buy records deserializes into that list type.
 */
package ect.emessager.main.store;

import com.google.gson.reflect.TypeToken;

import ect.emessager.main.store.bean.ConsumeOrder;

import java.util.LinkedList;

final class BuyRecordTypeToken extends TypeToken<LinkedList<ConsumeOrder>> {
   final StoreResponseParser parser;

   BuyRecordTypeToken(StoreResponseParser storeResponseParser) {
      this.parser = storeResponseParser;
   }
}
