/*
 * Holds one NotifyPay outcome: the handler that built it, the code-and-label result, and the saved
 * order, which is null unless the reply succeeded.
 */
package ect.emessager.main.pay;

import ect.emessager.main.CodeLabel;
import ect.emessager.main.store.bean.ConsumeOrder;

public final class PayNotifyResult {
	final PayNotifyHandler owner; 

	public CodeLabel submitResult; // 提交状态
	public ConsumeOrder order;

	public PayNotifyResult(PayNotifyHandler owner, CodeLabel submitResult, ConsumeOrder order){
		this.owner = owner; 
		this.submitResult = submitResult; 
		this.order = order;
	}
}
