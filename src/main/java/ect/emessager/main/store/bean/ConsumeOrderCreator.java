/*
 * Rebuilds a ConsumeOrder from a parcel by reading eight strings in the order
 * ConsumeOrder.writeToParcel wrote them, and makes typed arrays for the Parcelable machinery.
 */
package ect.emessager.main.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ConsumeOrderCreator implements Parcelable.Creator<ConsumeOrder> {

	@Override
	public final ConsumeOrder createFromParcel(Parcel in) {
		ConsumeOrder order = new ConsumeOrder();
		// Reading out of order would shift every later value into the wrong field.
		order.id = in.readString();
		order.time = in.readString();
		order.amount = in.readString();
		order.item = in.readString();
		order.payPartner = in.readString();
		order.payChannelID = in.readString();
		order.body = in.readString();
		order.state = in.readString();

		return order;
	}

	@Override
	public final ConsumeOrder[] newArray(int size) {
		return new ConsumeOrder[size];
	}
}
