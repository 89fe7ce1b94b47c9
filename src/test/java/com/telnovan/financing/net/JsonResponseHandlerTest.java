package com.telnovan.financing.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telnovan.financing.util.CryptoUtil;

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
        int code = Integer.MIN_VALUE;
        String msg, error;
        JSONObject data;

        @Override
        public void onReturnResult(JSONObject jsonObject, int retCode, String tips) {
            data = jsonObject;
            code = retCode;
            msg = tips;
        }

        @Override
        public void onError(String message) {
            error = message;
        }
    }

    @Test
    public void decryptsTheEnvelopeAndHandsOnCodeMessageAndData() throws Exception {
        Recorder handler = new Recorder();
        handler.onSuccess(CryptoUtil.encryptDefault("{\"returnCode\":0,\"returnMsg\":\"ok\",\"returnData\":{\"balance\":\"12.50\"}}"));
        assertEquals(0, handler.code);
        assertEquals("ok", handler.msg);
        assertEquals("12.50", handler.data.getString("balance"));
    }

    @Test
    public void aBodyThatDoesNotDecryptEndsInOnError() {
        Recorder handler = new Recorder();
        handler.onSuccess("not an envelope");
        assertEquals("服务器返回数据有误", handler.error);
        assertNull(handler.data);
    }
}
