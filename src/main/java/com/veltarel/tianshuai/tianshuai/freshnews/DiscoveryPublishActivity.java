/*
 * Lets the user write a titled rich-text post, preview it, add images and submit it. init binds
 * the views, sets up the toolbar and RichEditor, creates the presenter and wires the click
 * handlers; the presenter reports back through the DiscoveryPublishViewImpl callbacks further
 * down. Adding an image runs a chain: a 30-image check, the storage permission check or request,
 * the gallery picker, batch compression with Tiny, one upload per compressed file, and finally
 * getUploadResult inserting the returned image into the editor. Publishing wraps the editor HTML
 * in a page template, builds a cover string from the image sources and hands both to the
 * presenter.
 */
package com.veltarel.tianshuai.tianshuai.freshnews;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.UploadImgBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.freshnews.presenter.DiscoveryPublishPresenter;
import com.veltarel.tianshuai.tianshuai.freshnews.view.DiscoveryPublishViewImpl;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.util.HtmlUtils;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.GlideImageLoader;
import com.google.gson.Gson;
import com.tianshuai.gallerypic.config.GalleryConfig;
import com.tianshuai.gallerypic.config.GalleryPick;
import com.tianshuai.gallerypic.inter.IHandlerCallBack;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import okhttp3.ResponseBody;

/**
 * 发布新鲜事界面
 */
public class DiscoveryPublishActivity extends BaseActivity implements DiscoveryPublishViewImpl {

    /**
     * Tag passed to every LogUtils call here so log lines from this screen can be filtered.
     */
    private static final String TAG = "DiscoveryPublishActivity";

    /**
     * Returned by ButterKnife.bind in init and released in onDestroy; null only if init never ran,
     * which onDestroy checks.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.rich_editor)
    RichEditor mEditor;
    @BindView(R.id.toolbar_btn_publish)
    TextView mToolbarPublish;
    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.discovery_publish_title)
    EditText mDiscoveryPublishTitle;
    @BindView(R.id.btn_font_type)
    ImageButton mBtnFontType;
    @BindView(R.id.btn_font_color)
    ImageButton mBtnFontColor;
    @BindView(R.id.btn_add_img)
    ImageButton mBtnAddImg;
    @BindView(R.id.toolbar_preview)
    TextView mToolbarPreview;
    @BindView(R.id.btn_font_h1)
    ImageButton mBtnFontH1;
    @BindView(R.id.btn_font_h2)
    ImageButton mBtnFontH2;
    @BindView(R.id.btn_font_h3)
    ImageButton mBtnFontH3;
    @BindView(R.id.menu_container)
    HorizontalScrollView mBottomMenu;
    @BindView(R.id.btn_font_h4)
    ImageButton mBtnFontH4;
    /**
     * Set to this activity in init; used as the Context for toasts, dp conversion, the preview
     * intent and the loading dialog.
     */
    private Context mContext;

    /**
     * Which color the next press of the color button applies: false, the starting value, means red
     * next; true means black next.
     */
    private boolean isColorChanged;
    /**
     * Cover value sent with a publish; rebuilt from the editor's image sources on every publish
     * press, so it never carries over a stale value.
     */
    private String mFreshCover;
    /**
     * Created in initPresenter; every network call (publish and image upload) goes through it, and
     * its results come back to the callbacks below.
     */
    private DiscoveryPublishPresenter mPresenter;
    /**
     * Request code that onRequestPermissionsResult matches to tell the storage request apart from
     * any other.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_publish;
    }

    @Override
    protected void init() {
        // 软键盘弹出时调整界面大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding has to come before the init steps below, since each of them uses the @BindView
        // fields.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        initToolbar();
        initRichEditor();
        initPresenter();
        initListener();
    }

    private void initRichEditor() {
        // Font size, height and padding are given as dp amounts and converted with
        // DensityUtils.dp2px before reaching the editor.
        mEditor.setEditorFontSize(DensityUtils.dp2px(mContext, 13));
        mEditor.setEditorHeight(DensityUtils.dp2px(mContext, 400));
        int padding = DensityUtils.dp2px(mContext, 5);
        mEditor.setPadding(padding, 0, padding, padding);
        mEditor.setPlaceholder("请输入正文");
        mEditor.setTextColor(0x2c2c2c);
        WebSettings settings = mEditor.getSettings();
        // Single-column layout with a wide viewport and overview mode makes the WebView-based
        // editor lay out its content to the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    private void initToolbar() {
        mToolbarPreview.setVisibility(View.VISIBLE);
        mToolbarTvTitle.setText("发布新鲜事");
        mToolbarIvBack.setVisibility(View.VISIBLE);
        // BGAOnNoDoubleClickListener drops a second tap that follows the first too quickly, so
        // back, preview, publish and add-image do not fire twice.
        mToolbarIvBack.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Preview and publish buttons are made visible here; both are hidden in the shared toolbar
        // layout unless a screen shows them.
        mToolbarPublish.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        mPresenter = new DiscoveryPublishPresenter(this);
    }

    /**
     * 初始化基本的点击事件
     */
    private void initListener() {
        // The formatting bar under the editor is shown only while the editor has focus and hidden
        // as soon as it loses it.
        mEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBottomMenu.setVisibility(View.VISIBLE);
                }else {
                    mBottomMenu.setVisibility(View.GONE);
                }
            }
        });
        mToolbarPreview.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Preview needs a title; the body is wrapped by getHtml and passed to
                // DiscoveryPreviewActivity as the content extra next to the title extra.
                String title = mDiscoveryPublishTitle.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    Toast.makeText(mContext, "请输入标题", Toast.LENGTH_SHORT).show();
                }else {
                    // 显示正确的html
                    String content = getHtml(mEditor.getHtml());
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(mContext, "还没有输入任何内容噢~", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(mContext, DiscoveryPreviewActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("content", content);
                        startActivity(intent);
                    }
                }
            }
        });
        mToolbarPublish.setOnClickListener(new BGAOnNoDoubleClickListener() {
            // Fields of the listener, overwritten on every press with the current title, the user
            // id from UserInfoBean and the raw editor HTML.
            private String mTitle;
            private String mUid;
            private String content;

            @Override
            public void onNoDoubleClick(View v) {
                mTitle = mDiscoveryPublishTitle.getText().toString();
                mUid = UserInfoBean.getUid(mContext);
                content = mEditor.getHtml();
                // Logs the template-wrapped HTML exactly as it will be sent.
                LogUtils.i(getHtml(content), TAG);
                if (TextUtils.isEmpty(mTitle)) {
                    Toast.makeText(mContext, "请输入标题", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(content)) {
                    Toast.makeText(mContext, "还没有输入任何内容噢~", Toast.LENGTH_SHORT).show();
                } else {

                    // Cover rule by image count: three or more sources are all joined with commas
                    // (a, b, c gives "a,b,c"); one or two use only the first (a, b gives "a");
                    // none gives an empty string.
                    String[] htmlImageSrc = HtmlUtils.getHtmlImageSrc(mEditor.getHtml());
                    if (htmlImageSrc.length >= 3) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < htmlImageSrc.length; i++) {
                            if (i == 0) {
                                stringBuilder.append(htmlImageSrc[i]);
                            }else {
                                stringBuilder.append(",").append(htmlImageSrc[i]);
                            }
                        }
                        mFreshCover = stringBuilder.toString();
                    }else if (htmlImageSrc.length <= 2 && htmlImageSrc.length >= 1) {
                        mFreshCover = htmlImageSrc[0];
                    }else {
                        mFreshCover = "";
                    }
                    // The presenter gets the template-wrapped body, not the raw editor HTML; its
                    // answer arrives in onRequestSuccess or one of the onRequestFailed methods.
                    mPresenter.getPublishResult(getHtml(content), mUid, mTitle, mFreshCover);
                }
            }
        });

        /**
         * 设置编辑器字体加粗
         */
        mBtnFontType.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mEditor.setBold();
            }
        });

        /**
         * 设置编辑器标题级别
         */
        mBtnFontH1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each heading button passes its own level, 1 to 4, to RichEditor.setHeading.
                mEditor.setHeading(1);

            }
        });
        mBtnFontH2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setHeading(2);

            }
        });
        mBtnFontH3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setHeading(3);

            }
        });
        mBtnFontH4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setHeading(4);

            }
        });


        /**
         * 给编辑器插入图片
         */

        mBtnAddImg.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Counts the img sources already in the editor; at 30 or more the picker is not
                // opened. An empty editor skips the count and goes straight to the permission
                // check.
                String content = mEditor.getHtml();
                if (!TextUtils.isEmpty(content)) {
                    String[] images = HtmlUtils.getHtmlImageSrc(content);
                    if (images.length >= 30) {
                        Toast.makeText(mContext, "最多可上传30张图片", Toast.LENGTH_SHORT).show();
                    }else {
                        // 检查权限
                        checkSelfPermission();
                    }
                } else {
                    // 检查权限
                    checkSelfPermission();
                }

            }
        });

        /**
         * 设置编辑器字体颜色
         */
        mBtnFontColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alternates between red and black: the first press applies red, the second black,
                // the third red again.
                mEditor.setTextColor(isColorChanged ? Color.BLACK : Color.RED);
                isColorChanged = !isColorChanged;
            }
        });
    }

    private void uploadImg(File file) {
        mPresenter.getUploadImg(file);
    }

    /**
     * 检查权限
     */
    private void checkSelfPermission() {
        // Storage write access is needed before the gallery opens. If granted, the picker opens at
        // once; if not, it is requested, both rationale branches making the same request and
        // differing only in the log, and the answer comes back in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtils.i("需要授权", TAG);
            if (ActivityCompat.shouldShowRequestPermissionRationale(DiscoveryPublishActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtils.i("拒绝过了", TAG);
                ActivityCompat.requestPermissions(DiscoveryPublishActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_PERMISSION);
            } else {
                LogUtils.i("进行授权", TAG);
                ActivityCompat.requestPermissions(DiscoveryPublishActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_PERMISSION);
            }
        } else {
            LogUtils.i("不需要授权", TAG);
            selectMultiSelect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request is handled. The first grant result decides; an empty array
        // means the request was cancelled and is treated as a denial.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i("同意授权", TAG);
                selectMultiSelect();
            } else {
                LogUtils.i("拒绝授权", TAG);
                // When denied and the system will no longer show a rationale, as after the user
                // chose not to be asked again, the settings screen is the only way left, so the
                // toast points there.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(DiscoveryPublishActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void selectMultiSelect() {
        // Passed to the picker as the already-selected list; it starts empty on every open.
        List<String> path = new ArrayList<>();
        IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtils.i("----------------- 选图开始 -----------------", TAG);
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // 压缩选中的图片后逐张上传
                String[] files = photoList.toArray(new String[photoList.size()]);
                Tiny.FileCompressOptions options = new Tiny.BatchFileCompressOptions();
                Tiny.getInstance().source(files)
                        .batchAsFile()
                        .withOptions(options)
                        .batchCompress(new FileBatchCallback() {
                            @Override
                            public void callback(boolean isSuccess, String[] outfile) {
                                // A failed batch or a null output shows one toast and uploads
                                // nothing.
                                if (!isSuccess || outfile == null) {
                                    Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                List<String> outFiles = Arrays.asList(outfile);
                                // Each compressed file is uploaded separately through the
                                // presenter; each successful upload ends in getUploadResult, which
                                // inserts that one image.
                                for (int i = 0; i < outFiles.size(); i++) {
                                    String s = outFiles.get(i);
                                    uploadImg(new File(s));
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

        // Picker settings: single selection, no cropping, a camera entry, the app's FileProvider
        // authority for camera files, and the folder where taken photos are stored.
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // 图片加载器
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .provider("com.veltarel.tianshuai.fileprovider")   // provider
                .pathList(path)                         // 记录已选的图片
                .multiSelect(false)                      // 是否多选
                .crop(false)                             // 是否裁剪
                .isShowCamera(true)                     // 是否显示相机
                .filePath("/TianShuai/Pictures")        // 图片存放路径
                .build();

        // Opens the picker over this activity; its results flow to iHandlerCallBack above.
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(DiscoveryPublishActivity.this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields ButterKnife set in init.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext, "正在加载，请稍后...", false);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(CodeBean bean) {
        // Only a server code of 200 counts as success; the activity then closes and shows the
        // success toast, while any other code leaves the screen open with a failure toast.
        if (bean.getCode() == 200) {
            finish();
            Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // Failure reported without an error type: logs the throwable and shows a network error
        // toast.
        LogUtils.e(throwable.toString(), TAG);
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getUploadResult(ResponseBody body) {
        try {
            // ResponseBody.string reads the whole body once; a read error is only printed, and
            // nothing is inserted.
            String result = body.string();
            LogUtils.i(result, TAG);
            Gson gson = new Gson();
            UploadImgBean uploadImgBean = gson.fromJson(result, UploadImgBean.class);

            // The JSON data.freshcover field is a file name; it is appended to the fixed uploads
            // folder address and inserted into the editor with content_pic as the alt text.
            mEditor.insertImage("http://uploads.example/Public/Home/Uploads/freshcover/"
                            + uploadImgBean.getData().getFreshcover(),
                    "content_pic");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable, int errorType) {
        // errorType 0 is shown as a publish failure and 1 as an image upload failure; any other
        // value shows nothing.
        switch (errorType) {
            case 0:
                Toast.makeText(mContext, "发布失败", Toast.LENGTH_SHORT).show();

                break;
            case 1:
                Toast.makeText(mContext, "图片上传失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }


    /**
     * 用基本的html模板包裹正文
     */
    private String getHtml(String html) {
        // Wraps the editor HTML in a minimal page whose body font size is 15px; used for the
        // preview, the log and the published body.
        return "<html> \n<head> \n<style type=\\\"text/css\\\"> \nbody {font-size:15px;}\n</style> \n</head> \n<body>\n"
                + html +
                "\n</body>\n</html>";
    }

}
