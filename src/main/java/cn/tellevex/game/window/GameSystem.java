/*
 * Shop with a price list where gold goods carry a price and money-only goods carry null. It opens
 * screens that get the good's details as Intent extras and makes the purchase a submitted quantity
 * form asks for. Both open calls store the good in the static goodItem, and formCallback later
 * reads it, so a form must be opened through openFormWindow first. That call also registers this
 * shop as the logic's form window.
 */
package cn.tellevex.game.window;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.util.LinkedHashMap;
import java.util.Set;

import cn.tellevex.game.domain.Player;
import cn.tellevex.game.main.BuyToolActivity;
import cn.tellevex.game.main.FormActivity;
import cn.tellevex.game.main.GameMainLogic;
import cn.touchmagic.window.IWindow;

/**
 * 商店窗口：出售的物品，打开购买界面和购买数量表单，用金币购买
 */
public class GameSystem implements IWindow {
	public static GameSystem gameSys = null;
	/**
	 * 正在购买的物品名称
	 */
	public static String goodItem = null;
	private GameMainLogic logic;
	/**
	 * 出售的物品 -> 金币价格；人民币购买(短代)的物品没有金币价格
	 */
	private LinkedHashMap<String,Integer> goods = new LinkedHashMap<String,Integer>();

	public GameSystem(GameMainLogic logic){
		this.logic = logic;
		String[] rmbGoods = {"千年银杏茶","万年人参果","1级打孔器","火龙筋","凤凰肉","极品红阳石",
				"极品碧月石","5级打孔器","装备强化卷轴","装备升级卷轴","溶宝卷轴","技能密典"};
		for(String good : rmbGoods){
			// A null price marks a good sold only for money; the LinkedHashMap keeps these twelve
			// first, in this order, on the start screen.
			goods.put(good, null);
		}
		goods.put("回血药水", 10);
		goods.put("经验丹", 30);
		gameSys = this;
	}
	public Set<String> getGoods(){
		return goods.keySet();
	}
	/**
	 * 打开购买界面
	 */
	public void openBuyWindow(Activity activity,String good){
		goodItem = good;
		Player player = logic.getPlayer();
		Integer price = goods.get(good);
		Intent in = new Intent(activity, BuyToolActivity.class);
		in.putExtra("number", 6);
		in.putExtra("str0", "商店");
		in.putExtra("str1", good);
		in.putExtra("str2", "道具名称："+good);
		in.putExtra("str3", price == null ? "价格：人民币购买" : "价格："+price+"金币");
		in.putExtra("str4", "您的金币："+player.getDiamond());
		in.putExtra("str5", "背包数量："+player.getItemCount(good));
		activity.startActivity(in);
	}
	/**
	 * 打开购买数量表单，提交时交给 formCallback(Activity)
	 */
	public void openFormWindow(Activity activity,String good){
		goodItem = good;
		logic.setFormWindow(this);
		Intent in = new Intent(activity, FormActivity.class);
		in.putExtra("counts", 2);
		in.putExtra("view0", 0);//--标签
		in.putExtra("text0", "购买"+good+"的数量：");
		in.putExtra("view1", 2);//--数字输入框
		in.putExtra("text1", "1");
		activity.startActivity(in);
	}
	/**
	 * 读取表单的数量，空的算 0
	 */
	public String formCallback(Activity activity){
		EditText edit = (EditText) ((FormActivity) activity).get(1);
		String number = edit.getText().toString().trim();
		// A blank field becomes 0, which the next method rejects with the enter-a-quantity
		// message.
		return formCallback(activity, number.equals("") ? 0 : Integer.parseInt(number));
	}
	/**
	 * 用金币购买 num 个 goodItem
	 * @return null 表示购买成功，否则为提示信息
	 */
	public String formCallback(Activity activity,int num){
		if(num < 1){
			return "请输入购买数量";
		}
		Integer price = goods.get(goodItem);
		if(price == null){
			return "该物品不能用金币购买";
		}
		Player player = logic.getPlayer();
		// Cost is a long so a large quantity cannot wrap: 30 gold × 100,000,000 is 3,000,000,000,
		// past int's maximum. Once cost is no more than the gold, the int cast below is exact; for
		// example, 100 gold buying 2 at 30 leaves 40.
		long cost = (long)price*num;
		if(player.getDiamond() < cost){
			return "金币不足，需要"+cost+"金币";
		}
		player.setDiamond((int)(player.getDiamond()-cost));
		player.addItem(goodItem, num);
		return null;
	}
}
