/*
 * Plain JUnit tests of the payment helpers, run without Robolectric. Rsa.sign is checked by
 * verifying its Base64 output with the JDK's SHA1withRSA Signature against the matching public
 * key. Result parses a string of braced fields into the code, a readable status and the payload.
 * MD5.getMessageDigest is checked against a known digest.
 */
package com.evvovio.appplatform.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

public class PayRulesTest {

    @Test
    public void rsaSignIsSha1WithRsaOverUtf8AndNullForABadKey() throws Exception {
        // A fresh key pair each run, with the private key passed to sign as Base64 of its encoded
        // form.
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // The subject holds non-ASCII text, so signing bytes in any charset other than UTF-8 would
        // fail verification.
        String info = "partner=\"2088\"&subject=\"商品\"";
        String sign = Rsa.sign(info, Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
        Signature verify = Signature.getInstance("SHA1withRSA");
        verify.initVerify(pair.getPublic());
        verify.update(info.getBytes("UTF-8"));
        assertTrue(verify.verify(Base64.getDecoder().decode(sign)));
        // A key that cannot be decoded makes sign return null instead of throwing.
        assertNull(Rsa.sign(info, "not a key"));
    }

    @Test
    public void resultReadsTheThreeFields() {
        // The memo holds a ';' inside its braces, and the payload holds quotes and '&'. Parsing
        // must keep each field whole, and code 9000 maps to "Payment succeeded".
        Result paid = new Result("resultStatus={9000};memo={ok; done};result={partner=\"2088\"&success=\"true\"}");
        assertEquals("9000", paid.getResultCode());
        assertEquals("Payment succeeded", paid.getResultStatus());
        assertEquals("partner=\"2088\"&success=\"true\"", paid.getResult());

        // Code 6001 maps to "Payment cancelled", and empty braces give an empty payload.
        Result cancelled = new Result("resultStatus={6001};memo={};result={}");
        assertEquals("Payment cancelled", cancelled.getResultStatus());
        assertEquals("", cancelled.getResult());

        // With null input the code is empty, and the status falls back to "Payment failed (code)",
        // here with nothing between the parentheses.
        Result none = new Result(null);
        assertEquals("", none.getResultCode());
        assertEquals("Payment failed ()", none.getResultStatus());
        // The digest is 32 lowercase hex characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMessageDigest("abc".getBytes()));
    }
}
