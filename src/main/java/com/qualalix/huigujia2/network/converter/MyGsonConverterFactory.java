/*
 * create() builds one Gson and one delegate factory per call. The returned factory wraps each
 * response converter of the delegate with the status check and returns the request converters
 * unchanged. Because the strategy is registered for serialization only, it has no effect when a
 * response is parsed.
 */
package com.qualalix.huigujia2.network.converter;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.result.ApiResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter whose request bodies skip fields marked GsonSerializeExclude. Responses are read
 * with every field; an ApiResult whose status is not "200" becomes an ApiException carrying that
 * status as its code, so the observers' onApiError gets the server's code and message.
 */
public class MyGsonConverterFactory {

    public static Converter.Factory create() {
        // A new Gson on each create() call, used for both requests and responses.
        Gson gson = new GsonBuilder()
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Only the annotation is checked here; Gson still skips transient and
                        // static fields by default.
                        return f.getAnnotation(GsonSerializeExclude.class) != null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // No whole class is excluded, only single fields.
                        return false;
                    }
                })
                .create();
        final GsonConverterFactory factory = GsonConverterFactory.create(gson);
        return new Converter.Factory() {
            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                // Retrofit asks for this converter per response type; the delegate converter
                // fetched here is reused for every body of that type.
                final Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, retrofit);
                return body -> {
                    Object value = converter.convert(body);
                    // Values that are not ApiResult, results whose isSuccess is true, and a null
                    // value all pass through unchanged.
                    if (value instanceof ApiResult && !((ApiResult) value).isSuccess()) {
                        // Throwing inside the converter makes the call fail with this exception,
                        // so the parsed value is never delivered.
                        throw new ApiException(((ApiResult) value).getStatus(), ((ApiResult) value).getMessage());
                    }
                    return value;
                };
            }

            @Override
            public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                  Annotation[] methodAnnotations, Retrofit retrofit) {
                // Request bodies need no status check, so the delegate's converter is returned as
                // it is.
                return factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
            }
        };
    }
}
