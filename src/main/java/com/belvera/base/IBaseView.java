/*
 * A view only has to be able to show a short text message.
 */
package com.belvera.base;

public interface IBaseView {


    void toast(String msg);

}
