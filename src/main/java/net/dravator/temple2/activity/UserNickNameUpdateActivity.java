/*
 * Lets the user edit a nickname, prefilled from the launching intent, and submits the trimmed text
 * through UserAction. Input is checked for emptiness and network before the request is sent. The
 * form is disabled while the request runs. On success an alert plays, and only when its animation
 * stops does the screen set a result with "update" true and close. Failures show an inline error
 * and leave the form usable.
 */
package net.dravator.temple2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.action.UserAction;
import net.dravator.zsyh.activity.BaseActivity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.common.KeyboardManager;
import net.dravator.zsyh.dialog.ToastView;
import net.dravator.zsyh.view.UIAlertView;

/**
 * 用户昵称修改
 */
public class UserNickNameUpdateActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Used both as the request code in launcher and as the result code in setResult, so callers
	 * see 2 in both places.
	 */
	public static final int UPDATE_NICKNAME_REQUESTCODE = 2;
	
	private Button btnUpdate;
	
	private EditText etNickName;
	
	private TextView tvAlertError;
	
	private UIAlertView alertView;
	
	private UserAction userAction;
	
	private KeyboardManager softKeyboardManager;
	
	/**
	 * Set only on a successful update; it lets the alert's animation end close the screen.
	 */
	private boolean success = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nickname_update_activity);
		showLeftButton("昵 称", R.xml.white_back_click);
		initWidget();
	}
	
	/**
	 * The context is cast to Activity, so the caller must be one to receive the result.
	 */
	public static void launcher(final Context context, String nickname) {
    	Intent intent = new Intent(context, UserNickNameUpdateActivity.class);
    	intent.putExtra("name", nickname);
        ((Activity)context).startActivityForResult(intent,UPDATE_NICKNAME_REQUESTCODE);
        ((Activity)context).overridePendingTransition(R.anim.push_left_in,
        		R.anim.push_out);
    }
	
	public void initWidget() {
		btnUpdate = (Button) findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(this);
		etNickName = (EditText) findViewById(R.id.etNickName); 
		softKeyboardManager = KeyboardManager.getInstance();
		tvAlertError = (TextView) findViewById(R.id.tvAlertError);
		
		alertView = (UIAlertView) findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {
			@Override
			public void stopAnim() {
				// Failure paths also end in alert animations, so this flag keeps them from
				// finishing the screen.
				if (success) {
					Intent intent = new Intent();  
					intent.putExtra("update", true);  
					setResult(UPDATE_NICKNAME_REQUESTCODE, intent); 
					finishactivity(UserNickNameUpdateActivity.this);
				} 
			}
		});
		
		userAction = new UserAction(this);
		userAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				// Locks the input and buttons so a second submit cannot start while the first is
				// running.
				disableView();				
			}			
			@Override
			public void onPostExecute() {
				Object obj = userAction.getData();
				if (null != obj) {
					boolean update = ((Boolean) obj).booleanValue();
					if (update) {
						success = true;
						alertView.show(R.drawable.request_success, R.string.update_success);
					} else {
						// Null data and a false result are handled the same way: inline error and
						// hidden alert.
						setErrorAlert(R.string.update_error);
						alertView.hiden();
					}
				} else {
					setErrorAlert(R.string.update_error);
					alertView.hiden();
				}
				// Runs on every outcome, including success, where the screen stays enabled until
				// the alert finishes.
				enableView();
			}
		});
		
		// Prefilled from the "name" extra set by launcher.
		etNickName.setText(getIntent().getStringExtra("name"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnUpdate:
			if (checkInput()) {
				// The keyboard is hidden before the network check, so it also closes when the
				// request is not sent.
				softKeyboardManager.hidenSoftKeyboard(this, etNickName.getWindowToken());
				if (UIApplication.application.isHasNetWork()) {
					tvAlertError.setVisibility(View.INVISIBLE);
					userAction.updateNickName(etNickName.getText().toString().trim());
				} else {
					ToastView.showToast(R.string.network_error);
				}
			}
			break;
		default:
			break;
		}
	}
	
	public void setErrorAlert(int resId){
    	tvAlertError.setText(resId);
		tvAlertError.setVisibility(View.VISIBLE);
    }
	
	public void disableView(){
		etNickName.setEnabled(false);
		btnUpdate.setClickable(false);
    	btnBack.setClickable(false);
	}
	
	public void enableView(){
		etNickName.setEnabled(true);
		btnUpdate.setClickable(true);
    	btnBack.setClickable(true);
	}

	/**
	 * 检查输入
	 */
	public boolean checkInput() {
		boolean check = true;
		// Trimming means input of only spaces counts as empty and shows the prompt.
		String name = etNickName.getText().toString().trim();
		
		if(TextUtils.isEmpty(name)){
			setErrorAlert(R.string.input_nickname);
			check = false;
		}		
		return check;
	}
	
	
}
