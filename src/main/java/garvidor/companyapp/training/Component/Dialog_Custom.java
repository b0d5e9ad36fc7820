/*
 * Builds a dialog with no title bar from R.layout.dialog_custom and binds its OK and cancel texts
 * to the two listeners the caller passes in. The setters then fill in the title, the message and
 * the button labels. Nothing here dismisses the dialog, so the listeners must close it themselves.
 */
package garvidor.companyapp.training.Component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import garvidor.companyapp.training.R;

/**
 * A question with an OK and a cancel button; each button runs the listener it was given.
 */
public class Dialog_Custom extends Dialog {
    public TextView tv_title, tv_message, tv_ok, tv_cancel;

    public Dialog_Custom(Context context, View.OnClickListener ok, View.OnClickListener cancel) {
        super(context);
        // requestWindowFeature must run before setContentView, because requesting a feature after
        // the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        tv_title = findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(ok);
        tv_cancel.setOnClickListener(cancel);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setMessag(String message) {
        tv_message.setText(message);
    }

    public void setOkText(String text) {
        tv_ok.setText(text);
    }

    public void setCancelText(String text) {
        tv_cancel.setText(text);
    }
}
