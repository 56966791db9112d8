/*
 * Hosts a single fragment on a detail screen and picks that fragment from the intent extras. A
 * ShowLinkedModel under "data" is turned into a fragment by TemplateTypes. Without one, a
 * non-empty "startImgLinkUrl" opens a WapFragment, and otherwise a blank Fragment is shown under
 * the app name. Any WapFragment gets a white title bar and a share button. onResume, onPause and
 * activity results are passed on to the hosted fragment when it is a ListWithAdvFragment or
 * SayingFragment. Finishing a screen opened from a start-image link starts the home activity.
 */
package net.dravator.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import net.dravator.dangzeng.R;
import net.dravator.main.common.Appconfig;
import net.dravator.zsyh.common.TemplateTypes;
import net.dravator.zsyh.fragment.WapFragment;
import net.dravator.zsyh.activity.BaseActivity;
import net.dravator.zsyh.bean.NewsDetailModel;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.temp.fragment.ListWithAdvFragment;
import net.dravator.temp.fragment.SayingFragment;
import net.dravator.temp.help.ShareUtil;
import net.dravator.temp.media.MediaEntity;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class FragmentActivity extends BaseActivity{

	private Fragment fragment;
	
	private String title;
	
	ShowLinkedModel info = null;
	
	private Bundle bundle;
	
	//轮播图链接标题
	private String startImgLinkTitle;
	
	private String startImgLinkUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.theme_shoot_detail_layout);
		super.onCreate(savedInstanceState);
		super.initView();
		// With no extras, info and startImgLinkUrl stay null and the blank-fragment branch runs.
		bundle = getIntent().getExtras();
		if(bundle != null){
			info = (ShowLinkedModel) bundle.getSerializable("data");
			startImgLinkUrl = bundle.getString("startImgLinkUrl");
			startImgLinkTitle = bundle.getString("title");
		}
		
		// When the intent carries both a model and a link URL, the model takes precedence.
		if(info != null){
			// This back icon is replaced at the WapFragment block below if the template yields a
			// web fragment.
			showLeftButton(info.getTitle(),net.dravator.zsyh.activity.R.xml.white_back_click);
			fragment = createFragment(info);
			title = info.getTitle();
		}else {
			if(!TextUtils.isEmpty(startImgLinkUrl)){
				fragment = new WapFragment(startImgLinkUrl,false,1);
				title = startImgLinkTitle;
			}else{
				fragment = new Fragment();  //传入空
				title = getString(com.dravator.cache.R.string.app_name);
				tvTitle.setText(title);
			}
		}
		// This block covers a WapFragment from either source: one returned by the template lookup
		// or one built from the link URL.
		if(fragment instanceof WapFragment){        
			showLeftButton(title,net.dravator.zsyh.activity.R.xml.detail_back_click);
			setTitleTextColor(Color.parseColor("#121212"));
			setTitleBackgroundColor(getResources().getColor(net.dravator.zsyh.activity.R.color.white));
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The share model is filled when the button is clicked. It takes title, image
					// and outbound link from info, or title and URL from the start-image link, and
					// stays unfilled if neither is present.
					NewsDetailModel newsDetailModel = new NewsDetailModel();
					if(info != null){
						newsDetailModel.setTitle(info.getTitle());
						newsDetailModel.setImgUrl(info.getImgUrl());
						newsDetailModel.setShortUrl(info.getOutLink());
					}else if(!TextUtils.isEmpty(startImgLinkUrl)){
						newsDetailModel.setTitle(startImgLinkTitle);
						newsDetailModel.setShortUrl(startImgLinkUrl);
					}
					ShareUtil.getInstance(FragmentActivity.this).shareNews(newsDetailModel, newsDetailModel.getId()+"");
				}
			});
		}
		// The fragment is placed into left_menu_frame of this screen's layout, and commit only
		// schedules the transaction.
		getSupportFragmentManager().beginTransaction().replace(R.id.left_menu_frame, fragment).commit();
	}
	

	@Override
	public void finish() {
		// Only screens opened with a start-image link start the home activity before closing, so
		// leaving them leads to the home screen.
		if(!TextUtils.isEmpty(startImgLinkUrl)){
			if(Appconfig.homeTemplate == Appconfig.AppHomeTemplate.TEMPLATELEFTRIGHT){
				FragmentHomeActivity.launcher(this);
			}else {
				FragmentHomeActivity.launcher(this);
			}
		}
		super.finish();
	}
	
	
	public Fragment createFragment(ShowLinkedModel info){
		
		// The FRAGMENTLAUCH mode is passed to TemplateTypes, and the returned type depends on the
		// model, so the checks below use instanceof.
		return TemplateTypes.skipToTemplate(this, info, TemplateTypes.FRAGMENTLAUCH);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
		// ListWithAdvFragment receives an explicit onResume after the analytics resume, and
		// onPause mirrors this in reverse order.
		if(fragment != null && fragment instanceof ListWithAdvFragment){
			((ListWithAdvFragment) fragment).onResume();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The chosen media goes through the fragment's getSysMedia to become a MediaEntity, which
		// pickUpMedia receives before the chooser view is hidden. Nothing happens when getSysMedia
		// is null.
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
	protected void onPause() {
		super.onPause();
		if(fragment != null && fragment instanceof ListWithAdvFragment){
			((ListWithAdvFragment) fragment).onPause();
		}
		AnalyticsAgent.onPause(this);
	}
}
