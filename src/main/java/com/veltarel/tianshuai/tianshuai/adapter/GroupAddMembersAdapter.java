/*
 * Backs the picker list for adding contacts to a group. Each row shows a pinyin index letter, a
 * name, a unit, an avatar and a checkbox. getView binds a ContactsBean from mData into a recycled
 * row. Contacts whose uid appears in mMembers are locked as checked, and row and checkbox clicks
 * flip the bean's own checked flag and report it through OnItemClick. Because the selection lives
 * on the beans, it survives scrolling, and unCheckBox clears it there.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.ContactsBean;
import com.veltarel.tianshuai.tianshuai.entity.GroupDetailsBean;
import com.veltarel.tianshuai.tianshuai.util.PinYinUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GroupAddMembersAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ContactsBean> mData;
    private OnItemClick mListener;
    private Context mContext;
    /**
     * Users already in the group; a contact matching one of these by uid is shown checked and
     * cannot be toggled.
     */
    private List<GroupDetailsBean.DataBean.NumberBean.UserBean> mMembers;


    public GroupAddMembersAdapter(Context context, List<ContactsBean> data, List<GroupDetailsBean.DataBean.NumberBean.UserBean> members) {
        mData = data;
        inflater = LayoutInflater.from(context);
        mContext = context;
        mMembers = members;

    }

    public void setListener(OnItemClick listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_create_group_friends, null);
            holder.tvWord = (TextView) convertView.findViewById(R.id.tv_word);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_friends_name);
            holder.tvUnit = (TextView) convertView.findViewById(R.id.tv_friends_school);
            holder.mUserAvatar = (CircleImageView) convertView.findViewById(R.id.ci_friends_header);
            holder.isChoice = (CheckBox) convertView.findViewById(R.id.cb_is_choice);
            holder.item = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ContactsBean bean = mData.get(position);

        // The index letter is the first character of the name's pinyin, so each name must yield
        // non-empty pinyin for substring(0, 1).
        String word = PinYinUtils.getPinyin(String.valueOf(bean.getName())).substring(0, 1);
        holder.tvWord.setText(word);
        holder.tvName.setText(String.valueOf(bean.getName()));
        holder.tvUnit.setText(bean.getUnit());

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().override(350, 350);
        // An empty avatar falls back to the bundled default image; otherwise the file name is
        // appended to the upload path and cropped to 350 by 350.
        Glide.with(mContext.getApplicationContext()).load(TextUtils.isEmpty(bean.getAvatar()) ? R.mipmap.default_avatar : "http://www.app-host.example/Public/Home/Uploads/user/" + bean.getAvatar()).apply(requestOptions).into(holder.mUserAvatar);


        // The letter shows only on the first row of each run of equal letters: pinyin starting W,
        // W, Z shows it at rows 0 and 2 and hides it at row 1.
        if (position == 0) {
            holder.tvWord.setVisibility(View.VISIBLE);
        } else {
            String headerWord=PinYinUtils.getPinyin(String.valueOf(mData.get(position-1).getName())).substring(0,1);
            if (word.equals(headerWord)) {
                holder.tvWord.setVisibility(View.GONE);
            } else {
                holder.tvWord.setVisibility(View.VISIBLE);
            }
        }
        // On a uid match the bean is forced checked and the checkbox disabled, and the break keeps
        // later members from re-enabling it; a null member uid compares as an empty string.
        for (GroupDetailsBean.DataBean.NumberBean.UserBean user : mMembers) {
            String uid = user.getUid()==null?"":user.getUid();
            if (uid.equals(bean.getUid())) {
                holder.isChoice.setChecked(true);
                bean.setChecked(true);
                holder.isChoice.setEnabled(false);
                break;
            }else{
                holder.isChoice.setEnabled(true);
            }
        }


        holder.isChoice.setChecked(bean.isChecked());
        // Listeners are replaced on every bind so a recycled row reports the position and bean it
        // currently shows.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.isChoice.isEnabled()) {
                    // The bean takes the inverse of the state read before the checkbox is flipped
                    // on the next line, so both end with the same new value; swapping the two
                    // steps would store the old one.
                    bean.setChecked(!holder.isChoice.isChecked());
                    holder.isChoice.setChecked(holder.isChoice.isChecked() ? false : true);
                    if (mListener != null) {
                        mListener.onItemClickListener(position, bean.isChecked(), bean);
                    }
                }
            }
        });

        // CheckBox toggles itself before this listener runs, so its current state is already the
        // new one and is copied into the bean; a disabled checkbox gets no click.
        holder.isChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击checkBox
                bean.setChecked(holder.isChoice.isChecked());
                if (mListener != null) {
                    mListener.onItemClickListener(position, bean.isChecked(), bean);
                }
            }
        });
        return convertView;
    }

    /**
     * Clears the bean's flag and redraws all rows; for a contact that is already a member, the
     * next bind sets it checked again.
     */
    public void unCheckBox(int position) {
        mData.get(position).setChecked(false);
        notifyDataSetChanged();
    }


    public class ViewHolder {
        private CircleImageView mUserAvatar;
        private TextView tvWord, tvName, tvUnit;
        private CheckBox isChoice;
        private View item;
    }


    public interface OnItemClick {
        void onItemClickListener(int position, boolean isChecked, ContactsBean bean);
    }
}
