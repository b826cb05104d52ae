/*
 * Sends form POST requests through BaseModelImpl and turns the JSON replies into calls on a
 * LiveListContract view. Each request starts from the map CommonParams returns and adds its own
 * fields. The callback then checks that the reply's status equals "1" before parsing with Gson.
 * Any other status, a JSON error or a transport failure ends in contract.toast with a message.
 * getLoginVideo passes user data to notifyUiLogin. getLiveList passes one page of rooms to
 * notifyUi and then the last page number to getTotalPage.
 */
package com.belvera.live.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvera.application.CommonParams;
import com.belvera.base.BaseModelImpl;
import com.belvera.base.IBaseModel;
import com.belvera.live.contract.LiveListContract;
import com.belvera.live.entity.LiveListEntity;
import com.belvera.live.entity.UserInfoBean;
import com.belvera.network.ICallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveListPresenter {
    private String Tag = LiveListPresenter.class.getName();

    private IBaseModel model;

    private LiveListContract contract;

    public LiveListPresenter(LiveListContract contract) {
        this.contract = contract;
        // Each presenter creates its own model, and both requests go through it.
        model = new BaseModelImpl();
    }

    public interface Listener {
        void onVideoList(int user_id, List<LiveListEntity.UserBean> members, boolean isBool);
    }

    // 获取用户信息
    public void getLoginVideo() {
        LinkedHashMap<String, String> maps = CommonParams.getInstance().getMap();
        maps.put("middleDeBug", "1");
        maps.put("login_type", "1");

        maps.put("mobile", "13800000000");
        maps.put("password", "PASSWORD_PLACEHOLDER");
        String url = "http://api-server.example/api/v1/login";
        Log.e(Tag, "url==" + url);
        model.doPostData(url,
                maps, new ICallBack() {
                    @Override
                    public void onSuccess(String response) {
                        Log.w(Tag, "xzb_process: get_live_list success" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when status or message is missing,
                            // and that lands in the catch below.
                            if (jsonObject.getString("status").equals("1")) {
                                Gson gson = new Gson();
                                // The whole reply is parsed again by Gson into UserInfoBean, and
                                // only its data part reaches the view.
                                UserInfoBean data = gson.fromJson(response, UserInfoBean.class);
                                contract.notifyUiLogin(data.getData());
                            } else {
                                contract.toast(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse errors reach the user as a toast carrying the exception
                            // message.
                            contract.toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        contract.toast(message);
                    }
                }
        );
    }

    /**
     * type and page are sent as decimal strings, so page 2 becomes "2"; search_name is always sent
     * empty.
     */
    public void getLiveList(String userId, int type, int page) {
        LinkedHashMap<String, String> maps = CommonParams.getInstance().getMap();
        maps.put("user_id", userId);
        maps.put("type", type + "");
        maps.put("search_name", "");
        maps.put("middleDeBug", "1");
        maps.put("page", page + "");
        String url = "http://test-server.example/live/app/live/list";
        Log.e(Tag, "url==" + url);
        model.doPostData(url, maps, new ICallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("1")) {
                        // The reply is expected to hold data.items as an array and data.last_page.
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        JSONArray JsonLiveList = jsonData.getJSONArray("items");
                        Gson gson = new Gson();
                        // The TypeToken subclass keeps the generic element type, which Gson needs
                        // to build LiveListEntity objects instead of plain maps.
                        java.lang.reflect.Type type = new TypeToken<ArrayList<LiveListEntity>>() {
                        }.getType();
                        List<LiveListEntity> liveListEntity = gson.fromJson(JsonLiveList.toString(), type);
                        Log.e("data==zhh", "" + jsonObject.getJSONObject("data").toString());
                        // Rows are delivered before the page total. last_page must be integer
                        // text, so "5" gives 5.
                        contract.notifyUi(liveListEntity);
                        contract.getTotalPage(Integer.valueOf(jsonObject.getJSONObject("data").getString("last_page")));
                    } else {
                        contract.toast(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    contract.toast(e.getMessage());
                }
            }

            @Override
            public void onFailed(String message) {
                // Transport failures pass the model's message straight to the toast.
                contract.toast(message);
            }
        });
    }

}
