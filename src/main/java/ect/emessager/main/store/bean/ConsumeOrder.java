/*
 * Carries one consumption order as eleven public strings and lets it travel between activities as
 * a Parcelable. The no-argument constructor leaves every field null for ConsumeOrderCreator to
 * fill, while the full constructor sets all eleven at once. writeToParcel and
 * ConsumeOrderCreator.createFromParcel must handle the fields in the same order.
 */
package ect.emessager.main.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsumeOrder implements Parcelable {
	public String id;
	public String time;
	public String amount;
	public String item;
	public String payPartner;
	public String payChannelID;
	public String body;
	public String state;

	public String ext1;
	public String ext2;
	public String ext3;

	public ConsumeOrder() {
	}

	public ConsumeOrder(String id, String time, String amount, String item,
			String payPartner, String payChannelID, String body, String state,
			String ext1, String ext2, String ext3) {
		this.id = id;
		this.time = time;
		this.amount = amount;
		this.item = item;
		this.payPartner = payPartner;
		this.payChannelID = payChannelID;
		this.body = body;
		this.state = state;
		this.ext1 = ext1;
		this.ext2 = ext2;
		this.ext3 = ext3;
	}

	/**
	 * Android finds this static field by name when it rebuilds the object from a parcel;
	 * ConsumeOrderCreator creates each instance.
	 */
	public static final Creator<ConsumeOrder> CREATOR = new ConsumeOrderCreator();

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Eight fields are written, from id through state, and createFromParcel reads exactly
		// these eight in this order; a field added here must be read at the same position there.
		out.writeString(id);
		out.writeString(time);
		out.writeString(amount);
		out.writeString(item);
		out.writeString(payPartner);
		out.writeString(payChannelID);
		out.writeString(body);
		out.writeString(state);

	}

}
