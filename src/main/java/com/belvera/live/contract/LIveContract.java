/*
 * Empty view interface that adds nothing beyond the IBaseView methods.
 */
package com.belvera.live.contract;

import com.belvera.base.IBaseView;

public interface LIveContract extends IBaseView{
}
