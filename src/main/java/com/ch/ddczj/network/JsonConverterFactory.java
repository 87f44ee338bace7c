/*
 * Retrofit converter factory that applies the same two converters to every method, whatever the
 * declared types or annotations. Response bodies are read in full as UTF-8 text and parsed by
 * fastjson into the method's declared return type. Request bodies are built by reflection from the
 * argument object's public fields into multipart form data.
 */
package com.ch.ddczj.network;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A new converter is returned for every response type, so no later factory is ever
        // consulted.
        return new JsonResponseConverter<>(type);
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {

        // Every request body parameter goes through multipart conversion, whatever its type or
        // annotations.
        return new MultipartRequestConverter<>();
    }

    private class JsonResponseConverter<T> implements Converter<ResponseBody, T> {

        private final Type type;

        public JsonResponseConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            return parseBody(value);
        }

        public T parseBody(ResponseBody body) throws IOException {
            // The whole body is read into one string before parsing, so large responses are held
            // fully in memory.
            BufferedSource source = Okio.buffer(body.source());
            String json = source.readUtf8();
            source.close();
            // The stored Type keeps generic arguments, such as a List of a bean, so fastjson can
            // build the nested objects.
            return JSON.parseObject(json, type);
            //解析完肯定需要return回原来的数据类型
        }
    }

    public static class MultipartRequestConverter<T> implements Converter<T, RequestBody> {
        /**
         * Content type given to each file part.
         */
        private static final MediaType MULTIPART_TYPE = MediaType.parse("multipart/form-data");

        @Override
        public RequestBody convert(T value) throws IOException {
            return buildMultipart(value);
        }


        private MultipartBody buildMultipart(T value) {
            // No type is set on the builder, so OkHttp's default mixed multipart type applies. If
            // no field yields a part, build() throws because a multipart body needs at least one
            // part.
            MultipartBody.Builder builder = new MultipartBody.Builder();
            Class<?> requestClass = value.getClass();
            // getFields returns only public fields, including inherited ones; private fields are
            // never sent.
            Field[] fs = requestClass.getFields();
            for (int i = 0, count = fs.length; i < count; i++) {
                Field field = fs[i];
                try {
                    field.setAccessible(true);
                    // A File field becomes a file part named after the field and carrying the
                    // file's name. Any other non-null field is sent as its String.valueOf text.
                    // For example, public String name = "a" and public File pic pointing to p.jpg
                    // give parts name=a and pic with filename p.jpg. Null fields are skipped.
                    if (field.getType() == File.class) {
                        File file = (File) field.get(value);
                        if(file!=null) {
                            RequestBody body = RequestBody.create(MULTIPART_TYPE, file);
                            builder.addPart(MultipartBody.Part.createFormData(field.getName(), file.getName(), body));
                        }
                    } else {
                        if(field.get(value)!=null) {
                            builder.addPart(MultipartBody.Part.createFormData(field.getName(), String.valueOf(field.get(value))));
                        }
                    }
                } catch (IllegalAccessException e) {
                    // Should not happen.
                    e.printStackTrace();
                }
            }
            return builder.build();
        }

        /**
         * Public entry point that produces the same multipart body outside Retrofit.
         */
        public RequestBody convertToBody(T value) throws IOException {
            return buildMultipart(value);
        }
    }
}
