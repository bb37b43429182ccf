/*
 * Opens InputCodeContentActivity for one content type, fills its input fields, presses create and
 * reads the encoded string back from the activity it starts. The builder test compares exact
 * encodings, including trimming, backslash escaping of ; and :, and each type's prefix. The
 * refusal test checks that blank or malformed input starts nothing, keeps the screen open and
 * shows the same toast.
 */
package com.obmeren.qrcode.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.model.filter.ContentType;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** The content builders' encodings, and the refusal of content that is empty or fails the e-mail check. */
@RunWith(RobolectricTestRunner.class)
public class InputCodeContentActivityTest {

    static InputCodeContentActivity open(ContentType type, int firstField, String first, int secondField, String second) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputCodeContentActivity.class)
                .putExtra("qr_item_type_value", type.code);
        InputCodeContentActivity activity = Robolectric.buildActivity(InputCodeContentActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(firstField)).setText(first);
        // A secondField of 0 means there is no second field, as for the single-field types.
        if (secondField != 0) {
            ((EditText) activity.findViewById(secondField)).setText(second);
        }
        // Create is pressed inside open, so each caller checks the result right after.
        activity.findViewById(R.id.btn_create).performClick();
        return activity;
    }

    static String created(InputCodeContentActivity activity) {
        // Pops the started activity's intent; qr_content_value is the same extra
        // PreviewCodeActivityTest gives PreviewCodeActivity.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("qr_content_value");
    }

    @Test
    public void buildersEncodeTheirFields() {
        // The spaces around " Ann " are trimmed away before encoding.
        assertEquals("MECARD:N:Ann;TEL:123;;", created(open(ContentType.CONTACT,
                R.id.et_field_content_1, " Ann ", R.id.et_field_content_2, "123")));
        assertEquals("SMSTO:123:hi there", created(open(ContentType.SMS,
                R.id.et_content_limit_field_content_1, "123", R.id.et_content_limit_field_content_2, "hi there")));
        assertEquals("MATMSG:TO:ann@example.com;BODY:hello;;", created(open(ContentType.EMAIL,
                R.id.et_content_limit_field_content_1, "ann@example.com", R.id.et_content_limit_field_content_2, "hello")));
        // Separators inside a field are escaped, so the field doesn't end early.
        assertEquals("MECARD:N:Lee\\; Ann;TEL:123;;", created(open(ContentType.CONTACT,
                R.id.et_field_content_1, "Lee; Ann", R.id.et_field_content_2, "123")));
        // Both ; and : in the body are escaped, while the space after them is kept.
        assertEquals("MATMSG:TO:ann@example.com;BODY:a\\;b\\: c;;", created(open(ContentType.EMAIL,
                R.id.et_content_limit_field_content_1, "ann@example.com", R.id.et_content_limit_field_content_2, "a;b: c")));
        assertEquals("whatsapp://send?phone=4915", created(open(ContentType.WHATSAPP,
                R.id.et_single_field_content, "4915", 0, null)));
        // Inner spaces of a phone number stay as typed, and the URL keeps its non-web scheme.
        assertEquals("TEL:555 1234", created(open(ContentType.PHONE, R.id.et_single_field_content, "555 1234", 0, null)));
        assertEquals("ftp://host/x", created(open(ContentType.URL, R.id.et_limit_single_field_content, "ftp://host/x", 0, null)));
    }

    @Test
    public void blankTextAndBadEmailAreRefused() {
        // Both refusals show this one message, though only the text case is empty.
        String refused = RuntimeEnvironment.getApplication().getString(R.string.toast_create_content_null);
        // Each array element is opened, filled and submitted while the array is built, before the
        // loop checks it.
        for (InputCodeContentActivity activity : new InputCodeContentActivity[] {
                open(ContentType.TEXT, R.id.et_text_content, "   ", 0, null),
                open(ContentType.EMAIL, R.id.et_content_limit_field_content_1, "not an address",
                        R.id.et_content_limit_field_content_2, "hello")}) {
            // Null means the create press started no activity.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
        }
    }
}
