/*
 * Fills each item_shop_goodstype cell with an AdsModel's title, used as the category name, and its
 * picture.
 */
package com.lorvalin.NJJ.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.bean.AdsModel;
import com.velvitia.aestheticshow.util.UILUtils;

import java.util.List;

/** 商品分类: picture and name. */
public class ShopGoodsTypeAdaper extends BeanListAdapter<AdsModel> {

	public ShopGoodsTypeAdaper(Context context, List<AdsModel> list) {
		super(context, list, R.layout.item_shop_goodstype);
	}

	@Override
	protected void bind(View view, AdsModel item) {
		((TextView) view.findViewById(R.id.tv_shop_goodstype_name)).setText(item.getTitle());
		// The image is requested again on each bind, so recycled cells show the current category's
		// picture.
		UILUtils.displayImage(context, item.getImageUrl(),
				(ImageView) view.findViewById(R.id.img_shop_goodtype));
	}
}
