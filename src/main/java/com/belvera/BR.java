/*
 * Binding field ids; _all, with value 0, is the only one the bindings check.
 */
package com.belvera;

public class BR {
    public static final int _all = 0;
}
