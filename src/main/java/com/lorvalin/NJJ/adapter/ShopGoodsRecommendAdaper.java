/*
 * Fills each item_shop_goodsrecommend_grid cell with a GoodsModel's name, formatted price and
 * picture.
 */
package com.lorvalin.NJJ.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.bean.GoodsModel;
import com.velvitia.aestheticshow.util.NumberUtils;
import com.velvitia.aestheticshow.util.UILUtils;

import java.util.List;

/** 推荐商品: picture, name and price. */
public class ShopGoodsRecommendAdaper extends BeanListAdapter<GoodsModel> {

	public ShopGoodsRecommendAdaper(Context context, List<GoodsModel> list) {
		super(context, list, R.layout.item_shop_goodsrecommend_grid);
	}

	@Override
	protected void bind(View view, GoodsModel item) {
		((TextView) view.findViewById(R.id.tv_store_goodsname)).setText(item.getGoodsName());
		((TextView) view.findViewById(R.id.tv_goods_price))
				.setText(NumberUtils.formatPrice(item.getPrice()));
		UILUtils.displayImage(context, item.getImageUrl(),
				(ImageView) view.findViewById(R.id.img_store_good));
	}
}
