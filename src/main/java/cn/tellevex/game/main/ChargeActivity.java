/*
 * Lets the player pick one of three coin tiers (10, 50 or 100) with image buttons, and each pick
 * stores num and updates the label. The charge button maps num to that tier's name, price and
 * billing id, stores the id and name on MMBilling, calls buyGood with the id and closes the
 * screen. Because num starts at 10, charging without a pick buys the 10-coin tier.
 */
package cn.tellevex.game.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.dallevan.game.main.R;

import com.pay.mm.mmbilling.MMBilling;

/**
 * 充值界面
 *
 */
public class ChargeActivity extends Activity{
	TextView text_charge_select;
	Button bt_charge = null;
	Button bt_cancel = null;
	TextView text_charge_num = null;
	ImageButton imgtb_10,img_50,img_100;
	ArrayAdapter<String> adapter;//--数据适配器
	/**
	 * 工具名称
	 */
	String[] selectInfo = {"10金币","50金币","100金币"};
	/**
	 * Valid because selectInfo is declared, and so initialised, before this field.
	 */
	String toolName = selectInfo[0];
	/**
	 * 说明价格
	 */
	String price = "5";
	/**
	 * Only the values 10, 50 and 100 are set by ImageButtonOnclick, and these match the charge
	 * switch cases.
	 */
	int num = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge_activity_layout);
		initView();
		initData();
	}
	
	public void initView(){
		this.text_charge_select = (TextView) findViewById(R.id.charge_text_select);
		this.bt_charge = (Button) findViewById(R.id.charge_bt_charge);
		this.text_charge_num = (TextView) findViewById(R.id.charge_text_num);
		this.bt_cancel = (Button) findViewById(R.id.charge_cancel);
		this.imgtb_10 = (ImageButton) findViewById(R.id.imgbt_10);
		this.img_50 = (ImageButton) findViewById(R.id.imgbt_50);
		this.img_100 = (ImageButton) findViewById(R.id.imgbt_100);
	}
	public void initData(){
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		bt_charge.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str_id = null;
				// Tiers map as follows: 10 gives "3.00", 50 gives "10.00" and 100 gives "15.00",
				// each with its own billing id. Any other num would leave str_id null.
				switch (num) {
				case 10:
					toolName = selectInfo[0];//--工具名称
					price = "3.00";//--需付款3元
					str_id = "30000891052305";//--这个就是短代码  计费点
					break;
				case 50:
					toolName = selectInfo[1];//--工具名称
					price = "10.00";//--需付款10元
					str_id = "30000891052311";//--这个就是短代码  计费点
					break;
				case 100:
					toolName = selectInfo[2];//--工具名称
					price = "15.00";//--需付款15元
					str_id = "30000891052313";//--这个就是短代码  计费点
					break;
				default:
					break;
				}
				// The tier's id and name are stored on MMBilling before buyGood is called with that id.
				MMBilling.currentBuyID = str_id;//--记录所购买的道具编号
				MMBilling.toolName = toolName;//--记录所购买的道具名称
				MMBilling.mmbilling.buyGood(str_id);
				finish();
			}
		});

		imgtb_10.setOnClickListener(new ImageButtonOnclick());
		img_50.setOnClickListener(new ImageButtonOnclick());
		img_100.setOnClickListener(new ImageButtonOnclick());
	}
	/**
	 * One listener class serves all three image buttons and tells them apart by view id, setting
	 * num and the matching RMB label.
	 */
	class ImageButtonOnclick implements View.OnClickListener{
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imgbt_10:
				num = 10;
				text_charge_select.setText("您选的金币是：10金币(人民币3元)");
				break;
			case R.id.imgbt_50:
				num = 50;
				text_charge_select.setText("您选的金币是：50金币(人民币10元)");
				break;
			case R.id.imgbt_100:
				num = 100;
				text_charge_select.setText("您选的金币是：100金币(人民币15元)");
				break;
			default:
				break;
			}
		}
	}
}
