/*
 * Backs the checkable contact list for removing members from a group, using the same row layout as
 * the add picker. getView binds a ContactsBean into a recycled row with a pinyin index letter, a
 * name, a unit, an avatar and a checkbox. Row and checkbox clicks keep the bean's checked flag and
 * the checkbox in step and report each change through OnItemClick. Selection is stored on the
 * beans in mData, which unCheckBox resets.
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
import com.veltarel.tianshuai.tianshuai.util.PinYinUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GroupDelMembersAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ContactsBean> mData;
    private OnItemClick mListener;
    private Context mContext;


    public GroupDelMembersAdapter(Context context, List<ContactsBean> data) {
        mData = data;
        inflater = LayoutInflater.from(context);
        mContext = context;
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
        // Position doubles as the id, so ids follow row order rather than the contact.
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

        // Needs non-empty pinyin for the name, since only its first character is taken as the
        // index letter.
        String word = PinYinUtils.getPinyin(String.valueOf(bean.getName())).substring(0, 1);
        holder.tvWord.setText(word);
        holder.tvName.setText(String.valueOf(bean.getName()));
        holder.tvUnit.setText(bean.getUnit());

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().override(350, 350);
        // Empty avatar names load the default image; others are fetched from the upload path at
        // 350 by 350.
        Glide.with(mContext.getApplicationContext()).load(TextUtils.isEmpty(bean.getAvatar()) ? R.mipmap.default_avatar : "http://www.app-host.example/Public/Home/Uploads/user/" + bean.getAvatar()).apply(requestOptions).into(holder.mUserAvatar);


        // Hides the letter when it equals the previous row's letter, e.g. W, W, Z shows it on rows
        // 0 and 2 only.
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

        // Restores the recycled checkbox from the bean so a reused row does not keep another
        // contact's state.
        holder.isChoice.setChecked(bean.isChecked());
        // This class never disables the checkbox, so the enabled check passes unless the layout
        // sets otherwise. The bean is set from the state read before the checkbox flips, so both
        // end equal.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.isChoice.isEnabled()) {
                    bean.setChecked(!holder.isChoice.isChecked());
                    holder.isChoice.setChecked(holder.isChoice.isChecked() ? false : true);
                    if (mListener != null) {
                        mListener.onItemClickListener(position, bean.isChecked(), bean);
                    }
                }
            }
        });

        // CheckBox has already toggled when this runs, so its state is the new value copied into
        // the bean.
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
     * Resets the bean and redraws every row so the checkbox follows.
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


    /**
     * Receives the row position, the bean's new checked state and the bean after each toggle.
     */
    public interface OnItemClick {
        void onItemClickListener(int position, boolean isChecked, ContactsBean bean);
    }
}
