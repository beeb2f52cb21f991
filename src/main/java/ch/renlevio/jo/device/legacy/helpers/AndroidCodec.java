/*
 * Supplies the Codec Base64 operations through Android's Base64 class with DEFAULT flags, so
 * encoded output contains line breaks.
 */
package ch.renlevio.jo.device.legacy.helpers;

import android.util.Base64;

import ch.renlevio.jo.apilegacy.common.Codec;

public class AndroidCodec extends Codec {

    @Override
    public byte[] encodeBase64(byte[] source) {
        return Base64.encode(source, Base64.DEFAULT);
    }

    @Override
    public byte[] decodeBase64(byte[] source) {
        return Base64.decode(source, Base64.DEFAULT);
    }
}
