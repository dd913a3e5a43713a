package ect.emessager.serve.update;

/**
 * Told of the progress of an update download.
 */
public interface DownloadListener {
	void onFinish();

	void onProgress(int total, int current, String text);
}
