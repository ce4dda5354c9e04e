package com.lanriro.clearpro.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Compares the SHA-1 fingerprint of the certificate this app is signed with against a known one.
 */
public class AppSignCheck {
    private final Context context;
    /**
     * Expected fingerprint: upper-case hex bytes joined by ':'.
     */
    private final String cer;

    public AppSignCheck(Context context, String sha1) {
        this.context = context;
        this.cer = sha1;
    }

    /**
     * True only when the app's signing certificate has the expected SHA-1. No certificate, or one
     * that cannot be read, counts as a mismatch.
     */
    public boolean check() {
        String sha1 = getCertificateSHA1Fingerprint();
        return sha1 != null && sha1.equals(cer);
    }

    /**
     * SHA-1 of the first signing certificate of this package, as "AB:CD:...", or null.
     */
    private String getCertificateSHA1Fingerprint() {
        Signature[] signatures;
        try {
            PackageManager pm = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = packageInfo.signingInfo;
                signatures = signingInfo == null ? null : signingInfo.getApkContentsSigners();
            } else {
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (signatures == null || signatures.length == 0 || signatures[0] == null) {
            return null;
        }
        try {
            // The signature bytes are the encoded X.509 certificate; parsing them makes sure a
            // real certificate is hashed.
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate) factory.generateCertificate(
                    new ByteArrayInputStream(signatures[0].toByteArray()));
            byte[] digest = MessageDigest.getInstance("SHA1").digest(certificate.getEncoded());
            return toHex(digest);
        } catch (CertificateException | NoSuchAlgorithmException | ClassCastException e) {
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(':');
            }
            String hex = Integer.toHexString(bytes[i] & 0xFF).toUpperCase();
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }
}
