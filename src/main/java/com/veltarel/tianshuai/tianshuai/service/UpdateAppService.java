/*
 * Foreground service that downloads an APK from a URL given in the start intent, shows progress in
 * a notification and then opens the system installer. onStartCommand stores the name and URL,
 * makes sure the download folder exists and calls createNotification, which starts a worker thread
 * and puts the service in the foreground. The worker streams the file to disk and reports each
 * stage through mHandler, whose callback runs on the main thread. That callback updates the
 * notification and, once the download completes, picks the install path by Android version. mUrl,
 * mAppName, mApkFile and mFileLength are written on one thread and read on the other.
 */
package com.veltarel.tianshuai.tianshuai.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 开启线程下载新版本apk并安装的服务
 * 每次下载前先创建存放apk的文件夹
 */
public class UpdateAppService extends Service {

    public static final String DOWNLOAD_THREAD_NAME = "Download_Thread";//下载开启的线程名

    private static final int UPDATE_WAITING = 0;//准备下载
    private static final int UPDATE_PROGRESS = 1;//下载中
    private static final int DOWNLOAD_COMPLETE = 2;//下载完成
    private static final int DOWNLOAD_FAILED = 3;//下载失败
    /**
     * The foreground notification and every progress update share this id, so each one replaces
     * the last.
     */
    private static final int ID = 12570;
    private NotificationManager mNotificationManager;//顶部通知工具
    private Notification.Builder mBuilder;//弹出的通知
    private String mUrl;//apk url
    private String mAppName;//新版本app名字
    /**
     * Set true before each worker starts and false once the download ends in success or failure;
     * the worker downloads only while it is true.
     */
    private boolean mIsStart;//是否下载
    private File mApkFile;//安装包的文件
    /**
     * Content length reported by the server, or -1 when unknown. It is the divisor for every
     * progress calculation.
     */
    private int mFileLength;//apk文件大小

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent skips all work, so no download starts.
        if(intent != null){
            mAppName = intent.getStringExtra("app_name");
            mUrl = intent.getStringExtra("url");
            File file = new File(Environment.getExternalStorageDirectory() +
                    "/TianShuai/天率校园/");
            if (!file.exists()) {
                if(file.mkdirs()){
                    LogUtils.i("创建路径 “/TianShuai/天率校园/” 成功", "make dir");
                }else {
                    LogUtils.e("创建路径 “/TianShuai/天率校园/” 失败", "make dir");
                }
            }
            // Each start that carries an intent launches a new download thread and overwrites the
            // shared name and URL.
            createNotification();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 显示notification
     */
    @SuppressLint("NewApi")
    public void createNotification() {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new Notification.Builder(this);
        mBuilder.setContentTitle("正在下载安装包...")
                .setContentText("下载更新中").setSmallIcon(R.drawable.logo_180);
        mIsStart = true;
        // The thread starts before startForeground, but its messages are queued to the main thread
        // and handled only after this method returns. The foreground notification therefore
        // already exists when the first update arrives.
        DownloadRunnable runnable = new DownloadRunnable();
        Thread thread = new Thread(runnable, DOWNLOAD_THREAD_NAME);
        thread.start();
        startForeground(ID, mBuilder.build());
    }

    /**
     * 下载apk
     */
    private void downloadFile() {
        URL apkURL = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        // Sent before connecting, so the notification shows a waiting state while the connection
        // opens.
        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_WAITING));//等待
        try {
            apkURL = new URL(mUrl);
            LogUtils.i("http://www.campus-app.example/downloadapp/" + mAppName, "apkURL");
            HttpURLConnection conn = (HttpURLConnection) apkURL.openConnection();
            conn.connect();
            inputStream = conn.getInputStream();
            mFileLength = conn.getContentLength();
            //建立目录
            String path = Environment.getExternalStorageDirectory() +
                    "/TianShuai/天率校园/";
            // The folder is checked again here because it may have been removed since
            // onStartCommand.
            File file = new File(path);
            if (!file.exists()) {
                if(file.mkdirs()){
                    LogUtils.i("创建路径 “/TianShuai/天率校园/” 成功", "make dir");
                }else {
                    LogUtils.e("创建路径 “/TianShuai/天率校园/” 失败", "make dir");
                }
            }
            path += mAppName;
            mApkFile = new File(path);
            // Comparing canonical paths keeps the file inside the download folder. A name such as
            // "../x.apk" resolves outside it and throws, which is reported as a failed download.
            if (!mApkFile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid apk file name: " + mAppName);
            }
            outputStream = new FileOutputStream(mApkFile);
            // Number of progress messages sent so far, used to throttle the updates.
            int count = 0;//钳制进度更新位数
            long currentSize = 0;//当前已下载文件大小
            byte buffer[] = new byte[2048];
            int readSize = 0;
            // Each 2048-byte read is written and flushed. A progress message is sent on the first
            // read, and after that only while the downloaded per-mille minus one exceeds count.
            // For a 10,000,000-byte file each read adds about 0.2 per mille, so about one message
            // goes out per per-mille step. For a 100,000-byte file each read adds about 20, so
            // every read sends one. With a length of -1 the ratio is negative, so only the first
            // message is sent.
            while ((readSize = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readSize);
                currentSize = currentSize + readSize;
                outputStream.flush();
                //防止更新时进度回跳
                if(count==0||(int) (currentSize * 1000 / mFileLength) - 1 > count){
                    count++;
                    // currentSize is boxed into a Long as the message object, and handleMessage
                    // unboxes it.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(UPDATE_PROGRESS,currentSize),0);
                }
            }
            // Reached only when the stream ends without an exception.
            mHandler.sendMessage(mHandler.obtainMessage(DOWNLOAD_COMPLETE));//下载完成
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // Any I/O error, including a failed path check, becomes DOWNLOAD_FAILED, and both
            // streams are still closed in finally.
            mHandler.sendMessage(mHandler.obtainMessage(DOWNLOAD_FAILED));//下载失败
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 安卓7以下
     */
    private void updateUnderAndroid7() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 安卓7以上
     */
    private void updateMoreThan7() {
        //7.0使用content uri
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkURI = FileProvider.getUriForFile(this, "com.veltarel.tianshuai.fileprovider", mApkFile);
        intent.setDataAndType(apkURI, "application/vnd.android.package-archive");

        // setFlags replaces all existing flags, so the read-permission flag is added after it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    private class DownloadRunnable implements Runnable {

        @Override
        public void run() {
            if (mIsStart) {
                downloadFile();
            }
        }
    }

    /**
     * Created while the service is constructed on the main thread, so every callback runs there
     * and can update the notification builder.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @SuppressLint("NewApi")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS://更新进度
                    long currentSize = (Long) msg.obj;
                    // For example, 51,200 of 102,400 bytes gives 50, shown as "50%".
                    double result = (double) currentSize / mFileLength * 100;
                    mBuilder.setProgress(100, (int) result, false).setContentText((int) result + "%");
                    // 发出通知
                    mNotificationManager.notify(ID, mBuilder.build());
                    break;
                case DOWNLOAD_FAILED://下载失败
                    mBuilder.setContentText("Download failed").setProgress(0, 0, false);
                    mNotificationManager.notify(ID, mBuilder.build());
                    // Both success and failure post a final text and then cancel the notification
                    // at once, leaving the foreground state with it removed.
                    mNotificationManager.cancel(ID);
                    stopForeground(true);
                    mIsStart = false;
                    break;
                case UPDATE_WAITING://等待
                    mBuilder.setContentText("waiting...").setProgress(0, 0, false);
                    mNotificationManager.notify(ID, mBuilder.build());
                    break;
                case DOWNLOAD_COMPLETE://下载完成
                    mBuilder.setContentText("Download complete").setProgress(0, 0, false);
                    mNotificationManager.notify(ID, mBuilder.build());
                    mNotificationManager.cancel(ID);
                    stopForeground(true);
                    //安装
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        updateMoreThan7();
                    }else{
                        updateUnderAndroid7();
                    }
                    mIsStart = false;
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too, and that method does
            // nothing here.
            return false;
        }
    });
}
