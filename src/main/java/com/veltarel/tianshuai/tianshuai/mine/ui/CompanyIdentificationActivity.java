/*
 * Collects a company name, contact name, phone number and three certificate images, then submits
 * them through CompanyIdentificationPresenter and stores the returned status. Each of the three
 * image tiles first records which preview view and which slot of mImgSelected it fills, then
 * passes a storage permission check before a single-select gallery opens. The picked photo is
 * compressed, and the output path is shown in that preview and saved in that slot. Submit checks
 * the text fields in order and requires all three slots to be filled. It then sends the files in
 * slot order, and the activity, as the view interface, handles progress and the response.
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
import com.veltarel.tianshuai.tianshuai.mine.presenter.CompanyIdentificationPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.CompanyIdentificationViewImpl;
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

public class CompanyIdentificationActivity extends BaseActivity implements CompanyIdentificationViewImpl {
    private static final String TAG = "PersonalIdentificationA";
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results with any
     * other request code are ignored there.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 100;
    /**
     * These fields are bound by ButterKnife in init() and set back to null when onDestroy unbinds.
     */
    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.toolbar_btn_publish)
    TextView mToolbarBtnPublish;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_user_tel)
    EditText mEtUserTel;
    @BindView(R.id.rl_id_card_front)
    RelativeLayout mRlIdCardFront;
    @BindView(R.id.rl_id_card_back)
    RelativeLayout mRlIdCardBack;
    @BindView(R.id.rl_business_license)
    RelativeLayout mRlBusinessLicense;
    @BindView(R.id.iv_id_card_front)
    ImageView mIvIdCardFront;
    @BindView(R.id.iv_id_card_back)
    ImageView mIvIdCarBack;
    @BindView(R.id.iv_business_license)
    ImageView mIvBusinessLicense;

    private CompanyIdentificationPresenter mPresenter;
    private Unbinder mUnbinder;
    private Context mContext;
    /**
     * Rebuilt on every valid submit, holding the files in the same order as mImgSelected.
     */
    private List<File> mImages;
    /**
     * One path per required image: index 0 is the ID card front, 1 the back, 2 the business
     * license. An empty string means not chosen yet, and submit refuses until all three are
     * non-empty. The stored paths are the compressed output files, not the originals.
     */
    private String[] mImgSelected = new String[]{"", "", ""};
    /**
     * Preview view for the next compressed image, set by the tapped tile before the permission
     * check and read later in the compression callback.
     */
    private ImageView mIvSelected;
    /**
     * Path of the last picked photo, used as the compression source.
     */
    private String mPhotoPath;
    /**
     * Slot of mImgSelected that the next successful compression writes to; the tile handlers set
     * it to 0, 1 or 2.
     */
    private int mPicIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_identification;
    }

    @Override
    protected void init() {
        // Binding must come first, because initToolbar and initListener use the bound views; the
        // Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        initToolbar();
        initPresenter();
        initListener();
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarTvTitle.setText("企业认证");
        mToolbarBtnPublish.setVisibility(View.VISIBLE);
        mToolbarBtnPublish.setText("提交");
    }

    private void initPresenter() {
        mPresenter = new CompanyIdentificationPresenter(this);
    }

    private void initListener() {
        mToolbarBtnPublish.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String name = mEtUserName.getText().toString();
                String phoneNumber = mEtUserTel.getText().toString();
                String companyName = mEtCompanyName.getText().toString();

                // Fields are checked in the order company, name, phone, and only the first missing
                // one is reported. For example, with company and name both empty, only the company
                // prompt shows. Whitespace-only input passes, because isEmpty only tests length.
                if (TextUtils.isEmpty(companyName)) {
                    Toast.makeText(mContext, "请输入企业名称", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(name)) {
                    Toast.makeText(mContext, "请输入您的真实姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(mContext, "请输入您的电话号码", Toast.LENGTH_SHORT).show();
                } else {
                    //检查图片是否均选择
                    for (String mPath : mImgSelected) {
                        if (TextUtils.isEmpty(mPath)) {
                            Toast.makeText(mContext, "请选择证件图片", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            LogUtils.i(mPath, TAG);
                        }
                    }
                    //添加图片到集合
                    mImages = new ArrayList<>();
                    for (String mPath : mImgSelected) {
                        File img = new File(mPath);
                        mImages.add(img);
                    }
                    //提交数据
                    mPresenter.getSubmitIdentificationResult(
                            UserInfoBean.getUid(mContext), name, companyName, phoneNumber, mImages);
                }
            }
        });
        mRlIdCardFront.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Both the preview and the slot index must be set before checking permission,
                // since the image callback reads them after the gallery returns.
                mIvSelected = mIvIdCardFront;
                mPicIndex = 0;
                checkSelfPermission();
            }
        });
        mRlIdCardBack.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                mIvSelected = mIvIdCarBack;
                mPicIndex = 1;
                checkSelfPermission();
            }
        });
        mRlBusinessLicense.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                mIvSelected = mIvBusinessLicense;
                mPicIndex = 2;
                checkSelfPermission();
            }
        });
        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without keeping anything; entered text and chosen images are discarded.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears every bound view field.
        mUnbinder.unbind();
    }

    /**
     * 动态权限获取相关方法
     */
    private void checkSelfPermission() {
        //检查是否已经授权存储权限
        int writer = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(writer != PackageManager.PERMISSION_GRANTED) {
            //没有授权这个权限，进到这
            LogUtils.i("需要授权", TAG);
            boolean b = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // True only after an earlier refusal; the request is then made again. A permanent
            // denial returns false and reaches the request, which the system denies, and the
            // user is then pointed to system settings.
            if (b) {
                //用户曾经拒绝过此权限请求
                LogUtils.i("拒绝过了", TAG);
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            } else {
                //第一次去请求授权，在此
                LogUtils.i("进行授权", TAG);
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            }
        } else {
            //已经有权限了，直接调用相应方法
            LogUtils.i("不需要授权", TAG);
            selectImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // An empty grantResults, as when the request is interrupted, is handled the same as a
            // denial.
            case REQUEST_STORAGE_PERMISSION:
                //如果用户同意授权，则会进入此，否则就是拒绝了授权
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    //如果用户同意了权限
                    LogUtils.i("同意授权", TAG);
                    selectImage();
                } else {
                    //如果用户拒绝了权限
                    LogUtils.i("拒绝授权",TAG);
                    // A plain denial shows nothing; the settings hint appears only when no
                    // rationale would be shown.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * 从本地相册获取图片
     */
    private void selectImage() {

        // Empty list given as pathList, so the gallery opens with nothing preselected.
        List<String> path = new ArrayList<String>();

        final IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtils.i("----------------- 选图开始 -----------------", TAG);
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // With multiSelect off, only the first returned path is used.
                mPhotoPath = photoList.get(0);
                LogUtils.i(photoList.toString(), TAG);

                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                // Compresses with default options and reports through the callback. mIvSelected
                // and mPicIndex are read when the callback runs, not when the photo was picked.
                Tiny.getInstance().source(mPhotoPath).asFile().withOptions(options).compress(
                        new FileCallback() {
                            @Override
                            public void callback(boolean isSuccess, String outfile) {
                                if (isSuccess) {
                                    RequestOptions myOptions = new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .centerCrop();
                                    // Uses the application context, so the load is tied to the
                                    // application lifecycle rather than to this activity.
                                    Glide.with(mContext.getApplicationContext())
                                            .load(outfile)
                                            .apply(myOptions)
                                            .into(mIvSelected);
                                    // Only written on success; after a failed compression the slot
                                    // keeps its earlier value, so an image picked before for that
                                    // tile stays valid.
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

        // Single pick, no cropping, camera shown; the provider authority lets the gallery build
        // file URIs for camera shots under filePath.
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .provider("com.veltarel.tianshuai.fileprovider")   // provider
                .pathList(path)                         // 记录已选的图片
                .multiSelect(false)                      // 是否多选
                .crop(false)                             // 是否裁剪
                .isShowCamera(true)                     // 是否显示相机
                .filePath("/TianShuai/Pictures")          // 图片存放路径
                .build();

        // Opens the picker; its results come back only through iHandlerCallBack.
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
            // The body is read once as a string; an IOException is only printed, which leaves the
            // screen open with no message.
            String result = bean.string();
            Gson gson = new Gson();
            SubmitIdentificationResultBean resultBean = gson.fromJson(result, SubmitIdentificationResultBean.class);
            LogUtils.i(result, TAG);
            // Only code 200 counts as success; any other code shows a retry toast and keeps the
            // inputs so the user can submit again.
            if (resultBean.getCode() == 200) {
                //保存当前认证状态
                String status = String.valueOf(resultBean.getData().getNumber().getStatus());
                SPUtils.put(mContext, "identification_status", status);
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
        // Every failure shows the same network message, and the inputs stay so the user can retry.
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
