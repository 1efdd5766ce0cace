/*
 * Robolectric test of CommentDialog shown over a bare Activity. showCommentInput gets a hint and a
 * sender callback, here a list that records every text sent. Pressing send with only spaces must
 * leave the list empty and the emoji panel open. Pressing it with padded text must deliver the
 * text once without the spaces, empty the input and hide the panel.
 */
package com.ld.help.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ld.help.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment input: what is typed goes to the sender trimmed and the input is cleared and closed;
 * an input of blanks sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDialogTest {

    @Test
    public void sendsTheTrimmedTextAndRefusesBlanks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentDialog dialog = new CommentDialog(activity);
        List<String> sent = new ArrayList<>();
        dialog.showCommentInput("Say something", sent::add);
        // Idling lets the dialog finish showing before its views are looked up.
        ShadowLooper.idleMainLooper();
        EditText input = dialog.findViewById(R.id.et_commentary);
        assertEquals("Say something", input.getHint().toString());

        input.setText("   ");
        dialog.findViewById(R.id.tv_send).performClick();
        assertTrue("blanks are not sent", sent.isEmpty());
        // The emojiPanel field is read directly; its visibility is the sign that the input stayed
        // open after the refused send.
        assertEquals(View.VISIBLE, dialog.emojiPanel.getVisibility());

        input.setText("  Very helpful, thanks  ");
        dialog.findViewById(R.id.tv_send).performClick();
        assertEquals(1, sent.size());
        assertEquals("Very helpful, thanks", sent.get(0));
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, dialog.emojiPanel.getVisibility());
    }
}
