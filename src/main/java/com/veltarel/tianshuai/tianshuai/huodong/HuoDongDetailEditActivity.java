/*
 * Hosts a rich-text editor where the user writes an event detail as HTML, with heading, bold and
 * color toggles and inline pictures, then hands the result back to the launching activity. The
 * toolbar actions wrap the editor HTML with getHtml and either open DiscoveryPreviewActivity with
 * it or return it as the "detail" extra; the back key returns it the same way. Adding a picture
 * goes through checkSelfPermission, then on a storage grant selectMultiSelect opens a multi-select
 * gallery, compresses the chosen files with Tiny, and passes each one to uploadImg, which inserts
 * the server-hosted image into the editor once its upload response arrives.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.UploadImgBean;
import com.veltarel.tianshuai.tianshuai.freshnews.DiscoveryPreviewActivity;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.widget.GlideImageLoader;
import com.google.gson.Gson;
import com.tianshuai.gallerypic.config.GalleryConfig;
import com.tianshuai.gallerypic.config.GalleryPick;
import com.tianshuai.gallerypic.inter.IHandlerCallBack;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class HuoDongDetailEditActivity extends BaseActivity {

    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_preview)
    TextView toolbarTvPreview;
    @BindView(R.id.toolbar_tv_publish)
    TextView toolbarTvPublish;
    @BindView(R.id.btn_font_size)
    ImageButton btnFontSize;
    @BindView(R.id.btn_font_type)
    ImageButton btnFontType;
    @BindView(R.id.btn_font_color)
    ImageButton btnFontColor;
    @BindView(R.id.btn_add_img)
    ImageButton btnAddImg;
    @BindView(R.id.rich_editor)
    RichEditor richEditor;
    /**
     * Both toggles start false, so the first size click applies heading 2 and the first color
     * click applies red; each later click flips back.
     */
    private boolean isBigFontSize;
    private boolean isColorChanged;
    /**
     * Matched in onRequestPermissionsResult; results carrying any other request code are ignored
     * there.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 100;

    /**
     * Compressed local file paths, appended in compression-output order just before each upload
     * starts.
     */
    private List<String> mContentLocalPath = new ArrayList<>();
    /**
     * Appended only when an upload response is parsed, so it may hold fewer entries than
     * mContentLocalPath when an upload errors out.
     */
    private List<String> mContentImgPath = new ArrayList<>();           //编辑完过的内容中文件的名字
    /**
     * Never reassigned here, so both publish and back pass 0, the value of
     * Activity.RESULT_CANCELED; a caller has to read the "detail" extra rather than wait for
     * RESULT_OK.
     */
    private int resultCode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huodong_edit;
    }

    @Override
    protected void init() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("huodongDetail"))) {
        }
        initRichEditor();
        initListener();
    }

    private void initRichEditor() {
        //设置RichEditor字体大小
        richEditor.setEditorFontSize(DensityUtils.sp2px(mContext,12));
        //设置RichEditor高度
        richEditor.setEditorHeight(DensityUtils.dp2px(mContext, 300));
        //设置RichEditor的内边距
        richEditor.setPadding(15, 10, 15, 10);
        //设置RichEditor的输入提示字段
        richEditor.setPlaceholder("添加详情内容...");
        //设置WebView的布局方式
        WebSettings mWebSetting = richEditor.getSettings();
        // Single-column layout with a wide viewport in overview mode makes the WebView fit its
        // content to the screen width instead of scrolling sideways.
        mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSetting.setUseWideViewPort(true);
        mWebSetting.setLoadWithOverviewMode(true);
    }

    private void initListener() {
        toolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbarTvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview receives the wrapped page, not the bare editor fragment, so its
                // images are resized by the wrapper script.
                String content = getHtml(richEditor.getHtml());
                if (TextUtils.isEmpty(content)) {
                    mToast.showToast(mContext, "还没有输入任何内容噢~");
                } else {
                    Intent intent = new Intent(mContext, DiscoveryPreviewActivity.class);
                    intent.putExtra("content", content);
                    startActivity(intent);
                }
            }
        });

        toolbarTvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Publish and onBackPressed return the identical payload, so leaving by either
                // path delivers the current edit; only the toolbar back arrow finishes without
                // setting a result.
                intent.putExtra("detail",getHtml(richEditor.getHtml()));
                setResult(resultCode,intent);
                finish();
            }
        });

        btnFontSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alternates the current selection between heading 4 and heading 2 based on the
                // flag, not on the text's actual style.
                if (isBigFontSize) {
                    richEditor.setHeading(4);
                    isBigFontSize = false;
                } else {
                    richEditor.setHeading(2);
                    isBigFontSize = true;
                }
            }
        });

        btnFontType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setBold toggles bold inside the editor's web content; no local state is tracked
                // for it.
                richEditor.setBold();
            }
        });

        btnFontColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read before it flips: false gives red, the next click black, and so
                // on.
                richEditor.setTextColor(isColorChanged ? Color.BLACK : Color.RED);
                isColorChanged = !isColorChanged;
            }
        });

        btnAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through checkSelfPermission, which opens the picker once access is granted.
                checkSelfPermission();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("detail",getHtml(richEditor.getHtml()));
        setResult(resultCode,intent);
        finish();
    }


    /**
     * If the user has refused before, the request is made again; the picker opens only once access
     * is granted.
     */
    private void checkSelfPermission() {
        // When the permission is already held the picker opens at once; otherwise the answer
        // arrives in onRequestPermissionsResult, which opens it on a grant.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要 向用户解释，为什么要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            }
        } else {
            //已有权限，执行操作
            selectMultiSelect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // An empty grantResults array, as when the request is interrupted, matches neither
            // branch and nothing happens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectMultiSelect();
            } else if (grantResults.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void selectMultiSelect() {
        // Passed as the picker's preselection while empty, so every open starts with nothing
        // selected.
        List<String> path = new ArrayList<>();
        IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                final String[] filesPath = photoList.toArray(new String[photoList.size()]);
                Tiny.FileCompressOptions tinyOptions = new Tiny.BatchFileCompressOptions();
                // Compression runs as one batch; its callback delivers all output paths together,
                // and each is then recorded and uploaded on its own.
                Tiny.getInstance().source(filesPath).batchAsFile().withOptions(tinyOptions).batchCompress(new FileBatchCallback() {
                    //压缩完成后返回压缩后的图片文件路径，逐个上传
                    @Override
                    public void callback(boolean isSuccess, String[] outfile) {
                        // Arrays.asList gives a fixed-size view over the callback's array; the
                        // loop only reads it.
                        List<String> outFiles = Arrays.asList(outfile);
                        for (int i = 0; i < outFiles.size(); i++) {
                            String s = outFiles.get(i);
                            mContentLocalPath.add(s);
                            // Each call starts an independent request, so images are inserted in
                            // the order responses arrive, which can differ from the order picked.
                            uploadImg(new File(s));
                        }

                    }
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {
            }
        };
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .provider("com.veltarel.tianshuai.fileprovider")   // provider
                .pathList(path)                         // 记录已选的图片
                .multiSelect(true)                      // 多选
                .crop(false)                            // 不裁剪
                .isShowCamera(true)                    // 显示相机按钮
                .filePath("/TianShuai/Pictures")        // 图片存放路径
                .build();
        // The config must be set before open so the picker uses this callback, file provider and
        // save folder.
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    private void uploadImg(File file) {
        // A single multipart form field "freshcover" carries the file under its own name; the
        // server's JSON reply names the stored file.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("freshcover", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        DisposableObserver<ResponseBody> observer = new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    // string() reads and consumes the body, so it can be called only once; an
                    // IOException here is printed and no image is inserted.
                    String result = responseBody.string();
                    Gson gson = new Gson();
                    UploadImgBean uploadImgBean = gson.fromJson(result, UploadImgBean.class);
                    // The stored name from the reply is appended to the upload folder URL and
                    // inserted at the editor cursor with "content_pic" as alt text.
                    richEditor.insertImage("http://www.app-host.example/Public/Home/Uploads/freshcover/"+uploadImgBean.getData().getFreshcover(),"content_pic");
                    mContentImgPath.add(uploadImgBean.getData().getFreshcover());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        };
        // Network work runs on the io scheduler and results are delivered on the main thread,
        // since onNext touches the editor view.
        DataManager.getUploadImgResult(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Wraps a body fragment in a full page whose onload script sets every img to full width with
     * automatic height, keeping aspect ratio; the fragment is concatenated raw, so a null argument
     * puts the text "null" in the body.
     */
    private String getHtml(String html){
        String str = "<html> \n" +
                "<head> \n" +
                "<style type=\\\"text/css\\\"> \n" +
                "body {font-size:15px;}\n" +
                "</style> \n" +
                "</head> \n" +
                "<body>\n" +
                "<script type='text/javascript'>\n" +
                "window.onload = function(){\n" +
                "var $img = document.getElementsByTagName('img');\n" +
                "for(var p in  $img){\n" +
                "$img[p].style.width = '100%';\n" +
                "$img[p].style.height ='auto'\n" +
                "}\n" +
                "}\n" +
                "\t\t\t\t</script>"+
                html+
                "\n</body>\n" +
                "</html>";
        return str;
    }
}
