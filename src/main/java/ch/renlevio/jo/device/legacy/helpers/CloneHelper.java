package ch.renlevio.jo.device.legacy.helpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CloneHelper {

    private CloneHelper() {}

    /**
     * Deep Copy src into new object dest
     * @param src source object to copy
     * @return new object with values of src
     * @throws IOException if the object cannot be serialized or deserialized
     * @throws ClassNotFoundException if a class of the copy cannot be loaded
     */
    public static Object deepCopy(Object src) throws IOException, ClassNotFoundException {
        ObjectOutputStream os = null;
        ObjectInputStream is = null;

        try {
            // Write the src into an output stream
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            os = new ObjectOutputStream(bos);
            // Every object reachable from src must be Serializable, or this throws
            // NotSerializableException.
            os.writeObject(src);
            // Flushes buffered block data into bos before toByteArray reads it.
            os.flush();

            // Read the dest object from an input stream
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            is = new ObjectInputStream(bis);

            // References shared inside src stay shared inside the copy, but nothing is shared with
            // src.
            return is.readObject();

        } finally {
            if (os != null) {
                os.close();
            }
            if (is != null) {
                is.close();
            }
        }
    }
}
