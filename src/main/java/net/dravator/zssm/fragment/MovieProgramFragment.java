/*
 * Shows a movie schedule as a list built from the BillItemEntity list given to the constructor.
 * The list survives recreation by being written to and read back from the saved-state Bundle as a
 * Serializable. The view either binds an adapter over item layouts or, when there are no items,
 * shows a placeholder image instead of rows.
 */
package net.dravator.zssm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import net.dravator.zssm.adapter.MovieProgramAdapter;
import net.dravator.zssm.entity.BillItemEntity;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.fragment.BaseFragment;

/**
 * 影片排期列表
 */
public class MovieProgramFragment extends BaseFragment {

	private MovieProgramAdapter movieProgramAdapter;
	private ListView listView;
	private ArrayList<BillItemEntity> itemEntities;
	private ImageView ivCollectionNull;

	public MovieProgramFragment() {
	}

	/**
	 * Keeps the caller's list itself, not a copy.
	 */
	public MovieProgramFragment(ArrayList<BillItemEntity> itemEntities) {
		this.itemEntities = itemEntities;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rebuilt by the framework through the no-argument constructor, it takes its values
		// back from the saved state.
		if (savedInstanceState != null) {
			// getSerializable returns Serializable, so the cast is unchecked, hence the
			// annotation. The key must match the one written in onSaveInstanceState.
			itemEntities = (ArrayList<BillItemEntity>) savedInstanceState.getSerializable("itemEntities");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A null list is saved as null and restored as null, which then leads to the placeholder
		// image.
		outState.putSerializable("itemEntities", itemEntities);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.listview_layout, null);
		ivCollectionNull = (ImageView) view.findViewById(R.id.ivCollectionNull);
		listView = (ListView) view.findViewById(net.dravator.zssm.share.R.id.listView);

		// A null or empty list never creates the adapter, so movieProgramAdapter stays null and
		// the list view has no adapter.
		if (itemEntities != null && itemEntities.size() > 0) {
			// Gives the item layout, five view ids and three field names to the adapter. How ids
			// and names pair up is decided inside MovieProgramAdapter.
			movieProgramAdapter = new MovieProgramAdapter(
					getActivity(),
					R.layout.movie_program_item_layout,
					new int[] {
							R.id.tvMovieTime, R.id.tvMoviePrice,
							R.id.tvMovieName, R.id.ivMovieDayIcon,
							R.id.viewLine }, BillItemEntity.class, new String[] {
							"time", "money", "type" }) {


			};

			movieProgramAdapter.addAll(itemEntities, false);
			listView.setAdapter(movieProgramAdapter);

		}else{
			ivCollectionNull.setVisibility(View.VISIBLE);
			ivCollectionNull.setImageResource(R.drawable.movie_program_null);
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
}
