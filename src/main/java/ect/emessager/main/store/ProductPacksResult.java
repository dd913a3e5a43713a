/*
 * Carries what parseProductPacks returns: the account it was given, a CodeLabel that is null for
 * blank input, and the pack list, which is null when nothing was parsed.
 */
package ect.emessager.main.store;

import ect.emessager.main.CodeLabel;
import ect.emessager.main.store.bean.VipDateInfo;

import java.util.LinkedList;

public final class ProductPacksResult {
   final StoreResponseParser parser;
   String account;
   CodeLabel result;
   LinkedList<VipDateInfo> packs;

   public ProductPacksResult(StoreResponseParser storeResponseParser, String account, CodeLabel result, LinkedList packs) {
      this.parser = storeResponseParser;
      this.account = account;
      this.result = result;
      this.packs = packs;
   }
}
