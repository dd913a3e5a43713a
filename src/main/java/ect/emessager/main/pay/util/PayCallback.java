package ect.emessager.main.pay.util;

public interface PayCallback {
	
	void onResult(boolean hasSussess);
}
