/*
 * Builds a form screen at runtime from the extras of the launching Intent: an OK button pinned top
 * right, a Cancel button to its left, then a stack of labels, text fields and digit-only fields
 * described by the keys "counts", "view"+i and "text"+i. Form control i gets view id i+2 and is
 * placed below the view with id i+1, so control 0 sits under the OK button and each later control
 * sits under the one before it. On OK, the current form window from GameMainLogic checks the
 * activity through formCallback, which can read fields through get(index). A non-null message is
 * shown in an alert and the form stays open, while null closes it. Cancel clears the form window
 * and closes.
 */
package cn.tellevex.game.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dallevan.game.main.R;
import cn.touchmagic.window.IWindow;

public class FormActivity extends Activity {
	private Intent intent;
	private Bundle bundle;
	private RelativeLayout formLayout;
	private int WC=RelativeLayout.LayoutParams.WRAP_CONTENT;
	private int FR=RelativeLayout.LayoutParams.FILL_PARENT;
	private static final int OK_ID=1;
	/**
	 * Turns a form index into the id given in onCreate, e.g. index 0 gives id 2 and index 3 gives
	 * id 5; an index with no control gives null from findViewById.
	 */
	public View get(int index){
		return findViewById(index+OK_ID+1);//id 1 属于确定按钮，表单控件从 2 开始
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		formLayout=new RelativeLayout(this);
		this.setContentView(formLayout);
		
		Button ok=new Button(this);		
		ok.setText(GameMainLogic.getString(2));
		RelativeLayout.LayoutParams layout =new RelativeLayout.LayoutParams(WC, WC);
		// Each button takes a quarter of the screen width, e.g. 270 px on a 1080 px screen.
		layout.width=screenWidth/4;
		layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//添加对齐方式
		ok.setLayoutParams(layout);
		formLayout.addView(ok);
		ok.setId(OK_ID);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					IWindow win=GameMainLogic.getInstance().getFormWindow();
					String ret=win.formCallback(FormActivity.this);
					if(ret!=null){
						AlertDialog dialog=new AlertDialog.Builder(FormActivity.this).create();
						MyClick mc=new MyClick();
						dialog.setIcon(R.drawable.alert);
						dialog.setTitle(GameMainLogic.getString(5));
						dialog.setButton(GameMainLogic.getString(2), mc);
						dialog.setMessage(ret);
						dialog.show();//当有不合法窗口时，会提示错误信息
					}else{
						finish();
					}
				} catch (Exception e) {
				}
			}
		});
		Button cancel=new Button(this);	
		cancel.setText(GameMainLogic.getString(4));
		cancel.setId(0);
		layout =new RelativeLayout.LayoutParams(WC, WC);
		layout.addRule(RelativeLayout.LEFT_OF,OK_ID);//添加对齐方式
		layout.width=screenWidth/4;
		cancel.setLayoutParams(layout);
		formLayout.addView(cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					GameMainLogic.getInstance().setFormWindow(null);
					FormActivity.this.finish();
				} catch (Exception e) {
				}
			}
		});
		intent=getIntent();
		bundle=intent.getExtras();
		// Bundle.getInt returns 0 for a missing key, so without "counts" only the two buttons
		// appear.
		int counts=bundle.getInt("counts");
		for(int i=0;i<counts;i++){
			int type=bundle.getInt("view"+i);
			// Type 0 is a white label, 1 a free-text field and 2 a digits-only field; any other
			// value adds no view.
			switch(type){
			case 0:
				TextView textView=new TextView(this);
				layout =new RelativeLayout.LayoutParams(FR, WC);
				// Anchoring to id i+1 chains the rows: the first row goes under OK (id 1), and
				// every later row goes under the previous control.
				layout.addRule(RelativeLayout.BELOW,i+OK_ID);//添加对齐方式
				textView.setLayoutParams(layout);
				textView.setText(bundle.getString("text"+i));
				textView.setTextColor(0xFFFFFFFF);
				textView.setId(i+OK_ID+1);
				formLayout.addView(textView);
				break;
			case 1:
				EditText editText=new EditText(this);
				layout =new RelativeLayout.LayoutParams(FR, WC);
				layout.addRule(RelativeLayout.BELOW,i+OK_ID);//添加对齐方式
				// Overrides the FILL_PARENT width with two thirds of the screen, e.g. 720 px on a
				// 1080 px screen.
				layout.width=screenWidth*2/3;
				editText.setLayoutParams(layout);
				editText.setId(i+OK_ID+1);
				editText.setText(bundle.getString("text"+i));
				formLayout.addView(editText);
				break;
			case 2:
				editText=new EditText(this);
				layout =new RelativeLayout.LayoutParams(FR, WC);
				layout.addRule(RelativeLayout.BELOW,i+OK_ID);//添加对齐方式
				layout.width=screenWidth*2/3;
				editText.setLayoutParams(layout);
				// With sign and decimal both false, only the digits 0-9 can be typed.
				editText.setKeyListener(new DigitsKeyListener(false, false));
				editText.setText(bundle.getString("text"+i));
				formLayout.addView(editText);
				editText.setId(i+OK_ID+1);
				break;
			}
		}
	}
	/**
	 * Both branches do nothing, so a click only closes the alert and leaves the form open for
	 * correction.
	 */
	private class MyClick implements android.content.DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch(which){
			case AlertDialog.BUTTON_POSITIVE:
				break;
			case AlertDialog.BUTTON_NEGATIVE:
				break;
			}
		}
	}
}
