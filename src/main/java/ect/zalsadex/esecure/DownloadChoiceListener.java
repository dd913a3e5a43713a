/*
 * Handles a click in a download confirmation dialog. The source given at construction picks
 * whether the mail or the SMS recommended app is downloaded, and a toast confirms the start. The
 * button position passed as which is ignored.
 */
package ect.zalsadex.esecure;

import android.content.DialogInterface;
import android.widget.Toast;

import ect.emessager.serve.update.RecommendDownloader;
import ect.emessager.serve.update.RecommendSource;

/**
 * 下载确认对话框的监听，按来源开始下载并提示
 */
final class DownloadChoiceListener implements DialogInterface.OnClickListener {
	
	final ESecureFunctionList functionList;
	private final DownloadSource source;

	DownloadChoiceListener(ESecureFunctionList list,
			final DownloadSource source) {
		functionList = list;
		this.source = source;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Each constant has its own case; a new DownloadSource value would match none and do
		// nothing.
		switch (source) {
		case MAIL:
			new RecommendDownloader();
			RecommendDownloader.startRecommendDownload(functionList.context,
					RecommendSource.E_MAIL);
			Toast.makeText(functionList.context, R.string.email_download,
					2000).show();
			break;

		case ESMS:
			
			new RecommendDownloader();
			RecommendDownloader.startRecommendDownload(functionList.context,
					RecommendSource.E_SMS);

			Toast.makeText(functionList.context, R.string.esms_download, 2000)
					.show();
			break;
		}
		
	}

}
