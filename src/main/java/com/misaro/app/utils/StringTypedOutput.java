package com.misaro.app.utils;

import java.io.IOException;
import java.io.OutputStream;

import retrofit.mime.TypedOutput;

/**
 * Request body of StringConverter: the UTF-8 bytes of a string, sent as plain text.
 */
public class StringTypedOutput implements TypedOutput {
    private final byte[] bytes;

    public StringTypedOutput(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        return "text/plain; charset=UTF-8";
    }

    @Override
    public long length() {
        return bytes.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(bytes);
    }
}
