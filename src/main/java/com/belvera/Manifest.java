/*
 * Holds the app's JPush message permission name as a constant.
 */
package com.belvera;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.belvera.permission.JPUSH_MESSAGE";
    }
}
