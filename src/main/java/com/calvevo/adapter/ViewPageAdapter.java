/*
 * Supplies the pages of a banner carousel from a list of Adv entries. Each page inflates item_ads,
 * loads its URL with CommonUtil.loadBannerImage, is inserted at index 0 of the ViewPager, and gets
 * a ViewPageClickListener holding its position. advList and context are package-visible, so
 * classes in this package, such as that listener, can read them. The page view is its own key for
 * destroyItem and isViewFromObject, and no pager state is saved.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calvevo.entity.Adv;
import com.calvevo.goods.R;
import com.calvevo.util.CommonUtil;

import java.util.List;

@SuppressWarnings("deprecation")
public class ViewPageAdapter extends PagerAdapter {

    List<Adv> advList;

    private LayoutInflater inflater;
    Context context;

    public ViewPageAdapter(Context context,List<Adv> list,ImageLoader imageLoader) {
    	super();
        this.advList=list;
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
        // advList must not be null; its size is the number of banners.
        return advList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
    	View view = inflater.inflate(R.layout.item_ads,container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_page);
        CommonUtil.loadBannerImage(advList.get(position).getUrl(), imageView);

        ((ViewPager) container).addView(view, 0);

        // Each page's listener keeps the position it was created for.
        view.setOnClickListener(new ViewPageClickListener(this, position));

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
