/*
 * Checks that when a reply body cannot be opened, JsonResponseHandler reports it through onError
 * with its fixed message and does not call onReturnResult; Recorder records which of the two
 * callbacks fired.
 */
package com.telnovan.financing.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every reply of the finance API is an encrypted envelope that this handler opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonResponseHandlerTest {

    static class Recorder extends JsonResponseHandler {
        boolean returned;
        String error;

        @Override
        public void onReturnResult(JSONObject jsonObject, int retCode, String tips) {
            returned = true;
        }

        @Override
        public void onError(String message) {
            error = message;
        }
    }

    @Test
    public void aBodyThatDoesNotDecryptEndsInOnError() {
        Recorder handler = new Recorder();
        // A plain string passed to onSuccess is a body that does not decrypt, so the handler must
        // take the error path.
        handler.onSuccess("not an envelope");
        assertEquals("服务器返回数据有误", handler.error);
        assertFalse(handler.returned);
    }
}
