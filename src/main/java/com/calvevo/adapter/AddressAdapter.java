/*
 * Binds a list of Address records to item_address rows showing name, street address, full region
 * name and telephone, and marks at most one row as selected. The selected row is set through
 * setSelectedPosition. getView compares each position with it, setting the row's selected state
 * and swapping the check icon. Rows are recycled through a holder stored as the view tag.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevo.entity.Address;
import com.calvevo.goods.R;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
	private Context context;
	private List<Address> addresses; 
	private LayoutInflater inflater;
	/**
	 * -1 matches no row, so nothing is selected at first; setSelectedPosition does not redraw the
	 * list itself.
	 */
	private int selectedPosition = -1;// 选中的位置
	
	public AddressAdapter(Context context, List<Address> addresses) {
		this.context=context;
		this.addresses = addresses;

		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	
	public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
	
	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the Address.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// In this holder, nameView shows the name, priceView the address, colorView the region and
		// quantityView the telephone.
		CartItemViewHolder holder;
		if (convertView == null) {
			holder = new CartItemViewHolder();

			convertView = inflater.inflate(R.layout.item_address, null);

			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_address);
			holder.colorView = (TextView) convertView.findViewById(R.id.tv_regionfullname);
			holder.quantityView = (TextView) convertView.findViewById(R.id.tv_telephone);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img);

			convertView.setTag(holder);
		} else {
			holder = (CartItemViewHolder) convertView.getTag();
		}
		
		
        // Both branches set the state and the icon, because a recycled row may still show the
        // previous row's selection.
        if (position==selectedPosition) {   
        	convertView.setSelected(true);   
        	holder.imageView.setImageResource(R.drawable.icon_ok);
        } else {   
        	convertView.setSelected(false);  
        	holder.imageView.setImageResource(R.drawable.ico_ok_no);
        }   

		holder.nameView.setText(""+ addresses.get(position).getFirstname() + " " + addresses.get(position).getLastname() + "");
		holder.priceView.setText(addresses.get(position).getAddress());
		holder.colorView.setText(addresses.get(position).getRegionFullName());
		holder.quantityView.setText(addresses.get(position).getTelephone());

		return convertView;
	}
}
