package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Plain stand-in for the codec behind BeaconScanner.decrypt, which is not in the sources. It
 * decodes nothing: it hands the input back as its UTF-8 bytes.
 */
final class StringCodec {
    static byte[] decode(String input) {
        return input.getBytes(StandardCharsets.UTF_8);
    }
}
