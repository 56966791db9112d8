package net.dravator.zssm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.dravator.zsyh.activity.R;

/**
 * Guide page that runs a chained animation. Page one flips away, then the parts of page two come
 * in one after another, with the steps driven by currentId.
 */
public final class PageOneFragment extends Fragment {
	private static PageOneFragment instance;

	private ImageView ivPageOne; // 页面1
	private ImageView ivPageTwoTopImg; // 页面2上半部分
	private ImageView ivPhoneBg; // 手机框
	private ImageView ivPageTwoListTopImg; // 列表上半部分
	private ImageView ivPageTwoList; // 列表下半部分

	private RelativeLayout llPageTwo; // 页面所有View集合容器

	private Animation topOutAnim; // 翻门到隐藏的动画
	private Animation bottomPhoneAnim; // 底部手机框从下面拉到上面的动画
	private Animation bottomListAnim; // 底部列表从下面拉到上面的动画
	private Animation bottomListTopAnim; // 列表头部下来的动画
	private Animation alphaIn; // 渐变中成大
	
	/**
	 * The values 1 and 2 mark the steps handled by AnimListener. After those steps it holds the id
	 * of the list view whose animation was started last.
	 */
	private int currentId = 0; // 当前动画中的元素id

	/**
	 * One shared instance is kept in a static field, and every call returns that same object
	 * until the page is destroyed with its activity.
	 */
	public static PageOneFragment newInstance() {
		if (instance == null) {
			instance = new PageOneFragment();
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LayoutInflater layoutInflater = getLayoutInflater(savedInstanceState);
		View view = layoutInflater.inflate(R.layout.page_one_layout, null);

		ivPageOne = (ImageView) view.findViewById(R.id.ivPageOneBg);
		ivPageTwoTopImg = (ImageView) view.findViewById(R.id.ivPageTwoTopImg);
		ivPhoneBg = (ImageView) view.findViewById(R.id.ivPhoneBg);
		llPageTwo = (RelativeLayout) view.findViewById(R.id.llPageTwo);
		ivPageTwoListTopImg = (ImageView) view
				.findViewById(R.id.ivPageTwoListTopImg);
		ivPageTwoList = (ImageView) view.findViewById(R.id.ivPageTwoList);

		return view;
	}

	/**
	 * 初始化动画属性
	 * 
	 * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 翻转门动画
		topOutAnim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.anim_top_out);

		// 手机从下往上路的动画
		bottomPhoneAnim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.anim_bottom_in);
		// The phone frame's transform is not kept after the animation ends, so the view is drawn
		// at its layout position again.
		bottomPhoneAnim.setFillAfter(false);

		// 列表头往下来的动画
		bottomListTopAnim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.anim_bottom_list_in);

		// 列表从下往上路的动画
		bottomListAnim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.anim_bottom_list_in);

		// 渐变放大动画
		alphaIn = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
	}
 
	@Override
	public void onResume() {
		super.onResume();
		// The whole sequence restarts from step 1 every time the fragment resumes.
		start();
	}

	/**
	 * 开始执行动画
	 */
	public void start() {
		// 界面1二显示,界面2是否
		llPageTwo.setVisibility(View.GONE);
		// INVISIBLE keeps the list images in the layout while they are hidden.
		// BottomListAnimListener makes them visible when their own animation starts.
		ivPageTwoListTopImg.setVisibility(View.INVISIBLE);
		ivPageTwoList.setVisibility(View.INVISIBLE);

		// 当前动画ID
		currentId = 1;

		// 执行动画
		ivPageOne.setAnimation(topOutAnim);
		topOutAnim.setAnimationListener(new AnimListener());
		topOutAnim.start();
	}
	
	/**
	 * 页面不可见,对动画处理
	 */
	public void onPause(){
		super.onPause();
		
		llPageTwo.setVisibility(View.GONE);
		// Puts page one back in place so that start, called from onResume, begins from the first
		// screen.
		ivPageOne.setVisibility(View.VISIBLE); // 当页面重新可见时,引导页显示第一页
	}
	/**
	 * 动画监听
	 * 
	 * @explain 用于第一层动画完成后,去执行第二层动画
	 */
	public class AnimListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			switch (currentId) {
			case 1: // 第一步完成
				ivPageOne.setVisibility(View.GONE);
				llPageTwo.setVisibility(View.VISIBLE);

				// 执行渐变放大动画
				ivPageTwoTopImg.setAnimation(alphaIn);
				alphaIn.start();

				// 执行手机图标动画
				ivPhoneBg.setAnimation(bottomPhoneAnim);
				// Only the phone animation carries AnimListener, so its end is what triggers step
				// 2. The alphaIn animation has no listener.
				bottomPhoneAnim.setAnimationListener(new AnimListener());

				bottomPhoneAnim.start();

				// 设置当前执行的动画元素
				currentId = 2;
				break;
			case 2: // 第二步完成
				// 执行列表顶部动画
				bottomListTopAnim.setDuration(700);
				ivPageTwoListTopImg.setAnimation(bottomListTopAnim);
				bottomListTopAnim.setAnimationListener(new BottomListAnimListener());
				bottomListTopAnim.start();
				// BottomListAnimListener reveals each view by its own animation, so the body's step
				// below may run before a frame has started the head.
				currentId = R.id.ivPageTwoListTopImg;

				final Handler handler = new Handler();
				Runnable runnable = new Runnable() {  
		            @Override  
		            public void run() {  
		                // 等待完成  
		                try {  
		                    Thread.sleep(200);  
		                } catch (InterruptedException e) {  
		                    e.printStackTrace();  
		                }  
		                
		                bottomListAnim.setDuration(400);
						ivPageTwoList.setAnimation(bottomListAnim);
						bottomListAnim.setAnimationListener(new BottomListAnimListener());
						bottomListAnim.start();
						currentId = R.id.ivPageTwoList;
		            }  
		        }; 

		        // The runnable runs later on the main thread. It sleeps there for 200 ms, then
		        // starts the body animation and points currentId at the body view.
		        handler.post(runnable);  
				break;
			default:
				break;
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

	}

	/**
	 * 列表动画监听
	 * 
	 * @explain 主要用于第二步动画第一层显示,去除第二层动画
	 * */
	public class BottomListAnimListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
			// 列表动画开始前,进行控件显示处理
			if (animation == bottomListTopAnim) {
				ivPageTwoListTopImg.setVisibility(View.VISIBLE);
			} else if (animation == bottomListAnim) {
				ivPageTwoList.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

	}

}
