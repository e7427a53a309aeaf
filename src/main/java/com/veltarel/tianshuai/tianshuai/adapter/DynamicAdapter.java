/*
 * Feeds a RecyclerView of posts in two row kinds, chosen from each item's table type string: "1"
 * gives a NormalHolder row and "0" a reprint row in an OtherHolder. Binding fills the avatar,
 * names, URL-decoded text, an image grid, counters and a like icon, then rebuilds that row's
 * inline comment list. Comments live in commentLists, a per-position cache of merged comment and
 * reply beans: binding fills it from the item, addComment appends to it, removeData shrinks it in
 * step with mList, and update() makes the next bind discard it. Taps go out to four listener
 * interfaces registered by the setters, carrying the row position and often the item bean.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.dongtai.util.BubbleSort;
import com.veltarel.tianshuai.tianshuai.entity.DynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentAndReplyBean;
import com.veltarel.tianshuai.tianshuai.util.TimeUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<DynamicBean.DataBean.DynamicsBean> mList;
    /**
     * View type for reprint rows; getItemViewType also falls back to this value for any table type
     * other than "1" or "0".
     */
    private static final int DYNAMIC_FROM_OTHER = 0;
    private static final int DYNAMIC_NORMAL = 1;
    private OnItemClickListener mOnItemClickListener;                   //点击监听
    private OnItemViewClickListener mOnItemViewClickListener;           //包含点赞、评论、更多菜单等点击监听
    private OnCommentClickListener mOnCommentClickListener;             //评论点击监听
    private OnTextClickListener mOnTextClickListener;                   //评论列表中Name点击监听
    /**
     * Always points at the list most recently appended to commentLists; binding reassigns it, and
     * no later read depends on its old value.
     */
    private ArrayList<DynamicCommentAndReplyBean> CARBeanList;          //评论bean集合
    /**
     * Index i holds item i's merged comment/reply beans; the outer list can be shorter than mList
     * until the rows near the end have been bound.
     */
    private ArrayList<ArrayList<DynamicCommentAndReplyBean>> commentLists;
    private DynamicListComment_RVAdapter commentAdapter;                //原创动态评论adapter
    private DynamicListComment_RVAdapter relayCommentAdapter;           //转发动态评论adapter
    /**
     * Set by update(); the first bind afterwards throws away the whole comment cache and clears
     * the flag, so the cache is rebuilt from the item beans only.
     */
    private boolean isUpdate;


    /**
     * 构造方法
     *
     * @param mContext Context
     * @param list     DynamicsBean实体集合
     */
    public DynamicAdapter(Context mContext, List<DynamicBean.DataBean.DynamicsBean> list) {
        this.mContext = mContext;
        // The caller's list is stored by reference, so removeData removes items from that same
        // list object.
        this.mList = list;
        commentLists = new ArrayList<>();
    }


    @Override
    public int getItemViewType(int position) {
        // Starts at 0, which is DYNAMIC_FROM_OTHER, so a table type that matches neither case is
        // shown as a reprint row.
        int viewType = 0;
        // A switch on a String throws NullPointerException for null, so every item must carry a
        // non-null table type.
        switch (mList.get(position).getTableType()) {
            case "1":
                viewType = DYNAMIC_NORMAL;
                break;
            case "0":
                viewType = DYNAMIC_FROM_OTHER;
                break;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case DYNAMIC_FROM_OTHER:
                // Inflating with a null parent means the layout's root gets no layout params from
                // the RecyclerView.
                holder = new OtherHolder(View.inflate(mContext, R.layout.item_dynamic_from_other, null));
                break;
            case DYNAMIC_NORMAL:
                holder = new NormalHolder(View.inflate(mContext, R.layout.item_dynamic_normal, null));
                break;
        }
        // getItemViewType only returns 0 or 1, so one of the two cases above always assigns a
        // holder.
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The reset must come before the growth loop below, so that the cache is rebuilt from an
        // empty list for this position.
        if (isUpdate) {
            commentLists = new ArrayList<>();
            isUpdate = false;
        }
        // The cache grows up to this position, also when the rows before it were not bound.
        while (commentLists.size() <= position) {
            CARBeanList = new ArrayList<>();
            commentLists.add(CARBeanList);
        }
        if (holder instanceof NormalHolder) {
            final DynamicBean.DataBean.DynamicsBean bean = mList.get(position);

            // Avatars are cached in memory and on disk, center-cropped and decoded at 350x350
            // pixels whatever size the view has.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .override(350, 350);
            // Using the application context ties the image request to the app's lifetime rather
            // than to the screen; an empty or null photo name loads the bundled default avatar
            // instead of a URL built from the fixed upload path.
            Glide.with(mContext.getApplicationContext())
                    .load(TextUtils.isEmpty(bean.getPhoto()) ? R.mipmap.default_avatar :
                            "http://www.upload-host.example/Public/Home/Uploads/user/" + bean.getPhoto())
                    .apply(options)
                    .into(((NormalHolder) holder).mUserAvatar);
            ((NormalHolder) holder).mUserName.setText(bean.getName());
            ((NormalHolder) holder).mContactName.setText(bean.getUnit());
            final TextView dynamicContent = ((NormalHolder) holder).mDynamicContent;
            // TextUtils.isEmpty covers both null and "", and in either case the "view all" label
            // is hidden together with the text.
            if (TextUtils.isEmpty(bean.getContent())) {
                dynamicContent.setVisibility(View.GONE);
                ((NormalHolder) holder).mDynamicViewAll.setVisibility(View.GONE);
            } else {
                dynamicContent.setVisibility(View.VISIBLE);
                try {
                    // The text is stored URL-encoded; for example "a%20b+c" decodes to "a b c",
                    // because '+' also becomes a space.
                    String content = URLDecoder.decode(bean.getContent(), "UTF-8");
                    dynamicContent.setText(content);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Runs after setText so the line count is measured on the decoded text.
                checkTextViewLinesCount(dynamicContent, ((NormalHolder) holder).mDynamicViewAll);
            }
            // The position comes from getAdapterPosition at tap time, so it stays correct after
            // items above this row have been removed.
            dynamicContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemViewClickListener != null) {
                        mOnItemViewClickListener.onItemClick(v, holder.getAdapterPosition(), bean);
                    }
                }
            });

            final List<DynamicBean.DataBean.DynamicsBean.PicBean> list = bean.getPic();
            // getPic() is dereferenced with no null check here, so normal items must carry a list,
            // even an empty one.
            if (list.size() > 0) {
                ((NormalHolder) holder).mNineGridView.setVisibility(View.VISIBLE);
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                for (DynamicBean.DataBean.DynamicsBean.PicBean item : list) {
                    // Both the thumbnail and the larger URL are built by appending the picture
                    // name to a fixed upload directory.
                    String urlThumbnail = "http://www.upload-host.example/Public/Home/Uploads/dynamics/" + item.getPicname();
                    String urlBig = "http://www.upload-host.example/Public/Home/Uploads/dynamics/photo/" + item.getPicname();
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(urlThumbnail);
                    info.setBigImageUrl(urlThumbnail);
                    // Height and width arrive as strings; a value that is not a decimal integer
                    // makes parseInt throw and stops the bind.
                    info.setImageViewHeight(Integer.parseInt(item.getHeight()));
                    info.setImageViewWidth(Integer.parseInt(item.getWidth()));
                    imageInfo.add(info);
                }
                ((NormalHolder) holder).mNineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
            } else {
                ((NormalHolder) holder).mNineGridView.setVisibility(View.GONE);
            }

            ((NormalHolder) holder).mPublishTime.setText(TimeUtils.getTime(bean.getTime()));
            ((NormalHolder) holder).mNumComment.setText(bean.getComment());
            ((NormalHolder) holder).mNumReprint.setText(bean.getRelay());
            ((NormalHolder) holder).mNumLike.setText(bean.getThing());

            // Both icons are loaded on every bind; the choice is made only from isThing, where 1
            // means red and any other value means gray.
            final Drawable red_praise = mContext.getResources().getDrawable(R.drawable.ic_dynamic_praise_red);
            final Drawable gray_praise = mContext.getResources().getDrawable(R.drawable.ic_dynamic_praise);
            if (bean.getIsThing() == 1) {
                ((NormalHolder) holder).mNumLike.setCompoundDrawablesWithIntrinsicBounds(red_praise, null, null, null);
            } else {
                ((NormalHolder) holder).mNumLike.setCompoundDrawablesWithIntrinsicBounds(gray_praise, null, null, null);
            }

            ((NormalHolder) holder).itemView.setTag(position);
            ((NormalHolder) holder).itemView.setOnClickListener(onClick());

            ((NormalHolder) holder).mLlUserAvatar.setTag(position);
            ((NormalHolder) holder).mLlUserAvatar.setOnClickListener(onClick());

            // Tags hold the bind-time position; the onClick() listeners cast the tag back to
            // Integer, so every view given onClick() must have its tag set.
            dynamicContent.setTag(position);
            ((NormalHolder) holder).mNumReprint.setTag(position);
            ((NormalHolder) holder).mNumReprint.setOnClickListener(onClick());

            ((NormalHolder) holder).mNumComment.setTag(position);
            ((NormalHolder) holder).mNumComment.setOnClickListener(onClick());

            ((NormalHolder) holder).tvCheckComment.setTag(position);
            ((NormalHolder) holder).tvCheckComment.setOnClickListener(onClick());

            ((NormalHolder) holder).mNumLike.setTag(position);

            ((NormalHolder) holder).mNumLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is told first, then the bean's isThing flips between 1 and 0;
                    // this handler does not change the icon, which follows the flag on the next
                    // bind.
                    mOnItemViewClickListener.onLikeClick(view, holder.getAdapterPosition(), bean, ((NormalHolder) holder).mTvAddOne);
                    int isThing = bean.getIsThing();
                    if (isThing == 1) {
                        bean.setIsThing(0);
                    } else {
                        bean.setIsThing(1);
                    }
                }
            });

            ((NormalHolder) holder).mMoreMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemViewClickListener.onMoreClick(view, holder.getAdapterPosition(), bean);
                }
            });
            // This replaces the onClick() listener set on itemView above, so a tap on the row
            // itself reaches onItemClick with the bean rather than onItemViewClick.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemViewClickListener != null) {
                        mOnItemViewClickListener.onItemClick(view, holder.getAdapterPosition(), bean);
                    }
                }
            });

            // Inline comments and replies are converted to one bean type and appended to this
            // row's cache; comments get an empty target name, while replies carry both names.
            if (!bean.getCommentText().isEmpty()) {
                for (DynamicBean.DataBean.DynamicsBean.CommentTextBean commentTextBean : bean.getCommentText()) {
                    DynamicCommentAndReplyBean CARBean = new DynamicCommentAndReplyBean();
                    CARBean.setDid(commentTextBean.getAid());
                    CARBean.setId(commentTextBean.getId());
                    CARBean.setUid(commentTextBean.getUid());
                    CARBean.setTo_uid(commentTextBean.getToUid());
                    CARBean.setContent(commentTextBean.getContent());
                    CARBean.setCreate_time(commentTextBean.getCreateTime());
                    CARBean.setTable_type(commentTextBean.getTableType());
                    CARBean.setF_name(commentTextBean.getName());
                    CARBean.setT_name("");
                    // The cap keeps rebinding from duplicating beans: with 2 inline comments, the
                    // first bind adds both, and a later bind sees size 2 and adds none.
                    if (commentLists.get(position).size() < bean.getCommentText().size()) {
                        commentLists.get(position).add(CARBean);
                    }
                }
                // Replies are merged only inside the comment branch, so an item with replies but
                // no inline comments shows none of them.
                if (!bean.getReplyText().isEmpty()) {
                    for (DynamicBean.DataBean.DynamicsBean.ReplyTextBean replyTextBean : bean.getReplyText()) {
                        DynamicCommentAndReplyBean CARBean = new DynamicCommentAndReplyBean();
                        CARBean.setDid(replyTextBean.getDid());
                        CARBean.setId(replyTextBean.getId());
                        CARBean.setUid(replyTextBean.getForm_uid());
                        CARBean.setTo_uid(replyTextBean.getTo_uid());
                        CARBean.setContent(replyTextBean.getContent());
                        CARBean.setCreate_time(replyTextBean.getCreate_time());
                        CARBean.setTable_type(replyTextBean.getTable_type());
                        CARBean.setF_name(replyTextBean.getfName());
                        CARBean.setT_name(replyTextBean.gettName());
                        // The replies already cached are counted as the cache size minus the
                        // comment count; with 2 comments and 1 reply, the first bind adds the
                        // reply (2-2=0<1), and a rebind sees 3-2=1, which is not below 1.
                        if (commentLists.get(position).size() - bean.getCommentText().size() < bean.getReplyText().size()) {
                            commentLists.get(position).add(CARBean);
                        }
                    }
                }
            }

            // The list is hidden only when the cache is empty, which can still hold beans added
            // through addComment.
            if (commentLists.get(position).isEmpty()) {
                ((NormalHolder) holder).commentRecycler.setVisibility(View.GONE);
            } else {
                ((NormalHolder) holder).commentRecycler.setVisibility(View.VISIBLE);
            }
            // The link is shown only when some comments are inline and the total count is larger;
            // with 3 inline and a comment count of "5" it shows, and with 3 and "3" it does not.
            // parseInt runs only when the list is non-empty.
            if (!bean.getCommentText().isEmpty() && bean.getCommentText().size() < Integer.parseInt(bean.getComment())) {
                ((NormalHolder) holder).tvCheckComment.setVisibility(View.VISIBLE);
            } else {
                ((NormalHolder) holder).tvCheckComment.setVisibility(View.GONE);
            }

            // A new layout manager and comment adapter are made on every bind, so the inner list
            // always reflects the current cache contents.
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            ((NormalHolder) holder).commentRecycler.setLayoutManager(manager);
            // The field is overwritten by each normal-row bind, so it only refers to the adapter
            // of the last normal row that was bound.
            commentAdapter = new DynamicListComment_RVAdapter(mContext, BubbleSort.sortList(commentLists.get(position)));
            ((NormalHolder) holder).commentRecycler.setAdapter(commentAdapter);
            commentAdapter.setOnItemClickListener(new DynamicListComment_RVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int comment_position, DynamicCommentAndReplyBean CARBean) {
                    if (mOnCommentClickListener != null) {
                        // Unlike the row handlers, this reports the position captured at bind time
                        // together with the comment's index in the inner list.
                        mOnCommentClickListener.onItemClick(view, position, comment_position, CARBean);
                    }
                }
            });
            commentAdapter.setOnNameClickListener(new DynamicListComment_RVAdapter.OnNameClickListener() {
                @Override
                public void onNameClick(View view, int comment_position, int text_position, DynamicCommentAndReplyBean CARBean) {
                    if (mOnTextClickListener != null) {
                        mOnTextClickListener.onTextClick(view, position, comment_position, text_position, CARBean);
                    }
                }
            });

        } else if (holder instanceof OtherHolder) {
            // Reprint rows show the reprinter in the header, the original author and text below,
            // and the reprint time.
            final DynamicBean.DataBean.DynamicsBean bean = mList.get(position);
            CARBeanList = new ArrayList<>();

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .override(350, 350);
            // The R-prefixed getters describe the reprinter, while getName and getContent describe
            // the original author and post.
            Glide.with(mContext.getApplicationContext())
                    .load(TextUtils.isEmpty(bean.getRPhoto()) ? R.mipmap.default_avatar :
                            "http://www.upload-host.example/Public/Home/Uploads/user/" + bean.getRPhoto())
                    .apply(options)
                    .into(((OtherHolder) holder).mUserAvatar);
            ((OtherHolder) holder).mUserName.setText(bean.getRName());
            ((OtherHolder) holder).mDynamicOriginalUsername.setText(String.format("@%s", bean.getName()));
            ((OtherHolder) holder).mContactName.setText(bean.getRunit());
            TextView dynamicOriginalContent = ((OtherHolder) holder).mDynamicOriginalContent;
            // Unlike the normal row, this uses isEmpty() directly, so getContent() must not be
            // null for reprint items.
            if (bean.getContent().isEmpty()) {
                dynamicOriginalContent.setVisibility(View.GONE);
                ((OtherHolder) holder).mTvOriginalViewAll.setVisibility(View.GONE);
            } else {
                dynamicOriginalContent.setVisibility(View.VISIBLE);
                try {
                    String original = URLDecoder.decode(bean.getContent(), "UTF-8");
                    dynamicOriginalContent.setText(original);
                    final TextView originalViewAll = ((OtherHolder) holder).mTvOriginalViewAll;
                    dynamicOriginalContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemViewClickListener != null) {
                                mOnItemViewClickListener.onItemClick(v, holder.getAdapterPosition(), bean);
                            }
                        }
                    });
                    // Here the line check sits inside the try, so it is skipped if decoding throws
                    // the caught exception.
                    checkTextViewLinesCount(dynamicOriginalContent, originalViewAll);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            TextView dynamicReprintContent = ((OtherHolder) holder).mDynamicReprintContent;
            // The reprinter's own comment on the post follows the same show/decode/"view all"
            // rules as the original text.
            if (bean.getRContent().isEmpty()) {
                dynamicReprintContent.setVisibility(View.GONE);
                ((OtherHolder) holder).mTvReprintViewAll.setVisibility(View.GONE);
            } else {
                dynamicReprintContent.setVisibility(View.VISIBLE);
                try {
                    String reprint = URLDecoder.decode(bean.getRContent(), "UTF-8");
                    dynamicReprintContent.setText(reprint);
                    dynamicReprintContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemViewClickListener != null) {
                                mOnItemViewClickListener.onItemClick(v, holder.getAdapterPosition(), bean);
                            }
                        }
                    });
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                checkTextViewLinesCount(dynamicReprintContent, ((OtherHolder) holder).mTvReprintViewAll);
            }

            List<DynamicBean.DataBean.DynamicsBean.PicBean> list = bean.getPic();
            // Reprint items may have a null picture list, which is treated like an empty one and
            // hides the grid.
            if (list != null && list.size() > 0) {
                ((OtherHolder) holder).mNineGridView.setVisibility(View.VISIBLE);
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                for (DynamicBean.DataBean.DynamicsBean.PicBean item : list) {
                    // Reprint rows use the same thumbnail-directory URL for both the small and the
                    // large image.
                    String url = "http://www.upload-host.example/Public/Home/Uploads/dynamics/" + item.getPicname();
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(url);
                    info.setBigImageUrl(url);
                    info.setImageViewHeight(Integer.parseInt(item.getHeight()));
                    info.setImageViewWidth(Integer.parseInt(item.getWidth()));
                    imageInfo.add(info);
                }
                ((OtherHolder) holder).mNineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
            } else {
                ((OtherHolder) holder).mNineGridView.setVisibility(View.GONE);
            }

            ((OtherHolder) holder).mReprintTime.setText(TimeUtils.getTime(bean.getRCreateTime()));
            ((OtherHolder) holder).mNumComment.setText(bean.getComment());
            ((OtherHolder) holder).mNumReprint.setText(bean.getRelay());
            ((OtherHolder) holder).mNumLike.setText(bean.getThing());

            ((OtherHolder) holder).itemView.setTag(position);
            ((OtherHolder) holder).itemView.setOnClickListener(onClick());

            ((OtherHolder) holder).mLlUserAvatar.setTag(position);
            ((OtherHolder) holder).mLlUserAvatar.setOnClickListener(onClick());

            ((OtherHolder) holder).mMoreMenu.setTag(position);

            ((OtherHolder) holder).mNumReprint.setTag(position);
            ((OtherHolder) holder).mNumReprint.setOnClickListener(onClick());
            ((OtherHolder) holder).mNumComment.setTag(position);
            ((OtherHolder) holder).mNumComment.setOnClickListener(onClick());
            ((OtherHolder) holder).mNumLike.setTag(position);
            ((OtherHolder) holder).tvCheckComment.setTag(position);
            ((OtherHolder) holder).tvCheckComment.setOnClickListener(onClick());

            final Drawable red_praise = mContext.getResources().getDrawable(R.drawable.ic_dynamic_praise_red);
            final Drawable gray_praise = mContext.getResources().getDrawable(R.drawable.ic_dynamic_praise);
            if (bean.getIsThing() == 1) {
                ((OtherHolder) holder).mNumLike.setCompoundDrawablesWithIntrinsicBounds(red_praise, null, null, null);
            } else {
                ((OtherHolder) holder).mNumLike.setCompoundDrawablesWithIntrinsicBounds(gray_praise, null, null, null);
            }
            ((OtherHolder) holder).mNumLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemViewClickListener.onLikeClick(view, holder.getAdapterPosition(), bean, ((OtherHolder) holder).mTvAddOne);
                    int isThing = bean.getIsThing();
                    if (isThing == 1) {
                        bean.setIsThing(0);
                    } else {
                        bean.setIsThing(1);
                    }
                }
            });

            ((OtherHolder) holder).mMoreMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemViewClickListener.onMoreClick(view, holder.getAdapterPosition(), bean);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemViewClickListener != null) {
                        mOnItemViewClickListener.onItemClick(view, holder.getAdapterPosition(), bean);
                    }
                }
            });

            if (!bean.getCommentText().isEmpty()) {
                for (DynamicBean.DataBean.DynamicsBean.CommentTextBean commentTextBean : bean.getCommentText()) {
                    DynamicCommentAndReplyBean CARBean = new DynamicCommentAndReplyBean();
                    CARBean.setDid(commentTextBean.getAid());
                    CARBean.setId(commentTextBean.getId());
                    CARBean.setUid(commentTextBean.getUid());
                    CARBean.setTo_uid(commentTextBean.getToUid());
                    CARBean.setContent(commentTextBean.getContent());
                    CARBean.setCreate_time(commentTextBean.getCreateTime());
                    CARBean.setTable_type(commentTextBean.getTableType());
                    CARBean.setF_name(commentTextBean.getName());
                    CARBean.setT_name("");
                    if (commentLists.get(position).size() < bean.getCommentText().size()) {
                        commentLists.get(position).add(CARBean);
                    }
                }
                if (!bean.getReplyText().isEmpty()) {
                    for (DynamicBean.DataBean.DynamicsBean.ReplyTextBean replyTextBean : bean.getReplyText()) {
                        DynamicCommentAndReplyBean CARBean = new DynamicCommentAndReplyBean();
                        CARBean.setDid(replyTextBean.getDid());
                        CARBean.setId(replyTextBean.getId());
                        CARBean.setUid(replyTextBean.getForm_uid());
                        CARBean.setTo_uid(replyTextBean.getTo_uid());
                        CARBean.setContent(replyTextBean.getContent());
                        CARBean.setCreate_time(replyTextBean.getCreate_time());
                        CARBean.setTable_type(replyTextBean.getTable_type());
                        CARBean.setF_name(replyTextBean.getfName());
                        CARBean.setT_name(replyTextBean.gettName());
                        if (commentLists.get(position).size() - bean.getCommentText().size() < bean.getReplyText().size()) {
                            commentLists.get(position).add(CARBean);
                        }
                    }
                }
            }

            // For reprint rows the "check comments" link follows the cache alone, appearing
            // whenever there is any comment, rather than comparing against the total count.
            if (commentLists.get(position).isEmpty()) {
                ((OtherHolder) holder).commentRecycler.setVisibility(View.GONE);
                ((OtherHolder) holder).tvCheckComment.setVisibility(View.GONE);
            } else {
                ((OtherHolder) holder).commentRecycler.setVisibility(View.VISIBLE);
                ((OtherHolder) holder).tvCheckComment.setVisibility(View.VISIBLE);
            }

            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            ((OtherHolder) holder).commentRecycler.setLayoutManager(manager);
            // Like commentAdapter, this field keeps only the adapter of the most recently bound
            // reprint row.
            relayCommentAdapter = new DynamicListComment_RVAdapter(mContext, BubbleSort.sortList(commentLists.get(position)));
            ((OtherHolder) holder).commentRecycler.setAdapter(relayCommentAdapter);
            relayCommentAdapter.setOnItemClickListener(new DynamicListComment_RVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int comment_position, DynamicCommentAndReplyBean CARBean) {
                    if (mOnCommentClickListener != null) {
                        mOnCommentClickListener.onItemClick(view, position, comment_position, CARBean);
                    }
                }
            });
            relayCommentAdapter.setOnNameClickListener(new DynamicListComment_RVAdapter.OnNameClickListener() {
                @Override
                public void onNameClick(View view, int comment_position, int text_position, DynamicCommentAndReplyBean CARBean) {
                    if (mOnTextClickListener != null) {
                        mOnTextClickListener.onTextClick(view, position, comment_position, text_position, CARBean);
                    }
                }
            });
        }
    }

    /**
     * 判断content内容行数，筛选出需要查看全文的情况
     *
     * @param content  正文
     * @param viewAll 查看全文
     */
    private void checkTextViewLinesCount(final TextView content, final TextView viewAll) {
        // Posting defers the check until the TextView has been laid out; getLineCount() is not
        // reliable before layout.
        content.post(new Runnable() {
            @Override
            public void run() {
                // With 6 laid-out lines the "view all" label becomes visible; with 4 it is hidden.
                if (content.getLineCount() >= 5) {
                    viewAll.setVisibility(View.VISIBLE);
                } else {
                    viewAll.setVisibility(View.GONE);
                }
            }
        });
    }

    @NonNull
    private BGAOnNoDoubleClickListener onClick() {
        // A fresh no-double-click listener is created for each view, so taps that follow each
        // other very quickly trigger a callback only once.
        return new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mOnItemViewClickListener != null) {
                    // Both listeners get the Integer tag, which holds the position from the last
                    // bind rather than the current adapter position.
                    mOnItemViewClickListener.onItemViewClick(view, (Integer) view.getTag());
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
                }
            }
        };
    }

    /**
     * 向mList对应position位置的动态下添加一条新评论
     *
     * @param CARBean  评论Bean
     * @param position 评论mList的下标
     */
    public void addComment(DynamicCommentAndReplyBean CARBean, int position) {
        // Table types "0" and "2" belong to normal rows, and "1" and "3" to reprinted rows. The bean
        // goes into this row's cache list and the row is rebound, which builds its comment adapter
        // from that list. When the item has no inline comments yet, only "0" and "1" are accepted,
        // and other types are silently dropped.
        if (mList.get(position).getCommentText().isEmpty()) {
            switch (CARBean.getTable_type()) {
                case "0":
                    // This adds to the cache list that the row's comment adapter shows.
                    commentLists.get(position).add(CARBean);
                    // Position must already have a cache list, which exists once the row has been
                    // bound; the rebind then rebuilds the inner adapter from the longer list.
                    notifyItemChanged(position);
                    break;
                case "1":
                    commentLists.get(position).add(CARBean);
                    notifyItemChanged(position);
                    break;
            }
        } else {
            // The bind caps compare against the larger cache size, so an appended bean is neither
            // lost nor duplicated; for example, with 2 inline comments and no replies, the cache
            // goes from 2 to 3, and the rebind adds nothing because 3 is not below 2.
            switch (CARBean.getTable_type()) {
                case "0":
                case "2":
                    commentLists.get(position).add(CARBean);
                    notifyItemChanged(position);
                    break;
                case "1":
                case "3":
                    commentLists.get(position).add(CARBean);
                    notifyItemChanged(position);
                    break;
            }
        }
    }

    public void deleteComment() {

    }

    /**
     * 更新刷新
     */
    public void update() {
        // Only the flag is set here; the reset happens on the next onBindViewHolder, and any beans
        // added through addComment that are not in the item data are dropped then.
        isUpdate = true;
        notifyDataSetChanged();
    }

    /**
     * 移除数据
     *
     * @param position 需要移除数据的position
     */
    public void removeData(int position) {
        // The table type is read before the removal, because afterwards this index refers to the
        // next item.
        String tableType = mList.get(position).getTableType();
        mList.remove(position);
        // Removing the same index from the cache keeps each remaining cache list aligned with its
        // item in mList.
        commentLists.remove(position);
        switch (tableType) {
            case "1":
                // Table type "1" is a normal row, so the last normal-row comment adapter is
                // refreshed; "0" maps to the reprint one.
                commentAdapter.notifyDataSetChanged();
                break;
            case "0":
                relayCommentAdapter.notifyDataSetChanged();
                break;
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever an item before it is removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onClick(View view) {
        // Same dispatch as the onClick() listeners, but without suppressing rapid repeated taps;
        // the view's tag must be an Integer position.
        if (mOnItemViewClickListener != null) {
            mOnItemViewClickListener.onItemViewClick(view, (Integer) view.getTag());
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    /**
     * @param listener OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * @param listener OnItemViewClickListener
     */
    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        // Like and more-menu taps call this listener without checking it, so it should be set
        // before rows can be tapped.
        mOnItemViewClickListener = listener;
    }

    /**
     * @param listener OnCommentClickListener
     */
    public void setOnCommentClickListener(OnCommentClickListener listener) {
        mOnCommentClickListener = listener;
    }

    /**
     * @param listener OnTextClickListener
     */
    public void setOnTextClickListener(OnTextClickListener listener) {
        mOnTextClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Row-level callbacks: onItemViewClick carries only the tagged position, while the others also
     * receive the item bean.
     */
    public interface OnItemViewClickListener {

        void onItemViewClick(View view, int position);

        void onCollapsibleClick(View view, int position, DynamicBean.DataBean.DynamicsBean mDynamicBean);

        void onItemClick(View view, int position, DynamicBean.DataBean.DynamicsBean mDynamicBean);

        /**
         * Receives the row's mTvAddOne view along with the bean, and is called before the bean's
         * like flag is flipped.
         */
        void onLikeClick(View view, int position, DynamicBean.DataBean.DynamicsBean mDynamicBean, TextView tvAddOne);

        void onMoreClick(View view, int position, DynamicBean.DataBean.DynamicsBean mDynamicBean);
    }

    /**
     * 参数依次为：
     * View：itemView
     * 父itemPosition：评论所在的动态item
     * 子itemPosition：评论条目
     * CARBean：评论bean
     */
    public interface OnCommentClickListener {
        /**
         * position is the row index captured when the row was bound; position2 is the comment's
         * index inside that row's comment list.
         */
        void onItemClick(View view, int position, int position2, DynamicCommentAndReplyBean CARBean);
    }

    /**
     * 参数依次为：
     * Name：name的itemView
     * 父itemPosition：name所在的评论所在的动态item
     * 子itemPosition：name所在的评论条目
     * 子itemPosition：TextView的position
     * CARBean：该名字对应的评论bean
     */
    public interface OnTextClickListener {
        void onTextClick(View view, int position, int position2, int position3, DynamicCommentAndReplyBean CARBean);
    }

    /**
     * Holder for reprint rows (table type "0"), built from item_dynamic_from_other; its fields are
     * filled by the matching ViewBinding class.
     */
    class OtherHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_user_avatar)
        LinearLayout mLlUserAvatar;
        @BindView(R.id.user_avatar)
        CircleImageView mUserAvatar;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.contact_name)
        TextView mContactName;
        @BindView(R.id.dynamic_more)
        ImageView mMoreMenu;
        @BindView(R.id.dynamic_reprint_content)
        TextView mDynamicReprintContent;
        @BindView(R.id.dynamic_original_username)
        TextView mDynamicOriginalUsername;
        @BindView(R.id.dynamic_original_content)
        TextView mDynamicOriginalContent;
        @BindView(R.id.nine_grid_view)
        NineGridView mNineGridView;
        @BindView(R.id.dynamic_reprint_time)
        TextView mReprintTime;
        @BindView(R.id.num_like)
        TextView mNumLike;
        @BindView(R.id.num_comment)
        TextView mNumComment;
        @BindView(R.id.num_reprint)
        TextView mNumReprint;
        @BindView(R.id.tv_add_one)
        TextView mTvAddOne;
        @BindView(R.id.dynamic_reprint_view_all)
        TextView mTvReprintViewAll;
        @BindView(R.id.dynamic_original_view_all)
        TextView mTvOriginalViewAll;
        @BindView(R.id.relay_item_recycler)
        RecyclerView commentRecycler;
        @BindView(R.id.tv_check_comment)
        TextView tvCheckComment;


        OtherHolder(View view) {
            super(view);
            // Binding assigns every annotated field, and it fails if any of those ids is missing
            // from the inflated view.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for normal rows (table type "1"), built from item_dynamic_normal; it has a single
     * content view and a publish time in place of the reprint fields.
     */
    class NormalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_user_avatar)
        LinearLayout mLlUserAvatar;
        @BindView(R.id.user_avatar)
        CircleImageView mUserAvatar;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.contact_name)
        TextView mContactName;
        @BindView(R.id.dynamic_more)
        ImageView mMoreMenu;
        @BindView(R.id.dynamic_content)
        TextView mDynamicContent;
        @BindView(R.id.nine_grid_view)
        NineGridView mNineGridView;
        @BindView(R.id.dynamic_publish_time)
        TextView mPublishTime;
        @BindView(R.id.num_like)
        TextView mNumLike;
        @BindView(R.id.num_comment)
        TextView mNumComment;
        @BindView(R.id.num_reprint)
        TextView mNumReprint;
        @BindView(R.id.tv_add_one)
        TextView mTvAddOne;
        @BindView(R.id.dynamic_view_all)
        TextView mDynamicViewAll;
        @BindView(R.id.normal_item_recycler)
        RecyclerView commentRecycler;
        @BindView(R.id.tv_check_comment)
        TextView tvCheckComment;

        NormalHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
