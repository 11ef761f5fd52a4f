/*
 * Shows a confirm dialog for clearing the app cache. OK clears the cache through CacheUtils,
 * writes the new size into the TextView passed to setTextView if there is one, and dismisses.
 * Cancel only dismisses.
 */
package com.msl.dialogfragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvalin.NJJ.R;
import com.velvitia.aestheticshow.util.CacheUtils;

/**
 * Asks before clearing the cache; on confirm it clears it and writes the new size into the
 * given view.
 */
public class CacheDialogFragment extends DialogFragment {

    /**
     * Optional; when null, the cache is still cleared but no size is shown. This plain field is
     * not saved, so a fragment recreated by the system comes back without it.
     */
    private TextView sizeView;

    public void setTextView(TextView textView) {
        sizeView = textView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_cache, container, false);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs before the size is read, so the view shows the size after
                // clearing.
                CacheUtils.clearAllCache(getActivity());
                if (sizeView != null) {
                    sizeView.setText(CacheUtils.getCacheSize(getActivity()));
                }
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
