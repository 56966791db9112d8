/*
 * start() opens the launch intent, turns the guide pager to page index 2, clicks the start button
 * and hands the activity that click started to show(). show() hosts each screen and alternates
 * idle() on the main looper with real sleeps so background loads can post their results. It then
 * prints the visible texts depth-first and draws the decor view into a bitmap.
 */
package net.dravator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import example.newsapp.NewsServerRule;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import net.dravator.zsyh.activity.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, the way Robolectric hosts it (not a test: `mvn -q test -Dtest=AppStart`): runs the
 * news API stand-in and points the JVM at it, launches the manifest's launcher activity and, from
 * its last guide page, the home; prints the texts each screen shows and saves a screenshot of each
 * under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

	@Rule
	public NewsServerRule rule = new NewsServerRule();

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity guide = show(launch);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.leadPager);
		pager.setCurrentItem(2);
		// Advances the main looper 3 s of fake time so the page change settles before the button
		// is looked up and clicked.
		idle(3000);
		guide.findViewById(R.id.ibtnStartTiYan).performClick();
		show(shadowOf(guide).getNextStartedActivity());
	}

	private static Activity show(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		// What the screen loads comes over the network, off the main thread.
		for (int i = 0; i < 30; i++) {
			// 30 rounds of 100 ms fake looper time plus 100 ms real sleep give about 3 s of each:
			// the sleep lets worker threads finish, and the next idle runs what they posted.
			idle(100);
			Thread.sleep(100);
		}
		View screen = activity.getWindow().getDecorView();
		System.out.println("== " + cls.getSimpleName());
		printTexts(screen);
		// The bitmap takes the decor view's laid-out size, which the w360dp-h640dp qualifier sets;
		// the NATIVE graphics mode is what makes draw() produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target", "start-" + cls.getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + file);
		return activity;
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void printTexts(View view) {
		// An invisible or gone view ends the walk for its whole subtree, so texts under hidden
		// containers are not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
