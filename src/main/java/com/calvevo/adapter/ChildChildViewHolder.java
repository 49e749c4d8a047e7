/*
 * Holds the text view of a ChildExpandableAdapter child row, looked up once from the row view, and
 * shows a child string in it with fixed padding on each bind.
 */
package com.calvevo.adapter;

import android.view.View;
import android.widget.TextView;

import com.calvevo.goods.R;

class ChildChildViewHolder {
    final ChildExpandableAdapter owner;
    private TextView childText;

    public ChildChildViewHolder(ChildExpandableAdapter owner, View view) {
        super();
        this.owner = owner;
        childText = (TextView) view.findViewById(R.id.childChildTV);
    }

    public void bind(final String child) {
        childText.setText(child);
        childText.setPadding(20, 10, 5, 10);
    }
}
