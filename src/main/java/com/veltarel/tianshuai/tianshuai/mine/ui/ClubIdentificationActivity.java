/*
 * Runs the club verification screen, which collects a club name, a real name, a phone number and
 * three certificate images, then submits them through ClubIdentificationPresenter. Tapping one of
 * the three image areas records which ImageView and slot index to fill and checks storage
 * permission. With permission granted, it opens a single-choice gallery picker. The picked image
 * is compressed, shown in the recorded ImageView and its compressed path stored in mImgSelected at
 * the recorded index. Submitting validates the three text fields and all three slots, turns the
 * paths into files for the presenter, and handles the presenter's progress, success and failure
 * callbacks. A response code of 200 saves the returned status in SPUtils and closes the screen.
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
import com.veltarel.tianshuai.tianshuai.mine.presenter.ClubIdentificationPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.ClubIdentificationViewImpl;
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
 *
 * @文件名: ClubIdentificationActivity  <br/>
 * @描述:【社团认证界面】 <br/>
 */
public class ClubIdentificationActivity extends BaseActivity implements ClubIdentificationViewImpl {


    /**
     * Passed as the second argument to every LogUtils call in this class.
     */
    private static final String  TAG                             = "PersonalIdentificationA";
    @BindView(R.id.toolbar_iv_back)
    ImageView                    mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView                     mToolbarTvTitle;
    @BindView(R.id.toolbar_btn_publish)
    TextView                     mToolbarBtnPublish;
    @BindView(R.id.et_club_name)
    EditText                     mEtClubName;
    @BindView(R.id.et_user_name)
    EditText                     mEtUserName;
    @BindView(R.id.et_user_tel)
    EditText                     mEtUserTel;
    @BindView(R.id.rl_id_card_front)
    RelativeLayout               mRlIdCardFront;
    @BindView(R.id.rl_id_card_back)
    RelativeLayout               mRlIdCardBack;
    @BindView(R.id.rl_student_card)
    RelativeLayout               mRlStudentCard;
    @BindView(R.id.iv_id_card_front)
    ImageView                    mIvIdCardFront;
    @BindView(R.id.iv_id_card_back)
    ImageView                    mIvIdCarBack;
    @BindView(R.id.iv_student_card)
    ImageView                    mIvStudentCard;
    private Unbinder             mUnbinder;
    /**
     * Compressed image paths by slot: 0 is the ID card front, 1 the back, 2 the student card. An
     * empty string means that slot has not been filled yet, and submission stops while any slot is
     * still empty.
     */
    private String[]             mImgSelected                    = {"", "", ""};
    private static final int     REQUEST_STORAGE_PERMISSION = 100;
    private Context              mContext;
    /**
     * Set by a slot tap before the permission check and read only in the compression callback,
     * which uses whatever view is held here when compression finishes.
     */
    private ImageView            mIvSelected;
    /**
     * Index into mImgSelected paired with mIvSelected; it is always 0, 1 or 2 because only the
     * three slot listeners assign it.
     */
    private int                  mPicIndex;
    private String               mPhotoPath;
    private ClubIdentificationPresenter mPresenter;
    /**
     * Rebuilt on every accepted submit, so it always holds exactly three files in slot order.
     */
    private List<File>           mImages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club_identification;
    }

    @Override
    protected void init() {
        // Binding has to happen before initToolbar and initListener, which both use the bound
        // views; the Unbinder is kept so onDestroy can release them.
        mUnbinder = ButterKnife.bind(this);
        mContext = ClubIdentificationActivity.this;
        initToolbar();
        // The presenter is given this activity, which implements ClubIdentificationViewImpl, as
        // its view.
        initPresenter();
        initListener();

    }

    /**
     *
     * @方法名: initToolbar <br/>
     * @描述: 初始化导航栏 <br/>
     */
    private void initToolbar() {
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarTvTitle.setText("社团认证");
        mToolbarBtnPublish.setVisibility(View.VISIBLE);
        mToolbarBtnPublish.setText("提交");
    }

    private void initPresenter() {
        mPresenter = new ClubIdentificationPresenter(this);
    }

    /**
     *
     * @方法名: initListener <br/>
     * @描述: 初始化监听器 <br/>
     */
    private void initListener() {
        // BGAOnNoDoubleClickListener ignores rapid repeat taps, which keeps a quick double press
        // from sending two submissions.
        mToolbarBtnPublish.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {


                String name = mEtUserName.getText().toString();
                String tel = mEtUserTel.getText().toString();
                String clubName = mEtClubName.getText().toString();
                // The checks run in the order club name, real name, phone, then images, and the
                // first failure shows its toast and returns. Only emptiness is tested, so a field
                // holding just spaces passes.
                if (TextUtils.isEmpty(clubName)) {
                    Toast.makeText(mContext, "请输入社团名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(mContext, "请输入您的真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tel)) {
                    Toast.makeText(mContext, "请输入您的电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Returns at the first empty slot. For example, with front and back chosen but no
                // student card, indexes 0 and 1 are logged and index 2 shows the toast, so no
                // request is sent.
                for (int i = 0; i < mImgSelected.length; i++) {
                    String path = mImgSelected[i];
                    if (TextUtils.isEmpty(path)) {
                        Toast.makeText(mContext, "请选择证件图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LogUtils.i(path,TAG);
                }

                // Files are built in slot order 0, 1, 2, so the presenter receives front, back and
                // student card in that order.
                mImages = new ArrayList<>();
                for (String path : mImgSelected) {
                    File imageFile = new File(path);
                    mImages.add(imageFile);
                }
                // Arguments go in the order uid, real name, club name, phone, images.
                mPresenter.getSubmitIdentificationResult(UserInfoBean.getUid(mContext), name, clubName, tel, mImages);
            }
        });

        mRlIdCardFront.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Each of the three slot listeners sets the target view and index first, because
                // the asynchronous picker and compression callbacks read these fields later.
                mIvSelected = mIvIdCardFront;
                mPicIndex = 0;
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
                // Closes the screen without saving any entered data.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls all bound view fields, so no code may touch them after this point.
        mUnbinder.unbind();
    }


    /**
     * 动态申请运行时权限
     */
    private void checkSelfPermission() {
        // 检测是否有 WRITE_EXTERNAL_STORAGE 权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission
                .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When permission is missing, both branches make the same request with code 100, and
            // the answer arrives in onRequestPermissionsResult. When permission is already
            // granted, the gallery opens at once.
            LogUtils.i("需要授权", TAG);
            // If the user has already refused once, the request is made again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtils.i("拒绝过了", TAG);
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            } else {
                LogUtils.i("进行授权", TAG);
                // 申请权限
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            }
        } else {
            LogUtils.i("不需要授权", TAG);
            // 已有权限，直接选择图片
            selectImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        // Only code 100 is handled. Element 0 is checked because exactly one permission was
        // requested, and an empty result array is treated as a denial.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i("同意授权", TAG);
                selectImage();
            } else {
                LogUtils.i("拒绝授权", TAG);
                // After a denial, a false rationale result means the system will no longer show
                // the prompt, so the toast directs the user to the app settings instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
                        .permission.WRITE_EXTERNAL_STORAGE)) {
                    // 提示用户如何手动开启权限
                    Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 选择图片
     */
    private void selectImage() {


        // An empty list, so the picker opens with nothing preselected.
        List<String> path = new ArrayList<>();
        IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtils.i("----------------- 选图开始 -----------------", TAG);
            }

            @Override
            public void onSuccess(List<String> photoList) {

                // multiSelect is false, so only the first returned path is used.
                mPhotoPath = photoList.get(0);
                LogUtils.i(photoList.toString(), TAG);
                // Compression uses the default FileCompressOptions.
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                /*
                 * 传递文件路径给图片处理工具
                 * 如果返回的boolean值为false 压缩失败
                 * 如果返回true 压缩成功并且返回其压缩之后的路径
                 */
                Tiny.getInstance().source(mPhotoPath).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile) {
                        // On failure, the toast says the image is too large and the slot keeps its
                        // previous path, which may still be empty.
                        if (isSuccess) {
                            RequestOptions glideOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .centerCrop();
                            // The application context is passed to Glide so the load is not tied
                            // to this activity instance.
                            Glide.with(mContext.getApplicationContext())
                                    .load(outfile)
                                    .apply(glideOptions)
                                    .into(mIvSelected);

                            // The compressed output path is stored, not the original picked path,
                            // so the compressed file is what gets uploaded.
                            mImgSelected[mPicIndex] = outfile;
                        } else {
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
        // Single selection with no cropping and a camera entry. The provider authority is used for
        // sharing camera captures, and filePath sets where captured photos are stored.
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())// ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .provider("com.veltarel.tianshuai.fileprovider")   // provider
                .pathList(path)                         // 记录已选的图片
                .multiSelect(false)                     // 是否多选
                .crop(false)                             // 是否裁剪
                .isShowCamera(true)                     // 是否显示相机
                .filePath("/TianShuai/Pictures")          // 图片存放路径
                .build();
        // Launches the picker, and all of its results come back through iHandlerCallBack.
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext, "正在提交，请稍后...", true);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(ResponseBody bean) {
        try {
            // The response body can be read only once. An IOException here is only printed, so no
            // toast appears and the screen stays open.
            String result = bean.string();
            Gson gson = new Gson();
            SubmitIdentificationResultBean resultBean = gson.fromJson(result, SubmitIdentificationResultBean.class);
            LogUtils.i(result,TAG);
            // On 200, data.number.status is saved as a string under "identification_status" before
            // the screen finishes. Any other code leaves the screen open with its inputs, so the
            // user can submit again.
            if (resultBean.getCode() == 200) {
                String status = String.valueOf(resultBean.getData().getNumber().getStatus());
                SPUtils.put(mContext, "identification_status",status);
                Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(mContext, "上传失败，请重新提交", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // Any request failure shows the same generic network toast, and the entered data is kept.
        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
    }
}
