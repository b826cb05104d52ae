/*
 * Shows a full-screen pager of pictures. startPreview packs the list, the start index and the
 * network flag into intent extras, and onCreate reads them back. Each page then gets a
 * SavePreviewFragment built from one url and the shared flag. The fragment's exit callback closes
 * the activity.
 */
package com.valvobex.imagepickerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * Pages through pictures, one SavePreviewFragment each, starting at the given one.
 */
public class SavePreviewActivity extends FragmentActivity implements SavePreviewFragment.OnFragmentInteractionListener {
    /**
     * These keys are shared by startPreview and onCreate, so renaming one on a single side loses
     * that extra.
     */
    private static final String URLS = "urls";
    private static final String INDEX = "index";
    private static final String IS_NET_PIC = "isNetPic";

    public static void startPreview(Activity activity, ArrayList<String> urls, int index, boolean isNetPic) {
        Intent intent = new Intent(activity, SavePreviewActivity.class);
        intent.putStringArrayListExtra(URLS, urls);
        intent.putExtra(INDEX, index);
        intent.putExtra(IS_NET_PIC, isNetPic);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(URLS);
        // A missing flag means the pictures are network ones.
        final boolean isNetPic = getIntent().getBooleanExtra(IS_NET_PIC, true);
        ViewPager viewPager = new ViewPager(this);
        // FragmentStatePagerAdapter adds its fragments to a container with the pager's id, so the
        // pager needs an id before the adapter is set.
        viewPager.setId(R.id.viewpager);
        setContentView(viewPager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages are built lazily and may be destroyed and rebuilt as the user swipes; each
                // rebuild makes a fresh fragment for urls.get(position).
                return SavePreviewFragment.getInstance(urls.get(position), isNetPic);
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        // This is set after the adapter so the index can be checked against the page count. For
        // example, index 2 of five urls opens the third picture, and a missing index opens the
        // first.
        viewPager.setCurrentItem(getIntent().getIntExtra(INDEX, 0));
    }

    @Override
    public void onExit() {
        finish();
    }
}
