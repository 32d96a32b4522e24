// Stand-in for the Alipay SDK's helper class com.alipay.sdk.app.a.a (not served): only the members
// the app calls, doing the work for real with java.security and Base64: RSA encryption with a
// Base64 X.509 public key, decryption with a private key (RSA/ECB/PKCS1Padding in key-sized
// blocks, Base64 text), the key-text helper and the MD5 sign of a value; the screen size of an
// activity and a playback time as clock text (the video control bars).
package com.alipay.sdk.app.a;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Locale;

import android.app.Activity;
import android.util.DisplayMetrics;

import javax.crypto.Cipher;

public final class a {
    private a() {
    }

    /** Key text without PEM armour or whitespace, ready for Base64 decoding. */
    public static String e(String key) {
        return key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    }

    /** Encrypts UTF-8 text with a Base64 X.509 RSA public key; gives Base64 text. */
    public static String a(String content, String publicKey) throws Exception {
        Key key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(e(publicKey))));
        int block = ((RSAKey) key).getModulus().bitLength() / 8 - 11;
        byte[] out = run(Cipher.ENCRYPT_MODE, key, content.getBytes(StandardCharsets.UTF_8), block);
        return Base64.getEncoder().encodeToString(out);
    }

    /** Decrypts Base64 text made by {@link #a(String, String)} with the matching private key. */
    public static String a(String content, Key privateKey) throws Exception {
        int block = ((RSAKey) privateKey).getModulus().bitLength() / 8;
        byte[] out = run(Cipher.DECRYPT_MODE, privateKey, Base64.getMimeDecoder().decode(content), block);
        return new String(out, StandardCharsets.UTF_8);
    }

    /** Sign of a value: the lower-case hex MD5 of its UTF-8 bytes. */
    public static String d(String value) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Screen width and height in pixels of the activity's display. */
    public static int[] a(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** A time in milliseconds as clock text: 75000 gives "01:15", 3675000 gives "1:01:15". */
    public static String b(int millis) {
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static byte[] run(int mode, Key key, byte[] data, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }
}
