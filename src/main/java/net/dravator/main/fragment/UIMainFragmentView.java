/*
 * Hosts the shown column's fragment under a title bar. The constructor inflates the bar and the
 * frame into this view, onFinishInflate puts the home fragment in the frame, and changeFragment
 * swaps in the fragment the template router builds for a column. Every swap goes through
 * showFragment, which records the fragment as current and replaces the frame's content.
 */
package net.dravator.main.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.zsyh.common.TemplateTypes;

/**
 * The home's main view: a title bar over the fragment of the column shown. It opens on the home
 * column (module type 700001, the home tabs).
 */
public class UIMainFragmentView extends FrameLayout {

	private TextView tvTitle;
	private Button btnRight;
	private Fragment currentFragment;

	public UIMainFragmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.fragment_activity, this);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		btnRight = (Button) findViewById(R.id.btnRight);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs once this view's XML has been inflated, so the home fragment is placed as soon as
		// the view is built.
		initHomePage();
	}

	public void setPageTitle(String title) {
		tvTitle.setText(title);
	}

	public Button getBtnRight() {
		return btnRight;
	}

	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	public void setCurrentFragment(Fragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	/** Shows the screen of the column, as the column router builds it for a fragment. */
	public void changeFragment(ShowLinkedModel column) {
		showFragment(TemplateTypes.skipToTemplate(getContext(), column, TemplateTypes.FRAGMENTLAUCH));
	}

	public void initHomePage() {
		showFragment(new NMHomeFragment());
	}

	/**
	 * The view's context must be a FragmentActivity or the cast fails; commit runs the replacement
	 * later, so currentFragment is set before that fragment is attached.
	 */
	private void showFragment(Fragment fragment) {
		currentFragment = fragment;
		((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
				.replace(R.id.mainFrameLayout, fragment).commit();
	}
}
