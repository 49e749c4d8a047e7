/*
 * Supplies the advert pages of a product-details image carousel. Each page inflates item_ads,
 * loads its Adv URL into the image with CommonUtil.loadGoodsImage, is added at index 0 of the
 * ViewPager, and gets a ProductPageClickListener. The inflated view is the page key, so
 * destroyItem removes exactly that view and isViewFromObject compares by equality. No pager state
 * is saved or restored.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvevo.entity.Adv;
import com.calvevo.goods.R;
import com.calvevo.util.CommonUtil;

import java.util.List;

/**
 * 商品详情页广告轮播
 */
@SuppressWarnings("deprecation")
public class ProductPageAdapter extends PagerAdapter {
	private List<Adv> advList;
    private LayoutInflater inflater;
    private Context context;
	
	public ProductPageAdapter(Context context,List<Adv> list) {
		super();
		advList=list;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
    public void destroyItem(ViewGroup view, int position, Object object) {
       ((ViewPager) view).removeView((View)object);  
    }  

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // advList must not be null; its size is the page count.
        return advList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
    	View view = inflater.inflate(R.layout.item_ads,container, false);
    	ImageView imageView = (ImageView) view.findViewById(R.id.iv_page);
    	CommonUtil.loadGoodsImage(advList.get(position).getUrl(), imageView);
    	((ViewPager) container).addView(view, 0);
    	// Unlike ViewPageAdapter's listener, this one receives only the adapter, not the page
    	// position.
    	view.setOnClickListener(new ProductPageClickListener(this));
        
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
