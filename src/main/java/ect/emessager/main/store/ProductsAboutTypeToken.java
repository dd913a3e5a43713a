/*
 * A Gson TypeToken subclass that captures LinkedList<VipServiceInfo> at runtime, so that the
 * productsAbout JSON array deserializes into that list type.
 */
package ect.emessager.main.store;

import com.google.gson.reflect.TypeToken;

import ect.emessager.main.store.bean.VipServiceInfo;

import java.util.LinkedList;

final class ProductsAboutTypeToken extends TypeToken<LinkedList<VipServiceInfo>> {
   final StoreResponseParser parser;

   ProductsAboutTypeToken(StoreResponseParser storeResponseParser) {
      this.parser = storeResponseParser;
   }
}
