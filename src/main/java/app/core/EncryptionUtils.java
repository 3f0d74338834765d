/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, using a key derived from a password by
 * PBKDF2WithHmacSHA1 with 1000 iterations and 256 bits. encrypt creates a fresh random salt and IV
 * on every call and returns salt, IV and ciphertext as Base64 fields joined by "]". decrypt splits
 * that string and derives the key again from the stored salt. Both methods share one lazily
 * created static Cipher, and because both are synchronized on the class, only one thread uses it
 * at a time. If no Cipher can be obtained, both methods return their input unchanged; any other
 * failure is logged and gives an empty string.
 */
package app.core;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtils {

    /**
     * Created on first use by getCipher and then reused; only the synchronized public methods
     * touch it.
     */
    public static Cipher cipher = null;

    /**
     * Must use the same iteration count, key length and algorithm as the inline derivation in
     * encrypt, or decrypt derives a different key and doFinal fails on the padding.
     */
    private static SecretKey deriveKey(byte[] salt, String password) throws NoSuchAlgorithmException, InvalidKeySpecException {
        int iterations = 1000;
        int key_len = 256;
        PBEKeySpec ks = new PBEKeySpec(password.toCharArray(), salt, iterations, key_len);
        SecretKeyFactory skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        byte[] key = skf.generateSecret(ks).getEncoded();

        return new SecretKeySpec(key, "AES");
    }

    private static Cipher getCipher() {
        if(cipher == null) {
            try {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            } catch (Exception e) {
                Logger.e("EncryptionUtils", "Exception getting Cipher", e);
            }
        }
        return cipher;
    }

    public static synchronized String decrypt(String encryptedInformation, String password) {

        Cipher cipher = getCipher();
        String decInformation = "";

        if(cipher == null){
            return encryptedInformation;
        }

        try{
            // Base64 output never contains "]", so the split is unambiguous; input with fewer than
            // three fields throws here and ends up as "".
            String[] sessionInformation = encryptedInformation.split("]");
            byte[] salt = Base64.decode(sessionInformation[0], Base64.NO_WRAP);
            byte[] iv = Base64.decode(sessionInformation[1], Base64.NO_WRAP);
            byte[] encryptedPayload = Base64.decode(sessionInformation[2], Base64.NO_WRAP);
            cipher.init(Cipher.DECRYPT_MODE, deriveKey(salt, password), new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(encryptedPayload);
            decInformation = new String(data, "UTF-8");
        } catch (Exception e){
            Logger.e("EncryptionUtils", "Exception decrypting text", e);
        }

        return decInformation;
    }

    public static synchronized String encrypt(String inString, String password) {

        Cipher cipher = getCipher();

        if(cipher == null){
            return inString;
        }

        int saltLength = 32;
        byte[] salt = new byte[saltLength];
        // The IV length follows the cipher's block size, which is 16 bytes for AES.
        byte[] iv = new byte[cipher.getBlockSize()];

        try {
            SecureRandom random = new SecureRandom();
            random.nextBytes(salt);
            int iterationCount = 1000;
            int keyLength = 256;
            SecretKeySpec keySpec;
            PBEKeySpec ks = new PBEKeySpec(password.toCharArray(), salt, iterationCount, keyLength);
            SecretKeyFactory skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] key = skf.generateSecret(ks).getEncoded();
            keySpec = new SecretKeySpec(key, "AES");
            random.nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(inString.getBytes("UTF-8"));
            // For example, the 32-byte salt encodes as 44 Base64 characters and the 16-byte IV as
            // 24, followed by the ciphertext.
            String sessionInformation = Base64.encodeToString(salt, Base64.NO_WRAP) + "]"
                    + Base64.encodeToString(iv, Base64.NO_WRAP) + "]"
                    + Base64.encodeToString(data, Base64.NO_WRAP);
            return sessionInformation;
        } catch (Exception e) {
            Logger.e("EncryptionUtils", "Exception encrypting text", e);
            return "";
        }
    }
}
