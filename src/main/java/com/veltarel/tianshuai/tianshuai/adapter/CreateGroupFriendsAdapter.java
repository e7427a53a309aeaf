/*
 * Shows contacts in a ListView as selectable rows, each with a check box and a letter header taken
 * from the first character of the pinyin of the contact's name. getView reuses rows through a
 * ViewHolder stored as the view's tag, then fills in the name, unit and avatar. It shows the
 * letter only when it differs from the previous row's letter, so the headers group correctly only
 * if mData is already ordered by that letter. The checked state lives on each ContactsBean. Taps
 * on the row or on the box update it and report to the OnItemClick listener, and unCheckBox clears
 * one entry from outside and redraws.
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

public class CreateGroupFriendsAdapter extends BaseAdapter {

    private List<ContactsBean> mData;
    private LayoutInflater inflater;
    private OnItemClick mListener;

    private Context mContext;

    public CreateGroupFriendsAdapter(Context context, List<ContactsBean> data) {
        this.mData = data;
        this.inflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setListener(OnItemClick listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list never asks getItem or getView for a position.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with a contact when mData changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied, which is why InflateParams is suppressed.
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
        // The header letter is the first character of the pinyin of the name; String.valueOf turns
        // a null name into the text "null" rather than failing.
        String word = PinYinUtils.getPinyin(String.valueOf(bean.getName())).substring(0, 1);
        holder.tvWord.setText(word);
        holder.tvName.setText(String.valueOf(bean.getName()));
        holder.tvUnit.setText(bean.getUnit());

        //请求选项
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(350, 350);
        // An empty or null avatar loads the bundled default image; otherwise the file name is
        // appended to the server's upload path. The application context ties the request to the
        // app's lifetime rather than to an activity.
        Glide.with(mContext.getApplicationContext())
                .load(TextUtils.isEmpty(bean.getAvatar()) ? R.mipmap.default_avatar : "http://www.campus-app.example/Public/Home/Uploads/user/" + bean.getAvatar())
                .apply(requestOptions)
                .into(holder.mUserAvatar);

        // Row 0 always shows its letter. Each later row compares its letter with the previous
        // row's: for letters a, a, b, rows 0 and 2 show it and row 1 hides it. Both branches set
        // visibility because a recycled row keeps whatever it had before.
        if (position == 0) {
            holder.tvWord.setVisibility(View.VISIBLE);
        } else {
            String headWord = PinYinUtils.getPinyin(String.valueOf(mData.get(position - 1).getName())).substring(0, 1);
            if (word.equals(headWord)) {
                holder.tvWord.setVisibility(View.GONE);
            } else {
                holder.tvWord.setVisibility(View.VISIBLE);
            }
        }

        // This is set on every bind so that a recycled row does not keep the previous contact's
        // tick.
        holder.isChoice.setChecked(bean.isChecked());

        // The anonymous listeners below need a final reference to this row's holder.
        final ViewHolder finalHolder = holder;

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap stores the opposite of the box's current state in the bean and then
                // flips the box, so both agree before the listener hears the new state.
                bean.setChecked(!finalHolder.isChoice.isChecked());
                finalHolder.isChoice.setChecked(!finalHolder.isChoice.isChecked());
                if (mListener != null) {
                    mListener.onItemClickListener(position, bean.isChecked(), bean);
                }

            }
        });

        // The CheckBox has already toggled itself by the time onClick runs, so the bean just
        // copies its state. Both listeners are set again on each bind so that they capture the
        // current bean and position.
        holder.isChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setChecked(finalHolder.isChoice.isChecked());
                if (mListener != null) {
                    mListener.onItemClickListener(position, bean.isChecked(), bean);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views, which are looked up once when the row is inflated.
     */
    public class ViewHolder {
        private TextView tvWord;
        private TextView tvName;
        private TextView tvUnit;
        private CircleImageView mUserAvatar;
        private CheckBox isChoice;
        private View item;
    }

    /**
     * Clears the flag on the bean and redraws, so the box at that position unticks. The position
     * must be within mData.
     */
    public void unCheckBox(int position) {
        mData.get(position).setChecked(false);
        notifyDataSetChanged();
    }

    /**
     * Receives the row position, the bean's new checked state and the bean itself.
     */
    public interface OnItemClick {
        void onItemClickListener(int position, boolean isChecked, ContactsBean friends);
    }
}
