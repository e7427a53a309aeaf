/*
 * Shows an activity screen whose tabs come from a type list fetched through HuoDongPresenter, then
 * offers to download and install a newer APK when the server reports a higher version code.
 * Control runs from init to the presenter's tab request, then to onRequestSuccess, which builds
 * the pager and only then asks for version info. Confirming the update dialog starts a worker
 * thread in downloadFile, which reports to mHandler with message codes 100 (progress), 200 (done)
 * and 300 (failed). The download and install steps share mAppName, mFile, mFileLength and
 * mProgressDialog, so getVersionInfo must run before any download starts.
 */
package com.veltarel.tianshuai.tianshuai.huodong.view;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseFragment;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongTypeBean;
import com.veltarel.tianshuai.tianshuai.entity.VersionInfoBean;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongAllFragment;
import com.veltarel.tianshuai.tianshuai.huodong.adapter.MyPagerAdapter;
import com.veltarel.tianshuai.tianshuai.huodong.presenter.HuoDongPresenter;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.CheckVersionDialog;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.DownLoadProgressDialog;
import com.flyco.tablayout.SlidingTabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class HuoDongFragment extends BaseFragment implements HuoDongViewImpl {

    /**
     * Used as the log tag when the version info is logged.
     */
    public static final String TAG = "HuoDongFragment";

    @BindView(R.id.sliding_tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.activity_fragment_container)
    ViewPager mViewPager;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_iv_publish)
    ImageView toolbarIvPublish;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_request_fail)
    RelativeLayout rvRequestFail;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    private HuoDongPresenter mPresenter;
    /**
     * Only the first showProgress call opens the loading dialog; a retry after failure opens it
     * directly in onRequestFailed.
     */
    private boolean isFirstLoad = true;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private DownLoadProgressDialog mProgressDialog;
    /**
     * Byte length reported by the server for the APK; HttpURLConnection gives -1 when the length
     * is unknown.
     */
    private int mFileLength;
    /**
     * Written by downloadFile and read by updateMoreThan7; updateUnderAndroid7 rebuilds the same
     * path from mAppName instead.
     */
    private File mFile;
    private String mAppName;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_huodong;
    }

    @Override
    protected void init(View mView) {
        // hasLoadedOnce stays false until the first successful tab load, so on first creation the
        // toolbar title is set here.
        if (!hasLoadedOnce) {
            initTabLayout();
        }
        initPresenter();
        initListener();
        initDialog();
    }

    private void initPresenter() {
        mPresenter = new HuoDongPresenter(this);
        //网络请求加载标题
        mPresenter.getTabTitles();
    }

    private void initTabLayout() {
        toolbarTvTitle.setText("活动");
    }

    public void initListener() {
        toolbarIvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Set true at the end of onRequestSuccess once the pager has its adapter.
     */
    private boolean hasLoadedOnce;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showProgress() {
        if (isFirstLoad) {
            CustomProgressDialog.showLoading(mContext, "请稍后，正在努力加载...", true);
            isFirstLoad = false;
        }

    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(HuoDongTypeBean bean) {
        mViewPager.setVisibility(View.VISIBLE);
        //“全部活动”在首位，tab和fragment的数量均为type+1
        rvRequestFail.setVisibility(View.GONE);
        // Example: with 3 types, tabTitles has 4 slots, slot 0 is the "all" tab and slots 1 to 3
        // are type names, while ids has 3 entries, so ids[i] pairs with tabTitles[i + 1].
        int typeNum = bean.getData().getNumber().size();

        String[] tabTitles = new String[typeNum + 1];
        for (int i = 0; i < typeNum; i++) {
            tabTitles[i + 1] = bean.getData().getNumber().get(i).getName();
        }
        tabTitles[0] = "全部活动";
        String[] ids = new String[typeNum];
        for (int i = 0; i < typeNum; i++) {
            ids[i] = bean.getData().getNumber().get(i).getId();
        }
        //添加Fragments
        mFragments.clear();
        mFragments.add(new HuoDongAllFragment());
        // Runs typeNum times, giving one HuoDongItemFragment per type id after the leading
        // HuoDongAllFragment.
        for (int i = 0; i < tabTitles.length - 1; i++) {
            mFragments.add(HuoDongItemFragment.newInstance(ids[i]));
        }

        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), mFragments, tabTitles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);

        hasLoadedOnce = true;

        // The version check starts only after the tabs load successfully, never after a failure.
        mPresenter.getVersionInfo();

    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        mViewPager.setVisibility(View.GONE);
        rvRequestFail.setVisibility(View.VISIBLE);
        rvRequestFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次加载
                CustomProgressDialog.showLoading(mContext, "请稍后，正在努力加载...", true);
                // A retry goes back through onRequestSuccess or onRequestFailed, so this listener
                // is set again on each failure.
                mPresenter.getTabTitles();
            }
        });
    }

    @Override
    public void getVersionInfo(VersionInfoBean bean) {

        LogUtils.i(bean.getData().getNumber().toString(), TAG);

        VersionInfoBean.DataBean.NumberBean versionBean = bean.getData().getNumber();
        // Integer.valueOf throws NumberFormatException if the server's version code is not a plain
        // integer.
        int versionCode = Integer.valueOf(versionBean.getVersioncode());
        String versionName = versionBean.getVersionname();
        String description = versionBean.getDescription();
        // Kept for downloadFile and the install step, which both build the APK path and URL from
        // this name.
        mAppName = versionBean.getApk();
        checkUpdate(versionCode, versionName, description);
    }


    private void checkUpdate(int versionCodeNow, final String versionNew, String description) {
        int versionCodeNew = 0;
        try {
            // Reads the installed app's version code; if the package lookup fails the value stays
            // 0, so any positive server code triggers the prompt.
            versionCodeNew = mContext.getPackageManager().getPackageInfo("com.veltarel.tianshuai.tianshuai", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionCodeNow is the server's code and versionCodeNew the installed one; for example
        // installed 5 and server 7 shows the dialog, while equal codes show nothing.
        if (versionCodeNew < versionCodeNow) {
            final CheckVersionDialog dialog = new CheckVersionDialog(mContext, R.style.dialog, new CheckVersionDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirmCheck, int id) {
                    if (confirmCheck) {
                        // 开始更新操作
                        // 展示一个dialog 显示下载进度

                        mProgressDialog.setCancelable(false);
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        mProgressDialog.show();
                        // Network I/O runs on a separate thread because Android rejects network
                        // calls on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                downloadFile();
                            }
                        }).start();
                    }
                    // The choice dialog closes whether the user confirmed or declined.
                    dialog.dismiss();
                }
            }).setContent(description)
                    .setVersionName("V" + versionNew);

            dialog.show();
        }
    }

    private void downloadFile() {
        URL url;
        try {
            // A MalformedURLException here is only logged and no handler message is sent.
            url = new URL("http://www.appdownload.example/downloadapp/" + mAppName);
            LogUtils.i("http://www.appdownload.example/downloadapp/" + mAppName, "apkURL");
            try {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();

                InputStream inputStream = conn.getInputStream();

                // The byte length doubles as the progress maximum, so the running byte totals sent
                // to the handler fill the bar directly.
                mFileLength = conn.getContentLength();
                mProgressDialog.setMax(mFileLength);
                // 以写的方式打开一个文件，如果不存在，就创建
                String path = Environment.getExternalStorageDirectory() + "/" + mAppName;
                mFile = new File(path);

                FileOutputStream fileOutputStream = new FileOutputStream(mFile);

                int totalReadLength = 0;
                byte[] buffer = new byte[1024];
                int readLength;

                // Reads up to 1024 bytes per pass and posts the running total each time; chunks of
                // 1024, 1024 and 500 bytes post 1024, 2048 and 2548.
                while ((readLength = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, readLength);
                    totalReadLength += readLength;
                    // 更新下载进度
                    Message msgUpdateProgress = new Message();
                    msgUpdateProgress.what = 100;
                    msgUpdateProgress.obj = totalReadLength;
                    mHandler.sendMessage(msgUpdateProgress);
                }

                inputStream.close();
                fileOutputStream.close();
                fileOutputStream.flush();

                // 下载完成
                Message msgDownloadFinish = new Message();
                msgDownloadFinish.what = 200;
                // Sent only after the whole stream has been read and the file closed, so the
                // installer never sees a partial file on this path.
                mHandler.sendMessage(msgDownloadFinish);
            } catch (IOException e) {
                e.printStackTrace();
                // Any I/O failure during connect, read or write ends the download and asks the
                // handler to close the dialog and show a toast.
                mHandler.sendEmptyMessage(300);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void initDialog() {
        mProgressDialog = new DownLoadProgressDialog(mContext, R.style.dialog);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
    }


    /**
     * Created when the fragment is constructed, so messages are handled on the thread that built
     * the fragment rather than the download thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Integer division truncates the MB figures: 5,500,000 of 10,485,760 bytes
                    // shows "5M/10M".
                    int process = (int) msg.obj;
                    mProgressDialog.setProgress(process);

                    // 字节换算为MB
                    process = process / 1048576;
                    int fileSize = mFileLength / 1048576;
                    mProgressDialog.setPercent(process + "M/" + fileSize + "M");
                    break;
                case 200:
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    //更新 前往安装程序  注意版本区别
                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                        updateMoreThan7();
                    } else {
                        updateUnderAndroid7();
                    }
                    break;
                case 300:
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    private void updateUnderAndroid7() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), mAppName)),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void updateMoreThan7() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority string must match a FileProvider declared for the app, or getUriForFile
        // throws IllegalArgumentException.
        Uri apkURI = FileProvider.getUriForFile(mContext, "com.veltarel.tianshuai.fileprovider", mFile);
        intent.setDataAndType(apkURI, "application/vnd.android.package-archive");
        // setFlags replaces any earlier flags, so the read grant is added afterwards.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Lets the package installer read the content URI, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

}
