/*
 * Builds and submits a video submission for review: a cover image, a video link, a title, a
 * category and a description. init creates the shared InterestVideoPublishBean and the category
 * adapter, wires the listeners, then asks InterestPublishPresenter for categories; the presenter
 * answers through onRequestSuccess, onRequestFailed, submitVideoSuccess and submitVideoError. The
 * cover path runs checkSelfPermission, then selectImage, GalleryPick cropping, Tiny compression,
 * and finally stores the file in the bean. The category dialog and onRequestSuccess both write the
 * chosen id into the same bean that publishVideo validates. The help fragment's user-visible hint
 * doubles as its shown flag, and is read by back handling and hideSelectFragment.
 */
package com.veltarel.tianshuai.tianshuai.interest;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.InterestCategoriesDialogAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestCategoriesBean;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestVideoPublishBean;
import com.veltarel.tianshuai.tianshuai.interest.presenter.InterestPublishPresenter;
import com.veltarel.tianshuai.tianshuai.interest.view.InterestPublishViewImpl;
import com.veltarel.tianshuai.tianshuai.util.InterestVideoCheckUtil;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.GlideImageLoader;
import com.veltarel.tianshuai.tianshuai.widget.RoundAngleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tianshuai.gallerypic.config.GalleryConfig;
import com.tianshuai.gallerypic.config.GalleryPick;
import com.tianshuai.gallerypic.inter.IHandlerCallBack;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣 - 上传视频
 */
public class InterestPublishActivity extends BaseActivity implements InterestPublishViewImpl {

    private static final String TAG = "InterestPublishActivity";
    /**
     * Used only to hide the soft keyboard before the help fragment covers the form.
     */
    private InputMethodManager imm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest_publish;
    }

    @BindView(R.id.rai_cover)
    RoundAngleImageView mRaiCover;
    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.toolbar_btn_publish)
    TextView mToolbarBtnPublish;
    @BindView(R.id.btn_select_cover)
    Button mBtnSelectCover;
    @BindView(R.id.rl_cover_container)
    RelativeLayout mRlCoverContainer;
    @BindView(R.id.et_video_url)
    EditText mEtVideoUrl;
    @BindView(R.id.et_video_title)
    EditText mEtVideoTitle;
    @BindView(R.id.rl_categories_container)
    RelativeLayout mRlCategoriesContainer;
    @BindView(R.id.et_video_describe)
    EditText mEtVideoDescribe;
    @BindView(R.id.btn_help)
    ImageButton mBtnHelp;

    private InterestPublishPresenter mPresenter;
    /**
     * Holds the uid, the category id (tid) and the compressed cover file; publishVideo reads tid
     * and the cover file from it, not from the views.
     */
    private InterestVideoPublishBean mInterestVideoPublishBean;                 // 视频的所有信息
    /**
     * Counts category-load failures; after the fifth retry also fails the screen gives up and
     * closes.
     */
    private int retryConnect = 0;                               // 连接重试次数
    /**
     * Replaced by a new Dialog on each showCategoriesDialog call; the adapter listener dismisses
     * whichever instance was created last.
     */
    private Dialog mDialog;
    /**
     * One adapter shared by every dialog instance, so the selected category survives between
     * openings.
     */
    private InterestCategoriesDialogAdapter mCategoriesDialogAdapter;
    private String mUid;
    private static final int REQUEST_STORAGE_PERMISSION = 100;// 获取手机存储权限请求码
    /**
     * Created lazily on the first help click, then shown and hidden rather than re-added.
     */
    private VideoPublishHelperFragment mHelpFragment;

    @Override
    protected void init() {
        // The bean, uid and adapter are created before initListener, which registers a listener on
        // the adapter, and before initPresenter, whose category callback fills them.
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInterestVideoPublishBean = new InterestVideoPublishBean();
        mUid = UserInfoBean.getUid(mContext);
        mInterestVideoPublishBean.setUid(mUid);
        mCategoriesDialogAdapter = new InterestCategoriesDialogAdapter(mContext);

        initToolbar();
        initListener();
        initPresenter();        // 联网获取分类信息
    }

    private void initToolbar() {
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarBtnPublish.setVisibility(View.VISIBLE);
        mToolbarBtnPublish.setText("发布");
        mToolbarTvTitle.setText("上传视频");
    }

    private void initListener() {
        mBtnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getCurrentFocus();
                // 隐藏软键盘
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The first click adds the fragment with its class name as tag; later clicks only
                // show the instance already added.
                if (mHelpFragment == null) {
                    mHelpFragment = VideoPublishHelperFragment.newInstance();
                    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out).add(R.id.fragment_container, mHelpFragment, mHelpFragment.getClass().getName()).commit();
                } else {
                    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out).show(mHelpFragment).commit();
                    // Back and the guide hide it only while the hint is set (cleared on hide).
                    mHelpFragment.setUserVisibleHint(true);
                }
            }
        });

        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The no-double-click listener drops rapid repeat taps, so one tap starts at most one
        // publishVideo call.
        mToolbarBtnPublish.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                publishVideo();
            }
        });

        mBtnSelectCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSelfPermission();
            }
        });

        mRlCategoriesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoriesDialog();         // 显示分类选择弹窗
            }
        });

        // Expects the adapter to already hold a selected bean, which onRequestSuccess sets before
        // the list is shown.
        mCategoriesDialogAdapter.setListener(new InterestCategoriesDialogAdapter.OnInterestCategoriesDialogItemClickListener() {
            @Override
            public void onItemClickListener(InterestCategoriesBean.DataBean.NumberBean type, int position, int oldPosition) {
                // Tapping the item that is already selected only closes the dialog and leaves the
                // category unchanged.
                if (position == oldPosition) {
                    mDialog.dismiss();
                } else {
                    // The old bean is cleared and the new one set, so exactly one item carries the
                    // selected flag when the grid redraws.
                    mCategoriesDialogAdapter.getNumberBean().setSelected(false);
                    mCategoriesDialogAdapter.setNumberBean(type);
                    mCategoriesDialogAdapter.setOldPosition(position);
                    type.setSelected(true);
                    mCategoriesDialogAdapter.notifyDataSetChanged();
                    mDialog.dismiss();
                    mTvCategory.setText(type.getName());
                    mInterestVideoPublishBean.setTid(type.getId());
                }
            }
        });
    }

    /**
     * 提交视频审核
     *
     */
    private void publishVideo() {
        // Checks run in a fixed order: cover, link, title, category, description. The first
        // missing one shows its toast and stops; the request goes out only when all five are
        // present. Text fields are trimmed, so input made only of spaces counts as empty.
        File file = mInterestVideoPublishBean.getCoverFile();
        if (file == null) {
            Toast.makeText(this, "请选择视频封面", Toast.LENGTH_SHORT).show();
        } else {
            String videoUrl = mEtVideoUrl.getText().toString().trim();
            if (TextUtils.isEmpty(videoUrl)) {
                Toast.makeText(this, "请输入视频链接", Toast.LENGTH_SHORT).show();
            } else {
                // The iframe code is only logged; the raw trimmed URL is what gets submitted.
                LogUtils.i(InterestVideoCheckUtil.iframeCode(videoUrl), TAG);
                String mVideoTitle = mEtVideoTitle.getText().toString().trim();
                if (TextUtils.isEmpty(mVideoTitle)) {
                    Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
                } else {
                    String mVideoCategory = mInterestVideoPublishBean.getTid();
                    if (TextUtils.isEmpty(mVideoCategory)) {
                        Toast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
                    } else {
                        String mVideoDescribe = mEtVideoDescribe.getText().toString().trim();
                        if (TextUtils.isEmpty(mVideoDescribe)) {
                            Toast.makeText(this, "请描述一下你的视频", Toast.LENGTH_SHORT).show();
                        } else {
                            // The result arrives through submitVideoSuccess or submitVideoError.
                            mPresenter.submitVideo(mUid, mVideoCategory, mVideoTitle, mVideoDescribe, videoUrl, file);
                        }
                    }
                }
            }
        }
    }

    private void initPresenter() {
        mPresenter = new InterestPublishPresenter(this);
        // Starts the first category load; failures loop back here through onRequestFailed.
        mPresenter.getCategories();
    }

    /**
     * 申请手机存储权限
     */
    private void checkSelfPermission() {
        // Storage permission is needed before the gallery can be opened; when it is already
        // granted the picker opens right away, otherwise the answer comes back in
        // onRequestPermissionsResult.
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            LogUtils.i("需要授权", TAG);
            // When the user has refused before, the request is made again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtils.i("拒绝过了", TAG);
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            } else {
                LogUtils.i("进行授权", TAG);
                // 未经用户允许，请求授权
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            }
        } else {
            LogUtils.i("不需要授权", TAG);
            // 具有权限
            selectImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // An empty grantResults array (an interrupted request) is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i("同意授权", TAG);
                // 获取到权限，作相应处理
                selectImage();
            } else {
                LogUtils.i("拒绝授权", TAG);
                // After a denial, a false rationale flag means the system will not ask again, so
                // the user is pointed to the settings screen instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 选择视频封面
     */
    private void selectImage() {
        // 单选强制裁剪
        List<String> mPathList = new ArrayList<>();
        // Only onSuccess changes any state; the other callbacks just log.
        IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtils.i("----------------- 选图开始 -----------------", TAG);
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Multi-select is off in the config, so the first path is the only one.
                String photoPath = photoList.get(0);
                LogUtils.i(photoList.toString(), TAG);
                // The cropped image is compressed again before upload; a failed compression leaves
                // any earlier cover in place.
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.quality = 76;
                options.isKeepSampling = true;
                options.size = 100f;

                // Compression runs asynchronously, so the cover may still be unset if publish is
                // tapped before this callback fires.
                Tiny.getInstance().source(photoPath).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile) {
                        // outfile 为压缩后的文件路径
                        if (isSuccess) {
                            File file = new File(outfile);
                            // Storing the file here is what satisfies publishVideo's first check.
                            mInterestVideoPublishBean.setCoverFile(file);
                            // 800×450 keeps the 16:9 ratio of the 1600×900 crop, at half the size,
                            // for the preview.
                            RequestOptions options = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .skipMemoryCache(false)
                                    .centerCrop()
                                    .override(800, 450);
                            Glide
                                    .with(mContext)
                                    .load(file)
                                    .apply(options)
                                    .into(mRaiCover);
                            mBtnSelectCover.setText("更换封面");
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

        //设置GalleryConfig对象
        GalleryConfig config = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())// ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)// 监听接口（必填）
                .provider("com.veltarel.tianshuai.fileprovider")// provider(必填)
                .pathList(mPathList)// 记录已选的图片
                .multiSelect(false)// 是否多选
                .crop(true, 16, 9, 1600, 900)// 快捷开启裁剪功能，仅当单选 或直接开启相机时有效
                .isShowCamera(true)                 // 是否开启相机
                .filePath("/TianShuai/Pictures") // 图片存放路径
                .build();

        // An empty mPathList means no images are preselected when the picker opens.
        GalleryPick.getInstance().setGalleryConfig(config).open(this);
    }

    /**
     * 显示分类选择对话框
     */
    private void showCategoriesDialog() {
        // A fresh dialog is built on every tap; the shared adapter keeps the current selection.
        mDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_interest_select_catgory, null);
        RecyclerView rvCategories = (RecyclerView) contentView.findViewById(R.id.rv_categories);

        // Four categories per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);

        rvCategories.setLayoutManager(gridLayoutManager);
        rvCategories.setAdapter(mCategoriesDialogAdapter);

        // setContentView gives the inflated view layout params (it was inflated without a parent),
        // so they can be read and widened below.
        mDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Forcing the width to the screen width makes the bottom sheet span edge to edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);
    }


    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext, "请稍后，正在努力加载...", true);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    /**
     * 获取类目列表成功
     *
     * @param bean 类目对象
     */
    @Override
    public void onRequestSuccess(InterestCategoriesBean bean) {
        // Removes categories whose status is "2", then defaults the selection to the first one
        // left.
        List<InterestCategoriesBean.DataBean.NumberBean> datas = bean.getData().getNumber();
        // 遍历删除 status 为 "2" 的元素
        int size = datas.size();
        // Decrementing i after a removal re-checks the element that shifted into slot i. For
        // example, statuses [1,2,2,3]: slot 1 is removed, i returns to 1 and removes the next "2",
        // then reaches "3", leaving [1,3].
        for (int i = 0; i < size; i++) {
            if ("2".equals(datas.get(i).getStatus())) {
                datas.remove(i);
                i--;
                size = datas.size();
            }
        }
        // The first remaining category becomes the default, so tid is set even if the user never
        // opens the dialog.
        InterestCategoriesBean.DataBean.NumberBean numberBean = datas.get(0);
        numberBean.setSelected(true);        // 默认选择第一项
        String mVideoCategory = numberBean.getName();
        String tid = numberBean.getId();
        mTvCategory.setText(mVideoCategory);
        mInterestVideoPublishBean.setTid(tid);
        mCategoriesDialogAdapter.setNumberBean(numberBean);
        mCategoriesDialogAdapter.updateData(datas);
    }

    /**
     * 获取类目列表失败
     *
     * @param e 失败原因
     */
    @Override
    public void onRequestFailed(Throwable e) {
        LogUtils.e(e.getMessage(), InterestPublishActivity.class.getName());
        // retryConnect 0 through 4 each trigger one more request, so there are at most six calls
        // in total before the toast and finish.
        if (retryConnect < 5) {
            retryConnect++;
            mPresenter.getCategories();
        } else {
            Toast.makeText(this, "获取分类失败", Toast.LENGTH_SHORT).show();
            retryConnect = 0;
            finish();
        }
    }

    /**
     * 提交视频审核成功
     *
     * @param bean 状态码
     */
    @Override
    public void submitVideoSuccess(CodeBean bean) {
        // Any code other than 200 shows a failure toast and the screen stays open.
        if (bean.getCode() == 200) {
            Toast.makeText(this, "提交成功，预计在1-2个工作日内通过审核~", Toast.LENGTH_SHORT).show();
            // 将发布结果和分类名返回给上一页
            Intent data = new Intent();
            data.putExtra("isPublishSuccess", true);
            data.putExtra("tagName", mTvCategory.getText().toString());
            // The result code 0 equals Activity.RESULT_CANCELED, so the outcome travels in the
            // isPublishSuccess extra, together with the category name shown.
            setResult(0, data);
            finish();
        } else {
            Toast.makeText(this, "抱歉，上传失败~", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 提交视频审核失败
     *
     * @param e 失败原因
     */
    @Override
    public void submitVideoError(Throwable e) {
        // The form stays filled in, so the user can tap publish again.
        LogUtils.e(e.getMessage(), TAG);
        Toast.makeText(this, "抱歉，上传失败~", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // A true hint means the help fragment is on screen; back then hides it instead of leaving
        // the activity.
        boolean shouldDismiss = false;
        if (mHelpFragment != null) {
            shouldDismiss = mHelpFragment.getUserVisibleHint();
        }
        if (shouldDismiss) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).hide(mHelpFragment).commit();
            mHelpFragment.setUserVisibleHint(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Precondition: the help fragment must already exist, because mHelpFragment is read without a
     * null check. It does nothing when the fragment is already hidden.
     */
    public void hideSelectFragment() {
        boolean shouldDismiss = mHelpFragment.getUserVisibleHint();
        if (shouldDismiss) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).hide(mHelpFragment).commit();
            mHelpFragment.setUserVisibleHint(false);
        }
    }
}
