/*
 * Holds a player's gold, starting at 100, and a bag counting items by name; addItem adds to the
 * stored count, and a name never added counts as 0.
 */
package cn.tellevex.game.domain;

import java.util.HashMap;

/**
 * 玩家：金币和背包里的物品
 */
public class Player {
	/**
	 * 金币，新玩家带一小笔
	 */
	private int diamond = 100;
	/**
	 * 物品名称 -> 个数
	 */
	private HashMap<String,Integer> items = new HashMap<String,Integer>();

	public int getDiamond() {
		return diamond;
	}
	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}
	public void addItem(String good,int count){
		items.put(good, getItemCount(good)+count);
	}
	public int getItemCount(String good){
		Integer count = items.get(good);
		return count == null ? 0 : count;
	}
}
