package file.manager.crypt;

import ect.zalsadex.esecure.util.DebugLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a file in chunks, starting after a header of the given length.
 */
public final class ChunkReader {
    
    private static ChunkReader instance = null;
    
    private ChunkReader() {
    }
    
    public static ChunkReader getInstance() {
	return instance = new ChunkReader();
    }

    /**
     * Bytes already read after the header; readChunk advances it by each count, and only callers
     * set it back to 0.
     */
    public int offset = 0;

    /**
     * Returns the number of bytes read into chunk, -1 at the end of the file
     * or on error.
     */
    public int readChunk(int off, File encryptedFile, byte chunk[]) {
	RandomAccessFile ras = null;
	try {
	    // Stops once offset reaches the data length after the header. For example, a 100-byte file
	    // with a 20-byte header ends at offset 80.
	    if (offset >= encryptedFile.length() - off) {
		return -1;
	    }
	    // The file is reopened and closed for every chunk, so the read position comes from offset
	    // alone.
	    ras = new RandomAccessFile(encryptedFile, "rw");
	    ras.seek(offset+off);
	    int count = ras.read(chunk);
	    offset += count;
	    return count;
	} catch (Exception e) {
	    e.getStackTrace();
	    DebugLog.e();
	} finally {
	    try {
		if (null != ras) {
		    ras.close();
		}
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	}

	return -1;
    }
}
