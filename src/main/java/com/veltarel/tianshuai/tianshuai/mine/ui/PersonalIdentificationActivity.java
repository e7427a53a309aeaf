/*
 * Runs the identity-verification screen, where the user types a name and phone number, picks one
 * photo each for the ID card front, the ID card back and the student card, and submits all of it
 * to a presenter. Tapping a card area records which slot and preview it targets, checks the
 * storage permission, and then opens a gallery picker. The picked photo is compressed, shown in
 * the preview and stored in its slot. The submit button checks the name and all three slots, then
 * sends them as three files in slot order. The presenter reports back through the progress and
 * result callbacks, and a success stores the returned status and closes the screen.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.SubmitIdentificationResultBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.presenter.PersonalIdentificationPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.PersonalIdentificationViewImpl;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.GlideImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tianshuai.gallerypic.config.GalleryConfig;
import com.tianshuai.gallerypic.config.GalleryPick;
import com.tianshuai.gallerypic.inter.IHandlerCallBack;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 功能描述：个人认证
 */

public class PersonalIdentificationActivity extends BaseActivity implements PersonalIdentificationViewImpl {

    private static final String TAG = "PersonalIdentificationA";
    /**
     * Sent with the storage permission request and matched again in onRequestPermissionsResult, so
     * the result is handled only for this request.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 100;
    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.toolbar_btn_publish)
    TextView mToolbarBtnPublish;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_user_tel)
    EditText mEtUserTel;
    @BindView(R.id.rl_id_card_front)
    RelativeLayout mRlIdCardFront;
    @BindView(R.id.iv_id_card_front)
    ImageView mIvIdCardFront;
    @BindView(R.id.iv_id_card_back)
    ImageView mIvIdCarBack;
    @BindView(R.id.iv_student_card)
    ImageView mIvStudentCard;
    @BindView(R.id.rl_id_card_back)
    RelativeLayout mRlIdCardBack;
    @BindView(R.id.rl_student_card)
    RelativeLayout mRlStudentCard;

    private Unbinder mUnbinder;
    private PersonalIdentificationPresenter mPresenter;
    private Context mContext;
    /**
     * Preview that the next compressed photo is loaded into. Each card click handler sets it
     * together with mPicIndex.
     */
    private ImageView mIvSelected;
    /**
     * Rebuilt on every accepted submit, so it always holds exactly three files in slot order:
     * front, back, student card.
     */
    private List<File> mImages;

    /**
     * Path of the photo as picked, before compression. Only the compressed output path is kept in
     * mImgSelected.
     */
    private String mPhotoPath;

    /**
     * One slot per card: front 0, back 1, student card 2. Submit needs every slot non-empty, and
     * each slot becomes one uploaded file.
     */
    private String[] mImgSelected = {"", "", ""};
    /**
     * Slot in mImgSelected (0 to 2) that the next compressed photo fills. It is read when the
     * compression callback runs, so it holds the card tapped most recently at that moment.
     */
    private int mPicIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_identification;
    }

    @Override
    protected void init() {
        // Binding must run first, because initToolbar and initListener use the bound view fields.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        // 初始化 Toolbar
        initToolbar();
        // 初始化 Presenter
        initPresenter();
        // 初始化监听
        initListener();
    }

    private void initToolbar() {
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarTvTitle.setText("个人认证");
        mToolbarBtnPublish.setVisibility(View.VISIBLE);
        mToolbarBtnPublish.setText("提交");
    }

    private void initPresenter() {
        mPresenter = new PersonalIdentificationPresenter(this);
    }

    private void initListener() {

        mToolbarBtnPublish.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Only the name is checked for emptiness. The phone text is passed on as typed,
                // even if it is empty.
                String userName = mEtUserName.getText().toString();
                String tel = mEtUserTel.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(mContext, "请输入您的真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stops at the first empty slot. For example, with front and back picked but no
                // student card, the loop reaches index 2 and shows the prompt without submitting.
                for (String path : mImgSelected) {
                    if (TextUtils.isEmpty(path)) {
                        Toast.makeText(mContext, "请选择证件图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LogUtils.i(path, TAG);
                }

                // 拼接参数
                mImages = new ArrayList<>();
                for (String path: mImgSelected) {
                    File file = new File(path);
                    mImages.add(file);
                }

                // Submits the user id, name, phone and the three files, and the presenter drives
                // showProgress, hideProgress and the result callbacks.
                mPresenter.getSubmitIdentificationResult(UserInfoBean.getUid(mContext), userName, tel, mImages);
            }
        });

        mRlIdCardFront.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Slot 0 and the front preview. The other two handlers set slots 1 and 2 the same
                // way.
                mIvSelected = mIvIdCardFront;
                mPicIndex = 0;
                // 权限申请
                checkSelfPermission();
            }
        });

        mRlIdCardBack.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mIvSelected = mIvIdCarBack;
                mPicIndex = 1;
                checkSelfPermission();
            }
        });

        mRlStudentCard.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mIvSelected = mIvStudentCard;
                mPicIndex = 2;
                checkSelfPermission();
            }
        });

        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is torn down, and it can run only once
        // per binding.
        mUnbinder.unbind();
    }

    /**
     * 检查权限
     */
    private void checkSelfPermission() {

        // Photos are picked only after storage write access is granted, either right away here or
        // later in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                 != PackageManager.PERMISSION_GRANTED) {
            // 需要授权
            LogUtils.i("需要授权", TAG);
            // The rationale flag is true once the user has denied the permission before. In that
            // case the request is made again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 拒绝过了
                LogUtils.i("拒绝过了", TAG);
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_PERMISSION);
            } else {
                // 进行授权
                LogUtils.i("进行授权", TAG);
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_PERMISSION);
            }
        } else {
            // 不需要授权
            LogUtils.i("不需要授权", TAG);
            // Already granted, so the picker opens at once with no permission dialog.
            selectImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == REQUEST_STORAGE_PERMISSION) {

            // The results array can be empty when the permission dialog is interrupted, so the
            // length is checked before index 0 is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission is granted
                LogUtils.i("同意授权", TAG);
                selectImage();
            } else {
                LogUtils.i("拒绝授权", TAG);
                // After a denial, a false rationale flag means the system will not show the dialog
                // again, so the user is pointed to the app settings instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Opens a single-select gallery picker with a camera option and no cropping. The callback
     * compresses the chosen photo and fills the slot chosen by the last card click.
     */
    private void selectImage() {
        // 图片的路径
        List<String> path = new ArrayList<>();
        // 回调，可以做 Loading...
        IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtils.i("----------------- 选图开始 -----------------", TAG);
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // With multiSelect off, the list holds the single picked photo at index 0.
                mPhotoPath = photoList.get(0);
                LogUtils.i(photoList.toString(), TAG);

                Tiny.FileCompressOptions tinyOptions = new Tiny.FileCompressOptions();
                // Compresses with default options, and the result arrives asynchronously in the
                // callback below.
                Tiny.getInstance().source(mPhotoPath).asFile().withOptions(tinyOptions)
                        .compress(new FileCallback() {

                            @Override
                            public void callback(boolean isSuccess, String outfile) {
                                if (isSuccess) {
                                    RequestOptions options = new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .centerCrop();
                                    // Loads through the application context, so the request is not
                                    // tied to this activity's lifecycle.
                                    Glide.with(mContext.getApplicationContext())
                                            .load(outfile)
                                            .apply(options)
                                            .into(mIvSelected);
                                    // The slot gets the compressed file's path, not mPhotoPath, so
                                    // the submitted file is the compressed one.
                                    mImgSelected[mPicIndex] = outfile;
                                } else {
                                    // When compression fails, the slot and its preview keep their
                                    // earlier values.
                                    Toast.makeText(mContext, "图片过大", Toast.LENGTH_SHORT).show();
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
        // 配置
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())        // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)         // 监听接口
                .provider("com.veltarel.tianshuai.fileprovider") // provider
                .pathList(path)                             // 记录已选的图片
                .multiSelect(false)                         // 是否多选
                .crop(false)                                 // 是否裁剪
                .isShowCamera(true)                         // 是否显示相机
                .filePath("/TianShuai/Pictures")          // 图片存放路径
                .build();
        // 开启
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    @Override
    public void showProgress() {
        // The boolean argument is passed through to CustomProgressDialog unchanged.
        CustomProgressDialog.showLoading(mContext, "正在提交，请稍后...", true);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(ResponseBody bean) {

        try {
            // The body is read into a string here, and that reading is the source of the
            // IOException caught below.
            String result = bean.string();
            Gson gson = new Gson();
            SubmitIdentificationResultBean resultBean = gson.fromJson(result, SubmitIdentificationResultBean.class);
            LogUtils.i(result, TAG);
            // Only code 200 counts as success, and any other code keeps the screen open for a
            // retry.
            if (resultBean.getCode() == 200) {
                // The status number is stored as text, so a status of 1 is saved as "1" under
                // "identification_status".
                String status = String.valueOf(resultBean.getData().getNumber().getStatus());
                SPUtils.put(mContext, "identification_status", status);
                Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(mContext, "上传失败，请重新提交", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            // A body read failure is only printed, so the user sees no toast and the screen stays
            // open.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {

        // Any transport failure reported by the presenter ends here with a generic network
        // message, and the selected photos stay in place for another attempt.
        LogUtils.e(throwable.toString(), TAG);
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
