package com.qualalix.huigujia2.network.converter;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter whose request bodies skip fields marked GsonSerializeExclude. Responses are read
 * with every field.
 */
public class MyGsonConverterFactory {

    public static GsonConverterFactory create() {
        Gson gson = new GsonBuilder()
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getAnnotation(GsonSerializeExclude.class) != null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
        return GsonConverterFactory.create(gson);
    }
}
