/*
 * Shows the installed version and, on demand, asks the server for version info. If the server's
 * version code is higher, it offers a foreground download with a progress dialog or a background
 * download handed to UpdateAppService. The foreground path runs downloadFile on a new thread,
 * which writes the APK to external storage and posts messages to mHandler. The handler runs on the
 * UI thread: it updates the dialog for code 100, launches the installer for 200 and reports
 * failure for 300. mAppName is set by the check and mFile by the download, so a check must finish
 * before any download starts.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.VersionInfoBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.service.UpdateAppService;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.CheckVersionDialog;
import com.veltarel.tianshuai.tianshuai.widget.DownLoadProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.MessageFormat;

public class AboutAppActivity extends BaseActivity {

    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_rv_back)
    RelativeLayout toolbarRvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.tv_check_version)
    TextView tvCheckVersion;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    /**
     * Both are read from the package manager in initData. If the lookup fails, versionCodeNow
     * stays 0, and any server code above 0 counts as newer.
     */
    private String versionNameNow;
    private int versionCodeNow;
    private DownLoadProgressDialog mProgressDialog;
    /**
     * Set from the response's content length on the download thread; it is the denominator for the
     * percentage in mHandler.
     */
    private int mFileLength;
    /**
     * APK file name taken from the version check; it is appended both to the download URL and to
     * the local folder path.
     */
    private String mAppName;
    /**
     * Destination of the foreground download; the installer intents read it once message 200
     * arrives.
     */
    private File mFile;
    /**
     * Created with no Looper argument while the activity is built on the main thread, so
     * handleMessage runs there and may touch the dialog; the download thread only posts messages
     * to it.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Progress: msg.obj holds the total bytes written so far. For example, 512000 of
                // 1024000 bytes gives 50.0, formatted as 50.00; the pattern has no integer digit,
                // so 0.5 becomes .50.
                case 100:
                    int length = (int) msg.obj;
                    mProgressDialog.setProgress(length);
                    float percent = (float) length / (float) mFileLength * 100;
                    DecimalFormat format = new DecimalFormat(".00");
                    String percentStr = format.format(percent);
                    mProgressDialog.setPercent("下载进度" + percentStr + "%");
                    break;
                // Download finished: on Android 7.0 (N) and later the installer needs a content
                // URI, while older versions take a file URI.
                case 200:
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        updateMoreThan7();
                    } else {
                        updateUnderAndroid7();
                    }
                    break;
                // Sent by downloadFile when an IOException interrupts the download.
                case 300:
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(AboutAppActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which does nothing
            // because Handler is not subclassed here.
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void init() {
        // initDialog can run last because mProgressDialog is first used only after the user taps
        // the check button.
        initToolbar();
        initListener();
        initData();
        initDialog();
    }


    private void initData() {
        // If the hard-coded package name is not found, the fields keep null and 0, and
        // MessageFormat renders the null name as the text null.
        try {
            versionNameNow = mContext.getPackageManager().getPackageInfo(
                    "com.veltarel.tianshuai.tianshuai", 0).versionName;
            versionCodeNow = mContext.getPackageManager().getPackageInfo(
                    "com.veltarel.tianshuai.tianshuai", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        tvCurrentVersion.setText(MessageFormat.format("当前版本V{0}", versionNameNow));

    }

    private void initToolbar() {
        toolbarTvTitle.setText("关于天率校园");
        toolbarIvBack.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        toolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvCheckVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNewVersion();
            }
        });
    }

    /**
     * Fetches version info on the io scheduler and delivers it on the main thread, because
     * onCheckResult builds and shows dialogs. onError and onComplete are empty, so an error leaves
     * the screen unchanged.
     */
    private void checkNewVersion() {
        DisposableObserver<VersionInfoBean> observer = new DisposableObserver<VersionInfoBean>() {
            @Override
            public void onNext(@NonNull VersionInfoBean versionInfoBean) {
                onCheckResult(versionInfoBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getVersionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Parses the server's version code from a string and compares it with the installed one. Only
     * a strictly higher code opens the update dialog; otherwise a toast is shown. For example,
     * installed 5 with server "6" shows the dialog, but "5" does not. mAppName is stored before
     * the comparison, so it changes even when no update is offered.
     */
    private void onCheckResult(VersionInfoBean versionInfoBean) {
        VersionInfoBean.DataBean.NumberBean info = versionInfoBean.getData().getNumber();
        String newVersionName = info.getVersionname();
        String content = info.getDescription();
        mAppName = info.getApk();
        if (Integer.parseInt(info.getVersioncode()) > versionCodeNow) {
            CheckVersionDialog dialog = new CheckVersionDialog(mContext, R.style.dialog, new CheckVersionDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm, int id) {
                    if (confirm) {
                        switch (id) {
                            // Foreground update: the dialog is made non-cancelable while the
                            // download runs. The download runs on a new thread because it does
                            // blocking HttpURLConnection I/O.
                            case R.id.btn_update_now:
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
                            // Background update: the service receives the APK name and full URL as
                            // the app_name and url extras, and this screen tracks no progress.
                            case R.id.btn_update_background:
                                Toast.makeText(AboutAppActivity.this,
                                        "已转到后台下载最新版APK", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mContext, UpdateAppService.class);
                                intent.putExtra("app_name", mAppName);
                                intent.putExtra("url", "http://www.campus-app.example/downloadapp/" + mAppName);
                                mContext.startService(intent);
                                break;
                        }
                    }
                    // Runs for every choice, including when confirm is false, so the dialog always
                    // closes.
                    dialog.dismiss();
                }
            }).setContent(content).setVersionName("V" + newVersionName);
            dialog.show();
        } else {
            mToast.showToast(mContext, "没有检测到新版本");
        }
    }

    /**
     * Runs on a worker thread and talks to the UI only through mHandler messages. The stream is
     * read in chunks of up to 1024 bytes, and a message with the running byte total is posted
     * after every chunk, so a 1 MiB file posts at least 1024 progress messages.
     */
    private void downloadFile() {
        try {
            URL url = new URL("http://www.campus-app.example/downloadapp/" + mAppName);
            LogUtils.i("http://www.campus-app.example/downloadapp/" + mAppName, "apkURL");
            try {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                InputStream inputStream = conn.getInputStream();
                // Both the dialog's maximum and the percentage rest on this header value.
                mFileLength = conn.getContentLength();
                mProgressDialog.setMax(mFileLength);
                // The folder is created if missing, and a failed mkdirs is only logged. In that
                // case opening the output stream below throws an IOException, which leads to
                // message 300.
                String rootPath = Environment.getExternalStorageDirectory() + "/TianShuai/天率校园/";
                File dir = new File(rootPath);
                if (!dir.exists()) {
                    if (dir.mkdirs()) {
                        LogUtils.i("创建路径 “/TianShuai/天率校园/” 成功", "make dir");
                    } else {
                        LogUtils.e("创建路径 “/TianShuai/天率校园/” 失败", "make dir");
                    }
                }
                String fielPath = rootPath + mAppName;
                mFile = new File(fielPath);
                // An existing file with the same name is truncated and overwritten.
                FileOutputStream fileOutputStream = new FileOutputStream(mFile);
                byte[] buf = new byte[1024];
                int progress = 0;
                int len = 0;
                while (true) {
                    len = inputStream.read(buf);
                    // read returns -1 only at end of stream; a return of 0 keeps looping.
                    if (len == -1) {
                        break;
                    }
                    fileOutputStream.write(buf, 0, len);
                    progress += len;
                    Message msg1 = new Message();
                    msg1.what = 100;
                    msg1.obj = progress;
                    mHandler.sendMessage(msg1);
                }

                inputStream.close();
                fileOutputStream.close();
                fileOutputStream.flush();
                // Message 200 is sent only after the streams are closed, so the installer reads
                // the complete file.
                Message msg1 = new Message();
                msg1.what = 200;
                mHandler.sendMessage(msg1);

            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(300);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable from the start; the update branch sets the same flags again before showing
     * it.
     */
    private void initDialog() {
        mProgressDialog = new DownLoadProgressDialog(mContext, R.style.dialog);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
    }


    /**
     * Used below Android 7.0, where a file URI can be handed to the package installer directly.
     */
    private void updateUnderAndroid7() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Wraps mFile in a content URI from the FileProvider with this authority, which must match a
     * provider registered by the app, and grants the installer read access to it.
     */
    private void updateMoreThan7() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkURI = FileProvider.getUriForFile(mContext, "com.veltarel.tianshuai.fileprovider", mFile);
        intent.setDataAndType(apkURI, "application/vnd.android.package-archive");
        // setFlags replaces any earlier flags, so the read grant must be added after it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
