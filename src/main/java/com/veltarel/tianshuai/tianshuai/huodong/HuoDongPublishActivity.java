/*
 * Shows a form for publishing an event whose title and content come from the launching intent, and
 * collects its type, start and end times, place, sponsor, phone, price, ticket count, cover image
 * and an optional third-party booking URL. A presenter loads the event types, uploads the cover
 * and sends the publish request, and it answers through getHuoDongType, getUploadResult and
 * publishActive(CodeBean). A picked cover image is cropped and compressed, shown, then uploaded,
 * and the cover string the server returns is kept in a field that both preview and publish read.
 * ableToPublish guards both the preview and publish buttons and also fills three_url, so it runs
 * before any request is built.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.NewDiscoveryPublishActivity;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongTypeBean;
import com.veltarel.tianshuai.tianshuai.entity.UploadActiveImgBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.huodong.presenter.HuoDongPublishPresenter;
import com.veltarel.tianshuai.tianshuai.huodong.view.IHuoDongPublishView;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.GlideImageLoader;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tianshuai.gallerypic.config.GalleryConfig;
import com.tianshuai.gallerypic.config.GalleryPick;
import com.tianshuai.gallerypic.inter.IHandlerCallBack;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

public class HuoDongPublishActivity extends BaseActivity implements IHuoDongPublishView {

    private static final String TAG = "HuoDongPublishActivity";

    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_publish)
    TextView toolbarTvReview;
    @BindView(R.id.et_sponsor_tel)
    EditText sponsorTel;
    @BindView(R.id.et_huodong_sponsor)
    EditText huodongSponsor;
    @BindView(R.id.tv_active_title)
    TextView activeTitle;
    @BindView(R.id.et_huodong_price)
    EditText etHuodongPrice;
    @BindView(R.id.et_ticket_num)
    EditText etTicketNum;
    @BindView(R.id.rv_huodong_type)
    RelativeLayout rvHuodongType;
    @BindView(R.id.rv_begin_time)
    RelativeLayout beginTime;
    @BindView(R.id.rv_end_time)
    RelativeLayout endTime;
    @BindView(R.id.tv_huodong_type)
    TextView tvHuodongType;
    @BindView(R.id.et_huodong_site)
    EditText huodongSite;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rv_booking_url)
    RelativeLayout rvBookingUrl;
    @BindView(R.id.tv_huodong_way)
    TextView tvBookingWay;
    @BindView(R.id.et_booking_url)
    EditText etBookingUrl;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_upload_cover)
    TextView uploadCover;
    @BindView(R.id.framelayout)
    FrameLayout frameLayout;

    /**
     * Path of the image picked in the gallery, before compression.
     */
    private String mPhotoPath;

    private HuoDongPublishPresenter mPresenter;

    private OptionsPickerView huoDongTypePicker;
    /**
     * Type names and their numeric ids are filled together by getHuoDongType, so the same index in
     * both lists refers to one type and a picker position can be used directly in tids.
     */
    private List<String> huoDongTypeList = new ArrayList<>();
    private List<String> mImagePath = new ArrayList<>();
    private List<File> mImageFiles = new ArrayList<>();
    private List<Integer> tids = new ArrayList<>();

    private String title;
    private String content;
    /**
     * Cover value returned by the server in getUploadResult; it stays null until an upload
     * response has been parsed.
     */
    private String cover;
    private String contact;
    private String three_url;
    /**
     * Seconds since the epoch, as text, taken once when the screen opens rather than at publish
     * time.
     */
    private String create_time;
    /**
     * Id of the chosen event type; the int default 0 stands for "none chosen", and ableToPublish
     * relies on that.
     */
    private int tid;
    private int uid;

    private String[] bookingWays = new String[]{"否","需要"};
    private OptionsPickerView bookingWayPicker;
    /**
     * Set by the booking-way picker: 1 when the second option is chosen, which requires a booking
     * URL; 0 otherwise.
     */
    private int is_three=0;

    /**
     * Flipped by each tap on ivSelect.
     */
    private boolean isSelected;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_huodong_publish;
    }

    @Override
    protected void init() {
        // initPresenter must run before initHuoDongTypePicker, because that method calls straight
        // into mPresenter.
        initData();
        initPresenter();
        initHuoDongTypePicker();
        initBookingWayPicker();
        initListener();
    }

    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        activeTitle.setText(title);
        // Integer.parseInt throws NumberFormatException if the stored uid is missing or not
        // numeric, which would stop the screen during init.
        uid = Integer.parseInt(UserInfoBean.getUid(mContext));
        contact = UserInfoBean.getNickName(mContext);
        create_time = System.currentTimeMillis()/1000+"";

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // Sizes the cover frame to a 16:9 box from the screen width, matching the 16:9 crop; a
            // 1080-pixel width gives 1080 / 1.7777778 = 607.5, stored as 607 after the int cast.
            float heigh = (float) wm.getDefaultDisplay().getWidth() / 1.7777778f;

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
            params.height = (int) heigh;

            frameLayout.setLayoutParams(params);
        }


    }

    private void initPresenter() {
        mPresenter = new HuoDongPublishPresenter(this);
    }

    private void initHuoDongTypePicker() {
        // Only starts the request; the type picker is built later in getHuoDongType when the
        // presenter answers.
        mPresenter.getHuoDongType();
    }

    private void initBookingWayPicker(){
        bookingWayPicker = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the same two labels passed to setPicker below, so picking index
                // 1 shows the URL row and sets is_three to 1, and index 0 hides it and sets 0.
                tvBookingWay.setText(bookingWays[options1]);
                if (tvBookingWay.getText().equals("需要")){
                    rvBookingUrl.setVisibility(View.VISIBLE);
                    is_three=1;
                }else {
                    rvBookingUrl.setVisibility(View.GONE);
                    is_three=0;
                }
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("活动类型")
                .setTitleColor(Color.parseColor("#67a0ff"))
                .setSubmitColor(Color.parseColor("#67a0ff"))
                .setCancelColor(Color.parseColor("#67a0ff"))
                .setSubCalSize(16)
                .setContentTextSize(18)
                .isDialog(false)
                .build();
        bookingWayPicker.setPicker(Arrays.asList(new String[]{"否","需要"}));
    }

    private void initListener() {
        toolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        toolbarTvReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras are gathered before validation, but the preview opens only if
                // ableToPublish passes; cover may still be null if no upload response has arrived
                // yet.
                Intent intent = new Intent(mContext,HuoDongPreviewActivity.class);
                intent.putExtra("cover",cover);
                intent.putExtra("sponsor",huodongSponsor.getText().toString());
                intent.putExtra("title",title);
                intent.putExtra("beginTime",tvBeginTime.getText().toString());
                intent.putExtra("endTime",tvEndTime.getText().toString());
                intent.putExtra("location",huodongSite.getText().toString());
                intent.putExtra("tel",sponsorTel.getText().toString());
                intent.putExtra("praise",etHuodongPrice.getText().toString());
                intent.putExtra("content1",content);
                if (ableToPublish()){
                    startActivity(intent);
                }
            }
        });

        uploadCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });

        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        rvHuodongType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker exists only after the type list has loaded, so taps before that do
                // nothing.
                if (huoDongTypePicker != null) {
                    huoDongTypePicker.show();
                }
            }
        });

        beginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is built on every tap, opened at the current time, with seconds
                // hidden.
                TimePickerView timePicker = new TimePickerView.Builder(mContext,
                        new TimePickerView.OnTimeSelectListener() {

                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                // publishActive later turns this text into a timestamp with the
                                // pattern yyyy-MM-dd HH:mm, so the formatted text must follow that
                                // pattern.
                                tvBeginTime.setText(DateUtil.getFormatTime(date));
                            }
                        }) .setLabel ("  年", "月", "日", "时", "分", null)
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setTitleText("开始时间")
                        .setTitleColor(Color.parseColor("#67a0ff"))
                        .setDate(Calendar.getInstance())
                        .setSubmitColor(Color.parseColor("#67a0ff"))
                        .setCancelColor(Color.parseColor("#67a0ff"))
                        .build();
                timePicker.show();
            }
        });

        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerView timePicker = new TimePickerView.Builder(mContext,
                        new TimePickerView.OnTimeSelectListener() {

                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                tvEndTime.setText(DateUtil.getFormatTime(date));
                            }
                        }) .setLabel ("  年", "月", "日", "时", "分", null)
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setTitleText("结束时间")
                        .setTitleColor(Color.parseColor("#67a0ff"))
                        .setDate(Calendar.getInstance())
                        .setSubmitColor(Color.parseColor("#67a0ff"))
                        .setCancelColor(Color.parseColor("#67a0ff"))
                        .build();
                timePicker.show();
            }
        });

        tvBookingWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookingWayPicker.show();
            }
        });

        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishActive();
            }
        });

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the icon and the flag together, so the image always shows the current
                // isSelected value.
                if (!isSelected) {
                    ivSelect.setImageResource(R.mipmap.circle_blue);
                    isSelected=true;
                }else{
                    ivSelect.setImageResource(R.mipmap.login_radio_gray);
                    isSelected=false;
                }

            }
        });
    }

    private void publishActive() {
        // Field values are copied into locals only after validation, which has also set three_url
        // for the request.
        if (ableToPublish()){
            String title1 = title;
            int tid1 = tid;
            int uid1 = uid;
            String sponsor = huodongSponsor.getText().toString();
            String huodongBeginTime = DateUtil.date2TimeStamp(tvBeginTime.getText().toString(),"yyyy-MM-dd HH:mm");
            String huodongEndTime = DateUtil.date2TimeStamp(tvEndTime.getText().toString(),"yyyy-MM-dd HH:mm");
            String huodongLocation = huodongSite.getText().toString();
            // The image URL argument is always sent as an empty string; the picked image travels
            // only as cover.
            String huodongImgUrl = "";
            String cover1 = cover;
            String content1 = content;
            String contact1 = contact;
            String sponsortel = sponsorTel.getText().toString();
            int number;
            float money;
            // An empty price is sent as 0. Float.parseFloat throws NumberFormatException on text
            // that is not a number, such as a single ".".
            if (TextUtils.isEmpty(etHuodongPrice.getText())){
                money = 0;
            }else{
                money = Float.parseFloat(etHuodongPrice.getText().toString());
            }
            // ableToPublish has already rejected an empty ticket count, so on this path the number
            // is always parsed from the field.
            if (TextUtils.isEmpty(etTicketNum.getText())){
                number = 0;
            }else {
                number = Integer.parseInt(etTicketNum.getText().toString());
            }

            mPresenter.publishActive(title1,tid1,uid1,sponsor,huodongBeginTime,huodongEndTime,huodongLocation,
                    huodongImgUrl,cover1,content1,contact1,sponsortel,money,number,create_time,is_three,three_url);
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows at a
     * time. For example, with a type chosen but no ticket count, the ticket toast appears and the
     * time fields are not checked.
     */
    private boolean ableToPublish() {
        if (tid == 0){
            mToast.showToast(mContext,"请选择活动类型");
            return false;
        }else if (TextUtils.isEmpty(etTicketNum.getText())){
            mToast.showToast(mContext,"请填写票数");
            return false;
        }else if(TextUtils.isEmpty(tvBeginTime.getText())){
            mToast.showToast(mContext,"请填写活动开始时间");
            return false;
        }else if(TextUtils.isEmpty(tvEndTime.getText())){
            mToast.showToast(mContext,"请填写活动结束时间");
            return false;
        }else if(TextUtils.isEmpty(huodongSite.getText())){
            mToast.showToast(mContext,"请填写举办地点");
            return false;
        }else if(TextUtils.isEmpty(huodongSponsor.getText())){
            mToast.showToast(mContext,"请填写主办方");
            return false;
        }else if(TextUtils.isEmpty(sponsorTel.getText())){
            mToast.showToast(mContext,"请填写联系方式");
            return false;
        }
        // Besides checking, this sets three_url: an empty string when no booking is needed, or the
        // trimmed URL text when it is needed.
        if (is_three == 0){
            three_url = "";
        }else {
            // Emptiness is tested on the untrimmed text, and the trimmed text is what gets stored.
            if (!TextUtils.isEmpty(etBookingUrl.getText().toString())){
                three_url = etBookingUrl.getText().toString().trim();
            }else {
                mToast.showToast(mContext,"请填写第三方购票地址");
                return false;
            }
        }

        return true;
    }

    private void selectImage() {

        // Empty list, so the gallery opens with nothing preselected.
        List<String> path = new ArrayList<>();

        IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // multiSelect(false) below means the list holds the single picked image.
                mPhotoPath = photoList.get(0);
                LogUtils.i(mPhotoPath, TAG);
                Tiny.FileCompressOptions tinyOptions = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(mPhotoPath).asFile().withOptions(tinyOptions).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile) {
                        // On success the prompt is swapped for the preview image and the
                        // compressed file is uploaded. On failure the prompt comes back and a
                        // toast says the image is too large.
                        if (isSuccess) {
                            uploadCover.setVisibility(View.GONE);
                            ivCover.setVisibility(View.VISIBLE);
                            File file = new File(outfile);
                            // Loads with the application context so the request is not tied to
                            // this activity's lifecycle.
                            Glide.with(mContext.getApplicationContext())
                                    .load(file)
                                    .into(ivCover);
                            // The upload answers asynchronously in getUploadResult, which is the
                            // only place cover is set.
                            uploadImg(file);

                        } else {
                            ivCover.setVisibility(View.GONE);
                            uploadCover.setVisibility(View.VISIBLE);
                            Toast.makeText(mContext, "图片过大", Toast.LENGTH_SHORT).show();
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

        // Single selection with the camera option, cropping enabled at a 16:9 aspect to match the
        // cover frame, and the given file provider authority for camera captures.
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.veltarel.tianshuai.fileprovider")
                .pathList(path)
                .multiSelect(false)
                .crop(true, 16, 9, 500, 500)
                .isShowCamera(true)
                .filePath("/TianShuai/Pictures")
                .build();

        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    private void uploadImg(File file) {
        mPresenter.uploadImg(file);
    }

    @Override
    public void getHuoDongType(HuoDongTypeBean typeBean) {
        // Each name and its parsed id are appended at the same index. Integer.parseInt fails on an
        // id that is not numeric, and a second call appends to the lists already filled.
        for (int i = 0; i < typeBean.getData().getNumber().size(); i++) {
            huoDongTypeList.add(typeBean.getData().getNumber().get(i).getName());
            tids.add(Integer.parseInt(typeBean.getData().getNumber().get(i).getId()));
        }

        huoDongTypePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String huoDongType = huoDongTypeList.get(options1);
                tvHuodongType.setText(huoDongType);
                // Maps the picker position back to the id at the same index, so tid matches the
                // name shown.
                tid = tids.get(options1);
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("活动类型")
                .setTitleColor(Color.parseColor("#67a0ff"))
                .setSubmitColor(Color.parseColor("#67a0ff"))
                .setCancelColor(Color.parseColor("#67a0ff"))
                .setSubCalSize(16)
                .setContentTextSize(18)
                .isDialog(false)
                .build();
        huoDongTypePicker.setPicker(huoDongTypeList);

    }

    @Override
    public void getUploadResult(ResponseBody responseBody) {
        try {
            // The body is read once into a string; on an IOException the stack trace is printed
            // and cover keeps its previous value.
            String result = responseBody.string();
            LogUtils.i(result, TAG);
            Gson gson = new Gson();
            UploadActiveImgBean uploadActiveImgBean = gson.fromJson(result, UploadActiveImgBean.class);
            // This server value, not the local file, is what preview and publish send as the
            // cover.
            cover = uploadActiveImgBean.getData().getCover();
            LogUtils.i(cover,TAG);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void publishActive(CodeBean codeBean) {
        // Only code 200 closes the screens. Any other code shows a failure toast and leaves this
        // screen open.
        if (codeBean.getCode() == 200){
            mToast.showToast(mContext,"发布成功");
            // Closes the earlier publish screen through the instance it keeps in a static field,
            // and then this screen.
            NewDiscoveryPublishActivity.newDiscoveryPublishActivity.finish();
            finish();
        } else {
            mToast.showToast(mContext,"发布失败");
        }

    }
}
