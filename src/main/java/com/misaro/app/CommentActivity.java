/*
 * Lets the user edit a comment handed over by a fragment and returns either the text or a deletion
 * as the activity result. Done returns ADD_COMMENT with the text, or DELETE_COMMENT when the field
 * is empty; Delete always returns DELETE_COMMENT.
 */
package com.misaro.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Done editing/adding a comment
     */
    public static final int ADD_COMMENT = 3;
    private static final String COMMENT = "CommentActivity_comment";
    /**
     * Deleted comment
     */
    public static final int DELETE_COMMENT = 2;

    private EditText comment;

    public static void startActivityForResult(Fragment fragment, String comment) {
        Intent intent = new Intent(fragment.getActivity(), CommentActivity.class);
        if (comment != null) intent.putExtra(COMMENT, comment);
        // Request code 0 is fixed, so the fragment must tell this result apart by its result code.
        fragment.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logUser();
        // Returns before the layout is set, so comment stays null on a restart.
        if(restartAppIfNeeded()) return;

        setContentView(R.layout.comment_activity);

        comment = findViewById(R.id.comment);

        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);

        Intent data = getIntent();
        if (data != null) {
            String commentText = data.getStringExtra(COMMENT);
            if (commentText != null) comment.setText(commentText);
        }

        // Puts the cursor after any prefilled text; with no text the position is 0.
        comment.setSelection(comment.getText().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done:
                String newComment = comment.getText().toString();
                if (TextUtils.isEmpty(newComment)) {
                    setResult(DELETE_COMMENT);
                } else {
                    // The text travels as the result Intent's action string, so the receiver reads
                    // it with getAction().
                    setResult(ADD_COMMENT, new Intent(newComment));
                }
                break;
            case R.id.delete:
                setResult(DELETE_COMMENT);
                break;
        }

        // Any click finishes, including an id matched by neither case, which leaves the result
        // unset.
        finish();
    }
}
