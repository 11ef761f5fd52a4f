/*
 * Shows each voucher AdsModel as a picture only, in item_shop_voucher_grid cells.
 */
package com.lorvalin.NJJ.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.bean.AdsModel;
import com.velvitia.aestheticshow.util.UILUtils;

import java.util.List;

/** 代金券: picture. */
public class ShopDjqAdaper extends BeanListAdapter<AdsModel> {

	public ShopDjqAdaper(Context context, List<AdsModel> list) {
		super(context, list, R.layout.item_shop_voucher_grid);
	}

	@Override
	protected void bind(View view, AdsModel item) {
		// The title and target URL of the voucher are not shown; only the image is bound.
		UILUtils.displayImage(context, item.getImageUrl(),
				(ImageView) view.findViewById(R.id.img_shop_voucher));
	}
}
