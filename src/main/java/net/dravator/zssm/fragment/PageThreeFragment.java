/*
 * Last page of a guide hosted by NewHandLeadActivity, with one shared instance per activity.
 * onActivityCreated stores the screen width and the host. start places an arrow level with the
 * third column and slides it across. When the slide ends, the start button is shown with its own
 * animation, and tapping it calls useApp on the host. start reads hit rects, view sizes and width,
 * so it needs laid-out views and onActivityCreated done. clearAnim hides the button and arrow
 * again.
 */
package net.dravator.zssm.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import net.dravator.zsyh.activity.NewHandLeadActivity;
import net.dravator.zsyh.activity.R;

/**
 * 引导页面
 */
public final class PageThreeFragment extends Fragment {
	private static PageThreeFragment instance;

	private ImageButton ibtnStartTiYan;// 开始体验
	private ImageView ivArrow;// 箭头
	private ImageView ivColumnOne;// 栏目1
	private ImageView ivColumnTwo; // 栏目2
	private ImageView ivColumnThree;// 栏目3
	private NewHandLeadActivity handLeadActivity;
	/**
	 * Width of the default display in pixels. It is the end X distance, as -width, of the arrow's
	 * slide.
	 */
	private int width;  // 手机屏幕宽度

	/**
	 * One shared instance is kept in a static field, and every call returns that same object
	 * until the page is destroyed with its activity.
	 */
	public static PageThreeFragment newInstance() {
		if (instance == null) {
			instance = new PageThreeFragment();
		}
		return instance;
	}

	/**
	 * Lets the shared instance go with its activity, so that the next guide gets pages of its own.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
	}
	
	/**
	 * 初始化动画属性
	 * 
	 * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// 获取显示器的API
		Window w = getActivity().getWindow();
		WindowManager wm = w.getWindowManager();
		Display display = wm.getDefaultDisplay(); //通过WindowManager获取

		width = display.getWidth(); // 宽度
		
		// Throws ClassCastException if the host is any other activity. The button click relies on
		// this field.
		handLeadActivity = (NewHandLeadActivity) getActivity();
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LayoutInflater layoutInflater = getLayoutInflater(savedInstanceState);
		View view = layoutInflater.inflate(R.layout.page_three_layout, null);

		ivArrow = (ImageView) view.findViewById(R.id.ivArrow);
		ivColumnTwo = (ImageView) view.findViewById(R.id.ivColumnTwo);
		ivColumnThree = (ImageView) view.findViewById(R.id.ivColumnThree);
		ivColumnOne = (ImageView) view.findViewById(R.id.ivColumnOne);
		ibtnStartTiYan = (ImageButton) view.findViewById(R.id.ibtnStartTiYan);
		ibtnStartTiYan.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				handLeadActivity.useApp();
			}
			
		});

		return view;
	}

	/**
	 * 获取view在屏幕中的坐标
	 */
	public Rect getTouchViewRectInWindow(View v) {
		Rect outRect = new Rect();

		int[] location = new int[2];
		// Screen coordinates of the top-left corner, widened by the view's size. For example, a
		// view at (30, 100) sized 200x50 gives left 30, top 100, right 230, bottom 150.
		v.getLocationOnScreen(location);
		outRect.top = location[1];// view 距离顶部Y值
		outRect.bottom = outRect.top + v.getHeight();// view 距离底部Y值
		outRect.left = location[0];// view 距离左边X值
		outRect.right = outRect.left + v.getWidth();// view 距离右边X值
		return outRect;
	}
 
	/**
	 * 开始动画执行
	 */
	public void start() {
		Rect columnOne = new Rect();
		// Hit rects are in the parent's coordinates and are all zero before layout, which would
		// start the arrow at its own position.
		ivColumnOne.getHitRect(columnOne);

		Rect columnThree = new Rect();
		ivColumnThree.getHitRect(columnThree);

		FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) ivArrow
				.getLayoutParams();
		// Moves the arrow down to the top edge of the third column.
		layoutParam.topMargin = columnThree.top;
		ivArrow.setLayoutParams(layoutParam);
		
		ivArrow.setVisibility(View.VISIBLE);

		// 箭头从右边飞入的动画
		Animation columnAnim = new TranslateAnimation(columnThree.left + ivArrow.getWidth(), -width,
				columnThree.top + ivArrow.getHeight() / 2, -(columnThree.top + ivArrow.getHeight() / 2 - columnOne.top));
		columnAnim.setAnimationListener(new BottomListAnimListener());
		columnAnim.setDuration(2000);
		// fillAfter keeps the arrow at its end position after 2000 ms instead of jumping back.
		columnAnim.setFillAfter(true);
		
		ivArrow.setAnimation(columnAnim);
		
		columnAnim.start();
	}
	
	/**
	 * The null checks let this run before onCreateView. INVISIBLE keeps the views' space in the
	 * layout.
	 */
	public void clearAnim(){
		if(ibtnStartTiYan != null){
			ibtnStartTiYan.setVisibility(View.INVISIBLE);
		}
		
		if(ivArrow != null){
			ivArrow.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 列表动画监听
	 */
	public class BottomListAnimListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
			// 列表动画开始前,进行控件显示处理
			ivArrow.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			// A new animation is loaded on each end with a 500 ms duration. getActivity must still
			// be attached here for loadAnimation to get a context.
			Animation animImg = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_list_in);
			animImg.setDuration(500);
			ibtnStartTiYan.setVisibility(View.VISIBLE);
			ibtnStartTiYan.setAnimation(animImg);
			animImg.start();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

	}


}
