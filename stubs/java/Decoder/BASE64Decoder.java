// Replaces the Decoder library (not available): a lenient Base64 decoder (line breaks and other non-alphabet characters ignored).
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    public byte[] decodeBuffer(String str) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(str);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
