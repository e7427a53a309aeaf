// Stand-in for EaseUI's alert dialog: a title, a message, OK and (optionally) Cancel; the choice
// goes to the AlertDialogUser together with the bundle it was given.
package com.hyphenate.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Unlike EaseUI's class, which is itself a Dialog, this stub only wraps an AlertDialog.Builder, so
 * each show() builds a new dialog.
 */
public class EaseAlertDialog {

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    private final AlertDialog.Builder builder;

    public EaseAlertDialog(Context context, int titleRes, int msgRes, final Bundle bundle,
                           final AlertDialogUser user, boolean showCancel) {
        builder = new AlertDialog.Builder(context).setTitle(titleRes).setMessage(msgRes)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        user.onResult(true, bundle);
                    }
                });
        if (showCancel) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    user.onResult(false, bundle);
                }
            });
        }
    }

    public void show() {
        builder.show();
    }
}
