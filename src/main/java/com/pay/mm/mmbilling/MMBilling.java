/*
 * Places purchases through the purchase SDK, keeping the Purchase, Context and IAPListener in
 * static fields that the constructor assigns. MMBillingInit must run before buyGood, because it
 * registers the app and listener and opens the "ifbuygood" preferences that buyGood reads. buyGood
 * refuses DKQ_CODE1 or DKQ_CODE5 once their flag is set, and otherwise orders one unit and then
 * queries it.
 */
package com.pay.mm.mmbilling;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import mm.purchasesdk.Purchase;

// 移动购买情况处理类，购买逻辑，主要是处理购买情况，如：根据定价代码调用购买逻辑
public class MMBilling {
	public static Purchase purchase;
	public static MMBilling mmbilling = null;
	private SharedPreferences sp=null;
	public static IAPListener listener;
	public static Context context;
	public static String toolName = null; // 购买的工具名称，购买成功后在回调方法onBillingFinish中将该道具添加到道具栏中

	public static String currentBuyID = null; // 执行order()操作后记录下的本条指令的消费代码
	
	public static boolean ONELEVELHOLE = false;
	public static boolean FIVELEVELHOLE = false;
	
	public MMBilling() {
	}

	public MMBilling(Context context, Purchase purchase, IAPListener listener) {
		// These assignments go to static fields, so every instance shares the values of the most
		// recently constructed one.
		this.context = context;
		this.purchase = purchase;
		this.listener = listener;

		this.mmbilling = this;
	}

	public boolean MMBillingInit() {
		boolean flag = false;
		try {
			// 基本参数初始化
			purchase.setAppInfo(PayConstants.APPID, PayConstants.APPKEY);
			// 初始化接口
			purchase.init(context, listener);
			// This is the same preferences file that IAPListener writes its "one"/"ten" flags to,
			// opened in private mode (0).
			sp=context.getSharedPreferences("ifbuygood", 0);
			flag = true;
		} catch (Exception e) {
			System.out.println("初始化有异常");
		}
		// Returns true only if setAppInfo, init and the preferences lookup all finished without an
		// exception.
		return flag;
	}

	// 购买道具(道具为具体物品的计费代码)
	public void buyGood(String which) {
		try {
			// sp is assigned only by MMBillingInit; without that call this check throws, and the
			// catch below only logs.
			if(PayConstants.DKQ_CODE1.equals(which) && sp.getBoolean("one", false)){
				Toast.makeText(context, "抱歉，该商品只能购买一件", Toast.LENGTH_LONG).show();
			}else if(PayConstants.DKQ_CODE5.equals(which) && sp.getBoolean("ten", false)){
				Toast.makeText(context, "抱歉，该商品只能购买一件", Toast.LENGTH_LONG).show();
			}else{
				// Orders a quantity of exactly 1 of the billing code passed in.
				String orderId = purchase.order(context, which, 1, listener);
				System.out.println("购买返回的订单号：" + orderId);
				purchase.query(context, which, listener);
			}
		} catch (Exception e) {
			System.out.println("购买异常");
			e.printStackTrace();
		}

	}
}
