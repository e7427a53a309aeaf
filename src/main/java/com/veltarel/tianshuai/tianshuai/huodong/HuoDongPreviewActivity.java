/*
 * Shows a read-only preview of an event page: cover image, sponsor, title, time range, location,
 * phone, the "praise" extra, and the detail HTML in a web view. init reads every value from Intent
 * extras in initData and then fills the views in initView, so initData has to run first; the back
 * arrow only finishes. The detail HTML comes from the "content1" extra, is wrapped by getHtml, and
 * has its escaped entities turned back into markup before the web view loads it.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.ShowImageWebView;
import com.bumptech.glide.Glide;

public class HuoDongPreviewActivity extends BaseActivity {

    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.framelayout)
    FrameLayout frameLayout;
    @BindView(R.id.huodong_detail_cover)
    ImageView huodongDetailCover;
    @BindView(R.id.huodong_detail_header)
    CircleImageView huodongDetailHeader;
    @BindView(R.id.huodong_detail_sponsor)
    TextView huodongDetailSponsor;
    @BindView(R.id.activity_detail_title)
    TextView activityDetailTitle;
    @BindView(R.id.detail_time)
    TextView detailTime;
    @BindView(R.id.detail_view)
    TextView detailView;
    @BindView(R.id.detail_share)
    TextView detailShare;
    @BindView(R.id.detail_praise)
    TextView detailPraise;
    @BindView(R.id.huodong_detail_time)
    TextView huodongDetailTime;
    @BindView(R.id.huodong_detail_location)
    TextView huodongDetailLocation;
    @BindView(R.id.huodong_detail_signup_num)
    TextView huodongDetailSignupNum;
    @BindView(R.id.huodong_detail_tel)
    TextView huodongDetailTel;
    @BindView(R.id.huodong_detail_payment)
    TextView huodongDetailPayment;
    @BindView(R.id.huodong_detail_web)
    ShowImageWebView huodongDetailWeb;
    private WebSettings webSettings;
    /**
     * Full page built in initData and loaded into the web view by initView.
     */
    private String content;
    private String cover;
    private String avatar;
    private String title;
    private String location;
    private String sponsor;
    private String begin_time;
    private String end_time;
    private String tel;
    private String praise;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_huodong_preview;
    }

    @Override
    protected void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        toolbarTvTitle.setText("预览");
        toolbarIvBack.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // Missing extras come back null; setText shows those as empty, but the time text would
        // read "null - null".
        cover = intent.getStringExtra("cover");
        sponsor = intent.getStringExtra("sponsor");
        title = intent.getStringExtra("title");
        begin_time = intent.getStringExtra("beginTime");
        end_time = intent.getStringExtra("endTime");
        location = intent.getStringExtra("location");
        tel = intent.getStringExtra("tel");
        praise = intent.getStringExtra("praise");
        // getHtml runs before the entity decoding, so the decode also passes over the wrapper,
        // which holds none of these entities.
        content = getHtml(intent.getStringExtra("content1"));
        // Decodes escaped HTML entities so that tags render, and drops &quot; entirely. &amp; is
        // decoded last so that, for example, "&amp;lt;" becomes "&lt;" rather than "<".
        content = content.replaceAll("&lt;","<")
                .replaceAll("&gt;",">")
                .replaceAll("&quot;","")
                .replaceAll("&amp;","&");
    }

    private void initView() {
        //封面区域的高度按屏幕宽度16:9设置
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm!=null) {
            float imgWidth = wm.getDefaultDisplay().getWidth();
            // Height is width divided by 16/9: a 1080-pixel-wide display gives 607.5, truncated to
            // 607 by the int cast below.
            float imgHeight = imgWidth/1.7777777777f;
            // The cast requires the frame's parent in the layout to be a LinearLayout; any other
            // parent throws ClassCastException here.
            LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)frameLayout.getLayoutParams();
            lp.height = (int) imgHeight;
            frameLayout.setLayoutParams(lp);
        }
        // The cover extra is a file name appended to the server's active upload folder; the
        // application context keeps Glide's request from being tied to this activity.
        Glide.with(mContext.getApplicationContext()).load("http://www.app-host.example/Public/Home/Uploads/active/"+cover).into(huodongDetailCover);
        huodongDetailSponsor.setText(sponsor);
        activityDetailTitle.setText(title);
        huodongDetailTime.setText(begin_time+" - "+end_time);
        huodongDetailLocation.setText(location);
        huodongDetailTel.setText(tel);
        huodongDetailPayment.setText(praise);
        webSettings = huodongDetailWeb.getSettings();
        // A null base URL leaves relative src values unresolvable, so images in the content need
        // absolute URLs, as the editor inserts them.
        huodongDetailWeb.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    private void initListener() {
        toolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Same wrapper as the editor's, except the onload script sizes images to 90% width and centers
     * them as blocks with auto margins; the finished page is also logged.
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
                "for(var p in $img){\n" +
                "$img[p].style.width = '90%'\n" +
                "$img[p].style.height ='auto'\n" +
                "$img[p].style.display ='block'\n" +
                "$img[p].style.margin ='0 auto'\n" +
                "}\n" +
                "}\n" +
                "\t\t\t\t</script>"+
                html+
                "\n</body>\n" +
                "</html>";
        LogUtils.i(str,"HTML");
        return str;
    }
}
