package com.belvera.shop;

/**
 * The docked shop, shown at the url extra.
 */
public class ShopActivity2 extends WebActivity {
}
