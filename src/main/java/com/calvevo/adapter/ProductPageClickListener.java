/*
 * Click listener tied to a ProductPageAdapter whose onClick does nothing.
 */
package com.calvevo.adapter;

import android.view.View;

class ProductPageClickListener implements View.OnClickListener {
	final ProductPageAdapter owner;

	ProductPageClickListener(ProductPageAdapter owner)
	{
		this.owner = owner;
	}

    @Override
    public void onClick(View view) {
    }
}
