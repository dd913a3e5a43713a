/*
 * Transforms file bytes by XOR with a fixed key that is first mixed with a second constant, and
 * marks transformed files with a header string built by KeyHelper. encryptWithProgress writes the
 * stored-key header, then the transformed bytes. decryptWithProgress checks the header against the
 * password, then transforms everything after it, read through ChunkReader. rewriteHeader swaps the
 * header for one built from a new key and copies the body unchanged. The static context and the
 * instance's password and dialog are shared with PasswordHandler and its listeners.
 */
package file.manager.crypt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ect.zalsadex.esecure.util.DebugLog;
import ect.zalsadex.esecure.view.AlertDialogBase;

import file.manager.FileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * XOR file cipher. Transformed files start with a header built from the key.
 */
public final class FileCipher {

    private static FileCipher instance = null;

    /**
     * Set by decryptWithProgress and rewriteHeader. PasswordHandler and its listeners cast it to
     * Activity.
     */
    static Context context = null;
    /**
     * verifyHeader compares the file start against this directly, so it must hold a whole header,
     * as wrapKey builds it; while empty, the stored key header is used instead.
     */
    String password = "";
    // The dialog
    AlertDialogBase dialog = null;

    Handler handler = new PasswordHandler(this, Looper.getMainLooper());

    private FileCipher() {
    }

    /**
     * Builds a new FileCipher on each call, so password and dialog are not shared between results.
     */
    public static FileCipher getInstance() {
	return instance = new FileCipher();
    }

    /**
     * Writes the key header and then the XOR-transformed contents of the
     * input stream, reporting progress to the handler.
     */
    public static boolean encryptWithProgress(FileInputStream fis,
	    FileOutputStream fos, Handler handler, int totalKb) {
	// construct a complex key
	byte[] key = "ectmessage20122364879asdritnggaddaq641332".getBytes();
	byte[] assit_key = "ect2012".getBytes();

	byte[] header = KeyHelper.getStoredKeyHeader().getBytes();

	try {
	    fos.write(header);
	} catch (IOException e1) {
	    e1.printStackTrace();
	}

	/**
	 * Initialize complex key.
	 */
	int i = 0;
	// The index is incremented before use and wraps at assit_key's length (7), so key[0] pairs
	// with assit_key[1], key[5] with assit_key[6] and key[6] with assit_key[0].
	for (int n = 0; n < key.length; n++) {
	    i++;
	    if (i == assit_key.length) {
		i = 0;
	    }
	    key[n] ^= assit_key[i];
	}

	// Read from input file and write to output file.
	byte[] src;
	byte[] dest;

	int length = 0;

	int blocksize = 4 * 1024;

	src = new byte[blocksize];
	dest = new byte[blocksize];

	// The index restarts here and then runs on across blocks, so the byte at stream position p
	// uses key[(p+1) % key.length]. decryptWithProgress follows the same sequence from the first
	// byte after the header, so its XOR undoes this one.
	i = 0;
	try {
	    // only the bytes read are written, so the output keeps the input's length
	    for (int read; -1 != (read = fis.read(src)); ) {

		for (int n = 0; n < read; n++) {
		    i++;
		    if (i == key.length) {
			i = 0;
		    }
		    dest[n] = (byte) (src[n] ^ key[i]);
		}

		try {
		    fos.write(dest, 0, read);
		} catch (IOException e) {
		    e.printStackTrace();
		}

		length = length + read;

		// With full 4096-byte reads, a message goes out after 100 blocks (409600 bytes), then 200
		// blocks, and so on. A message also goes out after each read while under 4096 bytes have
		// been written in total.
		if ((length / (blocksize)) % 100 == 0 && handler != null) {
		    Message msg = handler.obtainMessage();

		    msg.arg1 = length / 1024;
		    msg.arg2 = totalKb;

		    msg.what = 0x33;
		    handler.sendMessage(msg);
		}
	    }
	} catch (IOException e1) {
	    e1.printStackTrace();
	}

	return false;
    }

    /**
     * Checks the file's header against the password and writes the
     * XOR-transformed contents after the header, reporting progress to the
     * handler. A file whose header does not match is queued as pending.
     */
    public boolean decryptWithProgress(final Context context,
	    FileOutputStream fos, Handler handler, int totalKb, File file,
	    String password) {
	// Both are stored before verifyHeader runs, because verifyHeader reads this.password. The
	// mismatch branch needs context to be a FileManager.
	FileCipher.context = context;
	this.password = password;
	// Each getInstance gives a reader at offset 0. readChunk adds headerLength to that offset, so
	// only bytes after the header are transformed.
	ChunkReader cr = ChunkReader.getInstance();
	try {

	    int headerLength = FileCipher.this.verifyHeader(file);
	    // Zero means a mismatch or a read failure. FileManager is told, and the path is queued so
	    // DecryptSession's dialog can later ask for the key.
	    if (headerLength == 0) {
		((FileManager) context).onKeyMismatch();
		DecryptSession ds = DecryptSession.getInstance();
		ds.addPendingPath(file.getPath());
		return false;
	    }
	    // construct a complex key
	    byte[] key = "ectmessage20122364879asdritnggaddaq641332".getBytes();
	    byte[] assit_key = "ect2012".getBytes();

	    /**
	     * Initialize complex key.
	     */
	    int i = 0;
	    for (int n = 0; n < key.length; n++) {
		i++;
		if (i == assit_key.length) {
		    i = 0;
		}
		key[n] ^= assit_key[i];
	    }

	    byte[] src;
	    byte[] dest;

	    int len = 0;

	    long count = 0;

	    src = new byte[4 * 1024];

	    i = 0;

	    for (int read; (read = cr.readChunk(headerLength, file, src)) != -1; ) {

		dest = new byte[4 * 1024];

		for (int n = 0; n < read; n++) {
		    i++;
		    if (i == key.length) {
			i = 0;
		    }
		    dest[n] = (byte) (src[n] ^ key[i]);
		}

		fos.write(dest, 0, read);

		len = len + read;
		count++;
		// Progress here counts chunks and sends a message on every 100th. handler must be
		// non-null.
		if (count % 100 == 0) {
		    Message msg = handler.obtainMessage();

		    msg.arg1 = len / 1024;
		    msg.arg2 = totalKb;

		    msg.what = 0x33;
		    handler.sendMessage(msg);
		}
	    }
	    // Clearing password makes later verifyHeader calls on this instance use the stored key
	    // header.
	    this.password = "";
	    cr.offset = 0;
	    return true;
	} catch (Exception e) {
	    e.getStackTrace();
	    DebugLog.e();
	} finally {
	    System.gc();
	}
	return false;
    }

    /**
     * Returns the header length if the file starts with the header for the
     * current password (or the stored key when no password is set), else 0.
     * 
     * @param file
     * @return
     */
    public int verifyHeader(File file) {
	int off = 0;

	RandomAccessFile ras = null;

	try {
	    byte[] buffer = null;
	    String header;
	    if (("").equals(this.password)) {
		header = KeyHelper.getStoredKeyHeader();
	    } else {
		header = this.password;
	    }
	    // Exactly header-length bytes are read from the file start and compared as default-charset
	    // strings. A match returns that length, which callers use as the body offset.
	    buffer = new byte[header.getBytes().length];
	    ras = new RandomAccessFile(file, "rw");
	    ras.seek(off);
	    ras.read(buffer);
	    if ((new String(buffer)).toString().equals(
		    (new String(header)).toString())) {
		return buffer.length;
	    } else {

		return 0;
	    }
	} catch (FileNotFoundException fe) {
	    fe.printStackTrace();
	    return 0;
	} catch (IOException e) {
	    e.printStackTrace();
	    return 0;
	} finally {
	    try {
		if (null != ras) {
		    ras.close();
		}
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	    System.gc();
	}
    }

    private static int verifyHeaderWithKey(File file, String key) {
	int off = 0;

	RandomAccessFile ras = null;

	try {
	    byte[] buffer = null;
	    if (("").equals(key)) {
		key = KeyHelper.getStoredKeyHeader();
	    }
	    buffer = new byte[key.getBytes().length];
	    ras = new RandomAccessFile(file, "rw");
	    ras.seek(off);
	    ras.read(buffer);
	    if ((new String(buffer)).toString().equals(
		    (new String(key)).toString())) {
		return buffer.length;
	    } else {
		return 0;
	    }
	} catch (FileNotFoundException fe) {
	    fe.printStackTrace();
	    return 0;
	} catch (IOException e) {
	    e.printStackTrace();
	    return 0;
	} finally {
	    try {
		if (null != ras) {
		    ras.close();
		}
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	    System.gc();
	}
    }

    public static boolean rewriteHeader(Context context, FileOutputStream fos,
	    File file, String oldkey, String newkey) {
	FileCipher.context = context;
	ChunkReader cr = ChunkReader.getInstance();
	try {

	    int headerLength = FileCipher.verifyHeaderWithKey(file,
		    KeyHelper.wrapKey(oldkey));
	    if (headerLength == 0) {
		return false;
	    }
	    // The body was XORed with the fixed key, not the user key, so only the header changes and
	    // the body is copied byte for byte.
	    byte[] buffer = KeyHelper.wrapKey(newkey).getBytes();
	    fos.write(buffer);
	    buffer = new byte[4 * 1024];
	    for (int read; (read = cr.readChunk(headerLength, file, buffer)) != -1; ) {
		fos.write(buffer, 0, read);
	    }
	    return true;
	} catch (Exception e) {
	    e.printStackTrace();
	} finally {
	    System.gc();
	}
	return false;
    }

    @Override
    protected void finalize() throws Throwable {
	super.finalize();
    }
}
