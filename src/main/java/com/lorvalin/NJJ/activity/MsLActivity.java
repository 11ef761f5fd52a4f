/*
 * Serves as the base activity for screens that need a title bar. onCreate keeps the Application in
 * abApplication. setAbContentView builds a vertical LinearLayout with a new MsLTitleBar on top and
 * the inflated layout below it, filling the rest of the space. It then assigns views to fields
 * annotated with MsLIocView. getTitleBar returns null until setAbContentView has run.
 */
package com.lorvalin.NJJ.activity;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.msl.view.titlebar.MsLTitleBar;
import com.velvitia.aestheticshow.view.ioc.MsLIocView;

import java.lang.reflect.Field;

/**
 * Base screen: its layout sits below an MsLTitleBar, and each @MsLIocView field is filled
 * from it.
 */
public class MsLActivity extends FragmentActivity {

    /** The application. */
    public Application abApplication;
    /**
     * Null until setAbContentView creates it.
     */
    private MsLTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        abApplication = getApplication();
    }

    public void setAbContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new MsLTitleBar(this);
        root.addView(titleBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The XML root's own layout params are replaced by the MATCH_PARENT params passed to
        // addView below.
        View content = LayoutInflater.from(this).inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        // Injection runs after setContentView so that findViewById can find views in the new
        // layout.
        initIocView();
    }

    public MsLTitleBar getTitleBar() {
        return titleBar;
    }

    private void initIocView() {
        // Walks from the runtime class up to, but not including, MsLActivity, so annotated fields
        // in MsLActivity itself are never filled. When the instance is a plain MsLActivity, the
        // loop does not run at all.
        for (Class<?> c = getClass(); c != MsLActivity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                MsLIocView ioc = field.getAnnotation(MsLIocView.class);
                if (ioc != null) {
                    try {
                        field.setAccessible(true);
                        // If the annotated id is not in the layout, findViewById returns null and
                        // the field is set to null.
                        field.set(this, findViewById(ioc.id()));
                    } catch (IllegalAccessException e) {
                        // Wraps the access error and names the field that failed.
                        throw new IllegalStateException(field.getName(), e);
                    }
                }
            }
        }
    }
}
