/*
 * Displays a user's submitted certification details and lets them preview the ID-card and
 * certificate images in a full-screen fragment. The "type" intent extra, "2", "3" or "4", decides
 * which rows are visible. That extra is rewritten to the name sent to IdentificationInfoPresenter
 * along with the user id. The presenter answers through onRequestSuccess or onRequestFailed, and a
 * success fills the text rows and the two URL lists that the image buttons read. Tapping an image
 * button adds or re-shows an ImagePreviewFragment in fragment_container and turns on fullscreen.
 * isImgFragmentShow tells onBackPressed whether to hide the previews or close the screen.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.veltarel.tianshuai.tianshuai.entity.IdentificationInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.fragment.ImagePreviewFragment;
import com.veltarel.tianshuai.tianshuai.mine.presenter.IdentificationInfoPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.IdentificationInfoViewImpl;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

import java.util.ArrayList;

/**
 * 查看资质认证的详细信息
 */
public class IdentificationInfoActivity extends BaseActivity implements IdentificationInfoViewImpl {

    private Context mContext;
    private Unbinder mUnbinder;
    @BindView(R.id.rl_organization_tel)
    RelativeLayout mRlOrganizationTel;
    @BindView(R.id.rl_organization_name)
    RelativeLayout mRlOrganizationName;
    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.label_1)
    TextView mLabel1;
    @BindView(R.id.et_unit_name)
    TextView mEtUnitName;
    @BindView(R.id.et_user_name)
    TextView mEtUserName;
    @BindView(R.id.et_user_tel)
    TextView mEtUserTel;
    @BindView(R.id.btn_view_id_card)
    CircleImageView mBtnViewIdCard;
    @BindView(R.id.btn_view_certificate)
    CircleImageView mBtnViewCertificate;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    /**
     * Holds the raw extra until initPresenter replaces it with "personal", "corporation" or
     * "company". onRequestSuccess compares against those names, not the digits.
     */
    private String mType;
    /**
     * Both preview fragments are created on the first tap of their button and then reused through
     * show and hide.
     */
    private ImagePreviewFragment mIdCardPreviewFragment;
    private ImagePreviewFragment mCertificatePreviewFragment;
    /**
     * Both URL lists stay empty until onRequestSuccess fills them. A tap before the response, or
     * after a failure, therefore shows the failure toast.
     */
    private ArrayList<String> mCardImageUrls = new ArrayList<>();
    private ArrayList<String> mCertificateUrls = new ArrayList<>();
    /**
     * Set true by either image button and false by hidePreviewIdCardFragment; onBackPressed reads
     * it.
     */
    private boolean isImgFragmentShow;
    private IdentificationInfoPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identification_info;
    }

    @Override
    protected void init() {
        mUnbinder = ButterKnife.bind(this);
        mContext = this;

        initToolbar();
        initListener();
        initPresenter();
    }

    private void initToolbar() {
        mToolbarTvTitle.setText("我的认证");
        mToolbarIvBack.setVisibility(View.VISIBLE);

    }

    private void initListener() {
        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBtnViewIdCard.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isImgFragmentShow = true;
                // An empty list means no images are known yet, so no fragment is created.
                if (mCardImageUrls != null && mCardImageUrls.size() > 0) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                    // On the first tap, the fragment is built from the list as it stands and added
                    // to the container. Later taps only show that same instance.
                    if (mIdCardPreviewFragment == null) {
                        mIdCardPreviewFragment = ImagePreviewFragment.newInstance(mCardImageUrls);
                        transaction.add(R.id.fragment_container, mIdCardPreviewFragment);
                    } else {
                        transaction.show(mIdCardPreviewFragment);
                    }
                    transaction.commit();
                    // Passing true sets FLAG_FULLSCREEN, which hides the status bar while the
                    // preview covers the screen.
                    setStatusBarVisibility(true);

                } else {
                    Toast.makeText(mContext, "证件图片获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mBtnViewCertificate.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isImgFragmentShow = true;
                if (mCertificateUrls != null && mCertificateUrls.size() > 0) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                    // Same create-or-show pattern as the ID-card button, but with a separate
                    // fragment instance and the certificate list.
                    if (mCertificatePreviewFragment == null) {
                        mCertificatePreviewFragment = ImagePreviewFragment.newInstance(mCertificateUrls);
                        transaction.add(R.id.fragment_container, mCertificatePreviewFragment);
                    } else {
                        transaction.show(mCertificatePreviewFragment);
                    }
                    transaction.commit();
                    setStatusBarVisibility(true);
                } else {
                    Toast.makeText(mContext, "证件图片获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initPresenter() {
        // The caller must supply this extra, because switching on a null String throws
        // NullPointerException.
        mType = getIntent().getStringExtra("type");

        // For example, "3" becomes "corporation", labels the first row "社团名称" and shows both
        // organization rows. "2" hides those rows and the ID-card button, leaving only the
        // certificate. Any other value is sent to the presenter unchanged, with the layout's
        // default visibility.
        switch (mType) {
            case "2":
                mType = "personal";
                mRlOrganizationName.setVisibility(View.GONE);
                mRlOrganizationTel.setVisibility(View.GONE);
                mBtnViewIdCard.setVisibility(View.GONE);
                break;
            case "3":
                mType = "corporation";
                mLabel1.setText("社团名称");
                mRlOrganizationName.setVisibility(View.VISIBLE);
                mRlOrganizationTel.setVisibility(View.VISIBLE);
                break;
            case "4":
                mType = "company";
                mLabel1.setText("企业名称");
                mRlOrganizationName.setVisibility(View.VISIBLE);
                mRlOrganizationTel.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

        // The presenter receives this activity as its view, so the result comes back through
        // onRequestSuccess or onRequestFailed.
        mPresenter = new IdentificationInfoPresenter(this);
        mPresenter.getIdentificationInfo(UserInfoBean.getUid(mContext), mType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * true adds FLAG_FULLSCREEN and false clears it. Opening a preview passes true, and hiding it
     * passes false.
     */
    private void setStatusBarVisibility(boolean isVisible) {
        if (isVisible) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Hides whichever previews exist in a single transaction. Either fragment may still be null if
     * its button was never tapped successfully.
     */
    public void hidePreviewIdCardFragment() {
        isImgFragmentShow = false;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        if (mIdCardPreviewFragment != null) {
            transaction.hide(mIdCardPreviewFragment);
        }
        if (mCertificatePreviewFragment != null) {
            transaction.hide(mCertificatePreviewFragment);
        }
        transaction.commit();
        setStatusBarVisibility(false);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRequestSuccess(IdentificationInfoBean bean) {
        // If data is present but number is null, every row keeps its layout text and both URL
        // lists stay empty.
        IdentificationInfoBean.DataBean.NumberBean infoBean = bean.getData().getNumber();

        if (infoBean != null) {
            String name = infoBean.getName();
            String tel = infoBean.getTel();
            String cardJust = infoBean.getCardJust();
            String cardBack = infoBean.getCardBack();
            mEtUserName.setText(name);
            mEtUserTel.setText(tel);

            // Personal type shows only its certificate (the student card).
            if ("personal".equals(mType)) {
                // Personal records get only a certificate URL, built from getPersonal. The ID-card
                // list stays empty, and its button was hidden in initPresenter.
                mCertificateUrls.add("http://www.app-uploads.example/Public/Home/Uploads/Personal/" + infoBean.getPersonal());
            } else if ("corporation".equals(mType)) {
                // 正反面
                mCardImageUrls.add("http://www.app-uploads.example/Public/Home/Uploads/Personal/" + cardJust);
                // The card list is built front first, then back, so the preview fragment receives
                // the images in that order.
                mCardImageUrls.add("http://www.app-uploads.example/Public/Home/Uploads/Personal/" + cardBack);
                // 证件
                mCertificateUrls.add("http://www.app-uploads.example/Public/Home/Uploads/Personal/" + infoBean.getCorporation());

                // The unit-name row is filled only for corporation and company, the two types
                // whose organization rows were made visible.
                mEtUnitName.setText(infoBean.getTitle());
            } else if ("company".equals(mType)) {
                // 正反面
                mCardImageUrls.add("http://www.app-uploads.example/Public/Home/Uploads/Personal/" + cardJust);
                mCardImageUrls.add("http://www.app-uploads.example/Public/Home/Uploads/Personal/" + cardBack);
                // 证件
                mCertificateUrls.add("http://www.app-uploads.example/Public/Home/Uploads/Personal/" + infoBean.getCompany());

                // The company branch matches the corporation branch except that the certificate
                // file name comes from getCompany.
                mEtUnitName.setText(infoBean.getTitle());
            }

        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // No data is filled on failure, so the image buttons keep showing the failure toast.
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // 图片预览界面,点击返回则隐藏图片预览界面
        if (isImgFragmentShow) {
            // Back first hides an open preview and leaves fullscreen, and only a later back press
            // closes the screen.
            hidePreviewIdCardFragment();
        } else { // 否则点击返回则退出当前界面
            finish();
        }
    }
}
