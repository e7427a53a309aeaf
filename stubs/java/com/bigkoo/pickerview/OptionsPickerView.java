// Stand-in for Android-PickerView's OptionsPickerView: one NumberPicker column over a list of
// options; confirm hands the chosen index to OnOptionsSelectListener (options2/3 are always 0).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener mListener;
    private final NumberPicker mPicker;
    private int mCount;

    private OptionsPickerView(Builder builder) {
        super(builder.mParams);
        mListener = builder.mListener;
        mPicker = addColumn(null);
    }

    public void setPicker(List<?> options1Items) {
        mCount = options1Items.size();
        String[] values = new String[mCount];
        for (int i = 0; i < mCount; i++) {
            // Every item is shown through String.valueOf, so an item that implements the library's
            // IPickerViewData shows its toString here instead of its getPickerViewText.
            values[i] = String.valueOf(options1Items.get(i));
        }
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(Math.max(0, mCount - 1));
        mPicker.setDisplayedValues(mCount > 0 ? values : null);
        mPicker.setValue(0);
    }

    @Override
    void onSubmit(View v) {
        if (mCount > 0) {
            mListener.onOptionsSelect(mPicker.getValue(), 0, 0, v);
        }
    }

    public static class Builder {
        private final Params mParams;
        private final OnOptionsSelectListener mListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mParams = new Params(context);
            mListener = listener;
        }

        public Builder setSubmitText(String text) {
            mParams.submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            mParams.cancelText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            mParams.titleText = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            mParams.titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            mParams.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            mParams.cancelColor = color;
            return this;
        }

        /** Text size (sp) of the confirm and cancel buttons. */
        public Builder setSubCalSize(int size) {
            mParams.subCalSize = size;
            return this;
        }

        /** Text size (sp) of the wheel. */
        public Builder setContentTextSize(int size) {
            mParams.contentTextSize = size;
            return this;
        }

        /** true: a centred dialog; false: a full-width panel at the bottom. */
        public Builder isDialog(boolean isDialog) {
            mParams.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
