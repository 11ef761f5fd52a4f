/*
 * Extends ViewPager with only the two standard constructors and adds no behaviour of its own. The
 * AttributeSet constructor lets it be declared in XML layouts.
 */
package com.lorvalin.NJJ.custom.ScaleView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the picture viewer.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
