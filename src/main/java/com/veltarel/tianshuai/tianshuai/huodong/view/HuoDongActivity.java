/*
 * Shows a screen of event tabs built from a category list fetched by the presenter, and offers to
 * install a newer app version. Results arrive through the HuoDongViewImpl callbacks. A successful
 * fetch puts two fixed tabs before one tab per category, and a failed fetch shows a retry panel
 * that repeats the request. When version info reports a higher code than the installed one, a
 * dialog starts either a download on a worker thread or a background service. The worker thread
 * shares mAppName, mFile and mFileLength with a main-thread handler, which shows progress and
 * launches the package installer once the file is complete.
 */
package com.veltarel.tianshuai.tianshuai.huodong.view;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.NewDiscoveryPublishActivity;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongTypeBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.VersionInfoBean;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongAllFragment;
import com.veltarel.tianshuai.tianshuai.huodong.YiDengFragment;
import com.veltarel.tianshuai.tianshuai.huodong.adapter.MyPagerAdapter;
import com.veltarel.tianshuai.tianshuai.huodong.presenter.HuoDongPresenter;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.service.UpdateAppService;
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

public class HuoDongActivity extends BaseActivity implements HuoDongViewImpl{
    public static final String TAG = "HuoDongFragment";

    @BindView(R.id.toolbar_tv_title) TextView toolbarTvTitle;
    @BindView(R.id.toolbar_iv_back) ImageView toolbarIvBack;
    @BindView(R.id.toolbar_iv_publish) ImageView toolbarIvPublish;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.sliding_tab) SlidingTabLayout mTabLayout;
    @BindView(R.id.activity_fragment_container) ViewPager mViewPager;

    @BindView(R.id.rv_request_fail) RelativeLayout rvRequestFail;
    @BindView(R.id.tv_refresh) TextView tvRefresh;

    /**
     * Makes showProgress show the loading dialog only for the first request; the retry click in
     * onRequestFailed shows it itself because this flag is already cleared by then.
     */
    private boolean isFirstLoad = true;
    /**
     * Set true only after the tabs are built; init reads it to decide whether to set the toolbar
     * title.
     */
    private boolean hasLoadedOnce;

    /**
     * Kept in the same order as the tab titles given to the adapter: indexes 0 and 1 are the fixed
     * fragments, then one item fragment per category.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private HuoDongPresenter mPresenter;

    private DownLoadProgressDialog mProgressDialog;

    /**
     * Set from the version info and used both as the last segment of the download URL and as the
     * local file name.
     */
    private String mAppName;
    private File mFile;
    private int mFileLength;
    /**
     * Created while the activity is constructed on the main thread, so messages posted by the
     * download thread are handled on that thread, where the dialogs can be touched.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // obj carries the running byte total as a boxed Integer, in the same unit as
                    // the dialog's max, which is set to the content length.
                    int progress = (int) msg.obj;
                    mProgressDialog.setProgress(progress);

                    // Integer division truncates to whole megabytes: 5,767,168 bytes / 1024 =
                    // 5632, / 1024 = 5, so the label reads "5M/…".
                    int p = progress/1024/1024;
                    int l = mFileLength/1024/1024;
                    mProgressDialog.setPercent(p+"M/"+l+"M");
                    break;
                case 200:
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        updateMoreThan7();
                    }else {
                        updateUnderAndroid7();
                    }
                    break;
                case 300:
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(HuoDongActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_huodong;
    }

    @Override
    protected void init() {
        ((AppCompatActivity)mContext).setSupportActionBar(toolbar);

        // The title is set only while no tab load has succeeded.
        if (!hasLoadedOnce) {
            initTabLayout();
        }
        // The tab request starts before initDialog runs; mProgressDialog is needed only once the
        // user picks an update option.
        initPresenter();
        initListener();
        initDialog();
    }

    private void initPresenter() {
        mPresenter = new HuoDongPresenter(this);
        mPresenter.getTabTitles();
    }


    private void initTabLayout (){
        toolbarTvTitle.setText("活动");
    }

    public void initListener() {
        toolbarIvBack.setVisibility(View.VISIBLE);
        toolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HuoDongActivity.this.finish();
            }
        });

        toolbarIvPublish.setVisibility(View.VISIBLE);
        toolbarIvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = UserInfoBean.getUid(mContext);
                // An empty or missing uid is treated as logged out and leads to the login screen.
                if (!TextUtils.isEmpty(uid)) {
                    String attestation = UserInfoBean.getAttestation(mContext);
                    // Only attestation "4" opens the publish screen; "2", "3" and every other
                    // value fall through to the toast.
                    switch (attestation) {
                        case "4":
                            Intent intent = new Intent(mContext, NewDiscoveryPublishActivity.class);
                            intent.putExtra("type", 0);
                            startActivity(intent);
                            break;
                        case "2":
                        case "3":
                        default:
                            Toast.makeText(mContext, "“组织认证/企业认证”用户才可以发布噢~", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void showProgress() {
        if (isFirstLoad) {  //只有第一次请求的时候会弹窗
            CustomProgressDialog.showLoading(mContext, "请稍后，正在努力加载...", true);
            isFirstLoad = false;
        }
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(HuoDongTypeBean huoDongTypeBean) {
        mViewPager.setVisibility(View.VISIBLE);
        rvRequestFail.setVisibility(View.GONE);

        // Example: three categories give len 3 and a five-slot title array, with the server names
        // in slots 2 to 4.
        int len = huoDongTypeBean.getData().getNumber().size();
        String[] mTabTitles = new String[len+2];
        for (int i = 0; i < len; i++) {
            mTabTitles[i + 2] = huoDongTypeBean.getData().getNumber().get(i).getName();
        }
        mTabTitles[0] = "全部活动";
        mTabTitles[1] = "一等讲";

        String[] ids = new String[len];
        for (int i = 0; i < len; i++) {
            ids[i] = huoDongTypeBean.getData().getNumber().get(i).getId();
        }
        mFragments.add(new HuoDongAllFragment());
        mFragments.add(new YiDengFragment());
        // The bound mTabTitles.length - 2 equals len, so each ids index stays in range and each
        // category gets one fragment.
        for (int i = 0; i < mTabTitles.length - 2; i++) {
            mFragments.add(HuoDongItemFragment.newInstance(ids[i]));
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        mViewPager.setAdapter(adapter);
        // Bound after the adapter is set so the tab strip can read the page titles from it.
        mTabLayout.setViewPager(mViewPager);
        hasLoadedOnce = true;
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        mViewPager.setVisibility(View.GONE);
        rvRequestFail.setVisibility(View.VISIBLE);
        // Replaced on each failure; a click shows the loader and repeats the request, and a later
        // success makes the pager visible and hides this panel again.
        rvRequestFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomProgressDialog.showLoading(mContext, "请稍后，正在努力加载...", true);
                mPresenter.getTabTitles();
            }
        });
    }

    @Override
    public void getVersionInfo(VersionInfoBean versionInfoBean) {
        LogUtils.i(versionInfoBean.getData().getNumber().toString(), TAG);

        VersionInfoBean.DataBean.NumberBean versionInfoBeanNumber = versionInfoBean.getData().getNumber();
        // The server's version code arrives as a string; a non-numeric value makes Integer.valueOf
        // throw NumberFormatException.
        int versionCodeNew = Integer.valueOf(versionInfoBeanNumber.getVersioncode());
        String versionNameNew = versionInfoBeanNumber.getVersionname();
        String description = versionInfoBeanNumber.getDescription();
        mAppName = versionInfoBeanNumber.getApk();

        checkUpdate(versionCodeNew, versionNameNew, description);
    }

    private void checkUpdate(int versionCodeNew, String versionNameNew, String description) {
        // Stays 0 if the package lookup fails, so any positive server code then counts as newer.
        int versionCode = 0;
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo("com.veltarel.tianshuai.tianshuai", 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        /**检测是否更新**/
        if (versionCode < versionCodeNew) {
            CheckVersionDialog checkVersionDialog = new CheckVersionDialog(mContext, R.style.dialog, new CheckVersionDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm, int id) {
                    // A false confirm only dismisses the dialog.
                    if (confirm) {
                        switch (id) {
                            case R.id.btn_update_now:       /**立即更新**/
                                // The progress dialog cannot be dismissed by the user; the
                                // download runs on a new thread because Android forbids network
                                // I/O on the main thread.
                                mProgressDialog.setCancelable(false);
                                mProgressDialog.setCanceledOnTouchOutside(false);
                                mProgressDialog.show();

                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadFile();
                                    }
                                }).start();

                                break;
                            // Hands the file name and URL to UpdateAppService; this activity's
                            // progress dialog and handler play no part in that path.
                            case R.id.btn_update_background:     /**后台升级**/
                                Toast.makeText(HuoDongActivity.this, "已转到后台下载最新版APK", Toast.LENGTH_SHORT).show();
                                Intent service = new Intent(mContext, UpdateAppService.class);
                                service.putExtra("app_name", mAppName);
                                service.putExtra("url", "http://downloads.example/downloadapp/" + mAppName);
                                mContext.startService(service);
                                break;
                        }
                    }
                    // Runs for every button, so the choice dialog always closes.
                    dialog.dismiss();
                }
            }).setContent(description).setVersionName("是否升级到" + versionNameNew + "版本？");//要显示的版本号
            checkVersionDialog.show();
        }
    }

    /**下载apk
     *
     */
    private void downloadFile() {
        try {
            URL url = new URL("http://downloads.example/downloadapp/"+mAppName);
            LogUtils.i("http://downloads.example/downloadapp/"+mAppName, "apkURL");
            try {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                InputStream inputStream = conn.getInputStream();
                // The content length becomes both the progress bar maximum and the total shown in
                // the megabyte label.
                int length = conn.getContentLength();
                mFileLength = length;
                mProgressDialog.setMax(mFileLength);

                // The target directory sits under the external storage root; a failed mkdirs is
                // only logged, and the error then shows up when the FileOutputStream cannot be
                // opened, which is reported through the catch below.
                String sdName = Environment.getExternalStorageDirectory() + "/CampusApp/Campus/";
                File fileDir = new File(sdName);
                if (!fileDir.exists()) {
                    boolean isCreated = fileDir.mkdirs();
                    if (isCreated) {
                        LogUtils.i("创建路径 “/CampusApp/Campus/” 成功", "make dir");
                    }else {
                        LogUtils.e("创建路径 “/CampusApp/Campus/” 失败", "make dir");
                    }
                }

                String filePath = sdName + mAppName;
                mFile = new File(filePath);
                // Rejects a name whose canonical path leaves the download directory, for example
                // one containing "../"; the thrown IOException is caught below and reported as a
                // failed download.
                String dirPath = fileDir.getCanonicalPath() + File.separator;
                if (!mFile.getCanonicalPath().startsWith(dirPath)) {
                    inputStream.close();
                    throw new IOException("Invalid apk name: " + mAppName);
                }

                FileOutputStream fileOutputStream = new FileOutputStream(mFile);

                int total = 0;
                byte[] buf = new byte[1024];
                int count;
                // Each read posts one progress message, and a read returns at most 1024 bytes, so
                // a 5 MB file posts at least 5,120 messages.
                while ((count = inputStream.read(buf)) != -1) {
                    fileOutputStream.write(buf, 0, count);
                    total += count;

                    Message msgUpdateProgress = new Message();
                    msgUpdateProgress.what = 100;
                    msgUpdateProgress.obj = total;
                    mHandler.sendMessage(msgUpdateProgress);
                }
                inputStream.close();
                fileOutputStream.close();
                fileOutputStream.flush();

                // Posted only when the loop reaches end of stream without an exception, so the
                // installer never starts on a failed download.
                Message msgDownloadFinish = new Message();
                msgDownloadFinish.what = 200;
                mHandler.sendMessage(msgDownloadFinish);

            } catch (IOException e) {
                // Any I/O failure, including the rejected name above, posts 300, which closes the
                // dialog and shows a toast.
                e.printStackTrace();
                mHandler.sendEmptyMessage(300);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void initDialog() {
        // Created once in init and made non-cancelable; checkUpdate repeats these settings before
        // showing it.
        mProgressDialog = new DownLoadProgressDialog(mContext, R.style.dialog);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
    }

    private void updateUnderAndroid7() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // mFile was set by downloadFile before it posted the 200 message that leads here.
        intent.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void updateMoreThan7() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared in the manifest, and the
        // read-permission flag below lets the installer open the content URI.
        Uri apkURI = FileProvider.getUriForFile(mContext, "com.veltarel.tianshuai.fileprovider", mFile);
        intent.setDataAndType(apkURI, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
