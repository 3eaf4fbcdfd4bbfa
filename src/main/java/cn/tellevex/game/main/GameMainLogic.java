/*
 * Lazily built singleton that holds the one Player, the shop window it creates, and the window a
 * submitted form goes to; it also maps string ids to text.
 */
package cn.tellevex.game.main;

import cn.tellevex.game.domain.Player;
import cn.tellevex.game.window.GameSystem;
import cn.touchmagic.window.IWindow;

/**
 * 游戏主逻辑：玩家、商店窗口和当前的表单窗口
 */
public class GameMainLogic {
	private static GameMainLogic instance = null;
	/**
	 * 游戏的字符串表，按编号取；没用到的编号为空
	 */
	private static final String[] strings = {null,null,"确定",null,"取消","提示"};
	private Player player;
	/**
	 * FormActivity 提交时交给的窗口
	 */
	private IWindow formWindow = null;

	private GameMainLogic(){
		player = new Player();
		new GameSystem(this);//--商店窗口，记在 GameSystem.gameSys
	}
	public static GameMainLogic getInstance(){
		if(instance == null){
			instance = new GameMainLogic();
		}
		return instance;
	}
	public static String getString(int index){
		// Only ids 2, 4 and 5 have text, ids 0, 1 and 3 give null, and ids past 5 throw
		// ArrayIndexOutOfBoundsException.
		return strings[index];
	}
	public Player getPlayer() {
		return player;
	}
	public IWindow getFormWindow() {
		return formWindow;
	}
	public void setFormWindow(IWindow formWindow) {
		this.formWindow = formWindow;
	}
}
