/*
 * Receives purchase SDK callbacks and grants the bought goods once billing finishes. The
 * constructor publishes itself in the static Listener field and opens the "ifbuygood" preferences
 * also read by MMBilling. onBillingFinish reads MMBilling.toolName and MMBilling.currentBuyID, so
 * both must be set before an order is placed. It credits the player and records one-time purchases
 * under the flags "one" and "ten", which MMBilling.buyGood checks to refuse a second purchase.
 */
package com.pay.mm.mmbilling;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.tellevex.game.domain.Player;
import cn.tellevex.game.main.GameMainLogic;
import cn.tellevex.game.window.GameSystem;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

// IAPListener类，主要是对外填充对应的处理
public class IAPListener implements OnPurchaseListener {
	private Context context;
	private Purchase purchase;
	public static IAPListener Listener = null;
	private SharedPreferences ifBuyGood;

	public IAPListener(Context context, Purchase purchase) {
		this.context = context;
		this.purchase = purchase;
		Listener = this;
		ifBuyGood=context.getSharedPreferences("ifbuygood", 0);
	}
	
	@Override
	public void onAfterApply() {		
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}
	
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		// 购买道具
		if (code == 102 || code == 104 || code == 1001) {
				getTool(MMBilling.toolName);
				if(PayConstants.DKQ_CODE1.equals(MMBilling.currentBuyID)){
					// commit writes the flag synchronously, so it is stored before the next
					// buyGood check.
					ifBuyGood.edit().putBoolean("one", true).commit();
				}
				if(PayConstants.DKQ_CODE5.equals(MMBilling.currentBuyID)){
					ifBuyGood.edit().putBoolean("ten", true).commit();
				}

		}
	}

	@Override
	public void onInitFinish(int code) {
		System.out.println("初始化结果:" + Purchase.getReason(code));
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
	}

	@Override
	public void onUnsubscribeFinish(int code) {
	}
	
	// 获得道具
	public boolean getTool(String toolName) {
		Player play=GameMainLogic.getInstance().getPlayer();
		if (toolName.equals("10金币")) {
			play.setDiamond(play.getDiamond()+10);
		}else if(toolName.equals("50金币")){
			play.setDiamond(play.getDiamond()+50);
		}else if(toolName.equals("100金币")){
			play.setDiamond(play.getDiamond()+100);
		}else{
			play.addItem(GameSystem.goodItem, 1);
			Toast.makeText(context, "成功购买物品", Toast.LENGTH_LONG).show();
		}
		return false;
	}
}
