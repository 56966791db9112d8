/*
 * Builds two stacked lists of column titles from the columns setAllData receives: the tabs on top
 * and the rest on a grey panel. setAllData sorts the columns once, and each tap then moves a
 * column between the two lists held here and redraws both through show. Nothing is stored until
 * close(true) writes the ids of every tab column, defaults included, through ColumnsHelp.
 * setAllData reads those stored ids to decide where each column starts.
 */
package net.dravator.main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.main.help.ColumnsHelp;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.zsyh.bean.UserModel;

/**
 * The home's column editor: the columns shown as tabs above, the others below. A tap on another
 * column adds it at the end of the tabs; a tap on a tab the user picked takes it away (the default
 * columns stay). VIP columns are offered to a level 2 user only. close(true) keeps the picks.
 */
public class NMColumnsView extends FrameLayout {

	private final LinearLayout tabLayout;

	private final LinearLayout moreLayout;

	private final ArrayList<Object> tabColumns = new ArrayList<Object>();

	private final ArrayList<Object> moreColumns = new ArrayList<Object>();

	/**
	 * Index into tabColumns of the tab to mark; -1, the value before open is called, marks none.
	 */
	private int current = -1;

	public NMColumnsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.VERTICAL);
		moreLayout = new LinearLayout(context);
		moreLayout.setOrientation(LinearLayout.VERTICAL);
		moreLayout.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
		content.addView(tabLayout);
		content.addView(moreLayout);
		addView(content);
	}

	public void setAllData(ArrayList<Object> allItem) {
		tabColumns.clear();
		moreColumns.clear();
		UserModel user = UIApplication.getInstance().getUserModel();
		// A user counts as VIP only when logged in with level 2; otherwise VIP columns are left
		// out of both lists.
		boolean vip = user != null && user.getLevel() == 2;
		if (allItem != null) {
			for (Object item : allItem) {
				ShowLinkedModel column = (ShowLinkedModel) item;
				if (column.getVip() == 1 && !vip) {
					continue;
				}
				// Default columns always start as tabs, so the lower list never holds one and
				// every tap there moves a column up.
				if (column.getIsDefault() == 1 || ColumnsHelp.getInstance().contains(column.getId() + "")) {
					tabColumns.add(column);
				} else {
					moreColumns.add(column);
				}
			}
		}
		show();
	}

	/**
	 * Returns the list itself, so later taps change what the caller holds.
	 */
	public ArrayList<Object> getTabColumns() {
		return tabColumns;
	}

	/** Shows the editor with the tab of the current page marked. */
	public void open(int current) {
		this.current = current;
		show();
		setVisibility(View.VISIBLE);
	}

	public void close(boolean save) {
		if (save) {
			ArrayList<String> picked = new ArrayList<String>();
			for (Object item : tabColumns) {
				picked.add(((ShowLinkedModel) item).getId() + "");
			}
			ColumnsHelp.getInstance().setColumns(picked);
		}
		setVisibility(View.GONE);
	}

	private void show() {
		fill(tabLayout, tabColumns, moreColumns);
		fill(moreLayout, moreColumns, tabColumns);
	}

	private void fill(LinearLayout layout, final ArrayList<Object> from, final ArrayList<Object> to) {
		layout.removeAllViews();
		for (int i = 0; i < from.size(); i++) {
			final ShowLinkedModel column = (ShowLinkedModel) from.get(i);
			TextView item = new TextView(getContext());
			item.setText(column.getTitle());
			item.setPadding(24, 16, 24, 16);
			// Only the upper list marks a row, the one at index current; which list is being
			// filled is told by comparing list identity.
			item.setTextColor(from == tabColumns && i == current ? Color.parseColor("#FFC62F2F")
					: Color.parseColor("#FF333333"));
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Default columns ignore taps. Any other column leaves its list and goes to
					// the end of the other, then both lists are redrawn, which rebuilds every row
					// and its listener.
					if (column.getIsDefault() != 1) {
						from.remove(column);
						to.add(column);
						show();
					}
				}
			});
			layout.addView(item);
		}
	}
}
