/*
 * Shows the category menu as an ExpandableListView with an empty state whose retry item is handled
 * by LeftMenuClickListener. Each onCreateView inflates a fresh view and starts LeftMenuLoadTask to
 * fill it. onChildSelected follows the three positions it gets down to a third-level entry and
 * shows that entry's category path in a long toast.
 */
package com.calvevo.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.calvevo.adapter.ChildSelectCallback;
import com.calvevo.adapter.LeftMenuAdapter;
import com.calvevo.entity.LeftMenuEntity;
import com.calvevo.goods.R;

import java.util.ArrayList;

public class LeftMenuFragment extends Fragment implements ChildSelectCallback {
	ExpandableListView menuList;
	LeftMenuAdapter menuAdapter;
	ArrayList<LeftMenuEntity> menuEntities;
	View emptyView;
    private View retryView;
    private View iconView;

	/**
	 * Eight drawable ids, one for each icon slot.
	 */
	int[] menuIcons = new int[]{
		R.drawable.ico01,
		R.drawable.ico02,
		R.drawable.ico03,
		R.drawable.ico04,
		R.drawable.ico05,
		R.drawable.ico06,
		R.drawable.ico07,
		R.drawable.ico08
	};

	@Override
	public void onChildSelected(int groupPosition,int grandPosition, int childPosition) {
        // Goes from the group to its child at grandPosition, then to that child's child at
        // childPosition; an index out of range throws IndexOutOfBoundsException.
        String path = menuEntities.get(groupPosition).getListchild().get(grandPosition).getListchild().get(childPosition).getCategoryPath();
        Toast.makeText(getActivity(), path, Toast.LENGTH_LONG).show();
	}
    @SuppressLint("NewApi")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.left_menu, container, false);
        menuList = (ExpandableListView)rootView.findViewById(R.id.elv_list);
        emptyView=rootView.findViewById(R.id.view_empty);
        retryView=rootView.findViewById(R.id.enpty_iv2);
        iconView=rootView.findViewById(R.id.iv);
        emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        retryView.setOnClickListener(new LeftMenuClickListener(this));
        // Every view creation loads the menu again.
        new LeftMenuLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return rootView;
    }
}
