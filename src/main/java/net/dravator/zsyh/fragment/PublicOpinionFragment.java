/*
 * A searchable list of opinions. The layout adds a search box and button to the list, and the
 * button starts a refresh. onLoadData copies the box's trimmed text into key before each request
 * so that load can send it with the page number.
 */
package net.dravator.zsyh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ab.base.adapter.PowerAdapter;

import java.util.List;

import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.bean.OpinionModel;
import net.dravator.zsyh.data.HttpRequestHelper;

/**
 * The opinions sent in, newest first; the search box keeps those holding its text.
 */
public class PublicOpinionFragment extends PageListFragment<OpinionModel> {

	private EditText etSearch;

	private String key;

	@Override
	protected int layout() {
		return R.layout.public_opinion_layout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base inflates layout() and sets up the list first; the search views are then found
		// in the same view.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		etSearch = (EditText) view.findViewById(R.id.etSearch);
		view.findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startRefresh();
			}
		});
		return view;
	}

	public EditText getEtSearch() {
		return etSearch;
	}

	@Override
	public void onLoadData() {
		// Read on the UI thread whenever onLoadData runs, so text changed without pressing search
		// still applies to the next page. An empty box gives an empty key.
		key = etSearch.getText().toString().trim();
		super.onLoadData();
	}

	@Override
	protected List<OpinionModel> load(int pageNo) {
		// Runs off the UI thread and reads key as onLoadData last set it.
		return HttpRequestHelper.getOpinionModeList(pageNo, key);
	}

	@Override
	protected PowerAdapter<OpinionModel> createAdapter() {
		return rows(R.layout.opinion_txt_item_layout, new int[] { R.id.tvContent, R.id.tvUserName, R.id.tvDate },
				OpinionModel.class, new String[] { "content", "userName", "addTime" });
	}
}
