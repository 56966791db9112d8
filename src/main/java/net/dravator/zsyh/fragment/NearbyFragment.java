/*
 * A grid of place kinds: the key strings fill the cells, and each cell takes a background colour
 * from a parallel resource array, cycling when there are more keys than colours. It is a plain
 * Fragment with no loading and no saved state.
 */
package net.dravator.zsyh.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import net.dravator.zsyh.activity.R;

/**
 * The kinds of places nearby, each on its own colour.
 */
public class NearbyFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.nearby_activity, null);
		// Each entry is a colour string that Color.parseColor accepts, such as "#RRGGBB". The
		// array must not be empty, because getView divides by its length.
		final String[] colors = getResources().getStringArray(R.array.nearyby_color);
		GridView grid = (GridView) view.findViewById(R.id.nearbyItemGridView);
		grid.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.nearby_item_layout, R.id.tvNearbyKey,
				getResources().getStringArray(R.array.nearyby_key)) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The base adapter recycles convertView and writes the key into tvNearbyKey. The
				// colour is set on every call because a recycled cell still carries the colour of
				// its old position.
				View item = super.getView(position, convertView, parent);
				// With 4 colours, the cell at position 5 gets colors[1].
				item.setBackgroundColor(Color.parseColor(colors[position % colors.length]));
				return item;
			}
		});
		return view;
	}
}
