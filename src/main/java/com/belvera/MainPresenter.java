/*
 * Runs the main screen's startup checks: each public method sends one request through an
 * IBaseModel and turns the JSON reply into calls on MainIView. Most requests start from the
 * CommonParams map and add the wx_user_id given at construction. Replies are read by their string
 * status, where "1" means success except in the bind check, which keys on "0". Every transport
 * failure is toasted, while JSON errors are only printed. getIndexSetting chains into
 * get_default_home once the tab data is delivered, and the live-list and applets requests write
 * their results to SpfUtils preferences rather than to the view.
 */
package com.belvera;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qbafb.ibrarybasic.SpfUtils;
import com.belvera.application.Api;
import com.belvera.application.CommonParams;
import com.belvera.base.BaseModelImpl;
import com.belvera.base.IBaseModel;
import com.belvera.network.ICallBack;
import com.belvera.wechatutil.AppVersionBean;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter {
    /**
     * 是否绑定wechat
     * 是否完善信息
     * 是否更新apk
     * 更新tab图标
     * 是不是要跳转购物的信息
     */
    private Context context;
    /**
     * Target of every reply; the callbacks call it directly when a response or a failure arrives.
     */
    private com.belvera.MainIView view;
    /**
     * Sent as the wx_user_id parameter by every request except getIndexSetting and
     * getIndexLIvelist.
     */
    private String wx_user_id;
    /**
     * BaseModelImpl created in the constructor; all requests go through it, by POST except the
     * live list, which uses GET.
     */
    private IBaseModel model;
    /**
     * Log tag, the fully qualified class name.
     */
    private String tag = MainPresenter.class.getName();

    public MainPresenter(Context context, com.belvera.MainIView view, String wx_user_id) {
        this.context = context;
        this.view = view;
        this.wx_user_id = wx_user_id;
        model = new BaseModelImpl();
    }

    //判断数据是否完整显示
    public void requestShopInfo() {
        // Base parameters come from CommonParams, and wx_user_id is added to them before posting
        // to logged_sync.
        LinkedHashMap<String, String> map = CommonParams.getInstance().getMap();
        map.put("wx_user_id", wx_user_id);
        model.doPostData(Api.get_Logged_sync, map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    Log.e(tag, "success=" + success);
                    JSONObject jsonObject = new JSONObject(success);
                    String status = jsonObject.getString("status");
                    // Only status "1" takes the success path; any other value shows the server's
                    // msg instead.
                    if (status.equals("1")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject last_data = data.getJSONObject("last_data");
                        // The bean is built from data.last_data, not from data itself; a missing
                        // key throws JSONException, caught below, so the view gets no callback at
                        // all.
                        LoggedSyncBean loggedSyncBean = new Gson().fromJson(last_data.toString(), new TypeToken<LoggedSyncBean>() {
                        }.getType());
                        // The view gets the full bean first, then exactly one of the two edition
                        // callbacks.
                        view.getLoggdDataAndJudge(loggedSyncBean);
                        //5-轻量版
                        String version = loggedSyncBean.getVersion();
                        // Only version "5" selects the lightweight edition; e.g. "5" calls
                        // theCurrentVersionIsLightweight, while "1" or any other value calls
                        // theCurrentVersionIsStandard.
                        if (version.equals("5")) {
                            //轻量版本
                            view.theCurrentVersionIsLightweight();
                        } else {
                            //标准版本
                            view.theCurrentVersionIsStandard();
                        }
                    } else {
                        view.toast(jsonObject.getString("msg"));
                    }
                } catch (JSONException error) {
                    // Malformed replies are only printed; no toast or view call follows.
                    error.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                // Transport failures show the model's error text as a toast.
                view.toast(error);
            }
        });
    }

    //获取是否绑定意向码
    public void requestBindId() {
        LinkedHashMap<String, String> map = CommonParams.getInstance().getMap();
        map.put("wx_user_id", wx_user_id);
        model.doPostData(Api.get_has_bind_referrer_id, map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    String status = jsonObject.getString("status");
                    // Status "0" is read as binding still needed, so the bind view is shown; any
                    // other status, including "1", hides it, and no msg is shown on this path.
                    if (status.equals("0")) {
                        view.showBindView(true);
                    } else {
                        view.showBindView(false);
                    }
                } catch (JSONException error) {
                    error.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                view.toast(error);
            }
        });
    }

    //检查升级
    public void checkUpdateInfo() {
        LinkedHashMap<String, String> map = CommonParams.getInstance().getMap();
        map.put("wx_user_id", wx_user_id);
        model.doPostData(Api.get_App_last_version, map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    String status = jsonObject.getString("status");
                    // On status "1" the whole data object is mapped to AppVersionBean and handed
                    // to the view.
                    if (status.equals("1")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        AppVersionBean appVersionBean = new Gson().fromJson(data.toString(), new TypeToken<AppVersionBean>() {
                        }.getType());
                        view.getAppVersion(appVersionBean);
                    } else {
                        view.toast(jsonObject.getString("msg"));
                    }
                } catch (JSONException error) {
                    error.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                view.toast(error);
            }
        });
    }

    //跳转购物之操作接口
    void get_default_home() {
        LinkedHashMap<String, String> map = CommonParams.getInstance().getMap();
        map.put("wx_user_id", wx_user_id);
        model.doPostData(Api.get_default_home, map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String default_home = data.getString("default_home");
                        // Only default_home "2" redirects, passing custom_url to goShopActivity;
                        // e.g. "1" leaves the screen as it is, and custom_url is then never read.
                        if (default_home.equals("2")) {
                            view.goShopActivity(data.getString("custom_url"));
                        }
                    } else {
                        view.toast(jsonObject.getString("msg"));
                    }
                } catch (JSONException error) {
                    error.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                view.toast(error);
            }
        });
    }

    //获取当前模式
    public void getIndexSetting() {
        LinkedHashMap<String, String> map = CommonParams.getInstance().getMap();
        // This request sends a fixed menuVersionCode of "15" instead of wx_user_id.
        map.put("menuVersionCode", "15");
        model.doPostData(Api.getIndexSetting, map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        IndexSetBean indexSetBean = new Gson().fromJson(data.toString(), new TypeToken<IndexSetBean>() {
                        }.getType());
                        String type = indexSetBean.getModel().getType();
                        // A model type of "default" selects initDefault; any other string selects
                        // initModel.
                        if (type.equals("default")) {
                            view.initDefault();
                        } else {
                            view.initModel();
                        }
                        // Tab images follow the mode call, and the shop redirect check starts only
                        // after both, so it never runs when this request fails or returns another
                        // status.
                        view.getTabImgList(indexSetBean.getMenu_setting());
                        get_default_home();
                    } else {
                        view.toast(jsonObject.getString("msg"));
                    }
                } catch (JSONException error) {
                    error.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                view.toast(error);
            }
        });
    }

    //获取直播列表链接
    public void getIndexLIvelist() {
        // shop_id comes from the docking_shop_id preference and falls back to an empty string,
        // which is still sent.
        String shop_id = (String) SpfUtils.get(context, "docking_shop_id", "");
        // A bare map without the CommonParams base; this is the only request sent by GET.
        LinkedHashMap map = new LinkedHashMap();
        map.put("shop_id", shop_id);
        model.doGetData(Api.getLiveListUrl, map, new ICallBack() {
            @Override
            public void onSuccess(String success) {
                Log.e(tag, "success=getIndexLIvelist=" + success + "=shop_id=" + shop_id);
                try {
                    JSONObject obj = new JSONObject(success);
                    String status = obj.getString("status");
                    if (status.equals("1")) {
                        // Unlike the other handlers, the whole response is mapped, with the values
                        // read from its data part.
                        LiveListUrlBean bean = new Gson().fromJson(success, LiveListUrlBean.class);
                        // is_bind and live_link are saved to preferences for later readers; a
                        // status other than "1" leaves the stored values unchanged and shows
                        // nothing.
                        SpfUtils.put(context, "is_bind", bean.getData().getIs_bind());
                        SpfUtils.put(context, "live_link", bean.getData().getLink());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                view.toast(error);
            }
        });
    }

    //获取到里面的小程序的appid和跳转方式
    public void getAppletsSettings() {
        // Only wx_user_id is posted; the CommonParams base is not used here.
        LinkedHashMap map = new LinkedHashMap();
        map.put("wx_user_id", wx_user_id);
        model.doPostData(Api.getAppletsSettings, map, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e(tag, "success=getAppletsSettings=" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    if (status.equals("1")) {
                        // data is taken as text and parsed again to reach applets_appid and
                        // jump_to_applets; a missing key aborts before either value is saved.
                        String data = object.getString("data");
                        JSONObject object1 = new JSONObject(data);
                        String applets_appid = object1.getString("applets_appid");
                        String jump_to_applets = object1.getString("jump_to_applets");
                        Log.e(tag, "success=getAppletsSettings=" + applets_appid + "=jump_to_applets=" + jump_to_applets);
                        // Both values are stored as strings; a status other than "1" keeps
                        // whatever was stored earlier.
                        SpfUtils.put(context, "applets_appid", applets_appid);
                        SpfUtils.put(context, "jump_to_applets", jump_to_applets);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                view.toast(error);
            }
        });
    }
}
