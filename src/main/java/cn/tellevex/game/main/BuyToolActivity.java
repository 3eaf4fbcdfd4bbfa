/*
 * Shows a purchase dialog for one game item, filled from intent extras where "number" gives the
 * count and "str0", "str1" and so on carry the values, of which indices 2 to 5 go to the name,
 * price, user money and pack count labels. If the item name, taken after its last full-width
 * colon, is in a fixed list, initRMBGoolView switches the dialog to RMB mode: it sets a fixed
 * price and billing id and hides the quantity and money fields. In that mode OK stores the id and
 * name on MMBilling, calls buyGood and closes. Otherwise OK passes the typed quantity to
 * GameSystem.gameSys.formCallback and shows its message as a toast.
 */
package cn.tellevex.game.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.dallevan.game.main.R;
import cn.tellevex.game.window.GameSystem;

import com.pay.mm.mmbilling.MMBilling;

public class BuyToolActivity extends Activity{
	 TextView text_toolName,text_packNum,text_toolPrice,text_userMoney,text_buyNum;
	 Button bt_charge,bt_sure,bt_cancel;
	 Spinner spin = null;
	 EditText edit_buyNum = null;
	 ArrayAdapter<String> adapter;//--数据适配器
	 private String price ;//--价格
	 /**
	  * Quantity parsed from edit_buyNum on each OK click in gold mode; it stays -1 until the first
	  * such click.
	  */
	 private int num = -1;
	 public static int goodNum = 0;//--物品个数
	 /**
	  * Set to true only by initRMBGoolView, and it decides which branch the OK listener takes.
	  */
	 private boolean isRMB = false;
	 private String toolName = null;
	 /**
	  * Billing id handed to MMBilling; it is assigned only in the same branches that set isRMB, so
	  * it stays null in gold mode.
	  */
	 private String id = null;
	 /**
	  * Labels for the spinner, which initView hides; the selection listener only rewrites the
	  * hidden charge button's text.
	  */
	 String[] selectInfo = {"10金","50金","100金"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_tool_activity_layout);
		// initView must run first because initData reads every view field it assigns.
		initView();
		initData();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
    
	public void initView(){
		this.bt_charge = (Button) findViewById(R.id.bt_charge);
		this.bt_sure = (Button) findViewById(R.id.btn_sure);
		this.bt_cancel = (Button) findViewById(R.id.btn_cancel);
		this.text_toolName = (TextView) findViewById(R.id.text_tool_name);
		this.text_toolPrice = (TextView) findViewById(R.id.text_tool_price);
		this.text_userMoney = (TextView) findViewById(R.id.text_usermoney);
		this.text_packNum = (TextView) findViewById(R.id.text_backnum);
		this.edit_buyNum = (EditText) findViewById(R.id.edit_toolnum);
		this.text_buyNum = (TextView) findViewById(R.id.text_buyNum);
		this.spin = (Spinner) findViewById(R.id.spin);
		// Both widgets are hidden, but initData still binds the adapter and listener to them.
		spin.setVisibility(View.GONE);
		bt_charge.setVisibility(View.GONE);
	}
	public void initData(){
		Intent in = getIntent();
		// With no "number" extra the count is -1, so the loop below does not run and no label is
		// filled.
		int count = in.getIntExtra("number",-1);
		for(int i=0;i<count;i++){
			String s = in.getStringExtra("str"+i);
			System.out.println("str"+i+"="+s);
			Log.d("mydebug","str"+i+"="+s);
			// Extras 0 and 1 are only logged; they set no label.
			if(i==2){
				text_toolName.setText(s);
				this.toolName = s;
			}else if(i==3){
				text_toolPrice.setText(s);
			}else if(i==4){
				text_userMoney.setText(s);
			}else if(i==5){
				text_packNum.setText(s);
			}
		}
		
		// This must follow the loop because it needs toolName from extra 2, and in RMB mode it
		// overwrites the name and price labels set there.
		initRMBGoolView(this.toolName);
		
		bt_sure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// RMB mode charges the fixed-price item and closes the dialog without a quantity.
				if(isRMB){
					Log.v("holeID:", id);
					MMBilling.currentBuyID = id;//--记录所购买的道具编号
					MMBilling.toolName = toolName;//--记录所购买的道具名称
					MMBilling.mmbilling.buyGood(id);
					finish();
				}else{
					// A blank field becomes a quantity of 0.
					String number = edit_buyNum.getText().toString().trim();
					if(number == null || number.equals("")){
						num = 0;
					}else{
						num = Integer.parseInt(number);
					}
					// With no GameSystem instance the click shows nothing and the dialog stays
					// open.
					if(GameSystem.gameSys != null){
						String result = GameSystem.gameSys.formCallback(BuyToolActivity.this,num);
						// formCallback returns null for success and a message text otherwise,
						// which is shown as it is.
						if(result != null){
							Toast.makeText(BuyToolActivity.this,result,Toast.LENGTH_LONG).show();
						}else{
							Toast.makeText(BuyToolActivity.this,"购买成功",Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		});		
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		//---建立数据源
		adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,selectInfo);
		//--绑定
		spin.setAdapter(adapter);
		//---声明一个 OnItemSelectedListener事件侦听器监听事件
		spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The selected position is an index into selectInfo.
				bt_charge.setText("充值："+selectInfo[position]);
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	/**
	 * Accepts an optional sign, then digits with an optional fraction or a bare fraction, e.g.
	 * "12", "-3.5" or "+.5". "1.", "" and "+" do not match.
	 */
	public static boolean isNum(String str){
	    return str.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+)))$");  
	}
	/**
	 * 判断是否需要调用短代
	 * @param pname
	 */
	public String checkIsNeedSMSBuy(String pname){
		// The name is the text after the last full-width colon, trimmed: "道具名称：火龙筋" gives "火龙筋",
		// and with no colon lastIndexOf returns -1, so substring(0) keeps the whole string.
		String buyString = pname;
		if(pname!=null){
			int next = pname.lastIndexOf("：");
			buyString = pname.substring(next+1).trim();
		}
		String temp_buyString = "千年银杏茶 万年人参果  1级打孔器  火龙筋 凤凰肉 极品红阳石 极品碧月石 5级打孔器 装备强化卷轴 装备升级卷轴 溶宝卷轴 技能密典";
		// This is a substring test on one long string, not a match against whole entries, so a
		// returned name need not equal any branch in initRMBGoolView.
		boolean is = temp_buyString.contains(buyString);
		String s = null;
		if(is){
			s = buyString;
		}
		return s;
	}
	/**
	 * 初始化短代道具
	 * @param pName
	 */
	public void initRMBGoolView(String pName){
		//是否是短代道具
		String goldsName = checkIsNeedSMSBuy(pName);//手动计费道具名称
		// Each branch sets the shown name, isRMB, price and billing id, and hides the quantity
		// input, user money and quantity label. For example, "道具名称：凤凰肉" selects price "5.00" and
		// the price label reads "价格（人民币）：5.00元".
		if(goldsName!=null){
			if(goldsName.equals("千年银杏茶")){
				this.text_toolName.setText("道具名称："+"千年银杏茶");
				this.toolName = "千年银杏茶";
				isRMB = true;
				price = "4.00";
				id = "30000891052306";
			 	edit_buyNum.setVisibility(View.GONE);
			 	text_userMoney.setVisibility(View.GONE);
			 	text_buyNum.setVisibility(View.GONE);
			}else if(goldsName.equals("万年人参果")){
				this.toolName = "万年人参果";
				this.text_toolName.setText("道具名称："+"万年人参果");
				isRMB = true;
				price = "8.00";
				id = "30000891052310";
				edit_buyNum.setVisibility(View.GONE);
				text_userMoney.setVisibility(View.GONE);
				text_buyNum.setVisibility(View.GONE);
			}else if(goldsName.equals("1级打孔器")){
				this.toolName = "1级打孔器";
				this.text_toolName.setText("道具名称："+"1级打孔器");
				isRMB = true;
				price = "0.01";
				id = "30000891052301";
				edit_buyNum.setVisibility(View.GONE);
				text_userMoney.setVisibility(View.GONE);
				text_buyNum.setVisibility(View.GONE);
			}else if(goldsName.equals("火龙筋")){
				this.toolName = "火龙筋";
				this.text_toolName.setText("道具名称："+"火龙筋");
				isRMB = true;
				price = "12.00";
				id = "30000891052312";
				edit_buyNum.setVisibility(View.GONE);
				text_userMoney.setVisibility(View.GONE);
				text_buyNum.setVisibility(View.GONE);
			}else if(goldsName.equals("凤凰肉")){
				this.toolName = "凤凰肉";
				this.text_toolName.setText("道具名称："+"凤凰肉");
				isRMB = true;
				price = "5.00";
				id = "30000891052307";
				edit_buyNum.setVisibility(View.GONE);
				text_userMoney.setVisibility(View.GONE);
				text_buyNum.setVisibility(View.GONE);
			}else if(goldsName.equals("极品红阳石")){
				this.toolName = "极品红阳石";
				this.text_toolName.setText("道具名称："+"极品红阳石");
				isRMB = true;
				price = "2.00";
				id = "30000891052304";
				edit_buyNum.setVisibility(View.GONE);
				text_userMoney.setVisibility(View.GONE);
				text_buyNum.setVisibility(View.GONE);
			}else if(goldsName.equals("极品碧月石")){
				this.toolName = "极品碧月石";
				this.text_toolName.setText("道具名称："+"极品碧月石");
				isRMB = true;
				price = "1.00";
				id = "30000891052303";
				edit_buyNum.setVisibility(View.GONE);
				text_userMoney.setVisibility(View.GONE);
				text_buyNum.setVisibility(View.GONE);
			}else if(goldsName.equals("溶宝卷轴")){
				this.toolName = "溶宝卷轴";
				this.text_toolName.setText("道具名称："+"溶宝卷轴");
				isRMB = true;
				price = "20.00";
				id = "30000891052314";
				edit_buyNum.setVisibility(View.GONE);
				text_userMoney.setVisibility(View.GONE);
				text_buyNum.setVisibility(View.GONE);
			}else if(goldsName.equals("装备强化卷轴")){
				this.toolName = "装备强化卷轴";
				this.text_toolName.setText("道具名称："+"装备强化卷轴");
				isRMB = true;
				price = "6.00";
				id = "30000891052309";
				edit_buyNum.setVisibility(View.GONE);
				text_userMoney.setVisibility(View.GONE);
				text_buyNum.setVisibility(View.GONE);
			}else if(goldsName.equals("装备升级卷轴")){
				this.toolName = "装备升级卷轴";
				this.text_toolName.setText("道具名称："+"装备升级卷轴");
				isRMB = true;
				price = "6.00";
				id = "30000891052308";
				edit_buyNum.setVisibility(View.GONE);
				text_userMoney.setVisibility(View.GONE);
				text_buyNum.setVisibility(View.GONE);
			}else if(goldsName.equals("技能密典")){
				this.toolName = "技能密典";
				this.text_toolName.setText("道具名称："+"技能密典");
				isRMB = true;
				price = "30.00";
				id = "30000891052315";
				edit_buyNum.setVisibility(View.GONE);
				text_userMoney.setVisibility(View.GONE);
				text_buyNum.setVisibility(View.GONE);
			}else if(goldsName.equals("5级打孔器")){
				this.toolName = "5级打孔器";
				this.text_toolName.setText("道具名称："+"5级打孔器");
				isRMB = true;
				price = "0.01";
				id = "30000891052302";
				edit_buyNum.setVisibility(View.GONE);
				text_userMoney.setVisibility(View.GONE);
				text_buyNum.setVisibility(View.GONE);
			}
			// This runs for any non-null goldsName, even when no branch above matched and price is
			// still unset.
			this.text_toolPrice.setText("价格（人民币）："+price+"元");
		}
	}
}
