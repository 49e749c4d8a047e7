/*
 * Renders the shopping cart as list rows and routes per-row actions. getView binds each
 * ShoppingCart entry to an item_shopping_cart row (image, name, price, struck-through compare
 * price, discount percent, properties, quantity and wishlist icon) and attaches fresh click
 * listeners that carry the row position. The owner registers CartActionListener callbacks through
 * the setOn… methods, and must call setListView before updata or updataWish is used.
 * updateItemData and updateItemWishData post Messages to CartHandler and WishHandler. updata and
 * updataWish redraw a single visible row in place instead of rebinding the whole list.
 */
package com.calvevo.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvevo.entity.ShoppingCart;
import com.calvevo.goods.R;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ThumbnailUtil;
import com.calvevo.views.QuantityDialog;

import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {
    Context mContext;
    List<ShoppingCart> shoppingCart;
    /**
     * Callbacks registered by the owner through the matching setters; each stays null until set.
     */
    CartActionListener add; 
    CartActionListener des;
    CartActionListener wishlist;
    CartActionListener delete;
    CartActionListener textChange;
    /**
     * Dialog from the latest alertDialog call; each call replaces it.
     */
    QuantityDialog mConfirmQuantityDialog;
    private TextFocusListener textFoucs;
    private LayoutInflater mInflater;
    private ListView mListView;

    //Data handler
    @SuppressLint("HandlerLeak") 
    private Handler han = new CartHandler(this);;
    /**
     * Receives the messages posted by updateItemWishData, while han receives those from
     * updateItemData; both handlers are built with this adapter.
     */
    @SuppressLint("HandlerLeak")
	private Handler wishhan = new WishHandler(this);;


    AlertDialog dialog=null;

    public ShoppingCartAdapter(Context context,List<ShoppingCart> cartList){
        this.mContext = context;
        this.shoppingCart = cartList;

        this.mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Opens a quantity dialog for the entry at position, prefilled with its current count and
     * confirmed through QuantityConfirmListener. Input is limited to the number keyboard and three
     * characters, so at most 999 can be typed, and the cursor is placed after the text.
     */
    public void alertDialog(final int position){
        mConfirmQuantityDialog = new QuantityDialog(mContext,new QuantityConfirmListener(this,position));

        mConfirmQuantityDialog.quantityInput.setText(new StringBuilder().append(shoppingCart.get(position).getProductCount()).toString());
        mConfirmQuantityDialog.quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] filters = {new InputFilter.LengthFilter(3)};
        mConfirmQuantityDialog.quantityInput.setFilters(filters);
        mConfirmQuantityDialog.quantityInput.setSelection(mConfirmQuantityDialog.quantityInput.getText().toString().length());
        mConfirmQuantityDialog.show();

    }

    @Override
    public int getCount() {
        return shoppingCart.size();
    }

    @Override
    public Object getItem(int position) {
        return shoppingCart.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShoppingCartViewHolder holder;

        // A new row looks up all twelve child views once and stores them in a
        // ShoppingCartViewHolder tag; a recycled row reuses that holder.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_shopping_cart, null);
            holder = new ShoppingCartViewHolder();
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.priceOffView = (TextView) convertView.findViewById(R.id.tv_price_off);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.comparePriceView = (TextView) convertView.findViewById(R.id.tv_product_compareprice);
            holder.propertiesView = (TextView) convertView.findViewById(R.id.tv_product_properties);
            holder.stockView = (TextView) convertView.findViewById(R.id.tv_product_stock);
            holder.countView = (TextView) convertView.findViewById(R.id.et_product_count);
            holder.desView = (ImageView) convertView.findViewById(R.id.iv_product_des);
            holder.addView = (ImageView) convertView.findViewById(R.id.iv_product_add);
            holder.wishView = (ImageView) convertView.findViewById(R.id.iv_wish_list);
            holder.removeView = (ImageView)convertView.findViewById(R.id.iv_remove);
            convertView.setTag(holder);
        }else{
            holder = (ShoppingCartViewHolder) convertView.getTag();
        }
        
		// The icon is set in both branches because a recycled row may still show the previous
		// entry's state.
		if (shoppingCart.get(position).isInFavorate()) {
			holder.wishView.setImageResource(R.drawable.ico_wishlist_selected);
		} else {
			holder.wishView.setImageResource(R.drawable.ico_wishlist);
		}

        CommonUtil.loadGoodsImage(shoppingCart.get(position).getProductImg(),holder.productImage);
        double price = shoppingCart.get(position).getProductPrice();
        double comparePrice = shoppingCart.get(position).getComparePrice();

        holder.nameView.setText(shoppingCart.get(position).getProductName());
        holder.priceView.setText(ThumbnailUtil.formatPrice(String.valueOf(price)));
        holder.comparePriceView.setText(ThumbnailUtil.formatPrice(String.valueOf(comparePrice)));
        // The compare price is drawn with a strike-through.
        holder.comparePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // formatPercent takes the compare price and then the current price. A result of exactly
        // "0%" hides both the compare price and the discount label; any other result shows them
        // with a leading minus.
        String percent=CommonUtil.formatPercent(shoppingCart.get(position).getComparePrice(), shoppingCart.get(position).getProductPrice());
        if(!percent.equals("0%")) {
            holder.priceOffView.setText("-" + percent);
            // Shown again, as a recycled row may have hidden them.
            holder.comparePriceView.setVisibility(View.VISIBLE);
            holder.priceOffView.setVisibility(View.VISIBLE);
        }else{
            holder.comparePriceView.setVisibility(View.GONE);
            holder.priceOffView.setVisibility(View.GONE);
        }

        holder.propertiesView.setText(shoppingCart.get(position).getProductProperties());
        // The stock text is fixed and not read from the entry.
        holder.stockView.setText("In stock");

        holder.countView.setText(new StringBuilder().append(shoppingCart.get(position).getProductCount()).toString());
        holder.desView.setEnabled(true);
        
        // New listeners are created on every bind so each one holds this row's current position,
        // not the position the recycled view held before.
        holder.countView.setOnClickListener(new QuantityClickListener(this,position));
        
        holder.productImage.setOnClickListener(new ImageClickListener(this,position));

        // The minus and plus listeners also receive the holder, which gives them this row's views.
        holder.desView.setOnClickListener(new DesClickListener(this,position,holder));

        holder.addView.setOnClickListener(new AddClickListener(this,position,holder));

        //add or remove from wishlist
		holder.wishView.setOnClickListener(new WishlistClickListener(this,position));

        holder.removeView.setOnClickListener(new RemoveClickListener(this,position));
        return convertView;
    }

    public void setOnAddClickListener(CartActionListener listener){
        add = listener;
    }

    public void setOnDesClickListener(CartActionListener listener){
        des = listener;
    }

    public void setOnWishlistClickListener(CartActionListener listener){
        wishlist = listener;
    }

    public void setOnDeleteClickListener(CartActionListener listener){
        delete = listener;
    }

    public void setTextChangedListener(CartActionListener listener){textChange = listener;}

    public void setTextOnFocusChangeListener(TextFocusListener listener){textFoucs=listener;}
    public void setListView(ListView listView){
        mListView = listView;
    }
    /**
     * Passes the row position in arg1 and the new quantity in arg2 to han, using a pooled Message
     * from Message.obtain.
     */
    public void updateItemData(int position, int quantity) {
		Message msg = Message.obtain();
		msg.arg1 = position;
		msg.arg2 = quantity;
		han.sendMessage(msg);
	}
    /**
     * Passes the row position in arg1, and the wishlist flag under the "InFavorate" key of the
     * message data, to wishhan.
     */
    public void updateItemWishData(int position, Boolean inFavorate) {
		Message msg = Message.obtain();
		msg.arg1 = position;
		Bundle b = new Bundle();
		b.putBoolean("InFavorate", inFavorate);
		msg.setData(b);
		wishhan.sendMessage(msg);
	}
    /**
     * Redraws one row in place without notifying the adapter. The row's child index is its list
     * position minus the first visible position: for pos 7 with 5 first visible, that is child 2.
     * A row off screen gives null from getChildAt and is skipped. mListView must have been set
     * through setListView.
     */
    public void updata(int pos, int quantity) {
        int visiblePosition = mListView.getFirstVisiblePosition();

        View view = mListView.getChildAt(pos - visiblePosition);
        if(view != null) {
        	TextView countView = (TextView)view.findViewById(R.id.et_product_count);
        	TextView priceView = (TextView) view.findViewById(R.id.tv_product_price);
            TextView priceOffView = (TextView) view.findViewById(R.id.tv_price_off);
        	// A quantity of zero or below leaves the shown count unchanged, but price and discount
        	// are still refreshed.
        	if(quantity>0){
        		countView.setText(new StringBuilder().append(quantity).toString());
        	}
        	// Price and discount are read from the entry at pos, so they show whatever it holds
        	// when this is called.
        	if (priceView != null) {
                priceView.setText(ThumbnailUtil.formatPrice(String.valueOf(shoppingCart.get(pos).getProductPrice())));
                priceOffView.setText("-"+CommonUtil.formatPercent(shoppingCart.get(pos).getComparePrice(), shoppingCart.get(pos).getProductPrice()));
            }
        }
    }
    
	/**
	 * Uses the same visible-row lookup as updata and swaps only the wishlist icon. inFavorate must
	 * not be null, since it is unboxed in the test.
	 */
	public void updataWish(int pos, Boolean inFavorate) {
		int visiblePosition = mListView.getFirstVisiblePosition();
		View view = mListView.getChildAt(pos - visiblePosition);
		if (view != null) {
			ImageView wishView = (ImageView) view.findViewById(R.id.iv_wish_list);
			if (inFavorate) {
				wishView.setImageResource(R.drawable.ico_wishlist_selected);
			} else {
				wishView.setImageResource(R.drawable.ico_wishlist);
			}
		}
	}

}
