/*
 * Sets up the main screen and passes itself, as MainIView, to a MainPresenter, firing five
 * presenter requests from onCreate. The MainIView methods below are what change the screen: they
 * show or hide the bind prompt, the tab bar and the live page, rebuild the tabs, offer an update,
 * or open the shop page. getLoggdDataAndJudge stores shop values and then starts one more request.
 * The three views are looked up in onCreate before any request is sent.
 */
package com.belvera;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.qbafb.ibrarybasic.SpfUtils;
import com.belvera.application.Api;
import com.belvera.live.LiveFragment;
import com.belvera.shop.ShopActivity2;
import com.belvera.wechatutil.AppVersionBean;

import java.util.List;

public class MainActivity extends AppCompatActivity implements MainIView {
    private MainPresenter presenter;
    private View bindView;
    private View liveView;
    private LinearLayout tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bindView = findViewById(R.id.tv_bind);
        liveView = findViewById(R.id.fl_live);
        tabBar = findViewById(R.id.lin_tab);
        // On recreation the fragment manager restores LiveFragment, so adding it again would stack
        // a second one in fl_live.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_live, new LiveFragment()).commit();
        }
        // With no stored id, the presenter gets an empty string.
        String wx_user_id = (String) SpfUtils.get(this, "wx_user_id", "");
        presenter = new MainPresenter(this, this, wx_user_id);
        presenter.requestShopInfo();
        presenter.requestBindId();
        presenter.checkUpdateInfo();
        presenter.getIndexSetting();
        presenter.getAppletsSettings();
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBindView(boolean isBind) {
        // GONE also frees the prompt's layout space.
        bindView.setVisibility(isBind ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getLoggdDataAndJudge(LoggedSyncBean bean) {
        // The shop values are stored first, and only then is the live list requested.
        SpfUtils.put(this, "docking_shop_id", bean.getDocking_shop_id());
        SpfUtils.put(this, Api.SHARE_DOCKING_SHOP_URL, bean.getDocking_shop_url());
        presenter.getIndexLIvelist();
    }

    @Override
    public void getAppVersion(final AppVersionBean bean) {
        int installed;
        try {
            installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // Only a strictly higher code prompts: with 12 installed, an offer of 12 does nothing and
        // 13 shows the dialog.
        if (bean.getVersion_code() <= installed) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.str_update_title)
                .setMessage(bean.getContent())
                .setNegativeButton(R.string.str_cancel, null)
                .setPositiveButton(R.string.str_update, (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDownload_url()))))
                .show();
    }

    @Override
    public void getTabImgList(List<IndexSetBean.MenuSettingBean> list) {
        // Clearing first keeps repeated calls from adding duplicate tabs.
        tabBar.removeAllViews();
        for (IndexSetBean.MenuSettingBean menu : list) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_main_tab, tabBar, false);
            ((TextView) item.findViewById(R.id.tab_text)).setText(menu.getTitle());
            Glide.with(this).load(menu.getIcon()).into((ImageView) item.findViewById(R.id.tab_icon));
            // Zero width with weight 1 shares the bar equally, so four tabs each get a quarter.
            tabBar.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void initModel() {
        tabBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void initDefault() {
        tabBar.setVisibility(View.GONE);
    }

    @Override
    public void goShopActivity(String url) {
        // StartExample reads the address back from the url extra.
        startActivity(new Intent(this, ShopActivity2.class).putExtra("url", url));
    }

    @Override
    public void theCurrentVersionIsLightweight() {
        liveView.setVisibility(View.GONE);
    }

    @Override
    public void theCurrentVersionIsStandard() {
        liveView.setVisibility(View.VISIBLE);
    }
}
