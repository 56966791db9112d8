/*
 * Tests the three guide page fragments and the lead activity that pages through them. Each page
 * comes from a static newInstance that keeps handing back the same object while its host lives, so
 * every test tears its host down afterwards and the last test checks that destroying the lead
 * activity releases all three. Page one swaps its background for a list after a delay and starts
 * over on resume; page two slides two columns sideways and clearAnim undoes the slides; the lead
 * activity's last page reveals a start button that opens FragmentHomeActivity and finishes.
 */
package net.dravator.zssm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import java.time.Duration;

import net.dravator.zssm.fragment.PageOneFragment;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.zssm.fragment.PageThreeFragment;
import net.dravator.zssm.fragment.PageTwoFragment;
import net.dravator.zsyh.activity.NewHandLeadActivity;
import net.dravator.zsyh.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The guide pages' animations, hosted as the lead activity hosts them.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidePagesTest {

	/**
	 * Built and set up per test instance, so each test starts with a fresh resumed host.
	 */
	private final ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();

	private View host(Fragment fragment) {
		// commitNow makes the page's view exist on return; the pages here are added one per test.
		controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment.getView();
	}

	/** The pages are single instances: let them go with their host. */
	@After
	public void destroyHost() {
		// Driving the host to destroyed is what lets newInstance hand out a fresh page in the next
		// test, as the last test checks; a page still added to an old activity could not be added
		// to a new one.
		controller.pause().stop().destroy();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static int visibility(View page, int id) {
		return page.findViewById(id).getVisibility();
	}

	@Test
	public void pageOneFlipsToTheListAndStartsOverOnResume() {
		View page = host(PageOneFragment.newInstance());
		assertEquals(View.VISIBLE, visibility(page, R.id.ivPageOneBg));
		assertEquals(View.GONE, visibility(page, R.id.llPageTwo));
		// Five seconds of looper time lets page one's timed animation steps finish, after which
		// the background is gone and the list with its head image shows.
		idle(5000);
		assertEquals(View.GONE, visibility(page, R.id.ivPageOneBg));
		assertEquals(View.VISIBLE, visibility(page, R.id.llPageTwo));
		assertEquals(View.VISIBLE, visibility(page, R.id.ivPageTwoListTopImg));
		assertEquals(View.VISIBLE, visibility(page, R.id.ivPageTwoList));

		// A pause and resume must put page one back to its first state: background shown, list
		// container gone, list image invisible.
		controller.pause().resume();
		assertEquals(View.VISIBLE, visibility(page, R.id.ivPageOneBg));
		assertEquals(View.GONE, visibility(page, R.id.llPageTwo));
		assertEquals(View.INVISIBLE, visibility(page, R.id.ivPageTwoList));

		// Steps one and two end, and step two's posted list step runs before a frame starts the head.
		PageOneFragment.AnimListener steps = PageOneFragment.newInstance().new AnimListener();
		steps.onAnimationEnd(null);
		steps.onAnimationEnd(null);
		// idle runs the tasks already posted, here the list step posted by the second
		// onAnimationEnd, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
		// Asking the head image's animation for a transformation acts as a drawn frame, which is
		// when an animation starts and its listener makes the head visible.
		page.findViewById(R.id.ivPageTwoListTopImg).getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(),
				new Transformation());
		assertEquals(View.VISIBLE, visibility(page, R.id.ivPageTwoListTopImg));
	}

	@Test
	public void pageTwoSwapsTheColumnsAndClearAnimPutsThemBack() {
		PageTwoFragment fragment = PageTwoFragment.newInstance();
		View page = host(fragment);
		// Calling clearAnim before any animation has run must leave no animation on the views
		// rather than fail.
		fragment.clearAnim();
		assertEquals(null, page.findViewById(R.id.frameLayoutLeft).getAnimation());

		fragment.start();
		// Three seconds lets both slides run to their end, where fillAfter keeps the moved
		// position on screen.
		idle(3000);
		Animation frame = page.findViewById(R.id.frameLayoutLeft).getAnimation();
		Animation column = page.findViewById(R.id.ivRightColumn).getAnimation();
		assertTrue(frame instanceof TranslateAnimation);
		assertTrue(column instanceof TranslateAnimation);
		assertTrue(frame.hasEnded() && frame.getFillAfter());
		// The slides move sideways only: each view keeps its own height on the page.
		for (Animation slide : new Animation[] { frame, column }) {
			Transformation end = new Transformation();
			slide.getTransformation(AnimationUtils.currentAnimationTimeMillis(), end);
			float[] values = new float[9];
			// getValues fills the 3x3 matrix in row order; the MTRANS_Y entry is the vertical
			// translation, which must stay 0 at the slides' end.
			end.getMatrix().getValues(values);
			assertEquals(0f, values[Matrix.MTRANS_Y], 0f);
		}

		fragment.clearAnim();
		// After clearAnim and a short idle, fillAfter must be off on both slides so the views draw
		// at their laid-out place again.
		idle(100);
		assertFalse(frame.getFillAfter());
		assertFalse(column.getFillAfter());
		assertTrue(frame.hasEnded());
	}

	@Test
	public void launcherGuidesThroughThePagesToTheHome() {
		ActivityController<NewHandLeadActivity> lead = Robolectric.buildActivity(NewHandLeadActivity.class).setup();
		NewHandLeadActivity activity = lead.get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.leadPager);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ivPageOneBg).getVisibility());

		// Moving the pager to the second page must start page two's slides, seen after three
		// seconds as a TranslateAnimation on the left frame.
		pager.setCurrentItem(1);
		idle(3000);
		assertTrue(activity.findViewById(R.id.frameLayoutLeft).getAnimation() instanceof TranslateAnimation);

		// Moving on to the third page must clear page two's slides at once; the arrow shows at
		// once and the start button only after three seconds.
		pager.setCurrentItem(2);
		View start = activity.findViewById(R.id.ibtnStartTiYan);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ivArrow).getVisibility());
		assertFalse(activity.findViewById(R.id.frameLayoutLeft).getAnimation().getFillAfter());
		idle(3000);
		assertEquals(View.VISIBLE, start.getVisibility());

		start.performClick();
		// getNextStartedActivity removes and returns the last started intent, whose target must be
		// the home activity.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FragmentHomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// Taken while the lead activity lives, these are the shared page instances; after its
		// destruction each newInstance must return a different object.
		Fragment[] pages = { PageOneFragment.newInstance(), PageTwoFragment.newInstance(), PageThreeFragment.newInstance() };
		lead.pause().stop().destroy();
		assertNotSame(pages[0], PageOneFragment.newInstance());
		assertNotSame(pages[1], PageTwoFragment.newInstance());
		assertNotSame(pages[2], PageThreeFragment.newInstance());
	}
}
