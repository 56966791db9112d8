/*
 * Adds nothing to NewsPageFragment beyond its own type and the same two constructors.
 */
package net.dravator.zsyh.fragment;

/**
 * The column group's tabs in a screen of their own, away from the home.
 */
public class NewsPageNotHomeFragment extends NewsPageFragment {

	public NewsPageNotHomeFragment() {
	}

	public NewsPageNotHomeFragment(String mid) {
		super(mid);
	}
}
