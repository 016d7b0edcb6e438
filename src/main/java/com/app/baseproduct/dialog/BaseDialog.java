/*
 * Subclasses fill the shared layout through setText, setButton and showImage right after calling
 * this constructor, which already wires the OK button to dismiss the dialog.
 */
package com.app.baseproduct.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrario.main.R;
import com.squareup.picasso.Picasso;

// 弹窗共用的布局：图片、标题、描述、奖励与按钮，空文字不显示，按钮默认关闭弹窗
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }

    protected void setText(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        // Empty or null text hides the view, so a layout slot with no content takes no space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    protected void setButton(String text, View.OnClickListener listener) {
        TextView button = findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
        // A custom listener replaces the default dismiss, so it has to dismiss the dialog itself;
        // null keeps the default, and empty text keeps the layout's label.
        if (listener != null) {
            button.setOnClickListener(listener);
        }
    }

    protected void showImage(String url) {
        ImageView image = findViewById(R.id.iv_image);
        // The image view is made visible even when url is empty, in which case nothing is loaded
        // into it.
        image.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(getContext()).load(url).into(image);
        }
    }
}
