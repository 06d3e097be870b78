// Stand-in for the AMap search SDK's cipher helper (the SDK needs Gaode's servers; the checked-in
// bn calls it): AES/CBC/PKCS5Padding, b encrypts and a decrypts, so bn.a and bn.b are inverse.
package com.amap.api.services.a;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class bu {

    static byte[] b(byte[] key, byte[] data, byte[] iv) throws GeneralSecurityException {
        return run(Cipher.ENCRYPT_MODE, key, data, iv);
    }

    static byte[] a(byte[] key, byte[] data, byte[] iv) throws GeneralSecurityException {
        return run(Cipher.DECRYPT_MODE, key, data, iv);
    }

    private static byte[] run(int mode, byte[] key, byte[] data, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
