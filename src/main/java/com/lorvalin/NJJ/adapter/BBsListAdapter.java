/*
 * Fills each item_bbs_list row with an AdsModel's title and image; row reuse and inflation are
 * handled by BeanListAdapter.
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

/** 论坛热帖: picture and title. */
public class BBsListAdapter extends BeanListAdapter<AdsModel> {

	public BBsListAdapter(Context context, List<AdsModel> list) {
		super(context, list, R.layout.item_bbs_list);
	}

	@Override
	protected void bind(View view, AdsModel item) {
		((TextView) view.findViewById(R.id.tv_news_title)).setText(item.getTitle());
		// The image is requested again on every bind, so a recycled row gets the new item's
		// picture instead of keeping the old one.
		UILUtils.displayImage(context, item.getImageUrl(),
				(ImageView) view.findViewById(R.id.iv_news_pic));
	}
}
