/*
 * A Gson TypeToken subclass that captures LinkedList<PriceInfo> at runtime, so that the
 * productsPrice JSON array deserializes into that list type.
 */
package ect.emessager.main.store;

import com.google.gson.reflect.TypeToken;

import ect.emessager.main.store.bean.PriceInfo;

import java.util.LinkedList;

final class ProductsPriceTypeToken extends TypeToken<LinkedList<PriceInfo>> {
   final StoreResponseParser parser;

   ProductsPriceTypeToken(StoreResponseParser storeResponseParser) {
      this.parser = storeResponseParser;
   }
}
