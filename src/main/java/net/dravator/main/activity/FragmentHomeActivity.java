/*
 * Runs the home screen, with a left and a right sliding menu around a central UIMainFragmentView.
 * onCreate starts push setup and location, restores the saved home title, configures the menu,
 * attaches both menu fragments, registers listeners and checks for an update. Choosing a left-menu
 * item only records itemModel and updates the title. closeMenu swaps the content when the menu
 * closes, and currId stops a reload of the item already shown. columnTitle, itemModel and currId
 * are shared across these steps, while onResume may rebuild the whole home when a static flag is
 * set.
 */
package net.dravator.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.ab.view.slidingmenu.SlidingFragmentActivity;
import com.ab.view.slidingmenu.SlidingMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravator.cache.R;

import net.dravator.main.application.UIMainApplication;
import net.dravator.zssm.fragment.DtFragment;
import net.dravator.main.fragment.LeftMenuFragment;
import net.dravator.main.fragment.NMHomeFragment;
import net.dravator.zsyh.fragment.NewsPageFragment;
import net.dravator.main.fragment.RightMenuFragment;
import net.dravator.main.fragment.UIMainFragmentView;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.zsyh.bean.UserModel;
import net.dravator.zsyh.common.TemplateTypes;
import net.dravator.temp.common.ExitAppEvent;
import net.dravator.zsyh.common.KeyboardManager;
import net.dravator.temp.common.MyLocationUtil;
import net.dravator.temp.file.SharedPreferencesBase;
import net.dravator.temp.file.SharedPreferencesDao;
import net.dravator.zsyh.fragment.PublicOpinionFragment;
import net.dravator.temp.fragment.SayingFragment;
import net.dravator.temp.help.TitleTxtHelper;
import net.dravator.temp.media.MediaEntity;
import net.dravator.temp.push.GexinSdkInit;
import net.dravator.temp.update.UpdateApkVerUtil;
import net.dravator.zsyh.view.TitleBarAnimView;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class FragmentHomeActivity extends SlidingFragmentActivity {
	public UIMainFragmentView mainFragmentView;
	public LeftMenuFragment leftMenuFragment;
	private RightMenuFragment rightMenuFragment;
	public SlidingMenu menu;
	public String columnTitle = "";
	private UpdateApkVerUtil updateApkVerUtil;
	private MyLocationUtil locationUtil;
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIApplication.application.setHasOpenApp(true);
		GexinSdkInit.geXinSdkinit(this);
		locationUtil = new MyLocationUtil(this);
		locationUtil.startLocation();
		// The title comes from the "homeTitle" preference and falls back to the app name.
		columnTitle = SharedPreferencesBase.getInstance(this).getStrParams("homeTitle", getResources().getString(R.string.app_name));
		// set the Behind View
		setBehindContentView(net.dravator.dangzeng.R.layout.left_menu);
		// customize the SlidingMenu
		initSldingMenu();
		setContentView(net.dravator.zsyh.activity.R.layout.fragment_home_activity);
		mainFragmentView = (UIMainFragmentView) findViewById(net.dravator.dangzeng.R.id.mainFragmentView);
		mainFragmentView.setPageTitle(TitleTxtHelper.title(columnTitle));
		leftMenuFragment = new LeftMenuFragment();
		getSupportFragmentManager().beginTransaction().replace(net.dravator.dangzeng.R.id.left_menu_frame, leftMenuFragment).commit();
		
		// menu is assigned in initSldingMenu, so this call must come after it.
		menu.setSecondaryMenu(net.dravator.dangzeng.R.layout.right_menu);
		rightMenuFragment = new RightMenuFragment();
		getSupportFragmentManager().beginTransaction().replace(net.dravator.dangzeng.R.id.right_menu_frame, rightMenuFragment).commit();
		
		// The listener is set on the fragment object directly, so it does not wait for the pending
		// transaction.
		leftMenuFragment.setItemChangeListener(new OnItemChangeListener());
		
		setMenuCloseListener();
		
		updateApkVerUtil = new UpdateApkVerUtil();
		updateApkVerUtil.autoUpdateVerCheck(this);
	}
	
	public void initSldingMenu() {
		// Every later use of menu depends on this assignment, including the listener setup and key
		// handling.
		menu = getSlidingMenu();
		menu.setMode(2);
		menu.setTouchModeAbove(0);
		menu.setShadowWidthRes(net.dravator.dangzeng.R.dimen.shadow_width);
		menu.setShadowDrawable(net.dravator.dangzeng.R.drawable.shadow);
		menu.setBehindOffsetRes(net.dravator.dangzeng.R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
	}
	

	/**
	 * context must be an Activity, because the cast used for the transition throws
	 * ClassCastException for any other Context.
	 */
	public static void launcher(Context context) {
		Intent intent =new Intent(context,FragmentHomeActivity.class);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(net.dravator.zsyh.activity.R.anim.push_left_in, net.dravator.zsyh.activity.R.anim.push_out);
	}
	

	//注册侧滑菜单的关闭、打开监听
	public void setMenuCloseListener(){
		//左测menu关闭事件
		menu.setOnClosedListener(new OnMenuClosedListener());
		//左侧menu关闭时事件
		menu.setOnCloseListener(new SlidingMenu.OnCloseListener(){
			@Override
			public void onClose() {
				// Both the closing and the closed events call closeMenu, and the currId check
				// keeps the second call from replacing the fragment again.
				closeMenu();
			}
		});
		
		menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
				// Opening a menu hides the soft keyboard of the search field or the saying
				// fragment, whichever is showing.
				Fragment currentFragment = mainFragmentView.getCurrentFragment();
				if (currentFragment != null) {
					if (currentFragment instanceof PublicOpinionFragment) {
						PublicOpinionFragment fragment = (PublicOpinionFragment)currentFragment;
						KeyboardManager.getInstance().hidenSoftKeyboard(getApplicationContext(), fragment.getEtSearch().getWindowToken());
					} else 
						if (currentFragment instanceof SayingFragment) {
							SayingFragment fragment = (SayingFragment)currentFragment;
							fragment.hideKeyBord();
					}
				}
			}
		});
	}
	
	
	public void setTitleView(View ScrollView, TitleBarAnimView.TitleBarAnimListener titleBarAnimListener){}
	
	public void setScrollOrientationListener(TitleBarAnimView.ScrollOrientationListener scrollOrientationListener){ }

	public void setTitle(String title){ }
	
	/**
	 * The page title is rebuilt from columnTitle through TitleTxtHelper.
	 */
	public void resetTitle(){
		mainFragmentView.setPageTitle(TitleTxtHelper.title(columnTitle));
	}
	

	//左侧菜单选中栏目变化时更新标题和栏目更新时间
	public class OnItemChangeListener implements LeftMenuFragment.ItemChangeListener {

		@Override
		public void onItemChange(ShowLinkedModel model) {
			// Items with an empty title are ignored entirely, so neither a pending item nor an
			// update time is recorded.
			if(!TextUtils.isEmpty(model.getTitle())){
				// The home template keeps the current columnTitle and only sets the app name when
				// it is empty. Other templates use the item's own title.
				if(TemplateTypes.HomeTemplate.equals(model.getShowModuleType())){
					if(TextUtils.isEmpty(columnTitle)){
						columnTitle = getResources().getString(R.string.app_name);
					}
				}else{
					columnTitle = model.getTitle();
				}
				// Only the selection is stored here, and closeMenu changes the content once the
				// menu closes.
				itemModel = model;
				// The title is refreshed only for a different item. For example, with currId 5,
				// picking item 5 again changes nothing, while currId starts at -1 so the first
				// pick always refreshes.
				if(currId != model.getId()){
					resetTitle();
				}
				// The item's update time is saved under its id as the key, for example "12",
				// before the left menu is told to refresh.
				SharedPreferencesBase.getInstance(FragmentHomeActivity.this).saveParams(itemModel.getId()+"", Long.valueOf(itemModel.getUpdateTime()));
				leftMenuFragment.noticeUpdate();
			}
		}
	}
	
	/**
	 * currId is the id of the item whose fragment is shown, with -1 meaning none yet, and it is
	 * set only in closeMenu.
	 */
	private int currId = -1;
	public ShowLinkedModel itemModel = null;
	/**
	 * The fragment is replaced only when itemModel differs from currId. The touch mode then
	 * follows the template: detail-four restores the values from initSldingMenu, group and home
	 * leave the menu unchanged, and any other type sets touch mode 1.
	 */
	private void closeMenu(){
		if(itemModel != null){
			if(currId != itemModel.getId()){
				mainFragmentView.changeFragment(itemModel);
				currId = itemModel.getId();
			}
			if(TemplateTypes.DetailTemplateFour.equals(itemModel.getShowModuleType())){
				menu.setMode(2);
				menu.setTouchModeAbove(0); 
			}else if(TemplateTypes.GroupTemplate.equals(itemModel.getShowModuleType())){
				
			}else if(TemplateTypes.HomeTemplate.equals(itemModel.getShowModuleType())){
				if(!(mainFragmentView.getCurrentFragment() instanceof NMHomeFragment)&&!(mainFragmentView.getCurrentFragment() instanceof NewsPageFragment)){
				}
			}else{
				menu.setMode(2);
				menu.setTouchModeAbove(1);
			}
		}
	}
	
	//侧滑菜单关闭后切换栏目
	public class OnMenuClosedListener implements SlidingMenu.OnClosedListener {
		@Override
		public void onClosed() {
			closeMenu();
		}
	}
	
	public int currSkin = -1;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 with returned extras refreshes the user name shown in the right menu.
		if(requestCode == 1 && data!=null && data.getExtras() != null){
			rightMenuFragment.setUserName();
		}
		// Media results are passed to a current SayingFragment for every request code, the same
		// way FragmentActivity does it.
		Fragment fragment = mainFragmentView.getCurrentFragment();
		if(fragment != null && fragment instanceof SayingFragment){
			SayingFragment sayingFragment = (SayingFragment)fragment;
			
			if(sayingFragment.getSysMedia!= null)
			{
				MediaEntity mediaEntity = sayingFragment.getSysMedia.onActivityResult(requestCode, resultCode, data);	
				sayingFragment.pickUpMedia(mediaEntity);
				sayingFragment.getMediaChoiceView().hiden();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The static flag is consumed once: the home is rebuilt and the flag is cleared so later
		// resumes skip it.
		if(UIMainApplication.isChangeApp){
			changeHome();
			UIMainApplication.isChangeApp = false;
		}
		AnalyticsAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = true;
		// Back closes an open menu and consumes the key. Otherwise ExitAppEvent decides: false
		// consumes the key, and true terminates, finishes and falls through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (menu.isMenuShowing()) {
				menu.toggle();
				return back;
			} else {
				if(ExitAppEvent.exit()){
					UIApplication.application.onTerminate();
				    finish();
					overridePendingTransition(0,net.dravator.dangzeng.R.anim.shrink_fade_out);
				}else{
					return true;
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key opens the menu and then still reaches super.onKeyDown.
			menu.showMenu();
		}else if (mainFragmentView.getCurrentFragment() instanceof DtFragment) {
			DtFragment dtFragment = (DtFragment)mainFragmentView.getCurrentFragment();
			if (dtFragment.onkeyDown(keyCode, event)) {
				return back;
			}
		}
		back = super.onKeyDown(keyCode, event);
		return back;
	}
	
	public String getColumnTitle() {
		return columnTitle;
	}
	
	public void changeHome(){
		// Unlike onCreate, the fallback title here is an empty string.
		columnTitle = SharedPreferencesBase.getInstance(this).getStrParams("homeTitle", "");
		mainFragmentView.setPageTitle(TitleTxtHelper.title(columnTitle));
		mainFragmentView.getBtnRight().setEnabled(false);
		leftMenuFragment.changeLeftMenu();
		rightMenuFragment.changeRightMenu();
		// The current fragment is cleared before initHomePage, and the image memory cache is
		// emptied after the rebuild.
		mainFragmentView.setCurrentFragment(null);
		mainFragmentView.initHomePage();
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}
	
	@Override
	public void onDestroy() {
		Log.v("DEG","应用退出了");
		// This stops the location tracking started in onCreate.
		locationUtil.stopListener();
		if(UIApplication.getInstance().getUserModel() != null){
			UserModel model = UIApplication.getInstance().getUserModel();
		 // For a user whose level is 2, name, id, email, phone and level are removed from
		 // preferences and the in-memory user is cleared, so the next launch does not restore
		 // them.
		 if(model.getLevel() == 2){
			SharedPreferencesDao.removeUserName(FragmentHomeActivity.this);
			SharedPreferencesDao.removeUserId(FragmentHomeActivity.this);
			SharedPreferencesDao.removeUserEmail(FragmentHomeActivity.this);
			SharedPreferencesDao.removeUserPhone(FragmentHomeActivity.this);
			SharedPreferencesDao.removeUserLevel(FragmentHomeActivity.this);
			UIApplication.getInstance().setUserModel(null);
		 }
		}
		super.onDestroy();
	}
}
