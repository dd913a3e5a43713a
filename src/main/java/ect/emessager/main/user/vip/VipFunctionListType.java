/*
 * A Gson TypeToken that captures LinkedList<VipFunction>, so saveVipInfo can deserialize the
 * server's function list with its element type intact.
 */
package ect.emessager.main.user.vip;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

final class VipFunctionListType extends TypeToken<LinkedList<VipFunction>> {

	final VipResponseParser owner;

	VipFunctionListType(VipResponseParser owner) {
		super();
		this.owner = owner;
	}

}
