/*
 * Shows one user's profile page as a RecyclerView list. A profile header sits at position 0, one
 * row per post from the inherited mList fills positions 1 to n, and a footer sits at n+1.
 * getItemViewType picks the row kind, onCreateViewHolder builds a holder for it, and
 * onBindViewHolder fills that holder. setOnItemClickListener wires each post's controls to
 * OnItemClickListener. The header reads the PersonalInfoBean passed at construction and reports
 * taps through OnCenterMenuClickListener and OnAvatarClickListener. Each click tests its listener
 * for null when it fires, so listeners may be set after binding.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.PersonalDynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.FooterView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalDynamicAdapter extends BaseRecyclerViewAdapter<PersonalDynamicBean.DataBean.NumberBean> {

    /**
     * Used to inflate rows, load images through Glide, read drawables and strings, and fetch the
     * current user's uid.
     */
    private Context              mContext;
    private OnItemClickListener  mListener;
    /**
     * Profile data for the header. Every header bind reads it again, and getUserInfoBean hands out
     * this same object, so changing its contents and rebinding position 0 refreshes the header.
     */
    private PersonalInfoBean     mUserInfoBean;
    /**
     * Footer state that is applied when the footer row is bound. setFooterStatus only stores it,
     * so the footer must be rebound for a change to show.
     */
    private int                  mFooterStatus;

    /**
     * View-type codes. Codes 0 and 1 come from a post's table type; codes 2 and 3 are chosen by
     * position alone.
     */
    private static final int DYNAMIC_NORMAL = 0;
    private static final int DYNAMIC_FROM_OTHER = 1;
    private static final int ITEM_VIEW_TYPE_FOOTER = 2;
    private static final int ITEM_VIEW_TYPE_HEADER = 3;

    public PersonalDynamicAdapter(Context context, PersonalInfoBean userInfoBean) {
        mContext = context;
        mUserInfoBean = userInfoBean;
    }

    public void setFooterStatus(int footerStatus) {
        this.mFooterStatus = footerStatus;
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnCenterMenuClickListener(OnCenterMenuClickListener onCenterMenuClickListener) {
        mOnCenterMenuClickListener = onCenterMenuClickListener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        mOnAvatarClickListener = listener;
    }

    public PersonalInfoBean getUserInfoBean() {
        return mUserInfoBean;
    }

    /**
     * Position 0 is the header and mList.size() + 1 is the footer. Any other position p maps to
     * post p - 1. With three posts, positions 1 to 3 are posts and 4 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // A table type other than "0" or "1" falls through with this default, so that row is
        // treated as type 0.
        int viewType = 0;
        // The footer test runs before the header test. With an empty list, position 1 would be the
        // footer, but getItemCount then reports a single row, so only the header is ever
        // requested.
        if (position == mList.size() + 1) {
            viewType = ITEM_VIEW_TYPE_FOOTER;
        } else if (position == 0) {
            viewType = ITEM_VIEW_TYPE_HEADER;
        } else {
            String dynamic = mList.get(position - 1).getTableType();
            switch (dynamic) {
                case "0":
                    viewType = DYNAMIC_NORMAL;
                    break;
                case "1":
                    viewType = DYNAMIC_FROM_OTHER;
                    break;
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case ITEM_VIEW_TYPE_FOOTER:
                // The footer view is built once and kept in the inherited mFooterView. Every
                // footer holder therefore wraps the same view, and a status set on it stays in
                // place across rebinds.
                if (mFooterView == null) {
                    mFooterView = new FooterView(mContext);
                    mFooterView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                viewHolder = new FooterViewHolder(mFooterView);
                break;

            // Type 0 posts get OtherHolder with the item_dynamic_from_other layout, and type 1
            // posts get NormalHolder with item_dynamic_normal. onBindViewHolder chooses its branch
            // by holder class, so the fields filled follow this pairing.
            case DYNAMIC_NORMAL:
                // View.inflate with a null root gives the row no layout params from a parent. The
                // header, by contrast, is inflated against parent without being attached.
                viewHolder = new OtherHolder(View.inflate(mContext, R.layout.item_dynamic_from_other, null));
                break;

            case DYNAMIC_FROM_OTHER:
                viewHolder = new NormalHolder(View.inflate(mContext, R.layout.item_dynamic_normal, null));
                break;
            case ITEM_VIEW_TYPE_HEADER:
                viewHolder = new HeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.item_personal_index_header, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Branches on the holder's class rather than the view type. Post rows read mList at position -
     * 1 because the header takes position 0. The header reloads its data and listeners from
     * mUserInfoBean on every bind.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof NormalHolder) {
            holder.setIsRecyclable(true);
            final PersonalDynamicBean.DataBean.NumberBean bean = mList.get(position - 1);

            // Avatars are center-cropped and resized to 350 by 350 px, and both the original and
            // the transformed image are cached on disk. An empty photo name falls back to the
            // bundled default avatar.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .override(350, 350);
            // Loading through the application context ties these requests to the application's
            // lifecycle instead of a screen's.
            Glide.with(mContext.getApplicationContext())
                    .load(TextUtils.isEmpty(bean.getPhoto()) ? R.mipmap.default_avatar : "http://www.media-host.example/Public/Home/Uploads/user/" + bean.getPhoto())
                    .apply(requestOptions)
                    .into(((NormalHolder) holder).mUserAvatar);
            ((NormalHolder) holder).mUserName.setText(bean.getName());
            ((NormalHolder) holder).mContactName.setText(bean.getUnit());
            // Content arrives URL-encoded. An empty string hides the view; otherwise the text is
            // decoded as UTF-8, so "a%20b" and "a+b" both show as "a b".
            if (bean.getContent().isEmpty()) {
                ((NormalHolder) holder).mDynamicContent.setVisibility(View.GONE);
            } else {
                ((NormalHolder) holder).mDynamicContent.setVisibility(View.VISIBLE);
                try {

                    String contentDecode = URLDecoder.decode(bean.getContent(), "UTF-8");
                    ((NormalHolder) holder).mDynamicContent.setText(contentDecode);
                } catch (UnsupportedEncodingException e) {
                    // Java guarantees UTF-8 support, so this catch only satisfies the checked
                    // exception.
                    e.printStackTrace();
                }
            }
            // This runs after the text is set, so the posted line count measures the new content.
            checkTextViewLinesCount(((NormalHolder) holder).mDynamicContent, ((NormalHolder) holder).mDynamicViewAll);
            final List<PersonalDynamicBean.DataBean.NumberBean.PicBean> pic = bean.getPic();
            // Each picture becomes one ImageInfo whose thumbnail and full image share a URL built
            // from the dynamics upload folder and the picture name.
            if (pic.size() > 0) {
                ((NormalHolder) holder).mNineGridView.setVisibility(View.VISIBLE);
                // 准备图片资源
                ArrayList<ImageInfo> imageInfos = new ArrayList<>();
                for (PersonalDynamicBean.DataBean.NumberBean.PicBean picBean : pic) {
                    String url = "http://www.media-host.example/Public/Home/Uploads/dynamics/" + picBean.getPicname();
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(url);
                    imageInfo.setBigImageUrl(url);
                    // Width and height arrive as strings and must be numeric, because parseInt
                    // throws NumberFormatException and ends the bind.
                    imageInfo.setImageViewHeight(Integer.parseInt(picBean.getHeight()));
                    imageInfo.setImageViewWidth(Integer.parseInt(picBean.getWidth()));
                    imageInfos.add(imageInfo);
                }
                ((NormalHolder) holder).mNineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfos));
                // Only a lone picture gets an explicit size: 600 in plain posts and 200 in
                // reposts. With two or more pictures the grid's default sizing applies.
                if (pic.size() == 1) {
                    ((NormalHolder) holder).mNineGridView.setSingleImageSize(600);
                }
            } else {
                ((NormalHolder) holder).mNineGridView.setVisibility(View.GONE);
            }
            ((NormalHolder) holder).mNumComment.setText(bean.getComment());
            ((NormalHolder) holder).mNumReprint.setText(bean.getRelay());
            ((NormalHolder) holder).mNumLike.setText(bean.getThing());
            // An isThing value of 1 means the current user liked the post; any other value counts
            // as not liked.
            boolean isLiked;
            if (bean.getIsThing() == 1) {
                isLiked = true;
            } else {
                isLiked = false;
            }
            Drawable drawableLike;
            if (isLiked) {
                drawableLike = mContext.getResources().getDrawable(R.drawable.ic_dynamic_praise_red);
            } else {
                drawableLike = mContext.getResources().getDrawable(R.drawable.ic_dynamic_praise);
            }
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum width
            // and height are applied first.
            drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
            ((NormalHolder) holder).mNumLike.setCompoundDrawables(drawableLike, null, null, null);
            String uid = bean.getUid();
            // The more-menu appears only on the current user's own posts. equals is called on the
            // stored uid, so that value must not be null.
            if (UserInfoBean.getUid(mContext).equals(uid)) {
                ((NormalHolder) holder).mDynamicMenu.setVisibility(View.VISIBLE);
            } else {
                ((NormalHolder) holder).mDynamicMenu.setVisibility(View.GONE);
            }
            // Listeners are attached again on each bind because holders are recycled and each
            // handler captures the bean shown now.
            setOnItemClickListener(holder, bean);
            ((NormalHolder) holder).mDynamicTime.setText(getTime(bean.getCreateTime()));
            ((NormalHolder) holder).commentRecyclerView.setVisibility(View.GONE);
        } else if (holder instanceof OtherHolder) {
            holder.setIsRecyclable(true);
            // In a repost row, the R-prefixed fields fill the top block: photo, name, unit, text
            // and time. The plain fields fill the quoted block, where MessageFormat shows the
            // author as "@" plus the name, so Li becomes "@Li".
            final PersonalDynamicBean.DataBean.NumberBean bean = mList.get(position - 1);

            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .override(350, 350);
            Glide.with(mContext.getApplicationContext())
                    .load(TextUtils.isEmpty(bean.getRPhoto()) ? R.mipmap.default_avatar : "http://www.media-host.example/Public/Home/Uploads/user/" + bean.getRPhoto())
                    .apply(requestOptions)
                    .into(((OtherHolder) holder).mUserAvatar);

            ((OtherHolder) holder).mUserName.setText(bean.getRName());
            ((OtherHolder) holder).mDynamicOriginalUsername.setText(MessageFormat.format("@{0}", bean.getName()));
            ((OtherHolder) holder).mContactName.setText(bean.getRunit());
            // A null or empty original text hides its view. The R content check further down calls
            // isEmpty directly, so that value must be non-null.
            if (bean.getContent() == null || bean.getContent().equals("")) {
                ((OtherHolder) holder).mDynamicOriginalContent.setVisibility(View.GONE);
            } else {
                ((OtherHolder) holder).mDynamicOriginalContent.setVisibility(View.VISIBLE);
                try {
                    String contentDecode = URLDecoder.decode(bean.getContent(), "UTF-8");
                    ((OtherHolder) holder).mDynamicOriginalContent.setText(contentDecode);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Each text has its own view-all link, checked separately right after that text is
            // set.
            checkTextViewLinesCount(((OtherHolder) holder).mDynamicOriginalContent, ((OtherHolder) holder).mTvOriginalViewAll);

            if (bean.getRContent().isEmpty()) {
                ((OtherHolder) holder).mDynamicReprintContent.setVisibility(View.GONE);
            } else {
                ((OtherHolder) holder).mDynamicReprintContent.setVisibility(View.VISIBLE);
                try {
                    String rContentDecode = URLDecoder.decode(bean.getRContent(), "UTF-8");
                    ((OtherHolder) holder).mDynamicReprintContent.setText(rContentDecode);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            checkTextViewLinesCount(((OtherHolder) holder).mDynamicReprintContent, ((OtherHolder) holder).mTvReprintViewAll);

            final List<PersonalDynamicBean.DataBean.NumberBean.PicBean> pic = bean.getPic();
            // A null or empty picture list hides the grid.
            if (pic != null && pic.size() > 0) {
                ((OtherHolder) holder).mNineGridView.setVisibility(View.VISIBLE);
                // 准备图片资源
                ArrayList<ImageInfo> imageInfos = new ArrayList<>();
                for (PersonalDynamicBean.DataBean.NumberBean.PicBean picBean : pic) {
                    String url = "http://www.media-host.example/Public/Home/Uploads/dynamics/" + picBean.getPicname();
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(url);
                    imageInfo.setBigImageUrl(url);
                    imageInfo.setImageViewHeight(Integer.parseInt(picBean.getHeight()));
                    imageInfo.setImageViewWidth(Integer.parseInt(picBean.getWidth()));
                    imageInfos.add(imageInfo);
                }
                ((OtherHolder) holder).mNineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfos));
                if (pic.size() == 1) {
                    ((OtherHolder) holder).mNineGridView.setSingleImageSize(200);
                }
            } else {
                ((OtherHolder) holder).mNineGridView.setVisibility(View.GONE);
            }
            ((OtherHolder) holder).mNumComment.setText(bean.getComment());
            ((OtherHolder) holder).mNumReprint.setText(bean.getRelay());
            ((OtherHolder) holder).mNumLike.setText(bean.getThing());
            boolean isLiked;
            if (bean.getIsThing() == 1) {
                isLiked = true;
            } else {
                isLiked = false;
            }
            Drawable drawableLike;
            if (isLiked) {
                drawableLike = mContext.getResources().getDrawable(R.drawable.ic_dynamic_praise_red);
            } else {
                drawableLike = mContext.getResources().getDrawable(R.drawable.ic_dynamic_praise);
            }
            drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
            ((OtherHolder) holder).mNumLike.setCompoundDrawables(drawableLike, null, null, null);

            // For reposts, ownership is tested against getFormUid instead of getUid.
            String uid = bean.getFormUid();
            if (UserInfoBean.getUid(mContext).equals(uid)) {
                ((OtherHolder) holder).mDynamicMenu.setVisibility(View.VISIBLE);
            } else {
                ((OtherHolder) holder).mDynamicMenu.setVisibility(View.GONE);
            }
            // The time shown is formatted from getRCreateTime, not the original post's time.
            setOnItemClickListener(holder, bean);
            ((OtherHolder) holder).mDynamicTime.setText(getTime(bean.getRCreateTime()));
            ((OtherHolder) holder).commentRecyclerView.setVisibility(View.GONE);
        } else if (holder instanceof FooterViewHolder) {
            // Given getItemViewType, the position test holds for every footer row. The stored
            // status is applied only while the footer view's own status is not 4.
            if (position - 1 == mList.size() && mFooterView.getStatus() != 4) {
                setFooterViewStatus(mFooterStatus);
            }
        } else if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).setData();
            ((HeaderHolder) holder).setListener();
        }
    }

    /**
     * Replaces every click listener on a post row. Each handler reports the holder's current
     * adapter position together with the bean captured at bind time. Comment, content and
     * whole-row taps all go to OnCommentClickListener. Views using BGAOnNoDoubleClickListener
     * ignore rapid repeat taps.
     */
    private void setOnItemClickListener(final RecyclerView.ViewHolder holder, final PersonalDynamicBean.DataBean.NumberBean bean) {
        if (holder instanceof NormalHolder) {
            ((NormalHolder) holder).mNumComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.OnCommentClickListener(holder.getAdapterPosition(), bean);
                    }
                }
            });

            ((NormalHolder) holder).mNumLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        // The like handler re-reads the bean from mList at position - 1 instead of
                        // using the captured one. It calls the listener first and then flips
                        // isThing, so the listener sees the state before the tap: isThing 1 gives
                        // isLiked true and the bean becomes 0. The icon is not redrawn here.
                        int position = holder.getAdapterPosition();
                        // the header occupies adapter position 0
                        PersonalDynamicBean.DataBean.NumberBean bean = mList.get(position - 1);
                        boolean isLiked;
                        if (bean.getIsThing() == 1) {
                            isLiked = true;
                        } else {
                            isLiked = false;
                        }
                        String aid = bean.getId();
                        // Plain posts pass null as rid, while reposts pass getIdOne. tvAddOne is
                        // the row's add-one view, handed to the listener.
                        mListener.OnLikeClickListener(position, isLiked, v, aid, null, ((NormalHolder) holder).mTvAddOne);
                        if (isLiked) {
                            bean.setIsThing(0);
                        } else {
                            bean.setIsThing(1);
                        }
                    }
                }
            });
            ((NormalHolder) holder).mNumReprint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.OnReprintClickListener(holder.getAdapterPosition(), bean);
                    }
                }
            });
            ((NormalHolder) holder).mDynamicMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.OnMenuClickListener(holder.getAdapterPosition(), bean);
                    }
                }
            });
            ((NormalHolder) holder).mItem.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mListener != null) {
                        mListener.OnCommentClickListener(holder.getAdapterPosition(), bean);
                    }
                }
            });
            ((NormalHolder) holder).mDynamicContent.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mListener != null) {
                        mListener.OnCommentClickListener(holder.getAdapterPosition(), bean);
                    }
                }
            });
        } else if (holder instanceof OtherHolder) {
            ((OtherHolder) holder).mNumComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.OnCommentClickListener(holder.getAdapterPosition(), bean);
                    }
                }
            });
            ((OtherHolder) holder).mNumLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        int position = holder.getAdapterPosition();
                        // the header occupies adapter position 0
                        PersonalDynamicBean.DataBean.NumberBean bean = mList.get(position - 1);
                        boolean isLiked;
                        if (bean.getIsThing() == 1) {
                            isLiked = true;
                        } else {
                            isLiked = false;
                        }
                        String aid = bean.getId();
                        mListener.OnLikeClickListener(position, isLiked, v, aid, bean.getIdOne(), ((OtherHolder) holder).mTvAddOne);
                        if (isLiked) {
                            bean.setIsThing(0);
                        } else {
                            bean.setIsThing(1);
                        }
                    }
                }
            });
            ((OtherHolder) holder).mNumReprint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.OnReprintClickListener(holder.getAdapterPosition(), bean);
                    }
                }
            });
            ((OtherHolder) holder).mDynamicMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.OnMenuClickListener(holder.getAdapterPosition(), bean);
                    }
                }
            });
            ((OtherHolder) holder).mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.OnCommentClickListener(holder.getAdapterPosition(), bean);
                    }
                }
            });
            ((OtherHolder) holder).mDynamicOriginalUsername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // Tapping the "@name" text reports OnRNameClickListener with the captured
                        // bean.
                        mListener.OnRNameClickListener(holder.getAdapterPosition(), bean);
                    }
                }
            });
            ((OtherHolder) holder).mTvOriginalViewAll.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mListener != null) {
                        mListener.OnCommentClickListener(holder.getAdapterPosition(), bean);
                    }
                }
            });
            ((OtherHolder) holder).mTvReprintViewAll.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mListener != null) {
                        mListener.OnCommentClickListener(holder.getAdapterPosition(), bean);
                    }
                }
            });
        }
    }

    /**
     * The line count is only known after layout, so the check is posted to run once the text view
     * has laid out. Five or more lines shows the view-all link: 4 lines hides it and 5 shows it.
     */
    private void checkTextViewLinesCount(final TextView content, final TextView viewAll) {
        content.post(new Runnable() {
            @Override
            public void run() {
                if (content.getLineCount() >= 5) {
                    viewAll.setVisibility(View.VISIBLE);
                } else {
                    viewAll.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Counts the header, the posts and the footer, so 3 posts give 5 rows. A null or empty list
     * gives 1, the header alone, with no footer.
     */
    @Override
    public int getItemCount() {
        return (mList == null || mList.isEmpty()) ? 1 : mList.size() + 1 + 1;
    }

    /**
     * Header tap targets. Both stay null until set and are tested before each call.
     */
    private OnCenterMenuClickListener  mOnCenterMenuClickListener;
    private OnAvatarClickListener mOnAvatarClickListener;

    /**
     * Callbacks for post rows. Positions are adapter positions, so the post index is position - 1.
     */
    public interface OnItemClickListener {
        void OnCommentClickListener(int position, PersonalDynamicBean.DataBean.NumberBean bean);

        /**
         * aid is the tapped post's id, and rid is null for plain posts.
         */
        void OnLikeClickListener(int position, boolean isLiked, View v, String aid, String rid, TextView tvAddOne);

        void OnReprintClickListener(int position, PersonalDynamicBean.DataBean.NumberBean bean);

        void OnMenuClickListener(int position, PersonalDynamicBean.DataBean.NumberBean bean);

        void OnRNameClickListener(int position, PersonalDynamicBean.DataBean.NumberBean bean);
    }

    /**
     * isFriend is the value from the header's last setData. onChatClick also receives the stored
     * photo name.
     */
    public interface OnCenterMenuClickListener {
        void onFollowClick();
        void onAddFriendClick(boolean isFriend);
        void onChatClick(boolean isFriend, String photo);
        void onMoreClick(View anchorView);
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(String url);
    }

    /**
     * Header row showing the profile in mUserInfoBean. setData fills the views and stores mPhoto
     * and isFriend, which the handlers attached by setListener read when tapped.
     */
    class HeaderHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.civ_user_avatar)
        QMUIRadiusImageView mCivUserAvatar;

        @BindView(R.id.tv_user_university)
        TextView mTvUserUniversity;
        @BindView(R.id.tv_user_sign)
        TextView mTvUserSign;
        @BindView(R.id.tv_divider_followed)
        TextView mTvDividerFollowed;
        @BindView(R.id.tv_user_followed)
        TextView mTvUserFollowed;
        @BindView(R.id.tv_user_fans)
        TextView mTvUserFans;
        @BindView(R.id.rl_user_info_container)
        RelativeLayout mRlUserInfoContainer;

        @BindView(R.id.btn_follow)
        TextView mBtnFollow;
        @BindView(R.id.btn_add_friend)
        TextView mBtnAddFriend;
        @BindView(R.id.btn_chat)
        TextView mBtnChat;
        @BindView(R.id.tv_show_more_menu)
        TextView mTvShowMoreMenu;
        @BindView(R.id.ll_center_menu_container)
        LinearLayout mLlCenterMenuContainer;

        /**
         * Photo file name from the last setData. Both the avatar image and the avatar click URL
         * are built from it.
         */
        private String mPhoto;
        private boolean isFriend;

        HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData() {
            // Missing data or an empty user list leaves the header as it was; otherwise only the
            // first user entry is shown.
            if ((mUserInfoBean.getData() == null)
                    || (mUserInfoBean.getData().getUserinfor().isEmpty())) {
                return;
            }
            PersonalInfoBean.DataBean.UserinforBean userInfoBean = mUserInfoBean.getData().getUserinfor().get(0);
            String university = userInfoBean.getUnit();

            // An empty unit hides the university line.
            if (TextUtils.isEmpty(university)) {
                mTvUserUniversity.setVisibility(View.GONE);
            } else {
                mTvUserUniversity.setText(university);
            }
            String sign = userInfoBean.getSign();
            // An empty signature shows a fixed placeholder sentence.
            mTvUserSign.setText(TextUtils.isEmpty(sign) ? "这个人很懒什么都没说" : sign);

            mPhoto = userInfoBean.getPhoto();
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .override(350, 350);
            Glide.with(mContext.getApplicationContext())
                    .load(TextUtils.isEmpty(mPhoto) ? R.mipmap.default_avatar : "http://www.media-host.example/Public/Home/Uploads/user/" + mPhoto)
                    .apply(requestOptions)
                    .into(mCivUserAvatar);

            // Flags arrive as strings, and only "1" means followed or friends. TextUtils.equals
            // accepts a null flag and returns false for it.
            boolean isFollowed = TextUtils.equals(mUserInfoBean.getData().getIs_concern(), "1");
            mBtnFollow.setText(isFollowed ? "已关注" : "关注");

            // The followed and fans counts are formatted into string-resource templates from the
            // first entry of the from and keep lists.
            mTvUserFollowed.setText(String.format(mContext.getResources().getString(R.string.zone_followed_num),
                    mUserInfoBean.getData().getFrom().get(0).getFrom_count()));
            // isFriend is stored on the holder for the add-friend and chat handlers.
            isFriend = TextUtils.equals(mUserInfoBean.getData().getIs_friends(), "1");
            mBtnAddFriend.setText(isFriend ? "已是好友" : "加好友");
            mBtnAddFriend.setClickable(!isFriend);

            mTvUserFans.setText(String.format(mContext.getResources().getString(R.string.zone_fans_num),
                    mUserInfoBean.getData().getKeep().get(0).getKeep_count()));
        }

        /**
         * Each handler reads isFriend and mPhoto when tapped, not when attached, so it sees
         * whatever the latest setData stored.
         */
        public void setListener() {
            mBtnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnCenterMenuClickListener != null) {
                        mOnCenterMenuClickListener.onFollowClick();
                    }
                }
            });
            mBtnAddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnCenterMenuClickListener != null) {
                        mOnCenterMenuClickListener.onAddFriendClick(isFriend);
                    }
                }
            });
            mBtnChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnCenterMenuClickListener != null) {
                        mOnCenterMenuClickListener.onChatClick(isFriend, mPhoto);
                    }
                }
            });
            mTvShowMoreMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnCenterMenuClickListener != null) {
                        mOnCenterMenuClickListener.onMoreClick(view);
                    }
                }
            });
            mCivUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnAvatarClickListener != null) {
                        // The URL is the user upload folder plus mPhoto, even when mPhoto is
                        // empty.
                        mOnAvatarClickListener.onAvatarClick("http://www.media-host.example/Public/Home/Uploads/user/" + mPhoto);
                    }
                }
            });
        }
    }

    /**
     * Holder for a plain post row. mItem keeps the whole item view so the row itself can take
     * clicks.
     */
    class NormalHolder extends RecyclerView.ViewHolder {

        private View mItem;

        @BindView(R.id.user_avatar)
        CircleImageView mUserAvatar;
        @BindView(R.id.user_name)
        TextView        mUserName;
        @BindView(R.id.contact_name)
        TextView        mContactName;
        @BindView(R.id.dynamic_content)
        TextView        mDynamicContent;
        @BindView(R.id.nine_grid_view)
        NineGridView    mNineGridView;
        @BindView(R.id.num_like)
        TextView        mNumLike;
        @BindView(R.id.num_comment)
        TextView        mNumComment;
        @BindView(R.id.num_reprint)
        TextView        mNumReprint;
        @BindView(R.id.dynamic_publish_time)
        TextView        mDynamicTime;
        @BindView(R.id.tv_add_one)
        TextView        mTvAddOne;
        @BindView(R.id.dynamic_more)
        ImageView       mDynamicMenu;
        @BindView(R.id.dynamic_view_all)
        TextView        mDynamicViewAll;
        @BindView(R.id.normal_item_recycler)
        RecyclerView commentRecyclerView;

        /**
         * ButterKnife.bind fills the annotated fields, so they are usable only once this
         * constructor returns.
         */
        NormalHolder(View view) {
            super(view);
            mItem = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a repost row. It has a top text with the R content and a quoted block with the
     * original author, text and pictures, and each text has its own view-all link.
     */
    class OtherHolder extends RecyclerView.ViewHolder {

        private View mItem;

        @BindView(R.id.user_avatar)
        CircleImageView mUserAvatar;
        @BindView(R.id.user_name)
        TextView        mUserName;
        @BindView(R.id.contact_name)
        TextView        mContactName;

        @BindView(R.id.dynamic_original_username)
        TextView        mDynamicOriginalUsername;
        @BindView(R.id.dynamic_original_content)
        TextView        mDynamicOriginalContent;
        @BindView(R.id.dynamic_reprint_content)
        TextView        mDynamicReprintContent;

        @BindView(R.id.dynamic_original_view_all)
        TextView        mTvOriginalViewAll;
        @BindView(R.id.dynamic_reprint_view_all)
        TextView        mTvReprintViewAll;

        @BindView(R.id.nine_grid_view)
        NineGridView mNineGridView;
        @BindView(R.id.num_like)
        TextView        mNumLike;
        @BindView(R.id.num_comment)
        TextView        mNumComment;
        @BindView(R.id.num_reprint)
        TextView        mNumReprint;
        @BindView(R.id.dynamic_more)
        ImageView       mDynamicMenu;
        @BindView(R.id.tv_add_one)
        TextView        mTvAddOne;
        @BindView(R.id.dynamic_reprint_time)
        TextView        mDynamicTime;
        @BindView(R.id.relay_item_recycler)
        RecyclerView commentRecyclerView;

        OtherHolder(View view) {
            super(view);
            mItem = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Turns a timestamp in seconds into a relative label: just now, minutes, hours, then days
     * below 30, and otherwise a full date from DateUtil. For a post 7,300 s old, minutes is 121
     * and hours is 2, so the label reads two hours ago. At 40 days old it falls through to
     * DateUtil.
     */
    private String getTime(String timeStamp) {

        // parseLong throws on a non-numeric string. The value is compared with the current time in
        // seconds, so it must be in seconds, not milliseconds.
        long time = Long.parseLong(timeStamp);
        long nowTime = new Date().getTime() / 1000;
        long diff = nowTime - time;

        long hours = diff / (60 * 60);
        long minutes = diff / 60;

        // A future timestamp gives a negative diff, so minutes is below 1 and the label shows just
        // now.
        if (minutes < 1) {
            return "刚刚";
        } else if (hours < 1) {
            return minutes + "分钟前";
        } else if (hours < 24) {
            return hours + "小时前";
        } else if (hours / 24 < 30) {
            return hours / 24 + "天前";
        } else {
            return DateUtil.getStrTime(timeStamp);
        }
    }
}
