/*
 * Turns a password into a reversible encoded string and back, picking the scheme by Android
 * version. Above O_MR1 it uses DES with a key built from PASSWORD_ENC_SECRET and produces Base64
 * text. On older versions it derives an AES key by seeding a SecureRandom with the secret's bytes
 * and produces uppercase hex. A string must be decrypted on the same side of that version split it
 * was encrypted on, because each branch only reads its own format. Failures in either path are
 * swallowed and give an empty string.
 */
package com.tordanor.socket.utils;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * API level 17; from this level up to M, getRawKey asks for its SecureRandom from the provider
     * registered as "Crypto".
     */
    private static final int JELLY_BEAN_4_2 = 17;
    private static final String PASSWORD_ENC_SECRET = "";

    /**
     * decryptOld can only recover text if this returns the same bytes for the same seed, so the
     * chosen generator must be deterministic once seeded; the key is a 256-bit AES key drawn from
     * that generator.
     */
    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr;
        // Above API 23 the generator comes from a CryptoProvider instance passed in directly, not
        // from a provider looked up by name.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            sr = SecureRandom.getInstance("", new CryptoProvider());
        }else if (Build.VERSION.SDK_INT >= JELLY_BEAN_4_2) {
            sr = SecureRandom.getInstance("", "Crypto");
        } else {
            sr = SecureRandom.getInstance("");
        }
        // The seed is set before kgen.init draws any randomness, so the generated key bytes follow
        // from the seed.
        sr.setSeed(seed);
        // 256 bits gives a 32-byte key.
        kgen.init(256, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    /**
     * Cipher.getInstance("AES") uses the provider's default mode and padding; decrypt requests the
     * same transformation string, so both sides match.
     */
    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(clear);
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }

    /**
     * Registers SHA1PRNG under the provider name "Crypto" and maps it to the Harmony
     * implementation class; getRawKey uses an instance of it on API levels above M.
     */
    public static class CryptoProvider extends Provider {
        public CryptoProvider() {
            super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG",
                    "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }

    /**
     * Parses two hex digits per byte and drops an odd trailing character, so "A1F" gives one byte.
     * byteValue wraps values above 127: "A1" is 161 and becomes -95, and "FF" becomes -1.
     */
    public static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }

    /**
     * Returns an empty string for null; otherwise each byte becomes two uppercase hex digits, so
     * the output is twice the input length.
     */
    public static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static final String HEX = "0123456789ABCDEF";

    /**
     * The shift is masked so that negative bytes still index HEX correctly. For b = -1,
     * (b>>4)&0x0f is 15 and b&0x0f is 15, which appends "FF".
     */
    private static void appendHex(StringBuffer sb, byte b) {
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    /**
     * O_MR1 is API 27, so API 28 and up take the DES/Base64 path and older versions take the
     * AES/hex path.
     */
    public static String encryptPassword(String clearText) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1){
            return encryptNew(clearText);
        } else
            return encryptOld(clearText);
    }

    public static String decryptPassword(String encText) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1){
            return decryptNew(encText);
        } else {
            return decryptOld(encText);
        }
    }

    /**
     * Any exception leaves result as the empty string it started as.
     */
    private static String encryptNew(String clearText){
        String result = "";
        try {
            DESKeySpec keySpec = new DESKeySpec(PASSWORD_ENC_SECRET.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);

            byte[] clearTextBytes = clearText.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encryptedTextBytes = cipher.doFinal(clearTextBytes);
            // Base64.DEFAULT inserts line breaks; decryptNew decodes with the same flag, so those
            // breaks are accepted.
            result = Base64.encodeToString(encryptedTextBytes, Base64.DEFAULT);

        } catch (Exception ignored) {

        }
        return result;
    }

    private static String decryptNew(String encText) {
        String result = "";

        try {
            DESKeySpec keySpec = new DESKeySpec(PASSWORD_ENC_SECRET.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);

            byte[] encryptedWithoutB64 = Base64.decode(encText, Base64.DEFAULT);

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decryptedBytes = cipher.doFinal(encryptedWithoutB64);
            // new String uses the platform default charset, which on Android is UTF-8, matching
            // the UTF-8 bytes encryptNew encrypted.
            result = new String(decryptedBytes);
        } catch (Exception ignored) {

        }
        return result;
    }

    private static String encryptOld(String clearText){
        Log.e(" AesUtils"," getRawKey0");
        String result = "";
        try {
            // Seed bytes go to getRawKey, the resulting key AES-encrypts the default-charset bytes
            // of clearText, and the ciphertext is turned into hex.
            result = toHex(encrypt(getRawKey(PASSWORD_ENC_SECRET.getBytes()), clearText.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String decryptOld(String encText) {
        String result = "";
        try {
            // Reverses encryptOld: hex to bytes, the same derived key, then AES decrypt. Malformed
            // hex throws NumberFormatException, which is caught below and returns the empty
            // string.
            result = new String(decrypt(getRawKey(PASSWORD_ENC_SECRET.getBytes()), toByte(encText)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
