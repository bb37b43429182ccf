/*
 * Drives FeedbackActivity through input checks, draft keeping and ticket filing. submit fills both
 * fields, clicks the button and drains the main looper so the resulting toast or posted work is
 * visible. The first test confirms that invalid input is refused with a toast. It also confirms
 * that both fields survive a full destroy into the "feedback_draft" preferences and come back in a
 * new activity. The second test points the static FreshdeskClient.ticketsUrl at a LocalTicketApi
 * server and restores it in finally.
 */
package com.welvelix.feedback.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.log.FreshdeskClient;
import freshdesk.LocalTicketApi;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** Job 21: the feedback form checks its input and keeps a draft in prefs feedback_draft. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    static void submit(FeedbackActivity activity, String content, String contact) {
        activity.contentEditText.setText(content);
        activity.contactMethodEditText.setText(contact);
        activity.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draftIsKeptAndBadInputIsRefused() {
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity activity = controller.get();
        // Example: "too short" has 9 characters, one under the 10 passed to the toast text, so it
        // is refused even though the contact is a valid address.
        submit(activity, "too short", "me@example.com");
        assertEquals(activity.getString(R.string.toast_too_less_feedback_content, 10), ShadowToast.getTextOfLatestToast());
        submit(activity, "The scanner misses small codes", "");
        assertEquals(activity.getString(R.string.toast_empty_contact_method), ShadowToast.getTextOfLatestToast());
        submit(activity, "The scanner misses small codes", "not-an-address");
        assertEquals(activity.getString(R.string.toast_incorrect_contact_method), ShadowToast.getTextOfLatestToast());
        // After three refusals the button is still enabled and no activity has been started.
        assertTrue(activity.submitButton.isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Running the whole lifecycle to destroy writes the draft. The contact is kept exactly as
        // typed even though it failed validation.
        controller.pause().stop().destroy();
        assertEquals("not-an-address", RuntimeEnvironment.getApplication()
                .getSharedPreferences("feedback_draft", 0).getString("contact_method", null));
        // A new activity fills both fields from the draft.
        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("The scanner misses small codes", again.contentEditText.getText().toString());
        assertEquals("not-an-address", again.contactMethodEditText.getText().toString());
    }

    @Test
    public void ticketIsFiledWithTheLocalTicketApi() throws Exception {
        LocalTicketApi api = new LocalTicketApi();
        // start() returns the server's URL, and assigning it to the static field makes the app
        // post tickets there.
        FreshdeskClient.ticketsUrl = api.start();
        try {
            FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            submit(activity, "The scanner misses small codes", "me@example.com");
            // Polls up to 200 times 25 ms, about 5 s. The sleep gives the request thread time to
            // get the server's reply, and idling delivers the result to the main looper, where the
            // activity finishes.
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(activity.isFinishing());
            assertEquals(1, api.tickets.size());
            assertEquals("me@example.com", api.tickets.get(0).fields.get("email"));
            // The description begins with the typed content followed by a <br/> break, with more
            // text allowed after it.
            assertTrue(api.tickets.get(0).fields.get("description").startsWith("The scanner misses small codes<br/>"));
            // A filed ticket removes the draft's content key, so a later screen starts empty.
            assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("feedback_draft", 0).getString("content", null));
        } finally {
            // Runs even when an assertion fails, so later tests do not post to a stopped server.
            FreshdeskClient.ticketsUrl = null;
            api.stop();
        }
    }
}
