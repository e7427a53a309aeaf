/*
 * Exercises the orders screen, whose tabs each hold a fragment with its own order list. User 1
 * gets one pending order. The test opens an e-ticket from the first tab, checks its texts, decodes
 * its QR picture and saves it to external storage. It then cancels the first tab's two orders one
 * by one until the empty text shows, and deletes the second tab's one order.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;

import backend.Backend;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The orders by stage, the e-ticket with its QR code and saved picture, cancelling and deleting. */
public class MyOrderActivityTest extends AppTest {

    /**
     * Reads a tab's list straight from the fragment at that index in the support fragment manager,
     * so the tab must be below the number of fragments and that fragment's view must exist.
     */
    private static RecyclerView list(FragmentActivity orders, int tab) {
        return orders.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rv_order_list);
    }

    /** The text of the QR code the view shows, or null. */
    private static String decode(ImageView view) {
        try {
            // The cast needs the ImageView to hold a BitmapDrawable; a missing or different
            // drawable throws and so yields null.
            Bitmap picture = ((BitmapDrawable) view.getDrawable()).getBitmap();
            int[] pixels = new int[picture.getWidth() * picture.getHeight()];
            // getPixels fills the array row by row with a stride of the width, the ARGB layout
            // RGBLuminanceSource reads: a 200 by 200 picture gives 40000 ints.
            picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            // Any failure, from a bad cast to ZXing finding no code, gives null, so the waitFor
            // condition below is simply false instead of throwing.
            return null;
        }
    }

    /**
     * Native graphics mode is needed for the QR bitmap to carry real pixels that ZXing can read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheTicketCancelsAndDeletes() {
        launchedBefore();
        loggedIn("1");
        Backend.store().insert("orders", new backend.Store.Row("uid", "1", "aid", "3", "count", "1", "create_time", "1735000000", "status", "0"));
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        main.findViewById(R.id.tv_my_order).performClick();
        FragmentActivity orders = (FragmentActivity) AppRun.next(main);
        assertTrue(AppRun.waitFor(() -> list(orders, 0).findViewHolderForAdapterPosition(0) != null
                && list(orders, 1).getAdapter().getItemCount() == 1));
        assertTrue(AppRun.texts(orders).toString(), AppRun.texts(orders).containsAll(java.util.Arrays.asList(
                "校园十佳歌手大赛", "x2", "合计：￥20")));
        assertTrue("rows wrap their content, so the second shows too", list(orders, 0).findViewHolderForAdapterPosition(1) != null);

        list(orders, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_order_preview).performClick();
        Activity ticket = AppRun.next(orders);
        // The ticket shows the number in groups of four digits, while the QR code checked below
        // holds the same digits without spaces.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(ticket).contains("2018 1225 0001")));
        assertTrue(AppRun.texts(ticket).containsAll(java.util.Arrays.asList("校园十佳歌手大赛", "青岚大学学生会", "大礼堂", "10")));
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.iv_qr_code).getVisibility());
        assertTrue(AppRun.waitFor(() -> "201812250001".equals(decode(ticket.findViewById(R.id.iv_qr_code)))));
        ticket.findViewById(R.id.btn_save_ticket).performClick();
        // The saved picture must be the only file in that folder and not empty; listFiles returns
        // null when the folder does not exist, and the length check then throws.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "TianShuai/天率校园").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // Cancelling row 0 removes order 1 from the store and leaves one row in the tab, which is
        // then cancelled the same way.
        list(orders, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_order_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
        assertTrue(AppRun.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, Backend.store().find("orders", "1"));
        assertTrue(AppRun.waitFor(() -> list(orders, 0).getAdapter().getItemCount() == 1
                && list(orders, 0).findViewHolderForAdapterPosition(0) != null));
        list(orders, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_order_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
        // After the second cancel, the first tab shows its empty text and has no rows.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(orders).contains("还没有订单")));
        assertEquals(0, list(orders, 0).getAdapter().getItemCount());

        // The second tab's single order is deleted through the same confirm dialog, and its store
        // entry, id 2, must be gone.
        list(orders, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_order_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
        assertTrue(AppRun.waitFor(() -> list(orders, 1).getAdapter().getItemCount() == 0));
        assertEquals(null, Backend.store().find("orders", "2"));
    }
}
