/*
 * Lists friend-request messages. Each row is either a request the user received (friendstype "0")
 * or one the user sent, and the string status "0" to "3" picks between agree and refuse buttons
 * and a fixed status label. Tapping the row, agree or refuse passes the record id and the two user
 * ids to OnItemClickListener. The avatar loads through Glide with a default placeholder, and a
 * gender icon is drawn to the right of the nickname.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.NewFriendMessageBean;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class NewFriendAdapter extends BaseRecyclerViewAdapter<NewFriendMessageBean.DataBean.NumberBean> {
    /**
     * Used to inflate rows, load avatars through its application context, and fetch gender
     * drawables.
     */
    private Context mContext;
    /**
     * Called without a null check in every click handler, so setListener must run before any row
     * can be tapped.
     */
    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public NewFriendAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than parent's; attachToRoot is false because
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_new_friend_message, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final NewFriendMessageBean.DataBean.NumberBean bean = mList.get(position);
            // The switches below compare strings, so the status codes must be the exact strings
            // "0" to "3".
            String status = bean.getStatus();
            // In a received request the from-uid is passed second and the to-uid third; the sent
            // branch below swaps them, so the callback's argument order depends on direction.
            if ("0".equals(bean.getFriendstype())) {
                ((ViewHolder) holder).mItem.setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        mListener.onItemClick(bean.getId(), bean.getFormUid(), bean.getToUid());
                    }
                });
                switch (status) {
                    // Only a received request that is still pending shows agree and refuse. Each
                    // case sets all three views' visibility, because recycled holders would
                    // otherwise keep the previous row's buttons.
                    case "0":
                        ((ViewHolder) holder).mBtnAgree.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).mBtnAgree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Agree and refuse pass id, from-uid and to-uid in the same order
                                // as the row tap in this branch.
                                mListener.onAgreeClick(bean.getId(), bean.getFormUid(), bean.getToUid());
                            }
                        });

                        ((ViewHolder) holder).mBtnRefuse.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).mBtnRefuse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mListener.onRefuseClick(bean.getId(), bean.getFormUid(), bean.getToUid());
                            }
                        });

                        ((ViewHolder) holder).mBtnStatus.setVisibility(View.GONE);
                        break;
                    // Received request statuses "1", "2" and "3" hide both buttons and show one
                    // label: agreed, refused, or expired.
                    case "1":
                        ((ViewHolder) holder).mBtnAgree.setVisibility(View.GONE);
                        ((ViewHolder) holder).mBtnRefuse.setVisibility(View.GONE);
                        ((ViewHolder) holder).mBtnStatus.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).mBtnStatus.setText("已同意");
                        break;
                    case "2":
                        ((ViewHolder) holder).mBtnAgree.setVisibility(View.GONE);
                        ((ViewHolder) holder).mBtnRefuse.setVisibility(View.GONE);
                        ((ViewHolder) holder).mBtnStatus.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).mBtnStatus.setText("已拒绝");
                        break;
                    case "3":
                        ((ViewHolder) holder).mBtnAgree.setVisibility(View.GONE);
                        ((ViewHolder) holder).mBtnRefuse.setVisibility(View.GONE);
                        ((ViewHolder) holder).mBtnStatus.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).mBtnStatus.setText("请求已过期");
                        break;
                }
            } else {
                ((ViewHolder) holder).mItem.setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        mListener.onItemClick(bean.getId(), bean.getToUid(), bean.getFormUid());
                    }
                });
                switch (status) {
                    // For a request the user sent, every status hides the buttons and only the
                    // label changes: waiting for verification, accepted, refused, or expired.
                    case "0":

                        ((ViewHolder) holder).mBtnAgree.setVisibility(View.GONE);
                        ((ViewHolder) holder).mBtnRefuse.setVisibility(View.GONE);
                        ((ViewHolder) holder).mBtnStatus.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).mBtnStatus.setText("已发送等待验证");
                        break;
                    case "1":
                        ((ViewHolder) holder).mBtnAgree.setVisibility(View.GONE);
                        ((ViewHolder) holder).mBtnRefuse.setVisibility(View.GONE);
                        ((ViewHolder) holder).mBtnStatus.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).mBtnStatus.setText("对方已同意");
                        break;
                    case "2":
                        ((ViewHolder) holder).mBtnAgree.setVisibility(View.GONE);
                        ((ViewHolder) holder).mBtnRefuse.setVisibility(View.GONE);
                        ((ViewHolder) holder).mBtnStatus.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).mBtnStatus.setText("对方已拒绝");
                        break;
                    case "3":
                        ((ViewHolder) holder).mBtnAgree.setVisibility(View.GONE);
                        ((ViewHolder) holder).mBtnRefuse.setVisibility(View.GONE);
                        ((ViewHolder) holder).mBtnStatus.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).mBtnStatus.setText("请求已过期");
                        break;
                }
            }

            // The placeholder shows while loading, centerCrop fills the circle, and override
            // decodes at 100 by 100 pixels to keep memory small.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.default_avatar)
                    .centerCrop()
                    .override(100, 100);
            // An empty photo name loads the default avatar resource directly. A non-empty name is
            // appended to a fixed uploads base URL.
            Glide.with(mContext.getApplicationContext())
                    .load(TextUtils.isEmpty(bean.getPhoto()) ? R.mipmap.default_avatar : "http://www.photohost.example/Public/Home/Uploads/user/" + bean.getPhoto())
                    .apply(options)
                    .into(((ViewHolder) holder).mCivUserAvatar);
            ((ViewHolder) holder).mTvUserNickname.setText(bean.getName());
            ((ViewHolder) holder).mTvUserMessage.setText(bean.getContent());
            String sex = bean.getSex();
            // An empty gender value counts as "1". For example, "" becomes "1" and gets the blue
            // boy icon.
            if (TextUtils.isEmpty(sex)) sex = "1";
            switch (sex) {
                case "1":
                    Drawable boyDrawable = mContext.getResources().getDrawable(R.drawable.icon_boy_blue);
                    // setCompoundDrawables does not size the drawable itself, so bounds are set to
                    // its minimum width and height first; without them the icon would not appear.
                    boyDrawable.setBounds(0, 0, boyDrawable.getMinimumWidth(), boyDrawable.getMinimumHeight());
                    ((ViewHolder) holder).mTvUserNickname.setCompoundDrawables(null, null, boyDrawable, null);
                    break;
                case "2":
                    Drawable girlDrawable = mContext.getResources().getDrawable(R.drawable.icon_girl_pink);
                    girlDrawable.setBounds(0, 0, girlDrawable.getMinimumWidth(), girlDrawable.getMinimumHeight());
                    ((ViewHolder) holder).mTvUserNickname.setCompoundDrawables(null, null, girlDrawable, null);
                    break;
                default:
                    break;
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_user_avatar)
        CircleImageView mCivUserAvatar;
        @BindView(R.id.tv_user_nickname)
        TextView mTvUserNickname;
        @BindView(R.id.tv_user_message)
        TextView mTvUserMessage;
        @BindView(R.id.btn_status)
        TextView mBtnStatus;
        @BindView(R.id.btn_refuse)
        TextView mBtnRefuse;
        @BindView(R.id.btn_agree)
        TextView mBtnAgree;
        private View mItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItem = itemView;
        }
    }

    /**
     * The ids arrive as strings, in the order each call site chooses; the parameter names do not
     * decide the order.
     */
    public interface OnItemClickListener {
        void onItemClick(String user_id, String my_user_id, String friend_id);

        void onAgreeClick(String friend_id, String user_id, String my_user_id);

        void onRefuseClick(String friend_id, String user_id, String my_user_id);
    }
}
