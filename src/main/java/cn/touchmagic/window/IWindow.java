package cn.touchmagic.window;

import android.app.Activity;

/**
 * 游戏窗口，FormActivity 的表单提交给它
 */
public interface IWindow {
	/**
	 * 处理提交的表单
	 * @param activity 表单所在的 FormActivity
	 * @return null 表示表单被接受，否则为要提示的信息
	 */
	String formCallback(Activity activity);
}
