/*
 * Marker view interface that declares no methods beyond IBaseView.
 */
package com.belvera.live.contract;

import com.belvera.base.IBaseView;

public interface LiveListDetailsView extends IBaseView{
}
