/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.belvera.live.presenter;

public class LIvePresenter{
}
