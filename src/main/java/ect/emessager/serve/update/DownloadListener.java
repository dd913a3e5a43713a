package ect.emessager.serve.update;

/**
 * Told of a download's progress and of its end.
 */
public interface DownloadListener {

	/**
	 * Called once when the download ends; DownService stops itself here.
	 */
	void onFinish();

	void onProgress(int total, int current, String text);
}
