/*
 * A feedback screen where the user writes a message, picks a feedback type and may attach one
 * picture before submitting. Picking a picture first passes a storage permission check, then opens
 * the GalleryPick gallery, compresses the chosen file with Tiny and shows the compressed copy with
 * Glide. The compressed path in mOutFilePath is the state shared by three places: the compression
 * callback sets it, the delete button clears it, and the submit button reads it. Submit validates
 * the text and then calls one of two presenter methods, depending on whether a picture is
 * attached. The presenter reports back through the view methods at the end of the class.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.FeedBackBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.presenter.FeedBackPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.FeedBackViewImpl;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.GlideImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tianshuai.gallerypic.config.GalleryConfig;
import com.tianshuai.gallerypic.config.GalleryPick;
import com.tianshuai.gallerypic.inter.IHandlerCallBack;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 反馈界面
 */
public class FeedBackActivity extends BaseActivity implements FeedBackViewImpl {

    @BindView(R.id.iv_feedback_pic)
    ImageView mIvFeedbackPic;
    @BindView(R.id.toolbar_navigation)
    ImageView mToolbarNavigation;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.ll_submit_feedback)
    LinearLayout mBtnSubmitFeedback;
    @BindView(R.id.rg_feedback_type)
    RadioGroup mRgFeedbackType;
    @BindView(R.id.edit_feedback_content)
    EditText mEditFeedbackContent;
    @BindView(R.id.edit_text_length)
    TextView mEditTextLength;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;

    /**
     * Kept from the bind call so onDestroy can clear the view fields.
     */
    private Unbinder mUnbinder;
    private Context mContext;
    /**
     * The path the gallery returned, used only as the compression source; the compressed copy is
     * what gets uploaded.
     */
    private String mPhotoPath;
    private FeedBackPresenter mPresenter;
    /**
     * Empty or null means no picture is attached. It is set only after a successful compression
     * and reset to empty by the delete button.
     */
    private String mOutFilePath;
    private static final String TAG = "FeedBackActivity";
    /**
     * Passed with the permission request and matched again in onRequestPermissionsResult.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void init() {
        // Binding must run before initListener, because every listener is attached to a bound view
        // field that is null until then.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;

        initListener();
        initPresenter();
    }

    private void initListener() {

        //用户点击删除按钮
        mBtnDelete.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no picture attached, a click does nothing. Otherwise it restores the camera
                // placeholder and the blue background that a successful compression replaced with
                // transparent.
                if (!TextUtils.isEmpty(mOutFilePath)){
                    mOutFilePath = "";
                    mIvFeedbackPic.setImageResource(R.mipmap.icon_camera_solid);
                    mIvFeedbackPic.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gallery_blue));
                    mBtnDelete.setVisibility(View.GONE);
                }
            }
        });

        //监听输入框
        /**
         * 字数不少于10且未达到180时显示正常颜色，否则显示红色
         */
        mEditFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Examples: 5 characters shows "5/180" in red, 50 shows "50/180" in dark gray, and
                // exactly 180 shows red again; only 10 to 179 gets the normal color.
                int textLength = editable.length();
                //不论是否合格，输入字数显示
                mEditTextLength.setText(MessageFormat.format("{0}/180", textLength));
                if (textLength == 180) {
                    mEditTextLength.setTextColor(ContextCompat.getColor(mContext, R.color.textColorRed));
                } else if (textLength >= 10) {
                    mEditTextLength.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGrayDark));
                } else {
                    mEditTextLength.setTextColor(ContextCompat.getColor(mContext, R.color.textColorRed));
                }
            }
        });

        //点击返回
        mToolbarNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击提交
        mBtnSubmitFeedback.setOnClickListener(new BGAOnNoDoubleClickListener() {
            private String mContent;

            @Override
            public void onNoDoubleClick(View v) {
                // The user id and nickname are read from stored user info on every click, so they
                // reflect the current login at submit time.
                String id = UserInfoBean.getUid(mContext);
                String name = UserInfoBean.getNickName(mContext);
                // The type sent to the server is the label text of the checked radio button, not
                // its id.
                int typeId = mRgFeedbackType.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(typeId);
                String type = radioButton.getText().toString();
                mContent = mEditFeedbackContent.getText().toString();

                // An empty text gets its own message first. Anything from 1 to 9 characters fails
                // the same 10-character minimum that the counter marks in red, so 9 characters is
                // rejected and 10 passes.
                if (TextUtils.isEmpty(mContent)) {
                    Toast.makeText(mContext, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else if (mContent.length()<10){
                    Toast.makeText(mContext,"请至少输入10个字",Toast.LENGTH_SHORT).show();
                } else {
                    // An attached picture selects the upload variant; the File is built from the
                    // compressed copy, not the original selection.
                    if (!TextUtils.isEmpty(mOutFilePath)){
                        mPresenter.getFeedBackResult(id,mContent,name,type,new File(mOutFilePath));
                    }else {
                        mPresenter.getFeedBackWithoutPicResult(id,mContent,name,type);
                    }
                }
            }
        });

        //用户点击选择图片
        mIvFeedbackPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The gallery is never opened directly; it goes through the permission check so it
                // can read and write storage.
                checkSelfPermission();
            }
        });
    }

    //检测权限
    private void checkSelfPermission(){
        // Only when storage permission is already granted does the gallery open at once. Otherwise
        // a request is made and the flow continues in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)!=
                PackageManager.PERMISSION_GRANTED){                                             //权限未获得
            LogUtils.i("需要授权",TAG);
            // After an earlier denial the request is made again.
            if (ActivityCompat.shouldShowRequestPermissionRationale
                    (FeedBackActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){  //之前拒绝过
                LogUtils.i("拒绝过了",TAG);
                ActivityCompat.requestPermissions(FeedBackActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_STORAGE_PERMISSION);
            }else {
                LogUtils.i("进行授权",TAG);
                // Both branches make the identical request and differ only in what they log.
                ActivityCompat.requestPermissions(FeedBackActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_STORAGE_PERMISSION);//进行授权
            }
        }else {                                                                         //权限已获得
            LogUtils.i("不需要授权",TAG);
            selectImage();
        }
    }

    //接受权限申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request code is handled; any other code falls through with no effect.
        switch (requestCode){
            case REQUEST_STORAGE_PERMISSION:
                //如果请求被取消，那么结果数组是空的
                if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    LogUtils.i("同意授权",TAG);
                    selectImage();
                }else {
                    LogUtils.i("拒绝授权",TAG);
                    // After a denial, a false rationale result means the user asked not to be
                    // asked again, so no dialog will appear and the toast sends them to the system
                    // settings instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale
                            (FeedBackActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        Toast.makeText(mContext,"请在 设置-应用管理 中开启此应用的储存授权。",Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }

    //选择图片
    private void selectImage() {
        // An empty list is passed as the already-selected paths, so the gallery opens with nothing
        // preselected each time.
        List<String> path = new ArrayList<>();
        IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtils.i("----------------- 选图开始 -----------------",TAG);
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // photoList里面是选择好的图片地址
                mPhotoPath = photoList.get(0);
                LogUtils.i(photoList.toString(),TAG);
                //开始压缩
                final Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                // Compression finishes asynchronously, so the callback can arrive after the screen
                // has gone away.
                Tiny.getInstance().source(mPhotoPath).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile) {
                        // The bound views are null once the screen has been destroyed.
                        if (mIvFeedbackPic == null) {
                            return;
                        }
                        // On failure mOutFilePath is left as it was, so a previously attached
                        // picture stays attached.
                        if (isSuccess){

                            //使用Glide显示图片
                            RequestOptions options = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)   //磁盘缓存所有版本的图片
                                    .centerCrop();                              //按比例缩放图片,直到图片的小边填充满view
                            // Glide loads with the application context rather than the activity.
                            Glide.with(mContext.getApplicationContext())
                                    .load(outfile)
                                    .apply(options)
                                    .into(mIvFeedbackPic);

                            // The transparent background removes the blue placeholder color behind
                            // the photo; the delete button restores it.
                            mIvFeedbackPic.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));

                            mOutFilePath = outfile;
                            mBtnDelete.setVisibility(View.VISIBLE);

                            //测试压缩后效果
                            File file = new File(outfile);
                            // The compressed size is only logged and does not affect the flow.
                            long length = file.length();
                            LogUtils.i("File length : "+length,TAG);

                        }else {
                            Toast.makeText(mContext,"图片过大",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                LogUtils.i("用户已取消",TAG);
            }

            @Override
            public void onFinish() {
                LogUtils.i("----------------- 选图结束 -----------------",TAG);
            }

            @Override
            public void onError() {
                LogUtils.e("----------------- 选图异常 -----------------",TAG);
            }
        };

        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .provider("com.veltarel.tianshuai.fileprovider")   // provider
                .pathList(path)                         // 记录已选的图片
                .multiSelect(false)                     // 不多选
                .crop(false)                            // 不开启裁剪
                .isShowCamera(true)                     // 显示相机按钮
                .filePath("/TianShuai/Pictures")          // 图片存放路径
                .build();

        // The gallery opens on top of this activity and reports back only through
        // iHandlerCallBack.
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    private void initPresenter(){
        // The presenter gets this activity as its view and calls the progress and result methods
        // below.
        mPresenter = new FeedBackPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets every bound view field to null, so an asynchronous callback arriving
        // after destroy (presenter results) would hit null views; compression checks for this.
        mUnbinder.unbind();
    }

    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext,"正在上传，请稍后...",false);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(FeedBackBean bean) {
        // Code 200 confirms success and closes the screen. Any other code keeps the screen open
        // with the user's input so they can resubmit; transport errors arrive in onRequestFailed
        // instead.
        if (bean.getCode() == 200 ){
            Toast.makeText(mContext,"提交成功，感谢您的反馈！",Toast.LENGTH_LONG).show();
            LogUtils.e(bean.getData().getNumber(),TAG);
            finish();
        }else {
            LogUtils.e(bean.getData().toString(),TAG);
            Toast.makeText(mContext,"抱歉，提交失败！",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        Toast.makeText(mContext,"网络异常",Toast.LENGTH_LONG).show();
    }
}
