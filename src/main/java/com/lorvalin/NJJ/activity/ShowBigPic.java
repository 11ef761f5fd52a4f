/*
 * Shows a set of pictures full screen in a swipeable pager, with a "current/total" counter and
 * buttons to go back, share the current picture or save it to the gallery. onCreate uses the
 * intent's "resUrl" array when one is given. Otherwise it looks up a cached list under "shwo" plus
 * the intent's "id", and asks the server for the list only when the network is up and nothing is
 * cached. Every path fills resUrl before it calls initViewPager, because the adapter built there
 * reads resUrl. Saved files come back through loadFinish, which starts a media scan on them.
 */
package com.lorvalin.NJJ.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvitia.aestheticshow.http.MsLHttpUtil;
import com.velvitia.aestheticshow.http.MsLRequestParams;
import com.velvitia.aestheticshow.http.MsLStringHttpResponseListener;
import com.velvitia.aestheticshow.util.FileUtil;
import com.velvitia.aestheticshow.util.MsLJsonUtil;
import com.velvitia.aestheticshow.util.MsLLogUtil;
import com.velvitia.aestheticshow.util.MsLMediaScannerConnectionClient;
import com.velvitia.aestheticshow.util.MsLToastUtil;
import com.velvitia.aestheticshow.util.NetWorkUtil;
import com.velvitia.aestheticshow.util.ShareUtils;
import com.msl.cache.ACache;
import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.bean.GalleryDetailResult;
import com.lorvalin.NJJ.bean.GalleryPictureModel;
import com.lorvalin.NJJ.bean.MsLResult;
import com.velvitia.aestheticshow.callback.LoadFinishCallBack;
import com.lorvalin.NJJ.custom.ScaleView.HackyViewPager;
import com.lorvalin.NJJ.fragment.PictrueFragment;
import com.lorvalin.NJJ.global.Constant;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示大图界面
 */
public class ShowBigPic extends FragmentActivity implements LoadFinishCallBack {

    private LinearLayout layout;

    /**
     * Stays null until initViewPager runs, so the share and download buttons check it to tell
     * whether the pictures have loaded.
     */
    private HackyViewPager viewPager;
    private TextView mTvCount;
    /**
     * Picture addresses, one per pager page: page i shows resUrl[i].
     */
    private String[] resUrl = null;
    private Intent intent;
    /**
     * Starting page, taken from the intent's "position" extra with a default of 0; later page
     * changes do not update it.
     */
    private int position = 0;

    private MsLHttpUtil httpUtil;
    private ACache mCache;
    /**
     * jsonObject collects one "id+index" key per picture, and jsonArray receives it once per
     * picture; this array is what gets cached.
     */
    private JSONObject jsonObject;
    private JSONArray jsonArray;
    private TextView tv_all;

    /**
     * The latest media scanner connection; each finished download replaces it.
     */
    private MediaScannerConnection connection;

    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_big_pic);
        mCache = ACache.get(this);
        intent = getIntent();
        position = intent.getIntExtra("position", 0);
        httpUtil = MsLHttpUtil.getInstance(this);
        jsonObject = new JSONObject();
        jsonArray = new JSONArray();

        Button btn_back = (Button) findViewById(R.id.btn_back);

        Button btn_img_download = (Button) findViewById(R.id.btn_img_download);
        Button btn_img_share = (Button) findViewById(R.id.btn_img_share);
        btn_img_share.setBackgroundColor(getResources().getColor(R.color.note_progres));
        mTvCount = (TextView) findViewById(R.id.tv_count);
        tv_all = (TextView) findViewById(R.id.tv_all);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShowBigPic.this.finish();
            }
        });
        // 分享
        btn_img_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // resUrl and viewPager are set only once the pictures have loaded; until then a tap
                // does nothing.
                if (viewPager == null) {
                    return;
                }
                // The caption is the intent's "title" extra followed by a fixed suffix; if the
                // extra is missing, Java string concatenation puts "null" into the caption.
                String title = intent.getStringExtra("title");
                ShareUtils.showShare(ShowBigPic.this, null, true, title + "-(我正在使用唯美秀看美图哦!)",
                        resUrl[viewPager.getCurrentItem()]);
            }
        });

        // 下载图片至相册
        btn_img_download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (viewPager == null) {
                    return;
                }
                // Passes the activity as the callback, so loadFinish receives the saved file's
                // details.
                FileUtil.savePicture(ShowBigPic.this, resUrl[viewPager.getCurrentItem()], ShowBigPic.this);
            }
        });

        // When the caller supplies the addresses, both the cache and the network are skipped.
        resUrl = intent.getStringArrayExtra("resUrl");
        if (resUrl != null) {
            tv_all.setText("/" + resUrl.length);
            initViewPager();
        } else {
            // The cache key is "shwo" followed by the id, so id 42 gives "shwo42", the same key
            // initPicUrl writes.
            JSONArray jArray = mCache.getAsJSONArray("shwo" + intent.getIntExtra("id", 0));
            if (NetWorkUtil.isNetWorkConnected(this) && jArray == null) {// 如果有网络 同时并且切制无缓存的情况下
                initPicUrl();
            } else {// 无网络或已有缓存 取Cache
                // With no network and no cache, jArray is null, and GetCacheData then only shows a
                // toast.
                GetCacheData(jArray);
            }
        }

    }

    // 加载界面
    private void initViewPager() {
        viewPager = (HackyViewPager) findViewById(R.id.viewPager_show_bigPic);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so there are pages to select. The counter is one-based: position 0
        // shows "1" next to tv_all's "/5" for five pictures.
        viewPager.setCurrentItem(position);
        mTvCount.setText(String.valueOf(position + 1));

        // Only page selection is handled, and the scroll callbacks stay empty. The listener's
        // position parameter hides the field, which keeps the starting page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 当前照片文字
                mTvCount.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 下载图片地址
    private void initPicUrl() {
        MsLRequestParams params = new MsLRequestParams();
        // 将组图的id填入参数
        params.put("id", intent.getIntExtra("id", 0));
        String url = "http://www.tngou.net/tnfs/api/show";
        httpUtil.get(url, params, new MsLStringHttpResponseListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // A false status or an empty list leaves the screen without a pager. onFailure
                // says that the network failed.
                MsLResult result = new MsLResult(content);
                if (result.getStatus()) {
                    GalleryDetailResult ListResult = MsLJsonUtil.fromJson(content, GalleryDetailResult.class);
                    List<GalleryPictureModel> gList = ListResult.getList();
                    if (gList != null && gList.size() > 0) {
                        // The total is shown as "/n", and each address is a fixed image host
                        // prefix followed by the picture's src path.
                        resUrl = new String[gList.size()];
                        tv_all.setText("/" + gList.size());
                        for (int i = 0; i < gList.size(); i++) {
                            resUrl[i] = "http://tnfs.tngou.net/image" + gList.get(i).getSrc();
                            try {
                                // The key is the id text followed by the index, so id 42 and index
                                // 3 give "423". The same jsonObject is put into jsonArray on each
                                // pass, so every entry is that one object holding all keys.
                                // GetCacheData reads entry i with key id+i and finds it there.
                                jsonObject.put(String.valueOf(intent.getIntExtra("id", 0)) + i, resUrl[i]);
                                jsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // 缓存地址
                        mCache.put("shwo" + intent.getIntExtra("id", 0), jsonArray, 7200);
                        initViewPager();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Only shows a toast: the cache is not tried and the pager stays empty.
                MsLToastUtil.showToast("网络连接失败");
            }
        });
    }

    // 加载缓存数据
    private void GetCacheData(JSONArray jsonArray) {

        // A null array means neither the cache nor the network could supply the list.
        if (jsonArray != null) {
            resUrl = new String[jsonArray.length()];
            tv_all.setText("/" + jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonItem = jsonArray.getJSONObject(i);
                    // optString gives a blank value instead of throwing when the key is absent. An
                    // entry that is not an object throws, gets logged, and leaves resUrl[i] null.
                    resUrl[i] = jsonItem.optString(String.valueOf(intent.getIntExtra("id", 0)) + i);
                    MsLLogUtil.d("As_c", "url=" + resUrl[i]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Called after the loop so the adapter sees the complete resUrl.
            initViewPager();
        } else {
            MsLToastUtil.showToast("网络连接已断开");
        }

    }

    /**
     * Creates one PictrueFragment per page from resUrl. As a FragmentStatePagerAdapter it may
     * destroy the fragments of pages out of view and create them again through getItem.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            String show_url = resUrl[position];
            return new PictrueFragment(ShowBigPic.this, show_url);

        }

        @Override
        public int getCount() {
            // Needs resUrl to be set, which holds because the adapter is built only in
            // initViewPager.
            return resUrl.length;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 回调处理 1.下载至相册 2刷新相册显示图片
     */
    @Override
    public void loadFinish(Object obj) {
        // obj must be a Bundle or the cast throws ClassCastException. It carries the small-picture
        // flag and the saved file's path under the Constant keys.
        Bundle bundle = (Bundle) obj;
        boolean isSmallPic = bundle.getBoolean(Constant.DATA_IS_SIAMLL_PIC);
        String filePath = bundle.getString(Constant.DATA_FILE_PATH);
        File newFile = new File(filePath);
        MsLMediaScannerConnectionClient connectionClient = new MsLMediaScannerConnectionClient(isSmallPic, newFile);
        connection = new MediaScannerConnection(this, connectionClient);
        // The client gets the connection before connect() so that it already has it when the
        // scanner calls back.
        connectionClient.setMediaScannerConnection(connection);
        connection.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (layout != null) {
            layout.removeAllViews();
        }
    }

}
