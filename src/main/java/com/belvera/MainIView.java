/*
 * Callbacks through which MainPresenter hands request results to the main screen: bind need,
 * login-sync data, update info, tab images, display mode, a shop URL and the edition; errors use
 * the inherited toast.
 */
package com.belvera;

import com.belvera.base.IBaseView;
import com.belvera.wechatutil.AppVersionBean;

import java.util.List;

public interface MainIView extends IBaseView {
    //是否需要绑定数据
    void showBindView(boolean isBind);
    //根据logged_sync接口判断数据是不是完整显示内容
    void getLoggdDataAndJudge(LoggedSyncBean bean);
    //获取apk更新信息
    void getAppVersion(AppVersionBean bean);
    //获取tab里面的图片
    void getTabImgList(List<IndexSetBean.MenuSettingBean> list);
    //初始要不要显示tab栏
    void initModel();
    //显示图文消息
    void initDefault();
    //跳转到购物页面
    void goShopActivity(String url);
    //轻量版反馈
    void theCurrentVersionIsLightweight();
    //标准版反馈
    void theCurrentVersionIsStandard();
}
