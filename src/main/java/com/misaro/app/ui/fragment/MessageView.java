/*
 * Row view for one message: bind stores the message, sets its text and sets a mail icon, gray when
 * read and red when unread. The title and icon views must be assigned before bind is called.
 */
package com.misaro.app.ui.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misaro.app.R;
import com.misaro.app.model.Message;
import com.misaro.app.ui.FontTextView;

public class MessageView extends LinearLayout {


    protected Message message;

    protected FontTextView profileMessageTitle;

    protected ImageView profileMessageIcon;

    public MessageView(Context context) {
        super(context);
    }


    public void bind(Message message) {
        this.message = message;

        profileMessageTitle.setText( message.message );
        setIcon();
    }


    public Message getMessage() {
        return message;
    }

    protected void setIcon() {
        if (message.isRead) {
            profileMessageIcon.setImageResource(R.drawable.email_gray_bigger);
        } else {
            profileMessageIcon.setImageResource(R.drawable.email_red);
        }
    }

    public void setRead() {
        // Marks the bound Message object itself, so every holder of that same object sees it as
        // read.
        message.isRead = true;
        setIcon();
    }

}
