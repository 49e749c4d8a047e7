package com.calvevo.adapter;

/**
 * The first two positions index the outer menu; childChildPosition is the row inside the nested
 * list.
 */
public interface ChildSelectCallback {

	/**
	 * Called when an item of a nested child list is clicked.
	 */
	public void onChildSelected(int groupPosition, int groupChildPosition, int childChildPosition);
}
