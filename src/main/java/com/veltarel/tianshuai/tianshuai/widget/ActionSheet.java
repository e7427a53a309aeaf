/*
 * A dialog anchored to the bottom of the screen that lists text options above a cancel button from
 * the layout. builder inflates the view and creates the Dialog, so it must run before
 * setCancelable, setCanceledOnTouchOutside or show. addSheetItem only records items, and show
 * turns them into rows. Each row calls its listener with its 1-based position and then dismisses
 * the dialog.
 */
package com.veltarel.tianshuai.tianshuai.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单：new ActionSheet(context).builder().addSheetItem(...).show()。
 * 选项按添加顺序从 1 开始编号，点击后菜单关闭并回调 onClick(which)
 */
public class ActionSheet {
    /**
     * Used to inflate views and to convert dp to pixels in show.
     */
    private Context mContext;
    private Dialog mDialog;
    /**
     * The container that show fills with rows and dividers.
     */
    private LinearLayout mItemsLayout;
    /**
     * Items kept in the order added; an item's index plus one is the number passed to its
     * listener.
     */
    private List<SheetItem> mSheetItems = new ArrayList<>();

    public ActionSheet(Context context) {
        mContext = context;
    }

    public ActionSheet builder() {
        View view = View.inflate(mContext, R.layout.view_action_sheet, null);
        mItemsLayout = (LinearLayout) view.findViewById(R.id.action_sheet_items);
        // Cancel only dismisses the dialog; no item listener is called.
        view.findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // The style is applied here, then the window is pinned to the bottom at full width and the
        // height of its content.
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheet setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public ActionSheet setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheet addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        mSheetItems.add(new SheetItem(name, color, listener));
        return this;
    }

    public void show() {
        // A row height of 48dp converted to pixels with the current density.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                mContext.getResources().getDisplayMetrics());
        for (int i = 0; i < mSheetItems.size(); i++) {
            // Final copies give each click listener its own position and item; with items A, B and
            // C, tapping B reports 2.
            final int which = i + 1;
            final SheetItem item = mSheetItems.get(i);
            // A 1-pixel divider goes before every row except the first, so n items get n − 1
            // dividers.
            if (i > 0) {
                View divider = new View(mContext);
                divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
                mItemsLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(mContext);
            textView.setText(item.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor(item.color.getName()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it sees the dialog still showing.
                    item.listener.onClick(which);
                    mDialog.dismiss();
                }
            });
            // Rows are appended to mItemsLayout on each show call, so every item must be added
            // before show.
            mItemsLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        mDialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        SheetItemColor color;
        OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * Each constant carries a colour string that Color.parseColor turns into the row's text
     * colour.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
