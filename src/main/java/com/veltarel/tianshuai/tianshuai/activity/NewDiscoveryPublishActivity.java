/*
 * Hosts an editor where a user builds a post from an ordered list of text, image, video-link and
 * reprint-link items, then previews it, publishes it through the presenter, or passes it on to the
 * activity-publish screen, depending on the integer "type" extra. Items arrive from child screens
 * started for a result or from the gallery picker, and they live only in the adapter. The click
 * listeners, onActivityResult and the drag helper all change that adapter by position. When any
 * image item exists, preview and publish both compress the images, upload them through the
 * presenter and finish in onRequestSuccess, which swaps local paths for uploaded names; without
 * images the HTML is built and sent at once. The isPreview flag, set before the upload starts,
 * tells onRequestSuccess which of the two paths to complete.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.NewDiscoveryPublishContentListAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.PublishContentInfo;
import com.veltarel.tianshuai.tianshuai.entity.UploadImgBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.freshnews.DiscoveryPreviewActivity;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongPublishActivity;
import com.veltarel.tianshuai.tianshuai.itemtouch.DefaultItemTouchHelper;
import com.veltarel.tianshuai.tianshuai.itemtouch.DefaultItemTouchHelperCallback;
import com.veltarel.tianshuai.tianshuai.presenter.DiscoveryPublishPresenter;
import com.veltarel.tianshuai.tianshuai.util.ImgUtils;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.view.DiscoveryPublishViewImpl;
import com.veltarel.tianshuai.tianshuai.widget.CustomDialog;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.GlideImageLoader;
import com.tianshuai.gallerypic.config.GalleryConfig;
import com.tianshuai.gallerypic.config.GalleryPick;
import com.tianshuai.gallerypic.inter.IHandlerCallBack;
import com.yalantis.ucrop.UCrop;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Also serves as the presenter's view: the presenter calls back into showProgress, hideProgress,
 * onRequestSuccess, onRequestFailed and publishSuccess.
 */
public class NewDiscoveryPublishActivity extends BaseActivity implements DiscoveryPublishViewImpl {
    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_btn_publish)
    TextView mToolbarNext;
    @BindView(R.id.et_title)
    EditText mContentTitle;
    @BindView(R.id.btn_add_txt)
    TextView mAddTxt;
    @BindView(R.id.btn_add_img)
    TextView mAddImg;
    @BindView(R.id.rv_content_list)
    RecyclerView mContentListView;
    @BindView(R.id.btn_add_video)
    TextView mAddVideo;
    @BindView(R.id.add_reprint_link)
    TextView mAddReprintLink;
    @BindView(R.id.btn_preview)
    TextView mPreview;
    @BindView(R.id.publish_reminder)
    LinearLayout mReminder;

    /**
     * Read from the "type" intent extra, defaulting to 0. A value of 0 runs the "next step" flow
     * that hands the content to the activity-publish screen, and 1 runs the fresh-news flow with
     * preview. Any other value leaves the toolbar texts unset, and no branch of publishing acts on
     * it.
     */
    private int mType;
    /**
     * Static reference to this screen, so that the activity publish screen can close it.
     */
    public static NewDiscoveryPublishActivity newDiscoveryPublishActivity = null;
    public static final String TAG = "NewDiscoveryPublish";
    /**
     * Built during field initialisation with this activity as its view, so it exists before init()
     * runs and before any view is bound.
     */
    private DiscoveryPublishPresenter mPresenter = new DiscoveryPublishPresenter(this);
    private NewDiscoveryPublishContentListAdapter mAdapter;
    // 添加文字
    public static final int REQUEST_CODE_ADD_TXT = 0;

    // 编辑文字
    public static final int REQUEST_CODE_EDIT_TXT = 7;

    // 插入视频链接
    public static final int REQUEST_CODE_ADD_VIDEO = 5;

    // 插入转载链接
    public static final int REQUEST_CODE_ADD_REPRINT = 6;

    // 当内容去除所有文字时候
    public static final int RESULT_CODE_WITHOUT_TXT = 1;

    // 当内容含有文字
    public static final int RESULT_CODE_WITH_TXT = 2;

    // 插入链接并且有内容时候
    public static final int RESULT_CODE_INSERT_LINK = 4;

    /**
     * Set in init() before initRecyclerView, because the adapter and every Toast and Intent below
     * use it.
     */
    private Context mContext;

    /**
     * Set to true by the preview button and to false by publishDiscovery. It is read only in
     * onRequestSuccess, after an image upload, to choose between opening the preview and
     * publishing.
     */
    private boolean isPreview; // 是否是预览
    // 读写存储授权
    public static final int REQUEST_STORAGE_PERMISSION = 3;
    /**
     * Adapter position of the image being cropped. It is stored when UCrop is launched and read
     * when the UCrop result comes back in onActivityResult, where that item is replaced.
     */
    private int mCropPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_discovery_publish;
    }

    @Override
    protected void init() {
        // The order matters: mContext must be set before initRecyclerView builds the adapter, and
        // initListener registers callbacks on mAdapter, so it must run after initRecyclerView.
        mType = getIntent().getIntExtra("type", 0);
        mContext = this;
        newDiscoveryPublishActivity = this;
        initToolbar();
        initRecyclerView();
        initListener();
    }

    private void initToolbar() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarNext.setVisibility(View.VISIBLE);
        // Only the preview button's visibility differs between the two flows, so preview is
        // reachable only when mType is 1.
        switch (mType) {
            // 发布活动下一步
            case 0:
                mToolbarNext.setText("下一步");
                mToolbarTitle.setText("发布活动");
                mPreview.setVisibility(View.GONE);
                break;
            // 发布新鲜事
            case 1:
                mToolbarNext.setText("发布");
                mToolbarTitle.setText("发布新鲜事");
                mPreview.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        mContentListView.setItemAnimator(new DefaultItemAnimator());
        mContentListView.setNestedScrollingEnabled(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mContentListView.setLayoutManager(manager);
        mAdapter = new NewDiscoveryPublishContentListAdapter(mContext);
        // Item heights vary by content, but the list's own size does not depend on its items, so
        // fixed size is declared.
        mContentListView.setHasFixedSize(true);
        mContentListView.setAdapter(mAdapter);
        // The touch helper reports moves through mOnItemTouchCallbackListener. Drag-to-reorder is
        // on and swipe is off, so the list order the user sees is the order in which the HTML is
        // built.
        DefaultItemTouchHelper defaultItemTouchHelper = new DefaultItemTouchHelper(mOnItemTouchCallbackListener);
        defaultItemTouchHelper.attachToRecyclerView(mContentListView);
        defaultItemTouchHelper.setDragEnable(true);
        defaultItemTouchHelper.setSwipeEnable(false);
    }

    private void initListener() {
        mToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 添加文字
        mAddTxt.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // No extras are sent, so the text screen opens in add mode. Its result is handled
                // under REQUEST_CODE_ADD_TXT.
                Intent intent = new Intent(mContext, PublishEditTextActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADD_TXT);
            }
        });

        // 编辑文字
        mAdapter.setOnTxtClickListener(new NewDiscoveryPublishContentListAdapter.OnTxtClickListener() {
            @Override
            public void onEditTextListener(PublishContentInfo bean, int position) {

                // The position goes out and is expected back in the result, so onActivityResult
                // can update or remove the same row.
                Intent intent = new Intent(mContext, PublishEditTextActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("position", position);
                intent.putExtra("content", bean.getContent());
                startActivityForResult(intent, REQUEST_CODE_EDIT_TXT);
            }
        });

        // 添加图片
        mAddImg.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Counts the existing image items and stops at the 30th, so the picker is not
                // offered once 30 or more images are present. Otherwise the storage permission
                // check leads to the picker.
                int count = 0;
                List<PublishContentInfo> contentInfos = mAdapter.getList();
                for (PublishContentInfo contentInfo : contentInfos) {
                    if (contentInfo.getType() == 12) {
                        count++;
                        if (count == 30) {
                            Toast.makeText(mContext, "最多只能添加30张图片噢~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                checkSelfPermission();
            }
        });

        mAdapter.setOnImageViewClickListener(new NewDiscoveryPublishContentListAdapter.OnImageViewClickListener() {

            // 变换删除按钮可见状态
            @Override
            public void onImageViewClick(View view, PublishContentInfo bean, int position) {
                // The view passed in is the item's overlay of action buttons. Tapping the image
                // toggles it between shown and hidden.
                view.setVisibility(view.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }

            // 删除item
            @Override
            public void onDelClick(int position) {
                mAdapter.removeData(position);
            }

            // 替换图片
            @Override
            public void onReplaceClick(View view, PublishContentInfo bean, int position) {
                // An empty list is passed as the picker's path list. Unlike selectImage, this
                // callback rewrites the tapped item in place instead of appending new ones.
                List<String> path = new ArrayList<>();
                IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
                    @Override
                    public void onStart() {
                        LogUtils.i("----------------- 选图开始 -----------------", TAG);
                    }

                    @Override
                    public void onSuccess(List<String> photoList) {

                        // Each selected file in turn rewrites the same bean at the same position,
                        // and the first file of 6 MB or more stops the loop. With several picks,
                        // the last file processed before any oversized one is what remains.
                        for (String image : photoList) {
                            // 如果文件大于6M提示上传限制
                            File file = new File(image);
                            // 1024 * 1024 * 6 = 6,291,456 bytes; a file of exactly that size is
                            // already rejected. File.length() returns 0 for a missing file, so
                            // such a file passes this check.
                            if (file.length() >= 1024 * 1024 * 6) {
                                Toast.makeText(mContext, "仅支持上传6M以下的图片噢~", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            bean.setType(12);
                            // Image items (type 12) keep two forms of the picture: an img tag in
                            // content, used for the HTML, and the bare local path in src, used for
                            // compression, preview and cropping.
                            bean.setContent("<img src=\"" + image + "\"  alt=\"img\" />");
                            bean.setSrc(image);
                            view.setVisibility(view.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                            mAdapter.updateData(bean, position);
                        }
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
                galleryPicker(path, iHandlerCallBack);
            }

            // 图片预览
            @Override
            public void onImgPreview(View view, PublishContentInfo contentInfo) {
                // Hides the action overlay before leaving for the full-screen preview of the
                // item's local file.
                view.setVisibility(view.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

                Intent intent = new Intent(mContext, SinglePicPreviewActivity.class);
                intent.putExtra("avatarUrl", contentInfo.getSrc());
                startActivity(intent);
            }

            // 图片裁切
            @Override
            public void onImgCrop(View view, PublishContentInfo contentInfo,int adapterPosition) {
                // The crop always writes to the same file in the cache directory, overwriting the
                // previous crop, and the result is limited to 500 by 500 pixels.
                Uri sourceUri = Uri.fromFile(new File(contentInfo.getSrc()));
                Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "SimpleCropImage.jpg"));
                UCrop.of(sourceUri, destinationUri)
                        .withMaxResultSize(500, 500)
                        .start(NewDiscoveryPublishActivity.this);
                // Setting this after start() is enough, because the crop result is only delivered
                // later through onActivityResult.
                mCropPosition = adapterPosition;
            }
        });

        // 添加视频
        mAddVideo.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same pattern as the image limit: the click stops at the third video item (type
                // 13), so at most 3 videos can be inserted through this button.
                int count = 0;
                List<PublishContentInfo> contentInfos = mAdapter.getList();
                for (PublishContentInfo contentInfo : contentInfos) {
                    if (contentInfo.getType() == 13) {
                        count++;
                        if (count == 3) {
                            Toast.makeText(mContext, "最多只能添加3个视频噢~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                Intent intent = new Intent(mContext, PublishInsertUrlActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADD_VIDEO);
            }
        });

        // 添加转载链接
        mAddReprintLink.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, PublishInsertReprintActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADD_REPRINT);
            }
        });

        // 预览
        mPreview.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Set before validation, so a preview attempt that fails on title or content still
                // leaves the flag true until publishDiscovery resets it.
                isPreview = true;

                // The title is trimmed, so a title of only spaces counts as empty.
                String title = mContentTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    Toast.makeText(mContext, "请输入标题", Toast.LENGTH_SHORT).show();
                    return;
                }

                List<PublishContentInfo> contentInfos = mAdapter.getList();
                if (contentInfos.isEmpty()) {
                    Toast.makeText(mContext, "还没有输入内容噢~", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Image files are gathered in adapter order. onRequestSuccess later consumes the
                // uploaded names in this same order, which is what keeps each name matched to its
                // item.
                List<File> images = new ArrayList<>();
                for (PublishContentInfo contentInfo : contentInfos) {
                    if (contentInfo.getType() == 12) {
                        images.add(new File(contentInfo.getSrc()));
                    }
                }
                if (!images.isEmpty()) {
                    File[] filesPath = images.toArray(new File[images.size()]);
                    Tiny.FileCompressOptions tinyOptions = new Tiny.BatchFileCompressOptions();
                    // Compression runs through Tiny's batch API and reports back in the callback,
                    // with one output path per input on success.
                    Tiny.getInstance().source(filesPath).batchAsFile().withOptions(tinyOptions).batchCompress(new FileBatchCallback() {
                        @Override
                        public void callback(boolean isSuccess, String[] outfile) {
                            // A failed batch, or a count of outputs that differs from the inputs,
                            // would break the index pairing below, so both are treated as failure
                            // and nothing is uploaded.
                            if (!isSuccess || outfile == null || outfile.length != filesPath.length) {
                                Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            List<String> outFiles = Arrays.asList(outfile);
                            List<File> finallyImages = new ArrayList<>();
                            for (int i = 0; i < outFiles.size(); i++) {
                                String s = outFiles.get(i);
                                finallyImages.add(new File(s));
                            }

                            // GIFs go up uncompressed. For inputs [a.jpg, b.gif], the list
                            // [compressed a, compressed b] becomes [compressed a, original b.gif].
                            for (int i = 0, filesPathLength = filesPath.length; i < filesPathLength; i++) {
                                // 遍历图片，当 gif 图是不压缩的。
                                File file = filesPath[i];
                                String fileType = ImgUtils.getFileType(file.getPath());
                                if ("gif".equals(fileType)) {
                                    finallyImages.set(i, file);
                                }
                            }
                            // The result comes back through onRequestSuccess or onRequestFailed.
                            // With isPreview true here, success opens the preview.
                            mPresenter.UploadImages(finallyImages);
                        }
                    });
                } else {
                    // 拼接参数
                    String content;
                    // Without images, each item becomes its own paragraph. The preview path sends
                    // this fragment without the getHtml wrapper.
                    StringBuilder sb = new StringBuilder();
                    List<PublishContentInfo> infos = contentInfos;
                    for (int i = 0, infosSize = infos.size(); i < infosSize; i++) {
                        PublishContentInfo contentInfo = infos.get(i);
                        sb.append("<p>").append(getParagraphHtml(contentInfo)).append("</p>");
                    }
                    content = sb.toString();
                    Intent intent = new Intent(mContext, DiscoveryPreviewActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("title", title);
                    startActivity(intent);

                }
            }
        });

        // viewHolder delete
        mAdapter.setOnItemDeleteListener(new NewDiscoveryPublishContentListAdapter.OnItemDeleteListener() {
            @Override
            public void onDeleteListener(PublishContentInfo bean, int position) {
                // Deletion is confirmed first. The position captured when the delete button was
                // tapped is the one removed.
                CustomDialog customDialog = new CustomDialog(mContext, R.style.dialog,
                        "确定要删除这条内容吗？", new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            mAdapter.removeData(position);
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示");
                customDialog.setCanceledOnTouchOutside(true);
                customDialog.show();
            }
        });

        // 完成或者发布
        mToolbarNext.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Publishing goes through a confirmation dialog, and only confirm calls
                // publishDiscovery. Outside touches cancel it.
                CustomDialog customDialog = new CustomDialog(mContext, R.style.dialog,
                        "确认结束编辑并发布吗？", new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            publishDiscovery();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示");
                customDialog.setCanceledOnTouchOutside(true);
                customDialog.show();
            }
        });
    }

    /**
     * Runs the same validation and the same image compression and upload as the preview button,
     * but resets isPreview so onRequestSuccess publishes. Without images it wraps the paragraphs
     * in getHtml and, depending on mType, either opens the activity-publish screen or sends the
     * post through the presenter.
     */
    private void publishDiscovery() {
        isPreview = false;
        String title = mContentTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(mContext, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }

        List<PublishContentInfo> contentInfos = mAdapter.getList();
        if (contentInfos.isEmpty()) {
            Toast.makeText(mContext, "还没有输入内容噢~", Toast.LENGTH_SHORT).show();
            return;
        }

        List<File> images = new ArrayList<>();
        for (PublishContentInfo contentInfo : contentInfos) {
            if (contentInfo.getType() == 12) {
                images.add(new File(contentInfo.getSrc()));
            }
        }
        if (!images.isEmpty()) {
            File[] filesPath = images.toArray(new File[images.size()]);
            Tiny.FileCompressOptions tinyOptions = new Tiny.BatchFileCompressOptions();
            Tiny.getInstance().source(filesPath).batchAsFile().withOptions(tinyOptions).batchCompress(new FileBatchCallback() {
                @Override
                public void callback(boolean isSuccess, String[] outfile) {
                    if (!isSuccess || outfile == null || outfile.length != filesPath.length) {
                        Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<String> outFiles = Arrays.asList(outfile);
                    List<File> finallyImages = new ArrayList<>();
                    for (int i = 0; i < outFiles.size(); i++) {
                        String s = outFiles.get(i);
                        finallyImages.add(new File(s));
                    }

                    for (int i = 0, filesPathLength = filesPath.length; i < filesPathLength; i++) {
                        // 遍历图片，当 gif 图是不压缩的。
                        File file = filesPath[i];
                        String fileType = ImgUtils.getFileType(file.getPath());
                        if ("gif".equals(fileType)) {
                            finallyImages.set(i, file);
                        }
                    }
                    mPresenter.UploadImages(finallyImages);
                }
            });
        } else {
            // 拼接参数
            String content;
            StringBuilder sb = new StringBuilder();
            List<PublishContentInfo> infos = contentInfos;
            for (int i = 0, infosSize = infos.size(); i < infosSize; i++) {
                PublishContentInfo contentInfo = infos.get(i);
                sb.append("<p>").append(getParagraphHtml(contentInfo)).append("</p>");
            }
            content = sb.toString();
            // Only the publish path gets the full HTML document with the width styles. The preview
            // and activity-publish paths carry the bare paragraphs.
            content = getHtml(content);
            switch (mType) {
                // 发布活动下一步
                case 0:
                    Intent intent = new Intent(mContext, HuoDongPublishActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("title", "" + title);
                    startActivity(intent);
                    break;
                //发布新鲜事
                case 1:
                    // With no images there is no cover, so an empty cover string is sent. The
                    // outcome arrives in publishSuccess.
                    mPresenter.getPublishResult(content, UserInfoBean.getUid(mContext), title, "");
                    break;
                default:
                    break;
            }
        }
    }

    // 检查图片请求是否获取权限
    private void checkSelfPermission() {
        // Both branches below request the same permission. The branches differ only in their log
        // line, and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            LogUtils.i("需要授权", TAG);
            // After an earlier denial the request is made again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtils.i("拒绝过了", TAG);
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_PERMISSION);
            } else {
                LogUtils.i("进行授权", TAG);
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_PERMISSION);
            }
        } else {
            LogUtils.i("不需要授权", TAG);
            selectImage();
        }
    }

    // 授权结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                // grantResults can be empty when the request is interrupted, so its length is
                // checked before index 0 is read.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.i("同意授权", TAG);
                    selectImage();
                } else {
                    LogUtils.i("拒绝授权", TAG);
                    // After a denial, a false rationale means the system will no longer show the
                    // prompt, so the user is sent to the system settings instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    // 添加图片
    private void selectImage() {
        List<String> path = new ArrayList<>();
        IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtils.i("----------------- 选图开始 -----------------", TAG);
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Picks are capped so the list never exceeds 30 images. For example, with 28
                // images already present and three small files picked, count goes 29 and 30, so
                // the first two are appended; on the third, count reaches 31, 31 - 1 >= 30, and
                // the loop stops.
                List<PublishContentInfo> contentInfos = mAdapter.getList();
                int count = 0;
                for (PublishContentInfo contentInfo : contentInfos) {
                    if (contentInfo.getType() == 12) {
                        count++;
                    }
                }

                for (String image : photoList) {
                    // 如果文件大于6M提示上传无法上传
                    File file = new File(image);
                    if (file.length() >= 1024 * 1024 * 6) {
                        Toast.makeText(mContext, "无法上传大于6M的图片噢", Toast.LENGTH_SHORT).show();
                        // An oversized file is skipped with a toast, but later files in the same
                        // pick are still considered, and skipped files do not count toward the
                        // limit.
                        continue;
                    }
                    count++;
                    if (count - 1 >= 30) {
                        Toast.makeText(mContext, "最对可上传30张图片", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // New image items start with a local-path img tag. onRequestSuccess overwrites
                    // that tag with the uploaded address before publishing.
                    PublishContentInfo contentInfo = new PublishContentInfo(12, "<img src=\"" + image + "\"  alt=\"img\" />");
                    contentInfo.setSrc(image);
                    mReminder.setVisibility(View.GONE);
                    // Appending at getItemCount() puts the item at the end. The scroll then
                    // targets that last row.
                    mAdapter.appendData(contentInfo, mAdapter.getItemCount());
                    mContentListView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                }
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
        galleryPicker(path, iHandlerCallBack);
    }

    /**
     * 多选图片
     */
    private void galleryPicker(List<String> path, IHandlerCallBack iHandlerCallBack) {
        // A single pick allows up to 9 images, with the camera button shown and the picker's own
        // crop turned off. Cropping goes through UCrop from the item menu instead.
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.veltarel.tianshuai.fileprovider")
                .pathList(path)
                .multiSelect(true, 9)                   // 配置是否多选的同时 配置多选数量
                .crop(false)                            // 不开启裁剪功能
                .isShowCamera(true)                     // 显示相机按钮
                .filePath("/TianShuai/Pictures")        // 图片存放路径
                .build();
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The text, video and reprint cases do not check resultCode. A missing result Intent or an
        // empty extra is what makes them do nothing.
        switch (requestCode) {
            case REQUEST_CODE_ADD_TXT:
                if (data != null) {
                    String content = data.getStringExtra("content");
                    if (!TextUtils.isEmpty(content)) {
                        mReminder.setVisibility(View.GONE);
                        PublishContentInfo contentInfo = new PublishContentInfo(11, content);
                        mAdapter.appendData(contentInfo, mAdapter.getItemCount());
                        mContentListView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    }
                }
                break;
            case REQUEST_CODE_ADD_VIDEO:
                if (data != null) {
                    String content = data.getStringExtra("link");
                    if (!TextUtils.isEmpty(content)) {
                        mReminder.setVisibility(View.GONE);
                        // The link is HTML-encoded before it goes into the iframe's src attribute,
                        // so quotes or angle brackets in it stay inside the attribute value.
                        PublishContentInfo video = new PublishContentInfo(13, "<p><iframe style=\"background-color:#EFEFEF\" width=\"100%\" height=\"auto\" frameborder=\"0\" src=\"" + TextUtils.htmlEncode(content) + "\" allowfullscreen></iframe><p>");
                        mAdapter.appendData(video, mAdapter.getItemCount());
                        mContentListView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    }
                }
                break;
            case REQUEST_CODE_ADD_REPRINT:
                if (data != null) {
                    String link = data.getStringExtra("link");
                    if (!TextUtils.isEmpty(link)) {
                        mReminder.setVisibility(View.GONE);
                        // Reprint links (type 14) become a small right-floated span holding the
                        // encoded link text.
                        PublishContentInfo contentInfo = new PublishContentInfo(14, "<span style='color:#72888c; font-size:13px; float:right'>" + TextUtils.htmlEncode(link) + "</span>");
                        mAdapter.appendData(contentInfo, mAdapter.getItemCount());
                        mContentListView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    }
                }
                break;
            case REQUEST_CODE_EDIT_TXT:
                if (data != null) {
                    String content = data.getStringExtra("content");
                    // Defaults to 0 if the edit screen does not return a position, so row 0 would
                    // then be the one changed.
                    int position = data.getIntExtra("position", 0);
                    if (!TextUtils.isEmpty(content)) {
                        // A non-empty edit replaces the row with a fresh text item (type 11);
                        // clearing the text removes the row entirely.
                        mAdapter.updateData(new PublishContentInfo(11, content), position);
                    } else {
                        mAdapter.removeData(position);
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                // A successful crop is copied from UCrop's output into the public Downloads
                // directory under "UCrop_" plus the current time in milliseconds. That copy is
                // what the item points to afterwards.
                if (resultCode == Activity.RESULT_OK) {
                    final Uri croppedFileUri = UCrop.getOutput(data);
                    String downloadsDirectoryPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                    String filename = String.format("UCrop_%d", Calendar.getInstance().getTimeInMillis());
                    File saveFile = new File(downloadsDirectoryPath, filename);
                    FileInputStream inStream = null;
                    FileOutputStream outStream = null;
                    FileChannel inChannel = null;
                    FileChannel outChannel = null;
                    try {
                        if (croppedFileUri!=null) {
                            inStream = new FileInputStream(new File(croppedFileUri.getPath()));
                        }
                        outStream = new FileOutputStream(saveFile);
                        if (inStream != null) {
                            inChannel = inStream.getChannel();
                        }
                        outChannel = outStream.getChannel();
                        if (inChannel != null) {
                            // transferTo copies the whole input channel, from 0 to its size, into
                            // the new file in one call.
                            inChannel.transferTo(0, inChannel.size(), outChannel);
                        }
                        String path = saveFile.getAbsolutePath();
                        // 如果文件大于6M提示上传无法上传
                        File file = new File(path);
                        // The same 6 MB limit applies to the cropped copy. If the copy is too
                        // large, the original item at mCropPosition is left unchanged.
                        if (file.length() >= 1024 * 1024 * 6) {
                            Toast.makeText(mContext, "仅支持上传6M以下的图片噢~", Toast.LENGTH_SHORT).show();
                        } else {
                            PublishContentInfo contentInfo = new PublishContentInfo(12, "<img src=\"" + path + "\"  alt=\"img\" />");
                            contentInfo.setSrc(path);
                            mAdapter.updateData(contentInfo, mCropPosition);
                            Toast.makeText(this, "裁切后的图片保存在：" + path, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The channels and streams are closed in the finally block whether or not
                        // the copy succeeded, and close failures are only logged.
                        try {
                            if (outChannel != null) {
                                outChannel.close();
                            }
                            if (outStream != null) {
                                outStream.close();
                            }
                            if (inChannel != null) {
                                inChannel.close();
                            }
                            if (inStream != null) {
                                inStream.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress() {
        // Non-cancellable loading dialog, shown and hidden by the presenter around its requests.
        CustomProgressDialog.showLoading(mContext, "", false);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(UploadImgBean bean) {
        // The server returns the uploaded file names comma-separated, e.g. "a.jpg,b.jpg", and a
        // single name when only one image was sent.
        String freshCover = bean.getData().getFreshcover();
        String[] freshCovers = freshCover.split(",");

        String[] images;
        if (freshCover.contains(",")) {
            images = freshCovers;
        } else {
            images = new String[]{freshCover};
        }
        // 拼接参数
        String content;
        StringBuilder sb = new StringBuilder();
        int count = 0;
        List<PublishContentInfo> infos = mAdapter.getList();
        // Walks the items in the same order used to build the upload list, so the n-th image item
        // takes the n-th returned name. This requires at least as many names as there are image
        // items.
        for (int i = 0, infosSize = infos.size(); i < infosSize; i++) {
            PublishContentInfo contentInfo = infos.get(i);
            if (contentInfo.getType() == 12) {
                String image = images[count];
                // Only content is rewritten to the server address; src keeps the local path.
                // Because the adapter's own item objects are changed, a later HTML build without a
                // new upload would already carry the server addresses.
                contentInfo.setContent("<img src=\"http://www.app-host.example/Public/Home/Uploads/freshcover/" + image + "\"" + " alt=\"img\" />");
                count++;
            }
            sb.append("<p>").append(getParagraphHtml(contentInfo)).append("</p>");
        }
        content = sb.toString();
        // As in publishDiscovery, the activity-publish flow receives the bare paragraphs. Only the
        // fresh-news publish wraps them with getHtml below.
        switch (mType) {
            case 0:
                Intent intent = new Intent(mContext, HuoDongPublishActivity.class);
                intent.putExtra("content", content);
                intent.putExtra("title", mContentTitle.getText().toString().trim());
                startActivity(intent);
                break;
            case 1:
                if (isPreview) {
                    Intent intent1 = new Intent(mContext, DiscoveryPreviewActivity.class);
                    intent1.putExtra("content", content);
                    intent1.putExtra("title", mContentTitle.getText().toString().trim());
                    startActivity(intent1);
                } else {
                    String title = mContentTitle.getText().toString().trim();

                    // 封面最多取前3个
                    String cover = "";
                    if (freshCover.contains(",")) {
                        StringBuilder coverSb = new StringBuilder();
                        for (int i = 0; i < freshCovers.length; i++) {
                            if (i < 3) {
                                String s = freshCovers[i];
                                if (i == 0) {
                                    coverSb.append(s);
                                } else {
                                    coverSb.append(",").append(s);
                                }
                            }
                        }
                        cover = coverSb.toString();
                    } else {
                        cover = freshCover;
                    }
                    mPresenter.getPublishResult(getHtml(content), UserInfoBean.getUid(mContext), title, cover);
                }
                break;
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // Any upload or request failure ends here with a generic toast. The items keep their local
        // paths, so the user can retry.
        LogUtils.e(throwable.getMessage(), TAG);
        Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复暂停的视频条目
        List<PublishContentInfo> contentInfos = mAdapter.getList();
        for (int i = 0, contentInfosSize = contentInfos.size(); i < contentInfosSize; i++) {
            PublishContentInfo contentInfo = contentInfos.get(i);
            if (contentInfo.isOnPause()) {
                contentInfo.setOnPause(false);
                mAdapter.notifyItemChanged(i, contentInfo);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停视频条目
        List<PublishContentInfo> contentInfos = mAdapter.getList();
        for (int i = 0, contentInfosSize = contentInfos.size(); i < contentInfosSize; i++) {
            PublishContentInfo contentInfo = contentInfos.get(i);
            if (contentInfo.getType() == 13) {
                contentInfo.setOnPause(true);
                // item change OnBind 方法重新绑定webview.
                mAdapter.notifyItemChanged(i, contentInfo);
            }
        }
    }

    @Override
    public void publishSuccess(CodeBean bean) {
        // Only code 200 counts as success and closes the screen. Any other code keeps the editor
        // open with its content intact.
        if (bean.getCode() == 200) {
            Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(mContext, "发布失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 条目内容转为html，文字条目按纯文本编码
     */
    private String getParagraphHtml(PublishContentInfo contentInfo) {
        // Text items (type 11) are HTML-encoded, so "a<b" becomes "a&lt;b". Every other type
        // already holds markup and is passed through unchanged, as is null content.
        String content = contentInfo.getContent();
        if (contentInfo.getType() == 11 && content != null) {
            return TextUtils.htmlEncode(content);
        }
        return content;
    }

    /**
     * 拼接html 加宽度规范
     */
    private String getHtml(String html) {

        // Wraps the paragraphs in a full HTML document with a 15px body font and a main_content
        // div whose images are stretched to full width with automatic height.
        String CSSStyle = "<html> \n" +
                "<head> \n" +
                "<style type=\\\"text/css\\\"> \n" +
                "body {font-size:15px;}\n" +
                "</style> \n" +
                "</head> \n" +
                "<style type=\"text/css\">.main_content{width: 100%;}.main_content img{width: 100%;height: auto;}</style><body>\n" +
                "<div class='main_content'>" + html + "\n" + "</div></body>\n" + "</html>";
        LogUtils.i(CSSStyle, "HTML");
        return CSSStyle;

    }

    /**
     * item条目移除或者交换回调
     */
    private DefaultItemTouchHelperCallback.OnItemTouchCallbackListener mOnItemTouchCallbackListener = new DefaultItemTouchHelperCallback.OnItemTouchCallbackListener() {

        // Removes the row if a swipe is ever reported. The null check covers a callback arriving
        // before the adapter is built.
        @Override
        public void onSwiped(int adapterPosition) {
            if (mAdapter != null) {
                mAdapter.removeData(adapterPosition);
            }
        }


        // The adapter reorders its own list. Returning false means the drag is not reported as a
        // completed move to the helper.
        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            if (mAdapter != null) {
                mAdapter.swapMoved(srcPosition, targetPosition);
            }
            return false;
        }
    };

    //点击键盘之外,隐藏键盘.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected. A press outside the focused EditText clears its focus and
        // hides the keyboard, and the event is still dispatched normally so the touched view gets
        // its click.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (v != null) {
                    v.clearFocus();
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // hideSoftInputFromWindow is given the focused view's window token; when
                    // nothing has focus, it is given a null token.
                    imm.hideSoftInputFromWindow(v != null ? v.getWindowToken() : null, 0);
                }
            }
            // All other actions bypass the activity's default dispatch and go straight to the
            // window, falling back to onTouchEvent when no view consumes them.
            return super.dispatchTouchEvent(ev);
        }
        // 如果没有恢复滑动事件给父View，则点击事件将会没有任何效果
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds, edges included. For a field at left 0, top 100, 300 wide and 50 high, a touch at
     * (150, 120) gives false and one at (150, 200) gives true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge, such as x equal to left,
            // counts as outside and hides the keyboard.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
}
