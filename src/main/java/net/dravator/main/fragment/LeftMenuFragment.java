/*
 * Shows a grid menu of linked items fetched with the key "Jiugongge" and keeps the fetched list in
 * the application param "homeItems". After the first fetch, later loads fill the grid from that
 * cached list and make no request. Each time the grid is filled, a user of level 2 sees every
 * item, and anyone else, including no signed-in user, sees only the items whose vip is 0. Tapping
 * an item passes it to the ItemChangeListener and shows the activity menu's content. onCreateView
 * must run before onActivityCreated, which builds the adapter and the action and then calls
 * onLoadData.
 */
package net.dravator.main.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.adapter.LeftMenuAdapter;
import net.dravator.zsyh.action.BaseAction;
import net.dravator.temp.action.ShowLinkedModelAction;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.zsyh.bean.UserModel;
import net.dravator.temp.help.Utils;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.fragment.NewsPageFragment;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class LeftMenuFragment extends Fragment implements
		View.OnClickListener {
	
	/**
	 * Created in onActivityCreated, so changeLeftMenu and onLoadData can run only after that.
	 */
	private ShowLinkedModelAction leftMenuAction;
	private FragmentHomeActivity homeActivity;
	private GridView leftMenu;
	private ItemChangeListener itemChangeListener;
	private LeftMenuAdapter menuAdapter;
	/**
	 * Set in onPause, so the first onResume after creation skips resumeData and every later
	 * onResume calls it.
	 */
	private boolean isPause = false;
	/**
	 * Items of the last loaded list whose vip is 0, rebuilt by initNoVipList.
	 */
	private List noVipList = new ArrayList();
	private View view;
	 
	
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		homeActivity = (FragmentHomeActivity) getActivity();
		view = inflater.inflate(R.layout.left_menu_layout, null);
		view.setBackgroundResource(R.drawable.menu_bg);
		leftMenu = (GridView) view.findViewById(R.id.leftMenu);
		return view;
	}
	@SuppressLint("NewApi")
	public void changeLeftMenu(){
		// The background loads only when the app skin differs from the activity's currSkin.
		// currSkin is updated even when the bitmap is null, so a failed load is not retried for
		// the same skin.
		if(view != null && homeActivity.currSkin != UIApplication.skinIndex){
			// loadImageSync blocks the calling thread until the image is decoded.
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync(Utils.getResLeftMenu(UIApplication.skinIndex));
			if(bitmap != null){
				view.setBackground(new BitmapDrawable(bitmap));
			}
			homeActivity.currSkin = UIApplication.skinIndex;
		}
		// The menu is fetched again whatever happened to the skin.
		leftMenuAction.execute(true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (isPause) {
			resumeData(false);
		}
		AnalyticsAgent.onPageStart(getActivity(), this.getClass().getName());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		menuAdapter = new LeftMenuAdapter(getActivity());
		leftMenu.setAdapter(menuAdapter);
		leftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
									long id) {
				ShowLinkedModel model = (ShowLinkedModel) parent.getAdapter()
						.getItem(position);
				// setItemChangeListener must have been called before the first tap reaches here.
				itemChangeListener.onItemChange(model);
				homeActivity.menu.showContent();
			}
		});
		leftMenuAction = new ShowLinkedModelAction(getActivity());
		leftMenuAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {				
			}
			@Override
			public void onPostExecute() {
				 
				Object object = leftMenuAction.getData();
				if (object != null) {
					ArrayList<ShowLinkedModel> allItem = (ArrayList<ShowLinkedModel>) object;

					if (allItem.size() > 0) {
						// With a non-empty result, the first item's linked data id goes to the
						// current page, but only when that page is a NewsPageFragment.
						Fragment fragment = homeActivity.mainFragmentView
								.getCurrentFragment();
						if (fragment instanceof NewsPageFragment) {
							NewsPageFragment pageFragment = (NewsPageFragment) fragment;
							ShowLinkedModel model = allItem.get(0);
							pageFragment
									.setParams(model.getLinkedDataId() + "",true);
						}
					}
				if(allItem == null || allItem.size()==0){
					return;  
				}
					// Cached so that a later onLoadData fills the grid without a request.
					UIApplication.application.setParam("homeItems", allItem); 	
					
					initNoVipList(allItem);
					resumeData(true);
				}

			}
		});
		
		onLoadData();
	}
	
	/**
	 * The list depends on the user: level 2 gets the cached "homeItems" when they are non-empty,
	 * and any other level, or no user, gets noVipList.
	 */
	private void resumeData(boolean isRequest) {
		if(UIApplication.getInstance().getUserModel() != null){
			UserModel user = UIApplication.getInstance().getUserModel();
			if(user.getLevel() == 2){
				List homeItems = (List) UIApplication.application.getParam("homeItems");
				if(homeItems != null && homeItems.size()>0){
					menuAdapter.addList(homeItems);
				}
			} else {
				menuAdapter.addList(noVipList);
			}
		} else {
			menuAdapter.addList(noVipList);
		}
	}

	public void onLoadData() {
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("action", "General/GetShowByKey");
		requestParams.put("key", "Jiugongge");
		
		leftMenuAction.setRequestParams(requestParams);
		
		// With a cached list, resumeData shows it by the user's level, and no request is made.
		List homeItems = (List) UIApplication.application.getParam("homeItems"); 
		if(homeItems != null){
			initNoVipList(homeItems);
			// The adapter is emptied first and notified only after resumeData has filled it.
			menuAdapter.clear();
			resumeData(false);
			menuAdapter.notifyDataSetChanged();
		}else{
			// With no cache, the grid is filled when the request's onPostExecute runs.
			leftMenuAction.execute(true);
		}
		
	}
	
	public void noticeUpdate(){
		// Does nothing until onActivityCreated has made the adapter.
		if(menuAdapter != null){
			menuAdapter.notifyDataSetChanged();
		}
	}

	public void setItemChangeListener(ItemChangeListener itemChangeListener) {
		this.itemChangeListener = itemChangeListener;
	}
	
	@Override
	public void onClick(View v) {
		v.getId();
	}

	public interface ItemChangeListener {
		void onItemChange(ShowLinkedModel model);
	}
	
	/**
	 * Entries that are not ShowLinkedModel are skipped. For vips [0, 1, 0], two models are kept.
	 */
	public void initNoVipList(List list){
		noVipList.clear();
		for (Object object : list) {
			if(object instanceof ShowLinkedModel){
				ShowLinkedModel model = (ShowLinkedModel)object;
				if (model.getVip() == 0) {
					noVipList.add(model);
				}
			}
		}
		
	}
	@Override
	public void onPause() {
		super.onPause();
		isPause = true;
		AnalyticsAgent.onPageEnd(getActivity(), this.getClass().getName());
	}
}
