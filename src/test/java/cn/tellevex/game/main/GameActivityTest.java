/*
 * Robolectric tests that drive the app as a player would. Each test starts GameActivity, presses
 * its buttons and builds the activity that the press started. It then checks gold, bag counts,
 * screen text, toasts and dialogs. Billing goes through the stub Purchase, which stays unpaid
 * until a test calls setPaying(true) on MMBilling.purchase. The player is the GameMainLogic
 * singleton's, so tests read item counts first and compare against those.
 */
package cn.tellevex.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dallevan.game.main.R;
import cn.tellevex.game.domain.Player;
import com.pay.mm.mmbilling.MMBilling;
import mm.purchasesdk.Purchase;

/** Each screen as a player reaches it from the start activity. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private GameActivity game;
	private Player player;

	@Before
	public void start() {
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		player = GameMainLogic.getInstance().getPlayer();
	}

	private Button button(String name) {
		// The content view's first child is the ScrollView that GameActivity set, and that view's
		// first child is the column; GameActivity adds only Buttons to it, so the cast holds.
		ViewGroup list = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		list = (ViewGroup) list.getChildAt(0);
		for (int i = 0; i < list.getChildCount(); i++) {
			Button bt = (Button) list.getChildAt(i);
			if (bt.getText().toString().equals(name)) {
				return bt;
			}
		}
		// Throwing here makes a bare call to button work as an assertion that the label is listed.
		throw new AssertionError("not listed: " + name);
	}

	/** The activity that the last tap or long press started. */
	private <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the latest started Intent off the shadow's queue and checks that it targets the
		// expected class. It then builds that activity from the Intent so its extras arrive.
		Intent in = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), in.getComponent().getClassName());
		return Robolectric.buildActivity(type, in).setup().get();
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private BuyToolActivity buyScreen(String name) {
		button(name).performClick();
		return next(game, BuyToolActivity.class);
	}

	private void charge(int button) {
		button("充值").performClick();
		ChargeActivity charge = next(game, ChargeActivity.class);
		charge.findViewById(button).performClick();
		charge.findViewById(R.id.charge_bt_charge).performClick();
		assertTrue(charge.isFinishing());
	}

	@Test
	public void startInitialisesBillingAndListsTheGoods() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured while a fresh activity starts, because the billing init
		// result is checked there; the finally block puts System.out back for later tests.
		System.setOut(new PrintStream(printed, true));
		try {
			game = Robolectric.buildActivity(GameActivity.class).setup().get();
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("初始化结果:" + Purchase.getReason(Purchase.INIT_OK)));
		// These two calls check that a money good and a gold good are both listed.
		button("火龙筋");
		button("回血药水");
	}

	@Test
	public void paidChargeAddsTheTiersGoldAndUnpaidAddsNone() {
		int gold = player.getDiamond();
		charge(R.id.imgbt_50);
		assertEquals(gold, player.getDiamond());

		MMBilling.purchase.setPaying(true);
		// Only the second, paid charge with the 50 button changes gold, and by exactly 50.
		charge(R.id.imgbt_50);
		assertEquals(gold + 50, player.getDiamond());
	}

	@Test
	public void chargeAfterAnUnpaidPuncherLeavesItOnSale() {
		buyScreen("1级打孔器").findViewById(R.id.btn_sure).performClick();
		MMBilling.purchase.setPaying(true);
		charge(R.id.imgbt_10);
		int count = player.getItemCount("1级打孔器");
		// An unpaid order followed by a paid charge still leaves the once-only puncher buyable, so
		// this paid buy adds one.
		buyScreen("1级打孔器").findViewById(R.id.btn_sure).performClick();
		assertEquals(count + 1, player.getItemCount("1级打孔器"));
	}

	@Test
	public void paidMoneyGoodIsAdded() {
		BuyToolActivity buy = buyScreen("火龙筋");
		// For a money good, the buy screen shows the price in yuan and hides the quantity field.
		assertEquals("价格（人民币）：12.00元", text(buy, R.id.text_tool_price));
		assertEquals(View.GONE, buy.findViewById(R.id.edit_toolnum).getVisibility());
		int count = player.getItemCount("火龙筋");
		MMBilling.purchase.setPaying(true);
		buy.findViewById(R.id.btn_sure).performClick();
		assertEquals(count + 1, player.getItemCount("火龙筋"));
		assertEquals("成功购买物品", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unpaidMoneyGoodAddsNothingAndAPuncherIsSoldOnce() {
		int count = player.getItemCount("1级打孔器");
		buyScreen("1级打孔器").findViewById(R.id.btn_sure).performClick();
		assertEquals(count, player.getItemCount("1级打孔器"));

		MMBilling.purchase.setPaying(true);
		buyScreen("1级打孔器").findViewById(R.id.btn_sure).performClick();
		assertEquals(count + 1, player.getItemCount("1级打孔器"));
		// A third try, paid again, is refused with a toast, and the count stays one above the
		// start.
		buyScreen("1级打孔器").findViewById(R.id.btn_sure).performClick();
		assertEquals("抱歉，该商品只能购买一件", ShadowToast.getTextOfLatestToast());
		assertEquals(count + 1, player.getItemCount("1级打孔器"));
	}

	@Test
	public void ordinaryGoodIsBoughtForGold() {
		player.setDiamond(100);
		int count = player.getItemCount("回血药水");
		BuyToolActivity buy = buyScreen("回血药水");
		assertEquals("您的金币：100", text(buy, R.id.text_usermoney));
		((EditText) buy.findViewById(R.id.edit_toolnum)).setText("2");
		buy.findViewById(R.id.btn_sure).performClick();
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		// 100 gold minus 2 × 10 for the potions leaves 80.
		assertEquals(80, player.getDiamond());
		assertEquals(count + 2, player.getItemCount("回血药水"));
	}

	@Test
	public void blankQuantityAndTooLittleGoldBuyNothing() {
		player.setDiamond(15);
		int count = player.getItemCount("回血药水");
		BuyToolActivity buy = buyScreen("回血药水");
		buy.findViewById(R.id.btn_sure).performClick();
		assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
		((EditText) buy.findViewById(R.id.edit_toolnum)).setText("2");
		buy.findViewById(R.id.btn_sure).performClick();
		// Two potions cost 2 × 10 = 20 against 15 gold, so the message names 20 and neither gold
		// nor bag changes.
		assertEquals("金币不足，需要20金币", ShadowToast.getTextOfLatestToast());
		assertEquals(15, player.getDiamond());
		assertEquals(count, player.getItemCount("回血药水"));
	}

	@Test
	public void quantityFormBuysOrShowsTheMessage() {
		player.setDiamond(100);
		int count = player.getItemCount("经验丹");
		button("经验丹").performLongClick();
		FormActivity form = next(game, FormActivity.class);
		((EditText) form.get(1)).setText("");
		// An empty field counts as 0, so pressing the view with id 1 shows the message in a dialog
		// titled with GameMainLogic string 5.
		form.findViewById(1).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("请输入购买数量", shadowOf(dialog).getMessage().toString());
		assertEquals("提示", shadowOf(dialog).getTitle().toString());

		((EditText) form.get(1)).setText("2");
		form.findViewById(1).performClick();
		assertTrue(form.isFinishing());
		// With 2 entered, the form closes, and 100 − 2 × 30 leaves 40 gold.
		assertEquals(40, player.getDiamond());
		assertEquals(count + 2, player.getItemCount("经验丹"));
	}

	@Test
	public void isNumTakesSignedDecimalsOnly() {
		for (String yes : new String[] {"12", "-3.5", "+.5"}) {
			assertTrue(yes, BuyToolActivity.isNum(yes));
		}
		for (String no : new String[] {"1.", "", "+", "abc"}) {
			// A sign alone, a point with no digit after it, a blank and letters are all refused,
			// while an accepted number may begin at the point.
			assertFalse(no, BuyToolActivity.isNum(no));
		}
	}

	@Test
	public void cancelClearsTheFormWindow() {
		button("经验丹").performLongClick();
		FormActivity form = next(game, FormActivity.class);
		// The view with id 0 cancels: the form finishes and the logic no longer holds a form
		// window.
		form.findViewById(0).performClick();
		assertTrue(form.isFinishing());
		assertNull(GameMainLogic.getInstance().getFormWindow());
	}
}
