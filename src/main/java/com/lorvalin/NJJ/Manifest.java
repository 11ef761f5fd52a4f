/*
 * Exposes the app's custom permission name as a string constant nested under `permission`.
 */
package com.lorvalin.NJJ;

public final class Manifest {
    public static final class permission {
        public static final String NJJ="getui.permission.GetuiService.com.refor.NJJ";
    }
}
