/*
 * Holds one process-wide set of crypto settings: the asymmetric cipher used for key negotiation,
 * the symmetric type used for traffic, and the client key store. configure picks both types and
 * builds the cipher, while the key store is loaded lazily from the saved context. Getters that
 * read cipher need configure to have run first, and those that read keyHolder need getPublicKey or
 * reloadKeys to have run first.
 */
package com.qiyukf;

import android.content.Context;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.push.packet.asymmetric.AsymmetricCipher;
import com.qiyukf.nimlib.push.packet.asymmetric.AsymmetricType;
import com.qiyukf.nimlib.push.packet.asymmetric.RsaCipher;
import com.qiyukf.nimlib.push.packet.asymmetric.Sm2Cipher;
import com.qiyukf.nimlib.push.packet.symmetry.SymmetryType;
import com.qiyukf.nimlib.sdk.ServerAddresses;

import java.security.PublicKey;

public class CryptoManager {

    /**
     * Volatile, so a thread that sees a non-null instance outside the lock also sees a fully
     * constructed object.
     */
    private static volatile CryptoManager instance;
    private static Object lock = new Object();

    private Context context;
    private AsymmetricCipher cipher;
    private ClientKeyStore keyHolder;
    private AsymmetricType asymmetricType;
    private SymmetryType symmetryType;

    private CryptoManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking creates the instance only once; the context from the first call is
     * kept and contexts passed later are ignored.
     */
    public static CryptoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CryptoManager(context);
                }
            }
        }
        return instance;
    }

    public AsymmetricCipher getCipher() {
        return cipher;
    }

    public PublicKey getPublicKey() {
        // The store is loaded on first use only; reloadKeys forces a fresh load.
        if (keyHolder == null) {
            keyHolder = ClientKeyStore.load(context);
        }
        return keyHolder.publicKey;
    }

    public PublicKey getServerPublicKey() {
        return cipher.publicKey;
    }

    public SymmetryType getSymmetryType() {
        return symmetryType;
    }

    public void reloadKeys() {
        keyHolder = ClientKeyStore.load(context);
    }

    public void resetKeys() {
        keyHolder.reset();
    }

    public int getCipherVersion() {
        return cipher.version;
    }

    public int getKeyVersion() {
        return keyHolder.version;
    }

    public AsymmetricType getAsymmetricType() {
        return asymmetricType;
    }

    /**
     * A non-null config supplies both types; otherwise the server addresses do, with RSA and RC4
     * as fallbacks. For example, with no config and no server addresses the result is RSA, RC4 and
     * an RsaCipher in plain RSA mode.
     */
    public void configure(RetryConfig config) {
        if (config != null) {
            asymmetricType = config.getAsymmetricType();
            symmetryType = config.getSymmetryType();
        } else {
            ServerAddresses serverAddresses = SdkContext.getServerAddresses();
            asymmetricType = serverAddresses != null && serverAddresses.negoKeyNeca != null ? serverAddresses.negoKeyNeca : AsymmetricType.RSA;
            serverAddresses = SdkContext.getServerAddresses();
            symmetryType = serverAddresses != null && serverAddresses.commEnca != null ? serverAddresses.commEnca : SymmetryType.RC4;
        }
        Logger2.info("AsymmetricFactory", "asymmetricType=" + asymmetricType + ",symmetryType=" + symmetryType);
        switch (asymmetricType) {
            case SM2:
                cipher = new Sm2Cipher(context);
                break;
            case RSA_OAEP_1:
                cipher = new RsaCipher(context, AsymmetricType.RSA_OAEP_1);
                break;
            case RSA_OAEP_256:
                cipher = new RsaCipher(context, AsymmetricType.RSA_OAEP_256);
                break;
            case RSA:
            // Plain RSA and any type not listed above share this branch, so every such type still
            // yields a cipher.
            default:
                cipher = new RsaCipher(context, AsymmetricType.RSA);
                break;
        }
    }

    public void updateKeyData(int version, byte[] key, long exp) {
        keyHolder.update(version, key, exp);
    }

}
