/*
 * Loads the signed-in user's saved profile from SPUtils into the avatar and form fields, lets the
 * user edit it, and sends edits through PersonalInfoPresenter. The presenter reports back through
 * the PersonalInfoViewImpl callbacks: showProgress, hideProgress, onRequestSuccess,
 * onRequestFailed and UpdateAvatar. A sticky isChanged flag is set when the text watchers or the
 * sex picker see a value that differs from what was loaded. That flag decides whether the toolbar
 * close button and Back ask before discarding edits. Changing the avatar runs in order: storage
 * permission check, gallery picker, Tiny compression, upload through the presenter, then a reload
 * of the image view from the compressed file.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.UpdatePersonalInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.presenter.PersonalInfoPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.PersonalInfoViewImpl;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.CustomDialog;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.GlideImageLoader;
import com.bigkoo.pickerview.OptionsPickerView;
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
 * 个人信息修改页
 */

public class PersonalInformationActivity extends BaseActivity implements PersonalInfoViewImpl{


    private static final String TAG = "PersonalInformationActi";
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult; any int works
     * as long as both places use the same one.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 100;

    /**
     * These fields are null until ButterKnife.bind in init, and each declared type must match the
     * view class in the layout, because the binding casts to it.
     */
    @BindView(R.id.et_user_email)
    EditText mEtUserEmail;
    @BindView(R.id.toolbar_navigation)
    ImageView mToolbarNavigation;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_save)
    TextView mToolbarSave;
    @BindView(R.id.civ_user_avatar)
    CircleImageView mCivUserAvatar;
    @BindView(R.id.rl_user_avatar)
    RelativeLayout mRlUserAvatar;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.rl_user_sex)
    RelativeLayout mRlUserSex;
    @BindView(R.id.txt_user_sex)
    TextView mTxtUserSex;
    @BindView(R.id.et_user_tel)
    TextView mEtUserTel;
    @BindView(R.id.txt_user_university)
    EditText mEtUserUniversity;
    @BindView(R.id.txt_user_sign)
    EditText mEtUserSign;

    /**
     * Values read from SPUtils in initUserInfo; they are never updated afterwards, so they stay
     * the baseline the text watchers compare against.
     */
    private String mPhoto;
    private String mName;
    private String mEmail;
    private String mSex;
    private String mPhone;
    private String mUniversity;
    private String mSign;
    /**
     * Once true it is never reset, because every check is guarded by if (!isChanged); typing a
     * field back to its original value still leaves it true.
     */
    private boolean isChanged; //是否被更改过，用于控制退出时的dialog提示

    private Context mContext;
    private OptionsPickerView mPvSexPicker;
    /**
     * Order matters: the picker reports an index, so index 0 is "男" and index 1 is "女".
     */
    private ArrayList<String> mSexList = new ArrayList<>();

    private PersonalInfoPresenter mPresenter;
    /**
     * Set in the compression callback before the upload starts; UpdateAvatar later loads this same
     * file into the image view.
     */
    private File mUpdateAvatar;     //修改后的头像
    /**
     * Source path of the first picked image, before compression.
     */
    private String mPhotoPath;      //选择头像的地址

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void init() {
        // Must run first; every init step below reads or writes the bound views.
        ButterKnife.bind(this); //绑定控件

        mContext = this;        //设置上下文

        //加载Toolbar
        setSupportActionBar(mToolbar);

        // Fields are filled here before initListener attaches the watchers, so loading the stored
        // values does not mark the form as changed.
        initUserInfo();         //加载用户信息

        initPicker();           //加载PickerView

        initListener();         //监听事件

        // Created last; the save button and the avatar upload both call mPresenter, which is only
        // reachable after init returns and the user can tap.
        initPresenter();        //初始化Presenter
    }


    private void initUserInfo() {
        //获取用户信息
        mPhoto = SPUtils.getString(mContext, "photo", "1.jpg");
        mName = SPUtils.getString(mContext, "name", "");
        mEmail = SPUtils.getString(mContext, "email", "");
        mSex = SPUtils.getString(mContext, "sex", "");
        mPhone = SPUtils.getString(mContext, "tel", "");
        mUniversity = SPUtils.getString(mContext, "unit", "");
        mSign = SPUtils.getString(mContext, "sign", "");

        // Disk cache for all versions, center-cropped to 350x350; UpdateAvatar uses the same size
        // and crop.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().override(350, 350);
        //加载头像
        Glide.with(mContext.getApplicationContext())
                .load("http://www.app-server.example/Public/Home/Uploads/user/" + mPhoto)
                .apply(requestOptions)
                .into(mCivUserAvatar);
        //加载其他信息
        mTxtUserSex.setText("1".equals(mSex)?"男":"女");
        mEtUserName.setText(mName);
        mEtUserTel.setText(mPhone);
        mEtUserUniversity.setText(mUniversity);
        mEtUserSign.setText(mSign);
        mEtUserEmail.setText(mEmail);
    }

    /**
     * 加载性别选择PickerView
     */
    private void initPicker() {
        // Single-level picker: only options1 is used, as an index into mSexList.
        mPvSexPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mSexList.get(options1);
                // The flag is set only when the pick differs from the label already shown; for
                // example, showing "男" and picking "男" leaves it false.
                if (!isChanged) {
                    isChanged = !mTxtUserSex.getText().toString().equals(tx);
                }
                mTxtUserSex.setText(tx);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubmitColor(Color.parseColor("#67a0ff"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#67a0ff"))//取消按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(18)//滚轮文字大小
                .isDialog(false)//是否显示为对话框样式
                .build();

        // Options are added after build but before setPicker hands the list to the picker.
        mSexList.add("男");
        mSexList.add("女");
        mPvSexPicker.setPicker(mSexList);
    }

    /**
     * 加载监听事件
     */
    private void initListener() {
        //输入框监听，文字被改变时记录修改状态
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!isChanged) {
                    isChanged = !mName.equals(editable.toString());
                }
            }
        });
        mEtUserTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!isChanged) {
                    isChanged = !mPhone.equals(editable.toString());
                }
            }
        });
        mEtUserEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!isChanged) {
                    isChanged = !mEmail.equals(editable.toString());
                }
            }
        });
        mEtUserUniversity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!isChanged) {
                    isChanged = !mUniversity.equals(editable.toString());
                }
            }
        });
        mEtUserSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!isChanged) {
                    isChanged = !mSign.equals(editable.toString());
                }
            }
        });

        //性别选择
        mRlUserSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen value comes back through the onOptionsSelect callback set up in
                // initPicker.
                mPvSexPicker.show();
            }
        });

        //左上角关闭
        mToolbarNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same confirm-or-leave logic as onBackPressed.
                if (isChanged) {
                    //比较是否发生了更改
                    CustomDialog dialog = new CustomDialog(mContext, R.style.dialog, "是否放弃对资料的修改？",
                            new CustomDialog.OnCloseListener() {

                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // Confirm dismisses and closes the screen; cancel only
                                    // dismisses, keeping the edits and the flag.
                                    if (confirm) {
                                        dialog.dismiss();
                                        finish();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }).setTitle("提示");
                    // Tapping outside also dismisses the dialog without finishing, the same as
                    // cancel.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else {
                    //无修改，退出
                    finish();
                }
            }
        });

        //更换头像
        mRlUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //权限判断
                checkSelfPermission();
            }
        });

        //右上角保存
        mToolbarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid is read at click time rather than cached in a field.
                String uid = UserInfoBean.getUid(mContext);
                String sex = mTxtUserSex.getText().toString();
                // Inverse of the mapping in initUserInfo: any label other than "男" is sent as "2".
                if ("男".equals(sex)) {
                    sex = "1";
                } else {
                    sex = "2";
                }
                String name = mEtUserName.getText().toString();
                String email = mEtUserEmail.getText().toString();
                String phone = mEtUserTel.getText().toString();
                String unit = mEtUserUniversity.getText().toString();
                String sign = mEtUserSign.getText().toString();

                // Email is passed last, after sign, unlike the field order above; keep this in
                // step with the presenter's parameter order. The outcome arrives in
                // onRequestSuccess or onRequestFailed.
                mPresenter.getEditPersonalInfoResult(uid, name, sex, phone, unit, sign, email);
            }
        });
    }

    private void initPresenter() {
        mPresenter = new PersonalInfoPresenter(this);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the toolbar close button: it asks first only when isChanged is true.
        if (isChanged) {
            //比较是否发生了更改
            CustomDialog dialog = new CustomDialog(mContext, R.style.dialog, "是否放弃对资料的修改？",
                    new CustomDialog.OnCloseListener() {

                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                finish();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setTitle("提示");
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            //无修改，退出
            finish();
        }
    }

    private void checkSelfPermission() {
        // Write access gates the picker, which can save camera and crop output under the
        // configured filePath.
        int permissionCheck = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // If the user already denied the request once, the request is made again. After a
        // permanent denial, a grant has to come from the system settings.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            //没有授权
            LogUtils.i("需要授权", TAG);
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //被拒绝过
                LogUtils.i("拒绝过了", TAG);
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            } else {
                //没有被拒绝过
                LogUtils.i("进行授权", TAG);
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            }
        } else {
            //有授权
            LogUtils.i("不需要授权", TAG);

            //不需要授权，直接选择图片
            selectImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // An empty grantResults array means the request was interrupted, and it is treated as
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i("同意授权", TAG);

                //授权成功，进行选择图片操作
                selectImage();
            } else {
                //没有授权
                LogUtils.i("拒绝授权", TAG);
                // After a denial, a false rationale means the system will not show the prompt
                // again, so the toast points to Settings; otherwise nothing is shown and the next
                // tap asks again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
    }

    /**
     * Builds the picker callback and configuration, then opens the gallery; the result is handled
     * asynchronously in onSuccess.
     */
    private void selectImage() {
        //选择图片后执行的Handle
        IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {

            @Override
            public void onStart() {
                LogUtils.i("----------------- 选图开始 -----------------",TAG);
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // multiSelect is false, so only the first path is used.
                mPhotoPath = photoList.get(0);
                LogUtils.i(photoList.toString(), TAG);
                Tiny.FileCompressOptions tinyOptions = new Tiny.FileCompressOptions();
                // Compresses with default options to a new file and reports through the callback
                // with a success flag and the output path.
                Tiny.getInstance().source(mPhotoPath).asFile().withOptions(tinyOptions).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile) {
                        // On success the compressed file is kept for UpdateAvatar and uploaded; on
                        // failure the user sees a toast and nothing is uploaded.
                        if (isSuccess) {
                            mUpdateAvatar = new File(outfile);
                            String uid = UserInfoBean.getUid(mContext);
                            //请求上传头像
                            mPresenter.getUpdateAvatarResult(uid, mUpdateAvatar);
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

        //选择图片配置
        List<String> path = new ArrayList<>();
        // Single selection with cropping and a camera button; the empty pathList means nothing
        // starts out preselected.
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    //图片加载器
                .iHandlerCallBack(iHandlerCallBack)     //图片选择结果回调
                .provider("com.veltarel.tianshuai.fileprovider")  //隐式启动intent的provider值
                .pathList(path)                         //初始化已选图片。path为已选图片地址列表
                .multiSelect(false)                     //是否多选
                .crop(true)                             //是否裁剪
                .isShowCamera(true)                     //是否显示拍照按钮
                .filePath("/TianShuai/Pictures")        //拍照或裁剪图片的目录
                .build();

        //开始选图
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden when the focused view is an EditText and the touch
        // falls outside it; the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here, because isShouldHideInput returns false for null.
                    imm.hideSoftInputFromWindow(v != null ? v.getWindowToken() : null, 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    //判断点击的是否为输入框
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only for an EditText touched outside its bounds; a null view or any other
        // view type returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showProgress() {
        // Called by the presenter around the save request; hideProgress must follow to remove it.
        CustomProgressDialog.showLoading(mContext, "正在提交，请稍后...", false);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(UpdatePersonalInfoBean bean) {
        // Only code 200 counts as success; other codes leave the form and the stored values
        // untouched.
        if (bean.getCode() == 200) {
            // The saved user values follow what was sent (the progress dialog kept the form unchanged).
            SPUtils.put(mContext, "name", mEtUserName.getText().toString());
            SPUtils.put(mContext, "sex", "男".equals(mTxtUserSex.getText().toString()) ? "1" : "2");
            SPUtils.put(mContext, "email", mEtUserEmail.getText().toString());
            SPUtils.put(mContext, "tel", mEtUserTel.getText().toString());
            SPUtils.put(mContext, "unit", mEtUserUniversity.getText().toString());
            SPUtils.put(mContext, "sign", mEtUserSign.getText().toString());
            Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
            // Closes without the discard dialog, whatever isChanged is.
            finish();
        } else {
            Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // The form stays open with its edits, so the user can tap save again.
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void UpdateAvatar(UpdatePersonalInfoBean bean) {
        // On code 200 the view reloads from the local compressed file rather than the server, and
        // the stored photo name is not changed here.
        if (bean.getCode() == 200) {
            Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
            //头像加载缓存配置
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(350, 350)
                    .centerCrop();

            //上传成功，重新写入头像
            Glide.with(mContext.getApplicationContext())
                    .load(mUpdateAvatar)
                    .apply(options)
                    .into(mCivUserAvatar);

        } else {
            Toast.makeText(mContext, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
