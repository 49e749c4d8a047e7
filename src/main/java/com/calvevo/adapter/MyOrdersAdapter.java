/*
 * Shows a list of MyOrders as item_myorder_parentitem rows, each with the order number after an
 * "Order No.:" prefix, the status text and the creation time. Rows are recycled: the three text
 * views are looked up once per new row and kept in a MyOrdersViewHolder set as the view tag.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvevo.entity.MyOrders;
import com.calvevo.goods.R;

import java.util.List;

public class MyOrdersAdapter extends BaseAdapter {
	private Context context;//运行上下文
    private List<MyOrders> orders;//待增加数据集合
    private LayoutInflater inflater;

    public MyOrdersAdapter(Context context,List<MyOrders> orders) {
        this.context = context;
        this.orders = orders;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
    	// A null list is reported as zero rows, so the list asks getView and getItem for none.
    	return orders==null? 0:orders.size();
    }

    @Override
    public Object getItem(int position) {
    	return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	MyOrdersViewHolder holder;
    	
        if(convertView == null){
        	convertView = inflater.inflate(R.layout.item_myorder_parentitem,null);
        	holder = new MyOrdersViewHolder(this);
        	holder.orderIdView = (TextView)convertView.findViewById(R.id.tv_orderid);
        	holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
        	holder.placeTimeView = (TextView)convertView.findViewById(R.id.tv_placetime);
        	convertView.setTag(holder);
        }else{
        	// A recycled row already carries its holder, so all three texts are overwritten below.
        	holder=(MyOrdersViewHolder) convertView.getTag();
        }
        
        holder.orderIdView.setText("Order No.:"+orders.get(position).getOrderNo());
        holder.stateView.setText(orders.get(position).getStatusValue());
        holder.placeTimeView.setText(orders.get(position).getCreateTime());
        
        return convertView;
    }

}
