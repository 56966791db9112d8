/*
 * A TextView that is only shown or hidden, through show and gone; PageListFragment calls them from
 * its load results.
 */
package net.dravator.zsyh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The notice a list shows in its place when it has nothing to show.
 */
public class UINotDataView extends TextView {

	public UINotDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void gone() {
		setVisibility(GONE);
	}
}
