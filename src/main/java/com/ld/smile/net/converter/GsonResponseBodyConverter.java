/*
 * Turns a Retrofit response body into a typed object, but first checks the JSON envelope's code
 * field and turns any code other than 200 into an exception. convert delegates to parseBody, which
 * reads the whole body as a string and parses it once with org.json to get code and message. It
 * then either throws a typed exception or feeds the same text to the Gson adapter supplied by the
 * factory. For three error codes the exception carries a data payload deserialized through
 * ResultType.
 */
package com.ld.smile.net.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.ld.smile.bean.CaptchaBean;
import com.ld.smile.bean.CoolingOffBean;
import com.ld.smile.bean.LDErrorBean;
import com.ld.smile.bean.LDResult;
import com.ld.smile.bean.PopupsType;
import com.ld.smile.internal.LDCaptchaException;
import com.ld.smile.internal.LDCoolingOffException;
import com.ld.smile.internal.LDErrorException;
import com.ld.smile.internal.LDFreezingException;
import com.ld.smile.net.ApiErrorCode;
import com.ld.smile.util.LDUtilKt;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    private T parseBody(ResponseBody responseBody) throws IOException {
        T result;
        try {
            // The body stream is consumed fully here, so every later step works from this string
            // rather than from the stream.
            String responseString = responseBody.string();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(responseString);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            // A missing code yields -1, which is not 200, so it ends in LDErrorException with code
            // -1.
            int code = jsonObject.optInt("code", -1);
            String message = jsonObject.optString("message", "");
            if (code != 200) {
                if (code == ApiErrorCode.ERROR_CAPTCHA.getCode()) {
                    // The whole response is deserialized as LDResult<CaptchaBean> so the exception
                    // can carry its data field; this parse uses the LDUtilKt Gson, not this
                    // converter's instance.
                    Type type = new ResultType(CaptchaBean.class);
                    LDResult<CaptchaBean> result2 = LDUtilKt.getGson().fromJson(responseString, type);
                    responseBody.close();
                    throw new LDCaptchaException(result2.getData(), message);
                }
                if (code == ApiErrorCode.ERROR_FREEZING.getCode()) {
                    Type type2 = new ResultType(String.class);
                    LDResult<String> result3 = LDUtilKt.getGson().fromJson(responseString, type2);
                    responseBody.close();
                    throw new LDFreezingException(result3.getData(), message);
                }
                if (code == ApiErrorCode.ERROR_IN_COOLING_OFF_PERIOD.getCode()) {
                    Type type3 = new ResultType(CoolingOffBean.class);
                    LDResult<CoolingOffBean> result4 = LDUtilKt.getGson().fromJson(responseString, type3);
                    responseBody.close();
                    throw new LDCoolingOffException(result4.getData(), message);
                }
                // For any other error code, popupsType falls back to the TOAST value and the title
                // falls back to the fixed default only when the key is absent. A key that is
                // present is read with optString, which falls back to an empty string.
                String popupsType = PopupsType.TOAST.getValue();
                if (jsonObject.has("popupsType")) {
                    popupsType = jsonObject.optString("popupsType", "");
                }
                String title = "失败";
                if (jsonObject.has("msgTitle")) {
                    title = jsonObject.optString("msgTitle", "");
                }
                responseBody.close();
                throw new LDErrorException(code, new LDErrorBean(message, popupsType, title));
            }
            MediaType contentType = responseBody.contentType();
            // The string is re-encoded with the Content-Type charset, or UTF-8 when there is none,
            // and read back with the same charset, so the Gson reader sees the same characters.
            Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
            InputStream inputStream = new ByteArrayInputStream(responseString.getBytes(charset));
            JsonReader jsonReader = this.gson.newJsonReader(new InputStreamReader(inputStream, charset));
            result = this.adapter.read(jsonReader);
            // Anything after the first JSON value, such as a second object, makes peek return
            // something other than END_DOCUMENT and fails the conversion.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Runs on every exit, including the error paths that already closed the body.
            responseBody.close();
        }
    }

    @Override // retrofit2.Converter
    public T convert(ResponseBody value) throws IOException {
        return parseBody(value);
    }

    // LDResult<数据类型> 的参数化类型
    private static final class ResultType implements ParameterizedType {
        private final Type dataType;

        ResultType(Type dataType) {
            this.dataType = dataType;
        }

        @Override
        public Type[] getActualTypeArguments() {
            // Reports a single type argument, so Gson binds LDResult's type parameter to dataType;
            // for example, ResultType(String.class) reads as LDResult<String>.
            return new Type[]{dataType};
        }

        @Override
        public Type getRawType() {
            return LDResult.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
