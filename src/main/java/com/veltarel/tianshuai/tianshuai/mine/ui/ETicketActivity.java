/*
 * Shows one e-ticket, loaded by the order id passed in the intent, and saves a picture of the
 * ticket card as a JPEG file. init binds the views, reads "oid", sets up the toolbar, starts the
 * request and attaches the save listener. The request runs on the io scheduler and delivers to the
 * main thread. There onNext fills the text fields, spaces the order number in groups of four and
 * loads the first code image with Glide. The observer is kept so onDestroy can dispose it before
 * the views are unbound.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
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
import com.veltarel.tianshuai.tianshuai.entity.ETicketBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ETicketActivity extends BaseActivity {


    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.rl_e_ticket)
    RelativeLayout mRlETicket;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.e_ticket_bg)
    ImageView mETicketBg;
    @BindView(R.id.e_ticket_title)
    TextView mETicketTitle;
    @BindView(R.id.e_ticket_owner)
    TextView mETicketOwner;
    @BindView(R.id.e_ticket_time)
    TextView mETicketTime;
    @BindView(R.id.e_ticket_address)
    TextView mETicketAddress;
    @BindView(R.id.e_ticket_price)
    TextView mETicketPrice;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_ticket_code)
    TextView mTvTicketCode;
    @BindView(R.id.btn_save_ticket)
    RelativeLayout mBtnSaveTicket;
    /**
     * mRlETicket, not the whole window, is the view captured by the save button.
     */
    @BindView(R.id.btn_to_take_part_in)
    RelativeLayout mBtnToTakePartIn;
    private Unbinder mUnbinder;
    private Context mContext;
    /**
     * Kept only so onDestroy can dispose the running request.
     */
    private DisposableObserver<ETicketBean> mTicketObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eticket;
    }

    @Override
    protected void init() {
        // Binding must come first, because initToolbar, the response handler and initListener all
        // dereference the bound view fields.
        mUnbinder = ButterKnife.bind(this);

        mContext = this;

        // A missing extra yields null, which is passed to the request unchanged.
        String oid = getIntent().getStringExtra("oid");

        initToolbar();
        getETicketInformation(oid);
        initListener();
    }

    private void initToolbar() {
        mToolbarTvTitle.setText("电子票");
        mToolbarIvBack.setVisibility(View.VISIBLE);

        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getETicketInformation(String oid) {
        DisposableObserver<ETicketBean> ticketBeanDisposableObserver = new DisposableObserver<ETicketBean>() {
            @Override
            public void onNext(@NonNull ETicketBean eTicketBean) {
                // Only code 200 fills the views; any other code leaves the layout's defaults with
                // no message.
                if (eTicketBean.getCode() == 200) {

                    ETicketBean.DataBean data = eTicketBean.getData();

                    // Only the first entry of the orders list is displayed.
                    ETicketBean.DataBean.OrdersBean ordersBean = data.getOrders().get(0);
                    String title = ordersBean.getStrech();
                    String owner = ordersBean.getSponsor();
                    String address = ordersBean.getLocation();
                    String time = ordersBean.getActionTime();
                    String price = ordersBean.getMuch();

                    // The time arrives as a string of seconds, and the formatter takes
                    // milliseconds: "1500000000" becomes 1500000000000. Null or empty shows a
                    // blank field instead of being parsed.
                    if (!TextUtils.isEmpty(time)) {
                        mETicketTime.setText(TimeUtils.getDateToString(Long.parseLong(time) * 1000));
                    } else {
                        mETicketTime.setText("");
                    }

                    String orderNumber = ordersBean.getOrderNumber();

                    mETicketTitle.setText(title);
                    mETicketOwner.setText(owner);
                    mETicketAddress.setText(address);
                    // A price of exactly "0" is shown as 免费; any other string, such as "0.00", is
                    // shown as it is.
                    mETicketPrice.setText("0".equals(price) ? "免费" : price);

                    // 加空格
                    char[] chars = orderNumber.toCharArray();
                    StringBuilder builder = new StringBuilder();
                    // A space goes before every fourth character except the first, so "123456789"
                    // becomes "1234 5678 9" with no leading space.
                    for (int i = 0; i < chars.length; i++) {
                        if (i % 4 == 0 && i > 0) {
                            builder.append(" ");
                        }
                        builder.append(chars[i]);
                    }
                    mTvTicketCode.setText(builder.toString());

                    // The code image is handled only when the list is non-null and non-empty;
                    // otherwise mIvQrCode keeps the visibility set by the layout.
                    if (data.getCord() != null && data.getCord().size() != 0) {
                        List<ETicketBean.DataBean.CordBean> cord = data.getCord();
                        String img = cord.get(0).getPicname();

                        if (!TextUtils.isEmpty(img)) {
                            mIvQrCode.setVisibility(View.VISIBLE);

                            // Caches both the source and the resized image on disk, shows a
                            // placeholder while loading and crops the result to fill a 200 by 200
                            // target.
                            RequestOptions imgOptions = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.default_avatar)
                                    .centerCrop()
                                    .override(200, 200);
                            // The application context ties the request to the application's
                            // lifetime rather than this activity's. The image address is a fixed
                            // base path plus the returned file name.
                            Glide.with(mContext.getApplicationContext())
                                    .load(TextUtils.isEmpty(img) ? Integer.valueOf(R.mipmap.default_avatar)
                                            : "http://www.campus-app.example/Public/Home/Uploads/Qrcode/" + img)
                                    .apply(imgOptions)
                                    .into(mIvQrCode);
                        } else {
                            mIvQrCode.setVisibility(View.GONE);
                        }

                    }
                }
            }

            // On a failed request the fields keep whatever they already showed; the user only sees
            // a short toast.
            @Override
            public void onError(@NonNull Throwable e) {
                // 网络异常
                Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                LogUtils.e(e.toString(), "Request Error");
            }

            @Override
            public void onComplete() {
                // 请求完成
            }
        };
        // The response handler writes to views, so results must be observed on the main thread,
        // while the network call itself runs on the io scheduler.
        DataManager.getETicketInformation(oid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ticketBeanDisposableObserver);
        mTicketObserver = ticketBeanDisposableObserver;
    }

    private void initListener() {
        mBtnSaveTicket.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The cache must be enabled and built before getDrawingCache returns the card's
                // current pixels.
                mRlETicket.setDrawingCacheEnabled(true);
                mRlETicket.buildDrawingCache();
                //获取屏幕截图
                Bitmap bitmap = Bitmap.createBitmap(mRlETicket.getDrawingCache());
                // Turning the cache off releases the cached bitmap, which is why a separate bitmap
                // is created from it first.
                mRlETicket.setDrawingCacheEnabled(false); //释放截图缓存

                //图片保存地址
                String filePath = Environment.getExternalStorageDirectory() + "/TianShuai/天率校园/";

                //文件夹不存在则创建
                File file = new File(filePath);
                // A mkdirs failure is only logged; the write below then throws
                // FileNotFoundException and shows 保存失败.
                if (!file.exists() && !file.mkdirs()) {
                    LogUtils.e("创建文件夹失败", ETicketActivity.class.getName());
                }
                // The name is the current time in milliseconds, for example 1500000000000.jpg, so
                // each save creates a new file.
                File file2 = new File(filePath, System.currentTimeMillis() + ".jpg");

                FileOutputStream fos = null;

                try {
                    fos = new FileOutputStream(file2);
                    // JPEG at quality 90; the boolean result of compress is not checked.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    LogUtils.i("图片已保存", "save success");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                    // Returning here skips the success toast.
                    return;
                }
                // Flush and close run after the write, and are skipped when fos stayed null.
                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // 保存成功
                Toast.makeText(mContext, "保存已经至" + Environment.getExternalStorageDirectory() + "/TianShuai/天率校园/下", Toast.LENGTH_SHORT).show();


            }
        });
    }


    /**
     * The request is disposed before the unbind, so a response arriving late is not delivered to
     * view fields that unbind has set to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null if init never reached getETicketInformation.
        if (mTicketObserver != null) {
            mTicketObserver.dispose();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
