package ect.emessager.main.pay.util;

/**
 * Stand-in for the Alipay client's result check (see {@link AliPayClient}): 1 when the answer is
 * not one of the client's (no resultStatus), else 2. The client stand-in signs nothing, so there
 * is no signature to verify.
 */
public final class PayResult {
	private final String result;

	public PayResult(String result) {
		this.result = result;
	}

	public int getStatus() {
		return result != null && result.contains("resultStatus=") ? 2 : 1;
	}
}
