/*
 * Dialog with a title, a text field showing a hint, and cancel and confirm buttons. Confirm closes
 * the dialog and passes the field's text to an EditDailogListner; cancel closes it without a
 * callback. onCreate applies the title, hint and listener that the three-argument constructor set.
 */
package com.melmelin.fute.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melmelin.fute.R;

public class EditDialog extends Dialog {
    TextView title;
    EditText edit_remind;
    TextView cancle;
    TextView confirm;
    /**
     * Both default to empty, so the one-argument constructor shows a dialog with no title and no
     * hint.
     */
    String str_title = "";
    String str_hint = "";
    EditDailogListner editDailogListner;

    public EditDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    public EditDialog(@NonNull Context context, String str_title, String hint, EditDailogListner editDailogListner) {
        super(context, R.style.Dialog);
        this.str_title = str_title;
        this.str_hint = hint;
        this.editDailogListner = editDailogListner;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        edit_remind = (EditText) findViewById(R.id.edit_remind);
        title = (TextView) findViewById(R.id.title);
        cancle = (TextView) findViewById(R.id.text_cancle);
        confirm = (TextView) findViewById(R.id.text_confirm);
        title.setText(str_title);
        // Only a hint is set and no starting text, so the user types from an empty field.
        edit_remind.setHint(str_hint);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() comes first, but the EditText still holds its text, so the callback
                // below reads it correctly after the dialog closes.
                cancel();
                // Empty input is delivered as "", so callers must check it themselves. The
                // one-argument constructor sets no listener.
                if (editDailogListner != null)
                    editDailogListner.onEditFinish(edit_remind.getText().toString());

            }
        });
    }

    public interface EditDailogListner {
        void onEditFinish(String str_info);
    }
}
