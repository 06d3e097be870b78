/*
 * Retrofit converter that passes HTTP bodies as raw strings: responses are read line by line into
 * one string, and request strings are encoded as UTF-8 bytes wrapped in StringTypedOutput.
 */
package com.misaro.app.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class StringConverter implements Converter {
    @Override
    public Object fromBody(TypedInput typedInput, Type type) throws ConversionException {
        // 将TypedInput对象转换为字符串
        String resData = null;
        try {
            resData = getStringFromInputStream(typedInput.in());
        } catch (IOException e) {
            throw new ConversionException(e);
        }
        return resData;
    }

    @Override
    public TypedOutput toBody(Object object) {
        String s = (String) object;
        return new StringTypedOutput(s.getBytes(Charset.forName("UTF-8")));
    }

    // 将TypedInput对象之中的流进行转换为字符串返回
    public static String getStringFromInputStream(InputStream is) {
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            // The reader decodes with the platform default charset, while toBody always encodes
            // UTF-8.
            br = new BufferedReader(new InputStreamReader(is));
            // readLine strips line terminators and lines are appended with no separator, so a
            // multi-line body comes back joined into a single line.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

}
