/*
 * Plays a two-step intro animation on one guide page. onCreateView finds the text, hand, left
 * frame and right column views and picks a pixel offset from the screen size. start() then fades
 * in the text and hand images, and the end of the first fade slides the left frame and the right
 * column past each other. currentId is the step counter that all listeners share, and it lets only
 * that first end start the slide. clearAnim() later snaps both slid views back, and start() and
 * clearAnim() both need the views found in onCreateView.
 */
package net.dravator.zssm.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.dravator.zsyh.activity.R;

public final class PageTwoFragment extends Fragment {

	private View view;
	private FrameLayout frameLayoutLeft;
	private Rect frameRect;
	private Rect rightColumnRect;
	private ImageView ivPageTwoTxt;
	private ImageView ivHandImg;
	private ImageView ivRightColumn;
	private Animation alphaIn;
	private Animation alphaHandIn;
	private Animation frameAnim;
	private Animation columnAnim;
	/**
	 * Step counter read by every listener: start() sets 1, the slide sets 2, and onAnimationEnd
	 * acts only on 1.
	 */
	private int currentId;
	/**
	 * Pixels added to the slide start positions; it stays 20 unless onCreateView matches one of
	 * its listed screen sizes.
	 */
	private int offest = 20;
	private static PageTwoFragment instance;
	public PageTwoFragment() {
	}

	/**
	 * Returns one shared instance: the first call creates it and every later call returns that
	 * same object until the page is destroyed with its activity.
	 */
	public static PageTwoFragment newInstance() {
		if (instance == null) {
			instance = new PageTwoFragment();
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
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = getLayoutInflater(savedInstanceState).inflate(R.layout.page_two_layout, null);
		frameLayoutLeft = (FrameLayout) view.findViewById(R.id.frameLayoutLeft);
		ivRightColumn = (ImageView) view.findViewById(R.id.ivRightColumn);
	    ivHandImg = (ImageView) view.findViewById(R.id.ivHandImg);
	    ivPageTwoTxt = (ImageView) view.findViewById(R.id.ivPageTwoTxt);
	    Display display = getActivity().getWindow().getWindowManager()
				.getDefaultDisplay();
	    int width = display.getWidth();
	    int height = display.getHeight();
	    // Only these exact sizes change the offset: a 480x854 screen gets 50, while a 720x1280
	    // screen keeps 20.
	    if(width == 320 && height == 480){
	    	offest = 70;
	    }else if(width == 480 && (height == 800 || height == 854)){
	    	offest = 50;
	    }else if(width == 540 && height == 960){
	    	offest = 40;
	    }else if(width == 640 && height == 960){
	    	offest = 40;
	    }
		return view;
	}
	/**
	 * Both fades carry a listener, so two ends arrive. Whichever ends first sees currentId 1 and
	 * starts the slide, and the other then sees 2 and does nothing.
	 */
	public void start(){
		alphaIn = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
		alphaHandIn = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
		alphaIn.setDuration(1000);
		alphaIn.setAnimationListener(new BottomListAnimListener());
		ivPageTwoTxt.clearFocus();
		ivPageTwoTxt.requestFocus();
		ivPageTwoTxt.startAnimation(alphaIn);
		alphaHandIn.setDuration(1000);
		alphaHandIn.setAnimationListener(new BottomListAnimListener());
		ivHandImg.clearFocus();
		ivHandImg.requestFocus();
		ivHandImg.startAnimation(alphaHandIn);
		currentId = 1;
	}
	
    public void clearAnim(){
    	// frameAnim and columnAnim stay null until the first slide has run, so a call before then
    	// does nothing.
    	if(frameAnim != null && frameLayoutLeft != null){
    		// Restarting a saved animation with a 1 ms duration and no fill-after ends it at once
    		// and leaves the view at its laid-out position. With currentId left at 2 by the slide,
    		// its listener starts nothing.
    		frameAnim.setDuration(1l);
    		frameAnim.setFillAfter(false);
    		frameLayoutLeft.startAnimation(frameAnim);
    	}
    	if(columnAnim!=null&& ivRightColumn != null){
    		columnAnim.setDuration(1l);
    		columnAnim.setFillAfter(false);
    		ivRightColumn.startAnimation(columnAnim);
    	}
    }
	public class BottomListAnimListener implements Animation.AnimationListener{

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			switch(currentId){
			case 1:
			frameRect = new Rect();
			// Hit rects are in the parent's coordinates, while TranslateAnimation deltas are
			// relative to each view's own position.
			frameLayoutLeft.getHitRect(frameRect);
			rightColumnRect = new Rect();
			ivRightColumn.getHitRect(rightColumnRect);
			// Example with offest 20: a frame with left 0 and width 200 and a column with left 300
			// give a frame slide from -180 to 300. The column, width 100, slides from -120 to
			// -300, the mirror distance.
			frameAnim = new TranslateAnimation(frameRect.left - frameLayoutLeft.getWidth() + offest, rightColumnRect.left-frameRect.left, 0, 0);
			frameAnim.setAnimationListener(new BottomListAnimListener());
			frameAnim.setDuration(1000);
			// Fill-after holds both views at the end of the slide until clearAnim() replaces the
			// animation.
			frameAnim.setFillAfter(true);
			frameLayoutLeft.startAnimation(frameAnim);
			
			columnAnim = new TranslateAnimation(frameRect.left - ivRightColumn.getWidth() - offest, -(rightColumnRect.left-frameRect.left), 0, 0);
			columnAnim.setAnimationListener(new BottomListAnimListener());
			columnAnim.setDuration(1000);
			columnAnim.setFillAfter(true);
			ivRightColumn.startAnimation(columnAnim);
			currentId = 2;
			break;
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

}
