package com.mh.tv.main.utility;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC/PKCS5 with a random IV in front of the cipher text, as Base64 text. The client key
 * encrypts what the app sends (and the shipped pack info), the server key what the backend answers.
 */
public class CryptoUtils2 {
    private static final String CLIENT_KEY = "tv-client-k3y-01";
    private static final String SERVER_KEY = "tv-server-k3y-01";

    public static String getSecretKey(boolean client) {
        return client ? CLIENT_KEY : SERVER_KEY;
    }

    /**
     * Returns null when the text can't be encrypted (e.g. null).
     */
    public static String encrypt(String text, String key) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] body = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when the text is no cipher text of this key, e.g. plain JSON.
     */
    public static String decrypt(String text, String key) {
        try {
            byte[] all = Base64.decode(text, Base64.NO_WRAP);
            if (all.length < 32 || all.length % 16 != 0) {
                return null;
            }
            byte[] iv = new byte[16];
            System.arraycopy(all, 0, iv, 0, 16);
            return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
