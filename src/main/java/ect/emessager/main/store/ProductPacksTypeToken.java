/*
 * A Gson TypeToken subclass that captures LinkedList<VipDateInfo> at runtime, so that the
 * productPacks JSON array deserializes into that list type.
 */
package ect.emessager.main.store;

import com.google.gson.reflect.TypeToken;

import ect.emessager.main.store.bean.VipDateInfo;

import java.util.LinkedList;

final class ProductPacksTypeToken extends TypeToken<LinkedList<VipDateInfo>> {
   final StoreResponseParser parser;

   ProductPacksTypeToken(StoreResponseParser storeResponseParser) {
      this.parser = storeResponseParser;
   }
}
