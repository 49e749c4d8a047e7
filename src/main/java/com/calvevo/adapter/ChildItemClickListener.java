/*
 * Handles a tap on one child row of ChildExpandableAdapter by opening GoodsListActivity for that
 * child entry. The group and child indexes are fixed when the listener is built but are looked up
 * in owner.groups only at click time, so those indexes must still be valid then.
 */
package com.calvevo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvevo.activity.GoodsListActivity;
import com.calvevo.goods.R;

class ChildItemClickListener implements View.OnClickListener {
    final ChildExpandableAdapter owner;
    private final int groupPosition;
    private final int childPosition;

    ChildItemClickListener(ChildExpandableAdapter owner, int groupPosition, int childPosition) {
        super();
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, GoodsListActivity.class);
        Bundle bundle = new Bundle();
        // The child entry is passed as a Serializable under "child".
        bundle.putSerializable("child", owner.groups.get(groupPosition).getListchild().get(childPosition));
        intent.putExtras(bundle);
        // owner.context must be an Activity, because right after the start it is cast to one to
        // set the slide-from-right transition.
        owner.context.startActivity(intent);
        ((Activity) owner.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
