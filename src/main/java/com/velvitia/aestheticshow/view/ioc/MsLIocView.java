package com.velvitia.aestheticshow.view.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that MsLActivity.setAbContentView fills with the view of the given id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MsLIocView {
    /**
     * This is the resource id of the view. Runtime retention lets reflection read it.
     */
    int id();
}
