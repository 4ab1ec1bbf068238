package com.zenmedor;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * A dialog with a title, a message and two buttons, laid out by R.layout.common_dialog. Set the
 * content view before the setters.
 */
public class CommonDialog extends Dialog {

    public interface yesButtonOnclickListener {
        void onYesClick();
    }

    public interface noButtonOnclickListener {
        void onNoClick();
    }

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * @param word the button's word; an empty one keeps the layout's
     */
    public void setYesOnclickListener(String word, final yesButtonOnclickListener listener) {
        Button yes = setWord(R.id.yes, word);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onYesClick();
            }
        });
    }

    /**
     * @param word the button's word; an empty one keeps the layout's
     */
    public void setNoOnclickListener(String word, final noButtonOnclickListener listener) {
        Button no = setWord(R.id.no, word);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNoClick();
            }
        });
    }

    private Button setWord(int id, String word) {
        Button button = findViewById(id);
        if (word != null && !word.isEmpty()) {
            button.setText(word);
        }
        return button;
    }

    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    public void setMessage(CharSequence message) {
        TextView messageView = findViewById(R.id.message);
        messageView.setText(message);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
