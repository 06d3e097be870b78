/*
 * Conversion helpers: one flattens a SOAP key/value list into an ordered map, one gives an MD5 hex
 * digest, and one gives a salted SHA-256 string. Both hash methods return null instead of throwing
 * when hashing fails. The SHA-256 method draws a fresh random salt from randomString on every
 * call, so equal inputs give different results.
 */
package com.misaro.app.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;

import org.ksoap2.serialization.SoapObject;

public class ConverterUtils {

    public ConverterUtils() {
    }

    public static LinkedHashMap<String, Object> toMap(SoapObject soapObject) {
        LinkedHashMap<String, Object> answer = new LinkedHashMap<String, Object>();
        // Each property must itself be a SoapObject holding the key at index 0 and the value at
        // index 1. A repeated key keeps its first position but takes the later value.
        for (int j = 0; j < soapObject.getPropertyCount(); j++) {
            answer.put(((SoapObject) soapObject.getProperty(j)).getPropertyAsString(0), ((SoapObject) soapObject.getProperty(j)).getProperty(1));
        }
        return answer;
    }

    public static String md5(String s) {
        try {
            // 创建具有指定算法名称的信息摘要
            MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            md.reset();
            // getBytes without a charset uses the platform default encoding.
            md.update(s.getBytes());
            byte[] messageDigest = md.digest();

            final int size = messageDigest.length;
            final StringBuilder h = new StringBuilder(size << 1);
            for (int i = 0; i < size; i++) {
                // Each byte becomes two lowercase hex digits, high nibble first, so 0x0A gives
                // "0a" and the 16-byte digest gives 32 characters.
                h.append(Character.forDigit((messageDigest[i] & 0xf0) >> 4, 16));
                h.append(Character.forDigit(messageDigest[i] & 0xf, 16));
            }
            return h.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSHA256Hash(String data) {
        String result = null;

        try {
            String salt = randomString(SALT_LENGTH);
            data = salt + data;


            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(data.getBytes("UTF-8"));
            // %064x pads with zeros to 64 hex digits, which BigInteger would otherwise drop for
            // leading zero bytes.
            result = String.format("%064x", new BigInteger(1, hash));
            // The result has the form hash:salt:1, that is 64 hex digits, a colon, the
            // 32-character salt and then ":1", 99 characters in all.
            result = result + ":" + salt + ":" + 1;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    private static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            sb.append(SOURCE.charAt(random.nextInt(SOURCE.length())));
        }
        return sb.toString();
    }

    private static final String SOURCE = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final int SALT_LENGTH = 32;
}
