/*
 * Fills each item_note_list row with an entry's amount, its parent and child budget names and its
 * bill date.
 */
package com.lorvalin.NJJ.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.bean.NoteDetailModel;
import com.velvitia.aestheticshow.util.NumberUtils;

import java.util.List;

/** 记账明细: amount, parent and child budget names, date. */
public class NoteAdapter extends BeanListAdapter<NoteDetailModel> {

	public NoteAdapter(Context context, List<NoteDetailModel> list) {
		super(context, list, R.layout.item_note_list);
	}

	@Override
	protected void bind(View view, NoteDetailModel item) {
		((TextView) view.findViewById(R.id.tv_note_detail_amount))
				.setText(NumberUtils.formatPrice(item.getAmount()));
		((TextView) view.findViewById(R.id.tv_note_detail_PBudget)).setText(item.getPBudgetName());
		((TextView) view.findViewById(R.id.tv_note_detail_CBudget)).setText(item.getCBudgetName());
		((TextView) view.findViewById(R.id.tv_notedetail_date)).setText(item.getBillDate());
	}
}
