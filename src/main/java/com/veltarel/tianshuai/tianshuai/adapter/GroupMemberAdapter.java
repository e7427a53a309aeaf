/*
 * Fills the member grid on the group details screen. Cells are sized to a fifth of the screen
 * width less a fixed spacing. The inherited mList supplies one cell per member, followed by an
 * add-member slot and a delete-member slot. The add slot's visibility depends on isOwner and
 * mStatus, and the delete slot appears only for the owner. Taps on a cell's avatar go to the
 * OnClickListener set with setListener, which must be set before any tap.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.GroupDetailsBean;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GroupMemberAdapter extends BaseRecyclerViewAdapter<GroupDetailsBean.DataBean.NumberBean.UserBean> {
    private Context mContext;
    private OnClickListener mListener;
    /**
     * Compared only with "0", which shows the add slot for non-owners, and "1", which hides it.
     */
    private String mStatus;
    private boolean isOwner;

    public GroupMemberAdapter(Context context, String status,boolean isOwner) {
        mContext = context;
        mStatus = status;
        this.isOwner = isOwner;
    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_details_members, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Two extra cells follow the members. With three members the count is 5: positions 0 to 2
        // are members, 3 is add and 4 is delete. A null list shows nothing.
        return mList != null ? mList.size() + 2 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int spacing = 60;
            // A 1080-pixel-wide screen gives 1080 / 5 - 60 = 156, so each avatar is a 156 by 156
            // square; height also uses point.x to keep it square.
            int width = point.x / 5 - spacing;
            int height = point.x / 5 - spacing;

            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.default_avatar).centerInside().override(width, height);

            // Avatar size is reapplied on every bind, since recycled cells may come from any slot.
            ViewGroup.LayoutParams params = ((ViewHolder) holder).mUserAvatar.getLayoutParams();
            params.width = width;
            params.height = height;
            ((ViewHolder) holder).mUserAvatar.setLayoutParams(params);

            // Member cells set both views visible again, because a recycled cell may come from a
            // slot that hid them. The nickname is cut in the middle to one line at avatar width.
            if (position < mList.size()) {  //item
                ViewGroup.LayoutParams params1 = ((ViewHolder) holder).mUserNickname.getLayoutParams();
                params1.width = width;
                ((ViewHolder) holder).mUserAvatar.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mUserNickname.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mUserNickname.setLayoutParams(params1);
                ((ViewHolder) holder).mUserNickname.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                ((ViewHolder) holder).mUserNickname.setMaxLines(1);
                ((ViewHolder) holder).mUserNickname.setGravity(Gravity.CENTER);
                final GroupDetailsBean.DataBean.NumberBean.UserBean bean = mList.get(position);

                String avatar = bean.getPhoto();
                String nickname = bean.getName();

                ((ViewHolder) holder).mUserNickname.setText(nickname);

                Glide.with(mContext.getApplicationContext()).load("http://www.app-host.example/Public/Home/Uploads/user/" + avatar).apply(options).into(((ViewHolder) holder).mUserAvatar);

                ((ViewHolder) holder).mUserAvatar.setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Reports the cell's position at tap time and the member's uid.
                        mListener.onItemClickListener(holder.getAdapterPosition(), bean.getUid());
                    }
                });

            } else if (position == mList.size()) {//addButton
                // Owners always see the add slot's image. For non-owners the status decides, and
                // any other status leaves visibility as the recycled cell had it.
                if(!isOwner){
                    switch (mStatus) {
                        case "0":
                            ((ViewHolder) holder).mUserAvatar.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).mUserNickname.setVisibility(View.VISIBLE);
                            break;
                        case "1":
                            ((ViewHolder) holder).mUserAvatar.setVisibility(View.GONE);
                            ((ViewHolder) holder).mUserNickname.setVisibility(View.GONE);
                            break;
                    }
                }
                ((ViewHolder) holder).mUserNickname.setText("");
                Glide.with(mContext.getApplicationContext()).load(R.drawable.icon_add_user).apply(options).into(((ViewHolder) holder).mUserAvatar);
                ((ViewHolder) holder).mUserAvatar.setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        mListener.onAddUserClickListener();
                    }
                });
            } else if (position == mList.size() + 1) {//delButton
                // Non-owners get an empty, hidden delete slot; only owners get the icon and its
                // tap handler.
                if(!isOwner){
                    ((ViewHolder) holder).mUserAvatar.setVisibility(View.GONE);
                    ((ViewHolder) holder).mUserNickname.setVisibility(View.GONE);
                }else{
                    ((ViewHolder) holder).mUserNickname.setText("");
                    Glide.with(mContext.getApplicationContext()).load(R.drawable.icon_del_user).apply(options).into(((ViewHolder) holder).mUserAvatar);
                    ((ViewHolder) holder).mUserAvatar.setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            mListener.onDelUserClickListener();
                        }
                    });
                }
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_avatar)
        CircleImageView mUserAvatar;
        @BindView(R.id.user_nickname)
        TextView mUserNickname;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Member taps, the add slot and the delete slot each have their own callback.
     */
    public interface OnClickListener {
        void onItemClickListener(int position, String userId);

        void onAddUserClickListener();

        void onDelUserClickListener();
    }
}
