/*
 * Holds the text view of a ChildExpandableAdapter group row and shows a LeftMenuEntity's category
 * name in it, applying the same fixed padding on every bind so recycled rows look alike.
 */
package com.calvevo.adapter;

import android.view.View;
import android.widget.TextView;

import com.calvevo.entity.LeftMenuEntity;
import com.calvevo.goods.R;

class ChildGroupViewHolder {
	final ChildExpandableAdapter owner;
    private TextView groupText;

    public ChildGroupViewHolder(ChildExpandableAdapter owner, View view) {
        super();
        this.owner = owner;
        groupText = (TextView) view.findViewById(R.id.childGroupTV);

    }

    public void bind(final LeftMenuEntity group) {
        groupText.setText(group.getCategoryName());
        groupText.setPadding(20, 10, 5, 10);
    }
}
