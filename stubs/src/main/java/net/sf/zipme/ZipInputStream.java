// Stand-in for net.sf.zipme.ZipInputStream (the ZipMe library for CN1); no registry serves it.
// It hands on to java.util.zip.ZipInputStream, whose entries it makes of this package's ZipEntry.
package net.sf.zipme;

import java.io.IOException;
import java.io.InputStream;

public class ZipInputStream extends java.util.zip.ZipInputStream {

    public ZipInputStream(InputStream in) {
        super(in);
    }

    /**
     * Null after the last entry; read then returns only the bytes of the entry given here.
     */
    @Override
    public ZipEntry getNextEntry() throws IOException {
        return (ZipEntry) super.getNextEntry();
    }

    @Override
    protected ZipEntry createZipEntry(String name) {
        return new ZipEntry(name);
    }
}
