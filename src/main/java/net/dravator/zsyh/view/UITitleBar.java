/*
 * A horizontal RadioGroup filled from RadioEntity items. Each item becomes a RadioButton of equal
 * width with white text and a state drawable built from its two backgrounds. The group keeps one
 * button checked, and taps go to the listener by index.
 */
package net.dravator.zsyh.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * A title bar of radio buttons side by side, one per item; a tap on one tells its position.
 */
public class UITitleBar extends RadioGroup {

	public interface RadioButtonClickListener {

		public void itemClick(int position);
	}

	private RadioButtonClickListener radioButtonClickListener;

	public UITitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setRadioButtonClickListener(RadioButtonClickListener radioButtonClickListener) {
		this.radioButtonClickListener = radioButtonClickListener;
	}

	/**
	 * Makes one button per item, in order, and selects the first.
	 */
	public void addRadion(List<RadioEntity> radioEntities) {
		// Old buttons are removed first, so a second call replaces the bar.
		removeAllViews();
		for (int i = 0; i < radioEntities.size(); i++) {
			RadioEntity entity = radioEntities.get(i);
			StateListDrawable background = new StateListDrawable();
			// The checked state goes first because a StateListDrawable takes the first matching
			// state, and the empty set matches everything.
			background.addState(new int[] { android.R.attr.state_checked },
					getResources().getDrawable(entity.getSelectbg()));
			background.addState(new int[] {}, getResources().getDrawable(entity.getDefaultbg()));

			RadioButton radioButton = new RadioButton(getContext());
			// Removes the radio circle so that only the background shows.
			radioButton.setButtonDrawable(null);
			radioButton.setBackgroundDrawable(background);
			radioButton.setGravity(Gravity.CENTER);
			radioButton.setText(entity.getItemTxt());
			radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, entity.getTextSize());
			radioButton.setTextColor(Color.WHITE);
			final int position = i;
			// onClick fires on every tap, even on the button already checked.
			radioButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (radioButtonClickListener != null) {
						radioButtonClickListener.itemClick(position);
					}
				}
			});
			// Width 0 with weight 1 splits the bar evenly, so four items get a quarter each.
			addView(radioButton, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// setChecked does not call onClick, so the listener is not told of this selection; an
		// empty list leaves nothing checked.
		selectItem(0);
	}

	public void selectItem(int index) {
		// Indexes out of range are ignored; RadioGroup unchecks the other buttons.
		if (index >= 0 && index < getChildCount()) {
			((RadioButton) getChildAt(index)).setChecked(true);
		}
	}
}
