/*
 * Callbacks a live-list screen implements; LiveListPresenter pushes parsed rooms, logged-in user
 * data, the last page number and error toasts through them.
 */
package com.belvera.live.contract;

import com.belvera.base.IBaseView;
import com.belvera.live.entity.LiveListEntity;
import com.belvera.live.entity.UserInfoBean;

import java.util.List;

public interface LiveListContract extends IBaseView{
    void notifyUi(List<LiveListEntity> datas);
    void notifyUiLogin(UserInfoBean.DataBean datas);
    void setIsRefresh(boolean bFlag);
    void setPageIndex(int type);
    void getTotalPage(Integer total);
}
