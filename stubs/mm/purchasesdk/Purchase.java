/*
 * Stand-in for the carrier billing SDK, which can't be had here. It takes no money and reaches no
 * server: every order answers unpaid, unless a test's own call to setPaying(true) makes it pay.
 * It reports through the listener at once, as the SDK would when its work is done.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 200;
	/** The code that IAPListener counts as paid. */
	public static final int BILLING_PAID = 102;
	public static final int BILLING_UNPAID = 201;
	public static final int QUERY_ORDERED = 202;
	public static final int QUERY_NOT_ORDERED = 203;

	private boolean paying = false;
	private int orders = 0;
	/** The pay codes of the orders that were paid, in the order taken. */
	private ArrayList<String> paidOrders = new ArrayList<String>();

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case BILLING_PAID:
			return "订购成功";
		case BILLING_UNPAID:
			return "未付款，订购失败";
		case QUERY_ORDERED:
			return "已订购";
		case QUERY_NOT_ORDERED:
			return "未订购";
		default:
			return "未知结果：" + code;
		}
	}

	/** Only a test calls this: whether the orders from now on are paid. */
	public void setPaying(boolean paying) {
		this.paying = paying;
	}

	/** No server checks the app here. */
	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	/** Takes an order of count goods of paycode; returns its order id. */
	public String order(Context context, String paycode, int count, OnPurchaseListener listener) {
		String orderId = paycode + "-" + (++orders);
		if (!paying) {
			listener.onBillingFinish(BILLING_UNPAID, null);
			return orderId;
		}
		paidOrders.add(paycode);
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("OrderId", orderId);
		result.put("Paycode", paycode);
		result.put("Count", String.valueOf(count));
		listener.onBillingFinish(BILLING_PAID, result);
		return orderId;
	}

	/** Answers whether paycode was ordered and paid here. */
	public void query(Context context, String paycode, OnPurchaseListener listener) {
		if (!paidOrders.contains(paycode)) {
			listener.onQueryFinish(QUERY_NOT_ORDERED, null);
			return;
		}
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		listener.onQueryFinish(QUERY_ORDERED, result);
	}
}
