/*
 * Screen for composing a post made of text plus up to nine images, then sending it to the server
 * in two chained requests. Text edits and image picks switch the publish button between gray and
 * blue backgrounds and update a character counter. The adapter's list of local file paths is the
 * shared state: the picker callbacks add or replace paths, drag reorders them, and the upload
 * reads them in order. On publish, the trimmed, URL-encoded text is posted first. The id from that
 * response is then sent with a multipart upload of every listed image, after which
 * MainActivity.isPublished is set and the screen closes.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPublishBean;
import com.veltarel.tianshuai.tianshuai.itemtouch.DefaultItemTouchHelper;
import com.veltarel.tianshuai.tianshuai.itemtouch.DefaultItemTouchHelperCallback;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.ImgUtils;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.GlideImageLoader;
import com.tianshuai.gallerypic.config.GalleryConfig;
import com.tianshuai.gallerypic.config.GalleryPick;
import com.tianshuai.gallerypic.inter.IHandlerCallBack;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * @Description: 圈子--- 发布文本 图片 动态
 */

public class DynamicPublishActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "DynamicPublishActivity";
    /**
     * Request code passed with the storage permission request in checkSelfPermission.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 100;
    @BindView(R.id.toolbar_iv_back)
    ImageView titleBack;
    @BindView(R.id.toolbar_tv_title)
    TextView titleText;
    @BindView(R.id.toolbar_center_title)
    TextView centerTitle;
    @BindView(R.id.toolbar_iv_publish)
    ImageView ivTitlePublish;
    @BindView(R.id.toolbar_btn_publish)
    TextView btnTitlePublish;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_dynamic_publish)   // 活动内容
    EditText dynamicContent;
    @BindView(R.id.text_num) // 字数限制
    TextView textNum;
    @BindView(R.id.rv_images_list)
    RecyclerView mList;

    /**
     * Read once in init and sent with the post text as its third request parameter.
     */
    private String mRegistrationId;
    /**
     * Read from shared preferences under "uid" and null if nothing is stored there; it is sent in
     * both the text request and the image upload.
     */
    private String mUserId;

    /**
     * Its getList() is the ordered list of image paths, and the upload sends those paths in that
     * same order.
     */
    private DynamicPublishImageAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_publish;
    }

    @Override
    protected void init() {

        // initRecyclerView must run before initListener, because it creates mAdapter and
        // initListener registers a listener on it.
        initToolbar();
        initRecyclerView();
        initListener();

        mUserId = SPUtils.getString(this, "uid", null);
        // This stores the registration id that JPush assigned to this device.
        mRegistrationId = JPushInterface.getRegistrationID(this);
    }

    /**
     * The text button starts gray because nothing has been entered yet.
     */
    private void initToolbar() {
        titleText.setVisibility(View.GONE);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("编辑内容");
        ivTitlePublish.setVisibility(View.GONE);
        btnTitlePublish.setVisibility(View.VISIBLE);
        btnTitlePublish.setBackgroundResource(R.drawable.publish_gray);
        titleBack.setVisibility(View.VISIBLE);
    }

    /**
     * Each cell gets 10 px on every side, so two neighbouring cells sit 20 px apart in the
     * four-column grid. With nested scrolling off, the grid moves with its scrolling parent.
     */
    private void initRecyclerView() {
        mAdapter = new DynamicPublishImageAdapter(mContext);
        mList.setAdapter(mAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,4);
        mList.setNestedScrollingEnabled(false);
        mList.setLayoutManager(gridLayoutManager);
        mList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(10,10,10,10);
            }
        });
        mList.setItemAnimator(new DefaultItemAnimator());// 添加动画效果
        // Dragging reorders the adapter list, which also changes the order in which images are
        // uploaded.
        DefaultItemTouchHelper defaultItemTouchHelper = new DefaultItemTouchHelper(mOnItemTouchCallbackListener);
        defaultItemTouchHelper.attachToRecyclerView(mList);
        defaultItemTouchHelper.setDragEnable(true); // 开启拖动
        defaultItemTouchHelper.setSwipeEnable(false); //关闭删除--由自定义删除按钮实现
    }

    private void initListener() {
        // 待发布的图集 --- 单个点击事件
        mAdapter.setOnItemClickListener(new DynamicPublishImageAdapter.OnItemClickListener() {
            @Override
            public void onImageClickListener(View view, int position) {
                // i is the image count. While i is below 9, position i is the cell just past the
                // last image. With 3 images at positions 0–2, tapping 3 opens the picker and
                // tapping 1 replaces image 1. At 9 images every tap replaces.
                int i = mAdapter.getList().size();
                if (i < 9 ) {
                    if (position == i) { // 点击最后一个---- 添加图片
                        // select photo
                        checkSelfPermission();
                    }else {
                        // 更改 pictures
                        updateImage(position);
                    }
                }else {
                    // 更改 pictures
                    updateImage(position);
                }
            }

            @Override
            public void onImageDeleteClickListener(View view, int position) {
                // The button goes back to gray only when the last image is removed and the text is
                // empty. Otherwise its color is left as it was.
                mAdapter.removeData(position);
                int size = mAdapter.getList().size();
                LogUtils.i(mAdapter.getList().toString(), TAG);
                if (size == 0) {
                    //判断是否输入内容
                    if (TextUtils.isEmpty(dynamicContent.getText())) { // text为空
                        //设置发表按钮背景为灰色
                        btnTitlePublish.setBackgroundResource(R.drawable.publish_gray);
                    }
                }
            }
        }); // end  OnItemClickListener

        titleBack.setOnClickListener(this);
        btnTitlePublish.setOnClickListener(this);
        // Only afterTextChanged does any work.
        dynamicContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The counter shows the length in chars, e.g. "12/300". The color here follows only
            // the text, so clearing the text turns the button gray even while images remain.
            // onClick still checks both before publishing.
            @Override
            public void afterTextChanged(Editable s) {
                //显示已输入字数
                textNum.setText(MessageFormat.format("{0}/300", s.length()));
                if (s.length() > 0) {  // text不为空
                    //切换发表的按钮为蓝色
                    btnTitlePublish.setBackgroundResource(R.drawable.publish_blue);
                }else {
                    //设置发表按钮背景为灰色
                    btnTitlePublish.setBackgroundResource(R.drawable.publish_gray);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_iv_back:
                finish();
                break;
            // Publishing needs non-blank text or at least one image. Text made only of spaces with
            // no images gets the toast.
            case R.id.toolbar_btn_publish:
                //text 为空 且 图集为空 ---发表按钮不可点击
                if (TextUtils.isEmpty(dynamicContent.getText().toString().trim())
                        && mAdapter.getList().size() == 0) {
                    Toast.makeText(this, "请添加想发布的内容哦！", Toast.LENGTH_SHORT).show();
                }else {
                    // 数据初始化
                    CustomProgressDialog.showLoading(mContext, "正在提交，请稍后...", true);
                    String content = dynamicContent.getText().toString().trim();
                    try {
                        // 编码
                        String encode = URLEncoder.encode(content, "UTF-8");
                        // 提交动态
                        dynamicPublish(mUserId, encode, mRegistrationId);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 检查权限
     */
    private void checkSelfPermission() {
        // Only an already-granted permission opens the gallery here. Both request branches ask for
        // the same permission and differ only in what they log.
        if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            LogUtils.i("需要授权", TAG);
            // If the user has refused before, the request is made again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtils.i("拒绝过了", TAG);
                ActivityCompat.requestPermissions(this,
                        new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        REQUEST_STORAGE_PERMISSION);
            } else {
                // No explanation needed, we can request the permission.
                LogUtils.i("进行授权", TAG);

                ActivityCompat.requestPermissions(this,
                        new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        REQUEST_STORAGE_PERMISSION);
            }
        }else{
            LogUtils.i("不需要授权", TAG);
            selectImage();
        }
    }

    /**
     * Moves and swipes from the touch helper are applied to the adapter list. Moves swap two
     * entries in place.
     */
    private DefaultItemTouchHelperCallback.OnItemTouchCallbackListener mOnItemTouchCallbackListener = new DefaultItemTouchHelperCallback.OnItemTouchCallbackListener() {
        @Override
        public void onSwiped(int adapterPosition) {
            if (mAdapter != null) {
                mAdapter.removeData(adapterPosition);

            }
        }

        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            if (mAdapter != null) {
                // 更新UI
                mAdapter.swapMoved(srcPosition, targetPosition);
            }
            return false;
        }
    };

    /**
     * 选择图片
     */
    private void updateImage(final int index) {

        List<String> path = new ArrayList<>();
        IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtils.i("----------------- 选图开始 -----------------", TAG);
            }

            @Override
            public void onSuccess(List<String> photoList) {
                String filesPath = photoList.get(0);
                // 文件压缩策略配置
                Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
                // 图片压缩处理
                Tiny.getInstance().source(filesPath).asFile().withOptions(fileCompressOptions).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile) {
                        // Overwrites the slot that was tapped, only when compression succeeds.
                        if (isSuccess && !TextUtils.isEmpty(outfile)) {
                            mAdapter.updateData(outfile, index);
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                LogUtils.i("用户已取消", TAG);
            }

            @Override
            public void onFinish() {
                LogUtils.i("----------------- 选图结束 -----------------", TAG);
            }

            @Override
            public void onError() {
                LogUtils.e("----------------- 选图异常 -----------------", TAG);
            }
        };

        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())                // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)                 // 监听接口
                .provider("com.veltarel.tianshuai.fileprovider")   // provider 路径
                .pathList(path)                                     // 记录已选的图片
                .multiSelect(false)                                 // 是否多选 默认：false
                .crop(false)                                         // 快捷开启裁剪功能，仅当单选 或直接开启相机时有效
                .isShowCamera(true)                                 // 是否现实相机按钮  默认：true
                .filePath("/TianShuai/Pictures")          // 图片存放路径
                .build();

        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);

    }

    /**
     * 设置显示 显示出来的图片
     */
    private void selectImage() {
        int cha = 9 - mAdapter.getList().size();
        List<String> path = new ArrayList<>();
        IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtils.i("----------------- 选图开始 -----------------", TAG);
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // The button turns blue as soon as the selection returns, before compression
                // finishes.
                btnTitlePublish.setBackgroundResource(R.drawable.publish_blue);
                // 选中图片的本地路径
                final String[] filesPath = photoList.toArray(new String[photoList.size()]);
                // 文件压缩策略配置
                Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
                // 图片批量压缩处理
                Tiny.getInstance().source(filesPath).batchAsFile().withOptions(fileCompressOptions).batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfile) {
                        // If the batch fails, none of the picked images are added.
                        if (!isSuccess || outfile == null) {
                            return;
                        }
                        List<String> outFiles = Arrays.asList(outfile);
                        for (int i = 0; i < outFiles.size(); i++) {
                            // GIFs are added by their original path and other images by their
                            // compressed path. The file type is taken from the original path.
                            String s = filesPath[i]; // 压缩前图片路径
                            String fileType = ImgUtils.getFileType(s);
                            // size is read again on each pass because every add makes the list
                            // longer.
                            int size = mAdapter.getList().size();
                            if ("gif".equals(fileType)) {
                                // 如果是gif的图
                                if (size < 8) {
                                    //  如果数量小于8
                                    mAdapter.addData(size, s);
                                } else {
                                    mAdapter.appendData(s);
                                }
                            }else {
                                // 压缩后图片路径
                                String s1 = outFiles.get(i);
                                if (size < 8) {
                                    //  如果数量小于8
                                    mAdapter.addData(size, s1);
                                } else {
                                    mAdapter.appendData(s1);
                                }
                            }
                        }
                        LogUtils.d(mAdapter.getList().toString(), TAG);
                    }
                });

            }

            @Override
            public void onCancel() {
                LogUtils.i("用户已取消", TAG);
            }

            @Override
            public void onFinish() {
                LogUtils.i("----------------- 选图结束 -----------------", TAG);
            }

            @Override
            public void onError() {
                LogUtils.e("----------------- 选图异常 -----------------", TAG);
            }
        };

        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())                // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)                 // 监听接口
                .provider("com.veltarel.tianshuai.fileprovider")   // provider 路径
                .pathList(path)                                     // 记录已选的图片
                .multiSelect(true, cha)                       // 配置是否多选的同时 配置多选数量
                .crop(false)                                        // 快捷开启裁剪功能，仅当单选 或直接开启相机时有效
                .isShowCamera(true)                                 // 是否现实相机按钮  默认：true
                .filePath("/TianShuai/Pictures")          // 图片存放路径
                .build();

        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    /**
     * Id returned by the text request and passed to the image upload.
     */
    private int mDynamicId;
    /**
     * 发布活动
     */
    private void dynamicPublish(String uid, String content, String registrationId) {
        // 观察者
        DisposableObserver<DynamicPublishBean> observer1 = new DisposableObserver<DynamicPublishBean>() {
            @Override
            public void onNext(@NonNull DynamicPublishBean dynamicPublishBean) {
                // 发布动态id
                mDynamicId = Integer.parseInt(dynamicPublishBean.getData().getId());
                Log.i(TAG, "--------活动ID----2----" + mDynamicId);
                // 发布活动的图片
                dynamicPublishPic(mDynamicId);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure the screen stays open with its text and images, so the user can
                // publish again.
                CustomProgressDialog.stopLoading();
                Toast.makeText(DynamicPublishActivity.this, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        };
        // 发给服务器
        String category = "1"; // 动态类型
        // The network call runs on the io scheduler. Callbacks run on the main thread because they
        // touch views and toasts.
        Observable<DynamicPublishBean> observable = DataManager.getDynamicPublishId(uid, content, registrationId, category)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(observer1);

    }

    /**
     * 上传动态图片
     */
    private void dynamicPublishPic(int id) {
        // 观察者
        DisposableObserver<ResponseBody> observer2 = new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(@NonNull ResponseBody dynamicPublishBean2) {
                try {
                    // Reading the body as a string consumes it. It is used here only for logging.
                    String string = dynamicPublishBean2.string();
                    LogUtils.i(string,TAG);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Success and failure both set the flag on MainActivity and close this screen. The
                // loading dialog is stopped in onComplete or onError.
                MainActivity.isPublished =true;
                DynamicPublishActivity.this.finish();

            }

            @Override
            public void onError(@NonNull Throwable e) {
                CustomProgressDialog.stopLoading();
                Toast.makeText(DynamicPublishActivity.this, "图片上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
                // Failure also closes the screen, so the text post created in step one remains on
                // the server without its images.
                MainActivity.isPublished =true;
                DynamicPublishActivity.this.finish();
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------- 发布动态完成 ----------------------", TAG);
                CustomProgressDialog.stopLoading();
            }
        };
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //添加其它请求参数
        builder.addFormDataPart("d_id", id + "")
                .addFormDataPart("uid", mUserId);
        //发布图片动态
        for (String imagePath : mAdapter.getList()) {//图片数据
            File file = new File(imagePath);
            RequestBody body;
            body = RequestBody.create(MediaType.parse("image/*"), file);

            builder.addFormDataPart("pic[]", file.getName(), body);
        }
        RequestBody requestBody = builder.build();
        Log.i("d_id", String.valueOf(id));
        // 请求接口 将文件上传服务器
        DataManager.getDynamicPublishResult(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer2);
    }

}
