package com.veltarel.tianshuai.tianshuai.dongtai;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.presenter.DynamicForwardPresenter;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicForwardViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.DynamicBean;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Screen for forwarding another user's post with an optional comment of one's own.
 */
public class DynamicForwardActivity extends BaseActivity implements DynamicForwardViewImpl
        , View.OnClickListener {
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_rv_back)
    RelativeLayout toolbarRvBack;
    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_iv_publish)
    ImageView toolbarIvPublish;
    @BindView(R.id.toolbar_btn_publish)
    TextView toolbarBtnPublish;
    @BindView(R.id.dynamic_forward_content)
    EditText dynamicForwardContent;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.dynamic_forward_img)
    ImageView dynamicForwardImg;
    @BindView(R.id.dynamic_forward_from_user)
    TextView dynamicForwardFromUser;
    @BindView(R.id.dynamic_forward_from_content)
    TextView dynamicForwardFromContent;
    private DynamicBean.DataBean.DynamicsBean dynamics;
    private DynamicForwardPresenter mPresenter;
    private String from_uid;
    private String to_uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_forward;
    }

    @Override
    protected void init() {
        initToolbar();
        initData();
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new DynamicForwardPresenter(this);
    }

    private void initToolbar() {
        toolbarTvTitle.setVisibility(View.GONE);
        toolbarCenterTitle.setVisibility(View.VISIBLE);
        toolbarCenterTitle.setText("转发");
        toolbarIvBack.setVisibility(View.VISIBLE);
        toolbarBtnPublish.setVisibility(View.VISIBLE);
        // Back is handled by the surrounding RelativeLayout rather than the icon, giving a larger
        // touch area.
        toolbarRvBack.setOnClickListener(this);
        toolbarBtnPublish.setOnClickListener(this);
    }

    private void initData() {
        // The "dynamic" extra is required; without it, the following lines throw a
        // NullPointerException.
        dynamics = (DynamicBean.DataBean.DynamicsBean) getIntent().getSerializableExtra("dynamic");
        dynamicForwardFromUser.setText(dynamics.getName());
        try {
            // Post content arrives URL-encoded and is decoded before display; if decoding fails,
            // the original text field stays empty.
            String contentDecode = URLDecoder.decode(dynamics.getContent(), "UTF-8");
            dynamicForwardFromContent.setText(contentDecode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Only the first picture is shown as a preview, and only when the list is neither null nor
        // empty.
        if(dynamics.getPic()!=null&&dynamics.getPic().size()>0)
        Glide.with(mContext).load("http://www.dynamics-host.example/Public/Home/Uploads/dynamics/" + dynamics.getPic().get(0).getPicname()).into(dynamicForwardImg);

        from_uid = SPUtils.getString(mContext,"uid",null);
        // The forward is addressed to the post's author.
        to_uid = dynamics.getUid();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_rv_back:
                finish();
                break;
            case R.id.toolbar_btn_publish:
                // An empty comment is still sent; unlike the reply screen there is no blank check
                // here.
                String content = dynamicForwardContent.getText().toString().trim();
                try {
                    String contentUTF8 = URLEncoder.encode(content, "UTF-8");
                    mPresenter.pushMyForward(from_uid,to_uid,dynamics.getId(),contentUTF8);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void showForwardDynamic() {
        // Sets a flag on MainActivity recording that something was published, then closes the
        // screen.
        MainActivity.isPublished = true;
        finish();
    }

    @Override
    public void showError(String msg) {
        mToast.showToast(mContext, msg);
    }
}
