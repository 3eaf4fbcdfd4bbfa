/*
 * Start screen that sets up billing, creates the game logic singleton, then fills a scrolling
 * column with a charge button and one button per shop good. A tap on a good opens its buy screen
 * and a long press opens its quantity form, both through GameSystem.gameSys.
 */
package cn.tellevex.game.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.tellevex.game.window.GameSystem;

import com.pay.mm.mmbilling.IAPListener;
import com.pay.mm.mmbilling.MMBilling;

import mm.purchasesdk.Purchase;

/**
 * 启动界面：初始化计费和游戏，显示充值按钮和商店的物品。
 * 点物品打开购买界面，长按打开购买数量表单。
 */
public class GameActivity extends Activity {
	private LinearLayout mainLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//--计费初始化
		Purchase purchase = new Purchase();
		IAPListener listener = new IAPListener(getApplicationContext(), purchase);
		new MMBilling(getApplicationContext(), purchase, listener).MMBillingInit();
		// This must run before the goods loop below, because it sets GameSystem.gameSys, which is
		// null until the first GameMainLogic is built.
		GameMainLogic.getInstance();//--建立玩家和商店窗口

		mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		// A ScrollView takes only one child, so the column goes inside it and the charge button
		// plus the 14 goods can scroll.
		ScrollView scroll = new ScrollView(this);
		scroll.addView(mainLayout);
		setContentView(scroll);

		Button charge = new Button(this);
		charge.setText("充值");
		charge.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(GameActivity.this, ChargeActivity.class));
			}
		});
		mainLayout.addView(charge);
		for(final String good : GameSystem.gameSys.getGoods()){
			Button bt = new Button(this);
			bt.setText(good);
			bt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					GameSystem.gameSys.openBuyWindow(GameActivity.this, good);
				}
			});
			bt.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					GameSystem.gameSys.openFormWindow(GameActivity.this, good);
					// Returning true consumes the long press, so the tap listener does not also
					// open the buy screen.
					return true;
				}
			});
			mainLayout.addView(bt);
		}
	}
}
